// Stand-in for xUtils 2's ResponseInfo: carries the response text of this
// project's own small HTTP client (HttpUtils); not the original library.
package com.lidroid.xutils.http;

/**
 * Lacks xUtils' statusCode and headers.
 */
public class ResponseInfo<T> {

    /** The response body (for String requests, the text read as UTF-8). */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
