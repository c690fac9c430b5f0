/*
 * Sign-in request body: user name, password and an app id.
 */
package com.ixdadex.busapp.rest.models;

public class CredentialsRep {
    public String username;
    public String password;
    public String appId;
}
