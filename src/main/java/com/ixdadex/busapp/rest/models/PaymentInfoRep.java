/*
 * Payment details of an invoice: ids, payment and info types, merchant id and key, and a payment
 * address.
 */
package com.ixdadex.busapp.rest.models;

public class PaymentInfoRep {
    public String paymentInfoId;
    public String invoiceId;
    public String transactionId;
    public PaymentType paymentType;
    public PaymentInfoType paymentInfoType;
    public String merchantId;
    public String merchantKey;
    public String paymentUrl;
}
