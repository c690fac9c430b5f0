package com.ixdadex.busapp.components;

/**
 * One row of the payment method spinner: a label and its icon.
 */
public class CustomPaymentMethodItem {
    private String text;
    /**
     * An image resource id shown beside the text; both values are fixed at construction.
     */
    private int imageResource;

    public CustomPaymentMethodItem(String text, int imageResource) {
        this.text = text;
        this.imageResource = imageResource;
    }

    public String getText() {
        return text;
    }

    public int getImageResource() {
        return imageResource;
    }
}
