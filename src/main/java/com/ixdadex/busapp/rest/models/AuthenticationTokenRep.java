/*
 * Sign-in reply: whether it succeeded, and the token it issued.
 */
package com.ixdadex.busapp.rest.models;

public class AuthenticationTokenRep {
    public boolean authenticated;
    public String authenticationToken;
}
