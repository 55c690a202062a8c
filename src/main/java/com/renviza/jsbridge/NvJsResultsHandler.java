/*
 * Callback that receives the string a page function returned through NvJsBridge.returnValue.
 */
package com.renviza.jsbridge;

public interface NvJsResultsHandler {
    void handleJsResults(String json);
}
