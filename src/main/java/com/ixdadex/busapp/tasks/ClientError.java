package com.ixdadex.busapp.tasks;

/**
 * A 4xx reply, described by the server's errorCode and errorMessage headers; the message is the
 * localized text for a known code.
 */
public class ClientError extends Exception {
    private final String errorCode;
    private final String errorMessage;

    public ClientError(String errorCode, String errorMessage) {
        // Also passed to super, so getMessage() returns the same text.
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
