/*
 * A seat hold: its id, the sub-route, the held seat ids and a foreign flag.
 */
package com.ixdadex.busapp.rest.models;

import java.util.List;

public class ReservedSeatRep {
    public String id;
    public String subRouteId;
    public List<String> reservedSeatIdList;
    public boolean foreign;
}
