/*
 * Keeps ten private fields that are filled only through setters. Nothing reads them back except by
 * reflection, as a JSON serializer does, and any field never set stays null.
 */
package com.ixdadex.busapp.rest.models;

import java.math.BigDecimal;

/**
 * Request for a temporary payment token covering one invoice.
 */
public class TokenGenerateRep {
    private String accessToken;
    /**
     * BigDecimal keeps the amount exact in decimal, unlike the double amounts used by the other
     * price models.
     */
    private BigDecimal amount;
    private String invoiceId;
    private String invoiceNumber;
    private String invoiceType;
    private String merchantId;
    private String merchantKey;
    private String paymentUrl;
    /**
     * Here the payment type is a plain string, while PaymentInfoRep holds it as the PaymentType
     * enum, so the caller chooses the text it sends.
     */
    private String paymentType;
    private String operatorId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }
}
