/*
 * Describes one call for NVBaseHttpClient.execute: the request object, the expected response
 * class, the method, the URL and the auth flag. The setters return the task so calls can be
 * chained. needAuth starts true, while method and url start null and must be set before execution.
 * Request and Response are type parameters here, not OkHttp classes.
 */
package com.melsatra.clientj.webapi.httpclient;

class NvHttpTask<Request, Response> {
    private final Request request;
    private final Class<Response> responseClass;
    private NVBaseHttpClient.Method method;
    private String url;
    private boolean needAuth;

    NvHttpTask(Request request, Class<Response> responseClass) {
        this.request = request;
        this.responseClass = responseClass;
        this.needAuth(true);
    }

    NvHttpTask<Request, Response> needAuth(boolean auth) {
        this.needAuth = auth;
        return this;
    }

    NvHttpTask<Request, Response> method(NVBaseHttpClient.Method method) {
        this.method = method;
        return this;
    }

    NvHttpTask<Request, Response> url(String url) {
        this.url = url;
        return this;
    }


    public String url() {
        return url;
    }

    public NVBaseHttpClient.Method method() {
        return method;
    }

    public boolean needAuth() {
        return needAuth;
    }

    public Request request() {
        return request;
    }

    public Class<Response> responseClass() {
        return responseClass;
    }
}
