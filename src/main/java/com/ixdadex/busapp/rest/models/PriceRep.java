package com.ixdadex.busapp.rest.models;

/**
 * An amount of money; the currency is a code such as "mmk".
 */
public class PriceRep {
    /**
     * Shown with grouping, e.g. 50000 appears as "50,000 MMK".
     */
    public double amount;
    public String currency;
}
