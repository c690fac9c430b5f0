/*
 * The two booking states: still processing, or confirmed.
 */
package com.ixdadex.busapp.rest.models;

public enum BookingStatus {
    PROCESSING,
    CONFIRMED
}
