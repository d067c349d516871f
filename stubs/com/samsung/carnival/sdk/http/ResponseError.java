// Stand-in for the Carnival SDK's error answer.
package com.samsung.carnival.sdk.http;

public class ResponseError {
    private final Exception exception;

    public ResponseError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() { return exception; }
    public String getMessage() { return exception.getMessage(); }
}
