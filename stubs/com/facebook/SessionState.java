/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: the states a login
 * ends in.
 */
package com.facebook;

public enum SessionState {
    /**
     * The SDK has more states.
     */
    OPENED,
    CLOSED_LOGIN_FAILED
}
