/*
 * Hook that NvJsBridge implements to register itself and re-inject page scripts.
 */
package com.renviza.jsbridge;

interface NvJsInjectable {
    void injectJs();
}
