/*
 * One trip that a search offers: two route names, bus type and number, source, schedule, ticket
 * count, and unit and total prices.
 */
package com.ixdadex.busapp.rest.models;

public class BookableOptionRep {
    public String tripId;
    public String subRouteId;
    public String routeNameEN;
    public String routeNameMM;
    public String busType;
    public String busTypeMM;
    public String busNo;
    public LocationRep source;
    public ScheduleRep scheduleRep;
    public int numberOfTicket;
    public PriceRep unitprice;
    public PriceRep totalprice;
}
