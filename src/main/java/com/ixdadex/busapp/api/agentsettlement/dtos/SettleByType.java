/*
 * Its two constant names are what Gson writes and reads for settleByType in both settlement DTOs.
 */
package com.ixdadex.busapp.api.agentsettlement.dtos;

public enum SettleByType {
    DEPARTURE_DATE,
    BOOKING_DATE
}
