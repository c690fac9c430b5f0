/*
 * A route with two names, routeNameEN and routeNameMM.
 */
package com.ixdadex.busapp.rest.models;

public class RouteRep {
    public String routeNameEN;
    public String routeNameMM;
}
