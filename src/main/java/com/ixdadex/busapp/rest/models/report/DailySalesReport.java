/*
 * Empty report type; it declares no fields and no methods.
 */
package com.ixdadex.busapp.rest.models.report;

public class DailySalesReport {
}
