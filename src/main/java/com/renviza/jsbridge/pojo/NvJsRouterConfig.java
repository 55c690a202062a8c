/*
 * Immutable holder for a method, a router URL and an options string, set once in the constructor;
 * toString prints all three on one line.
 */
package com.renviza.jsbridge.pojo;

public class NvJsRouterConfig {

    public final String method;
    public final String routerURL;
    public final String options;

    public NvJsRouterConfig(String method, String routerURL, String options) {
        this.method = method;
        this.routerURL = routerURL;
        this.options = options;
    }

    @Override
    public String toString() {
        return String.format("mth: %s, url: %s, options: %s", method, routerURL, options);
    }
}
