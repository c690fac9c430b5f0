package com.ixdadex.busapp.rest.models;

/**
 * One cell of a bus seat grid; a cell that is not a seat is part of the aisle.
 */
public class SeatRep {
    public String id;
    public String seatNo;
    /**
     * Grid position, within BusTypeRep's numOfRow by numOfColumn.
     */
    public int row;
    public int column;
    public boolean isSeat;
    public SeatStatusRep seatStatusType;
    public TravellerGroupType travellerGroupType;
}
