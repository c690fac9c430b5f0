/*
 * A trip: route, source, destination, schedule, check-in time and departure gate.
 */
package com.ixdadex.busapp.rest.models;

import java.util.Date;

public class TripRep {
    public RouteRep routeRep;
    public LocationRep source;
    public LocationRep destination;
    public ScheduleRep scheduleRep;
    public Date checkInTime;
    public GateRep departureGate;
}
