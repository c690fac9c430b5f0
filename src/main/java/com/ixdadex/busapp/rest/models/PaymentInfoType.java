/*
 * Kinds of payment info; PAY_NOW is the only value.
 */
package com.ixdadex.busapp.rest.models;

public enum PaymentInfoType {
    PAY_NOW
}
