/*
 * Checked exception for a rejected request, with the HTTP status in its message.
 */
package com.ixdadex.busapp.tasks;

public class AuthException extends Exception {
    public int httpCode;

    public AuthException(int statusCode) {
        super("Authentication Failed. Status : " + statusCode);
    }
}
