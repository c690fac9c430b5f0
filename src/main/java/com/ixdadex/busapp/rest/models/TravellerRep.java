/*
 * A traveller's name, main phone number and group type.
 */
package com.ixdadex.busapp.rest.models;

public class TravellerRep {
    public String name;
    public String primaryPhone;
    public TravellerGroupType travellerGroupType;
}
