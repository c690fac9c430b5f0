/*
 * Seat states for JSON; each serialized name matches its constant, so Gson maps the upper-case
 * strings unchanged.
 */
package com.ixdadex.busapp.rest.models;

import com.google.gson.annotations.SerializedName;

/*"seatstatus":"<(AVAILABLE, PENDING, DISABLE, CONFIRMED, NONE)>",*/
public enum SeatStatusRep {
    @SerializedName("AVAILABLE") AVAILABLE,
    @SerializedName("PENDING") PENDING,
    @SerializedName("DISABLE") DISABLE,
    @SerializedName("CONFIRMED") CONFIRMED,
    @SerializedName("NONE") NONE
}
