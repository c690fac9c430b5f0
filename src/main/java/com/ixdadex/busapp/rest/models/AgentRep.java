/*
 * Agent's deposit, credit limit and used amount, each a price.
 */
package com.ixdadex.busapp.rest.models;

public class AgentRep {
    public PriceRep depositAmount;
    public PriceRep creditLimit;
    public PriceRep usedAmount;
}
