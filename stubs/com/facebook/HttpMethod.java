/*
 * Stand-in: a plain stand-in for the Facebook client (com.facebook), a sign-in service that cannot be reached
 * here. Only the members com.daldavel.peppermint.socialextension calls. It is not that client: Request answers
 * every method from its graph alike.
 */
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET; the SDK also has POST and DELETE.
     */
    GET
}
