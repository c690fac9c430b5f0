/*
 * The source and destination locations of one sub-route.
 */
package com.ixdadex.busapp.rest.models;

public class SubRouteRep {
    public LocationRep source;
    public LocationRep destination;
}
