/*
 * A gate with a single name field, nameEN, and nothing else.
 */
package com.ixdadex.busapp.rest.models;

public class GateRep {
    public String nameEN;
}
