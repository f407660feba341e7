// Stand-in for xUtils 2's HttpException: the failure type passed to onFailure by
// this project's own small HTTP client (HttpUtils); not the original library.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Carries no status code; xUtils' getExceptionCode is absent.
     */
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
