// Stand-in for xUtils 2's HttpRequest: only holds the HttpMethod the callers name,
// for this project's own small HTTP client (HttpUtils); not the original library.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        /**
         * Only POST; xUtils lists GET, PUT and more.
         */
        POST
    }
}
