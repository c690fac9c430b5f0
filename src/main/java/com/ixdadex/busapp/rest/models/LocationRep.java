/*
 * A place with an id and two names, nameEN and nameMM.
 */
package com.ixdadex.busapp.rest.models;

public class LocationRep {
    public String id;
    public String nameEN;
    public String nameMM;
}
