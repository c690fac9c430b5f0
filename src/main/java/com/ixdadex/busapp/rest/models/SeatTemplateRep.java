/*
 * A ticket's seat number and seat type, both plain strings.
 */
package com.ixdadex.busapp.rest.models;

public class SeatTemplateRep {
    public String seatNo;
    public String seatType;
}
