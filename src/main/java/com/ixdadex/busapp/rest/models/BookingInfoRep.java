/*
 * One booking: reference number, status, date, reserved-seat and device ids, primary traveller,
 * special request, trip, sub-route, bus, tickets and three amounts, which are total, agent
 * commission and net.
 */
package com.ixdadex.busapp.rest.models;

import java.util.Date;
import java.util.List;

public class BookingInfoRep {
    public String id;
    public String bookingReferenceNumber;
    public BookingStatus bookingStatus;
    public Date bookingDate;
    public String reservedSeatId;
    public String deviceNumber;
    public TravellerRep primaryTraveller;
    public String specialRequest;
    public TripRep tripRep;
    public SubRouteRep subRouteRep;
    public String busNo;
    public int numberOfTicket;
    public List<TicketRep> ticketRepList;
    public PriceRep totalAmount;
    public PriceRep totalAgentCommissionAmount;
    public PriceRep totalNetAmount;
}
