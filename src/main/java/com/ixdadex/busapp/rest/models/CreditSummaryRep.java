/*
 * Deposit, credit limit and used amount of an account, as prices.
 */
package com.ixdadex.busapp.rest.models;

public class CreditSummaryRep {
    public PriceRep depositAmount;
    public PriceRep creditLimit;
    public PriceRep usedAmount;
}
