/*
 * Declares the booking service's HTTP endpoints as a Retrofit interface. Each method maps to a
 * path resolved against the base URL. @Query arguments are appended to the query string, @Path
 * arguments are substituted into the path, and @Body arguments are serialized as JSON. Calling a
 * method only builds a Call; nothing is sent until the caller executes or enqueues it. Many
 * methods share a path and differ only in the query parameters they send.
 */
package com.ixdadex.busapp.rest.api;

import com.ixdadex.busapp.rest.models.AccountRep;
import com.ixdadex.busapp.rest.models.AgentListRep;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.BusRep;
import com.ixdadex.busapp.rest.models.BusSummaryRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.rest.models.InvoiceListRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.ixdadex.busapp.rest.models.RouteRep;
import com.ixdadex.busapp.rest.models.SeatChangeRep;
import com.ixdadex.busapp.rest.models.TripSummary;
import com.ixdadex.busapp.rest.models.report.AgentSalesReport;
import com.ixdadex.busapp.rest.models.report.DailySalesReport;
import com.ixdadex.busapp.rest.models.report.RouteSalesReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestApi2 {
    /**
     * These are header names for code that sets request headers; no method here declares them as
     * headers itself.
     */
    String HEADER_ACCESS_TOKEN = "access-token";
    String HEADER_OPERATOR_ID  = "operatorid";

    /**
     * Posts the credentials as JSON and returns the token object from the response body.
     */
    @POST("user/authentication")
    Call<AuthenticationTokenRep> authenticate(@Body CredentialsRep credentials);


    @POST("invoice")
    Call<InvoiceRep> generateInvoice(@Body InvoiceRep invoiceRep);

    /**
     * Paged lookup where offset and numofrow are always sent because they are primitives, while a
     * null agentid or paymentdate is left out. For example, ("A1", null, 0, 20) requests
     * invoice?agentid=A1&offset=0&numofrow=20.
     */
    @GET("invoice")
    Call<InvoiceListRep> getInvoicesByAgent(@Query("agentid") String agentid, @Query("paymentdate") String paymentdate, @Query("offset") int offset, @Query("numofrow") int numofrow);

    @POST("user/account/changepassword")
    Call<AccountRep> changePassword(@Body AccountRep accountInfoRep);

    /**
     * This method and the next send the same parameters to the same path, so they build identical
     * requests; only the name differs for callers.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByDepartueDate(@Query("bookingstatus") String bookingstatus, @Query("departuredate") String departuredate, @Query("offset") int offset, @Query("numofrow") int numofrow, @Query("sortby") String sortby);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByCurrentUser(@Query("bookingstatus") String bookingstatus, @Query("departuredate") String departuredate, @Query("offset") int offset, @Query("numofrow") int numofrow, @Query("sortby") String sortby);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByReferenceNumber(@Query("bookingrefid") String bookingrefid);

    /**
     * Adds outstandingbooking and agentid to the bookingdetail query; the boolean is always sent,
     * as either true or false.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getOutstandingBookingsByAgent(@Query("agentid") String agentid, @Query("outstandingbooking") boolean outstandingbooking, @Query("departuredate") String departuredate, @Query("offset") int offset, @Query("numofrow") int numofrow, @Query("sortby") String sortby);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getOutstandingBookings(@Query("outstandingbooking") boolean outstandingbooking, @Query("sortby") String sortby);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getAllBookingsByAgent(@Query("agentid") String agentid, @Query("bookingstatus") String bookingstatus, @Query("departuredate") String departuredate, @Query("offset") int offset, @Query("numofrow") int numofrow, @Query("sortby") String sortby);

    @GET("userprofile/agent")
    Call<AgentListRep> searchAgent(@Query("agentname") String agentname, @Query("contact") String contact, @Query("offset") int offset, @Query("numofrow") int numofrow);

    @GET("userprofile/agent")
    Call<AgentListRep> searchAgentByPhone(@Query("contact") String contact, @Query("offset") int offset, @Query("numofrow") int numofrow);

    @GET("userprofile/agent")
    Call<AgentListRep> searchAgentByName(@Query("agentname") String agentname, @Query("offset") int offset, @Query("numofrow") int numofrow);

    /**
     * Sends source, destination, date, ticket count and the foreign flag; the primitive values are
     * always included, while null strings are omitted.
     */
    @GET("bookableoption")
    Call<List<BookableOptionRep>> getBookableOptions(@Query("sourceid") String sourceId, @Query("destinationid") String destinationId, @Query("departuredate") String departuredate, @Query("numberofticket") int numberofticket, @Query("foreign") boolean foreign);

    @GET("location")
    Call<List<LocationRep>> getLocations();

    @GET("bus")
    Call<List<BusRep>> getBusesByDepartureDate(@Query("departuredate") String departuredate, @Query("partial") boolean partial);

    // for get buses of individual trip
    // this API will return all the buses that is valid for the given number of seats.
    @GET("trip/{trip_id}/bus")
    Call<List<BusRep>> getBusesForTrip(@Path("trip_id") String tripId, @Query("numberofticket") int numberofticket);

    /**
     * The Java parameter departureDate goes out under the query name date, not departuredate.
     */
    @GET("bussummary")
    Call<List<BusSummaryRep>> getBusSummaries(@Query("routeid") String routeId, @Query("date") String departureDate);

    @GET("route")
    Call<List<RouteRep>> getRoutes();

    @POST("reservedseat")
    Call<ReservedSeatRep> reserveSeats(@Body ReservedSeatRep reservedSeatRep);

    /**
     * The id replaces {bus_id} in the path, so getBusByID("7") requests bus/7.
     */
    @GET("bus/{bus_id}")
    Call<BusRep> getBusByID(@Path("bus_id") String busID);

    /**
     * The response is a bare JSON array of strings rather than a model object.
     */
    @POST("seat/seatchange")
    Call<List<String>> changeSeatStatus(@Body SeatChangeRep seatChangeRep);

    /**
     * Overloaded with the next method: this one expects a bare JSON array of bookings, while the
     * other expects a BookingInfoListRep and adds date, paging and sorting parameters.
     */
    @GET("bookingdetail")
    Call<List<BookingInfoRep>> getBookingsByBusID(@Query("busid") String busId);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByBusID(@Query("busid") String busId, @Query("departuredate") String departuredate, @Query("offset") int offset, @Query("numofrow") int numofrow, @Query("sortby") String sortby);


    /**
     * Same path as the parameterized getBookableOptions, but sends no query parameters at all.
     */
    @GET("bookableoption")
    Call<List<BookableOptionRep>> getBookableOptions();

    @POST("bookingdetail")
    Call<BookingInfoRep> submitBooking(@Body BookingInfoRep bookingInfo);

    @GET("tripsummary")
    Call<List<TripSummary>> getTripSummaries(@Query("routeid") String routeId, @Query("startdate") String fromDate, @Query("enddate") String endDate);


    //Report Apis

    @GET("report/sale/date")
    Call<DailySalesReport> getDailySalesReport(@Query("startdate") String startDate, @Query("enddate") String endDate, @Query("offset") int offset, @Query("numberofrow") int numberofrow);

    /**
     * The report endpoints page with numberofrow, unlike the numofrow used by the booking, invoice
     * and agent lookups.
     */
    @GET("report/sale/agent")
    Call<AgentSalesReport> getAgentSalesReport(@Query("startdate") String startDate, @Query("enddate") String endDate, @Query("offset") int offset, @Query("numberofrow") int numberofrow);

    @GET("report/sale/route")
    Call<RouteSalesReport> getRouteSalesReport(@Query("startdate") String startDate, @Query("enddate") String endDate, @Query("offset") int offset, @Query("numberofrow") int numberofrow);


    @GET("bookingdetail/{booking_id}")
    Call<BookingInfoRep> getBookingById(@Path("booking_id") String bookingId);

    @POST("payment")
    Call<PaymentInfoRep> confirmPayment(@Body PaymentInfoRep paymentInfoRep);

    @POST("creditpayment")
    Call<CreditPaymentInfoRep> assignCreditPayment(@Body CreditPaymentInfoRep creditPaymentInfoRep);
}
