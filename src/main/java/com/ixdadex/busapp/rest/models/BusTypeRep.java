/*
 * The seat grid size of a bus type, in rows and columns.
 */
package com.ixdadex.busapp.rest.models;

public class BusTypeRep {
    public int numOfRow;
    public int numOfColumn;
}
