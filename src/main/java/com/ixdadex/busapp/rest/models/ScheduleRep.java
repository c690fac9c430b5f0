package com.ixdadex.busapp.rest.models;

import java.util.Date;

/**
 * Departure of the whole route, departure from the booked sub-route's source, and arrival.
 */
public class ScheduleRep {
    public Date departureDateTime;
    /**
     * Differs from departureDateTime when the sub-route starts after the route's first stop.
     */
    public Date subRouteDepartureDateTime;
    public Date arrivalDateTime;
}
