/*
 * A bus: its type, which gives the grid size, and its seats.
 */
package com.ixdadex.busapp.rest.models;

import java.util.List;

public class BusRep {
    public BusTypeRep busTypeRep;
    public List<SeatRep> seatRepList;
}
