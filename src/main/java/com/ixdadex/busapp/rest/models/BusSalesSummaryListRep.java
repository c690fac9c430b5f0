/*
 * Empty type that declares no fields and no methods at all.
 */
package com.ixdadex.busapp.rest.models;

public class BusSalesSummaryListRep {
}
