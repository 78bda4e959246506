/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: the error a
 * Request answers for a path its graph lacks.
 */
package com.facebook;

public class FacebookRequestError {
    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "{FacebookRequestError: " + errorMessage + "}";
    }
}
