/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: an error of the
 * client.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
