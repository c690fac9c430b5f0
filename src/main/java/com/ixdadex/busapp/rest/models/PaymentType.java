/*
 * Kinds of payment; CB_DD is the only value defined.
 */
package com.ixdadex.busapp.rest.models;

public enum PaymentType {
    CB_DD
}
