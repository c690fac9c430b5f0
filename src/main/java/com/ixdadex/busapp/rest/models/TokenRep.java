/*
 * Reply that carries one token string, which only its getter exposes.
 */
package com.ixdadex.busapp.rest.models;

public class TokenRep {
    private String token;

    public String getToken() {
        return token;
    }
}
