/*
 * One ticket: the bus number and the seat it holds.
 */
package com.ixdadex.busapp.rest.models;

public class TicketRep {
    public String busNo;
    public SeatTemplateRep seatTemplate;
}
