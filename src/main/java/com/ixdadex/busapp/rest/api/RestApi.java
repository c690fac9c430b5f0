/*
 * Declares the main backend's HTTP endpoints as a Retrofit interface. Each method maps to a path
 * relative to the base URL: @Query arguments go into the query string, @Path arguments replace the
 * braced names, and @Body objects are serialized by the converter the Retrofit instance was built
 * with. Nothing is sent until the returned Call is executed or enqueued. Many methods share a path
 * such as bookingdetail or userprofile/agent and differ only in which query parameters they send.
 * Paged listings take an offset and a row count.
 */
package com.ixdadex.busapp.rest.api;

import com.ixdadex.busapp.rest.models.AccountRep;
import com.ixdadex.busapp.rest.models.AgentListRep;
import com.ixdadex.busapp.rest.models.AgentRep;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.BusRep;
import com.ixdadex.busapp.rest.models.BusSalesSummaryListRep;
import com.ixdadex.busapp.rest.models.BusSummaryRep;
import com.ixdadex.busapp.rest.models.BusTypeRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.rest.models.GateRep;
import com.ixdadex.busapp.rest.models.InvoiceListRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.rest.models.OperatorRep;
import com.ixdadex.busapp.rest.models.PaymentInfoRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.ixdadex.busapp.rest.models.RouteRep;
import com.ixdadex.busapp.rest.models.SeatChangeRep;
import com.ixdadex.busapp.rest.models.TripRep;
import com.ixdadex.busapp.rest.models.TripSummary;
import com.ixdadex.busapp.rest.models.report.AgentSalesReport;
import com.ixdadex.busapp.rest.models.report.BusSaleSummaryReport;
import com.ixdadex.busapp.rest.models.report.DailySalesReport;
import com.ixdadex.busapp.rest.models.report.RouteSalesReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestApi {
    /**
     * Interface fields are implicitly public static final. No method here declares a header
     * parameter, so these names are for other code that builds requests.
     */
    String HEADER_ACCESS_TOKEN = "access-token";
    String HEADER_OPERATOR_ID = "operatorid";

    /**
     * The only call here that needs no prior login data; its token result is what later requests
     * are expected to carry.
     */
    @POST("user/authentication")
    Call<AuthenticationTokenRep> authenticate(@Body CredentialsRep credentialsRep);
    /**
     * Retrofit leaves out a query parameter whose value is null, so passing null for a String
     * argument here or below drops that filter from the URL.
     */
    @GET("tripsummary")
    Call<List<TripSummary>> getTripSummaries(@Query("routeid") String routeId,
                                             @Query("startdate") String startDate,
                                             @Query("enddate") String endDate);
    @GET("bussummary")
    Call<List<BusSummaryRep>> getBusSummaries(@Query("routeid") String routeId,
                                              @Query("date") String date);
    /**
     * Overloaded with the filtered version below; both hit bookableoption, and this one sends no
     * query parameters at all.
     */
    @GET("bookableoption")
    Call<List<BookableOptionRep>> getBookableOptions();

    /**
     * The int and boolean are primitives, so numberofticket and foreign are always sent, for
     * example numberofticket=2&foreign=false.
     */
    @GET("bookableoption")
    Call<List<BookableOptionRep>> getBookableOptions(@Query("sourceid") String sourceId,
                                                     @Query("destinationid") String destId,
                                                     @Query("departuredate") String departureDate,
                                                     @Query("numberofticket") int numOfTicket,
                                                     @Query("foreign") boolean foreign);

    @GET("route")
    Call<List<RouteRep>> getRoutes();

    /**
     * Shares the busid parameter with the paged overload further down, but this one returns a
     * plain list and sends no paging or sort parameters.
     */
    @GET("bookingdetail")
    Call<List<BookingInfoRep>> getBookingsByBusID(@Query("busid") String busID);

    @GET("location")
    Call<List<LocationRep>> getLocations();

    /**
     * The five bookingdetail listing methods below all page with offset and numofrow and all
     * return BookingInfoListRep. They differ only in the filter parameters they add: agentid,
     * busid, or none beyond status and date.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByDepartueDate(@Query("bookingstatus") String bookingStatus,
                                                       @Query("departuredate") String departueDate,
                                                       @Query("offset") int offset,
                                                       @Query("numofrow") int requestedCount,
                                                       @Query("sortby") String sortBy);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getAllBookingsByAgent(@Query("agentid") String agentID,
                                                       @Query("bookingstatus") String bookingStatus,
                                                       @Query("departuredate") String departueDate,
                                                       @Query("offset") int offset,
                                                       @Query("numofrow") int requestedCount,
                                                       @Query("sortby") String sortBy);

    /**
     * Has no agent or bus filter. Which bookings count as the current user's can only come from
     * request data outside these parameters.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByCurrentUser(
            @Query("bookingstatus") String bookingStatus,
            @Query("departuredate") String departueDate,
            @Query("offset") int offset,
            @Query("numofrow") int requestedCount,
            @Query("sortby") String sortBy);

    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByBusID(@Query("busid") String busID,
                                                @Query("departuredate") String departueDate,
                                                @Query("offset") int offset,
                                                @Query("numofrow") int requestedCount,
                                                @Query("sortby") String sortBy);

    @GET("bookingdetail/{booking_id}")
    Call<BookingInfoRep> getBookingById(@Path("booking_id") String bookingId);

    /**
     * submitBooking and changeBookingStatus send the same POST to bookingdetail with the same body
     * type. What separates them on the wire is only the content the caller puts into the
     * BookingInfoRep.
     */
    @POST("bookingdetail")
    Call<BookingInfoRep> submitBooking(@Body BookingInfoRep bookingInfo);

    /**
     * Passes the booking id twice: once in the path and once, possibly, inside the body object.
     */
    @POST("bookingdetail/{booking_id}/comment")
    Call<BookingInfoRep> updateBookingComment(@Path("booking_id") String bookingId,
                                              @Body BookingInfoRep bookingInfo);

    @POST("bookingdetail")
    Call<BookingInfoRep> changeBookingStatus(@Body BookingInfoRep bookingInfo);

    @GET("bus/salesummary/{bus_id}")
    Call<BusSalesSummaryListRep> getBusSalesSummaryByID(@Path("bus_id") String busId);

    @GET("bustype")
    Call<List<BusTypeRep>> getBusTypes();

    /**
     * minSeatCountAvailable is sent as numberofticket, the same query name getBookableOptions uses
     * for ticket count.
     */
    @GET("trip/{trip_id}/bus")
    Call<List<BusRep>> getBusesForTrip(@Path("trip_id") String tripId,
            @Query("numberofticket") int minSeatCountAvailable);

    @GET("bus/{bus_id}")
    Call<BusRep> getBusByID(@Path("bus_id") String busId);

    /**
     * partial is a primitive boolean, so it is always sent, as partial=true or partial=false.
     */
    @GET("bus")
    Call<List<BusRep>> getBusesByDepartureDate(@Query("departuredate") String departuredate,
                                        @Query("locationid") String locationId,
                                        @Query("partial") boolean partial);

    /**
     * Uses PUT on the collection path with the whole BusRep as body, so the bus to update has to
     * be identified inside the body.
     */
    @PUT("bus")
    Call<BusRep> updateBus(@Body BusRep busRep);

    @GET("operator/{operator_id}")
    Call<OperatorRep> getOperatorInfo(@Path("operator_id") String operatorId);

    @POST("trip")
    Call<TripRep> createTrip(@Body TripRep tripRep);

    @GET("route")
    Call<List<RouteRep>> getRoutesBySourceAndDestination(@Query("sourceid") String sourceId,
                                                         @Query("destinationid") String destinationId);

    @GET("gate")
    Call<List<GateRep>> getGatesByLocation(@Query("locationid") String locationId);

    /**
     * changeSeatStatus and changeSeatComment take the same SeatChangeRep body and both decode a
     * list of strings; only the path differs.
     */
    @POST("seat/seatchange")
    Call<List<String>> changeSeatStatus(@Body SeatChangeRep seatChangeRep);

    @POST("seat/comment")
    Call<List<String>> changeSeatComment(@Body SeatChangeRep seatChangeRep);

    /**
     * Returns the ReservedSeatRep as the server sends it back, not the object that was posted.
     */
    @POST("reservedseat")
    Call<ReservedSeatRep> reserveSeats(@Body ReservedSeatRep reservedSeatRep);

    @POST("creditpayment")
    Call<CreditPaymentInfoRep> assignCreditPayment(@Body CreditPaymentInfoRep creditPaymentInfoRep);

    /**
     * getInvoicesByAgentAndLocation differs from this method only by the extra locationid
     * parameter. A null locationId there is dropped, which makes the two requests identical.
     */
    @GET("invoice")
    Call<InvoiceListRep> getInvoicesByAgent(@Query("agentid") String agentId,
                                            @Query("paymentdate") String paymentDate,
                                            @Query("offset") int offset,
                                            @Query("numofrow") int requestedCount);

    @GET("invoice")
    Call<InvoiceListRep> getInvoicesByAgentAndLocation(@Query("agentid") String agentId,
                                            @Query("paymentdate") String paymentDate,
                                            @Query("locationid") String locationId,
                                            @Query("offset") int offset,
                                            @Query("numofrow") int requestedCount);

    /**
     * Uses only bookingrefid, with no paging parameters, although the result type is the paged
     * list wrapper.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getBookingsByReferenceNumber(@Query("bookingrefid") String referenceNumber);

    @POST("invoice")
    Call<InvoiceRep> generateInvoice(@Body InvoiceRep invoiceRep);

    @POST("payment")
    Call<PaymentInfoRep> confirmPayment(@Body PaymentInfoRep paymentInfoRep);

    /**
     * isDefault is sent as operatoraccount=true or false on every call.
     */
    @GET("userprofile/agent")
    Call<AgentListRep> getDefaultAgent(@Query("operatoraccount") boolean isDefault,
                                       @Query("locationid") String locationId);

    @GET("userprofile/agent/syn")
    Call<AgentListRep> getSynchronizedAgents();

    @GET("userprofile/agent/{agent_id}")
    Call<AgentRep> getAgentByID(@Path("agent_id") String agentId);

    @GET("userprofile/agent?delegatable=true")
    Call<AgentListRep> getDelegatingAgents();

    /**
     * getLowBalanceAgents and getOutstandingAgents both list userprofile/agent with locationid and
     * paging. They differ by flag: arlist is a boolean here, while usedamount is an int that is
     * always sent, so 0 still appears as usedamount=0.
     */
    @GET("userprofile/agent")
    Call<AgentListRep> getLowBalanceAgents(@Query("arlist") boolean lowBalance,
                                           @Query("locationid") String locationId,
                                           @Query("offset") int offset,
                                           @Query("numofrow") int numOfRow);

    @GET("userprofile/agent")
    Call<AgentListRep> getOutstandingAgents(@Query("usedamount") int usedAmount,
                                            @Query("locationid") String locationId,
                                            @Query("offset") int offset,
                                            @Query("numofrow") int numOfRow);


    @PUT("userprofile/agent")
    Call<AgentRep> updateAgentCreditLimit(@Body AgentRep agentRep);

    /**
     * searchAgent sends both agentname and contact. The name-only and phone-only variants below
     * produce the same request as this method with the other value null, because null query values
     * are omitted.
     */
    @GET("userprofile/agent")
    Call<AgentListRep> searchAgent(@Query("agentname") String agentName,
                                   @Query("contact") String phone,
                                   @Query("offset") int offset,
                                   @Query("numofrow") int numOfRow);

    @GET("userprofile/agent")
    Call<AgentListRep> searchAgentByName(@Query("agentname") String agentName,
                                                   @Query("offset") int offset,
                                                   @Query("numofrow") int numOfRow);

    @GET("userprofile/agent")
    Call<AgentListRep> searchAgentByPhone(@Query("contact") String phone,
                                     @Query("offset") int offset,
                                     @Query("numofrow") int numOfRow);

    /**
     * createNewAgent POSTs and updateAgentCreditLimit PUTs to the same userprofile/agent path with
     * an AgentRep body.
     */
    @POST("userprofile/agent")
    Call<AgentRep> createNewAgent(@Body AgentRep agentRep);

    /**
     * changePassword and resetPassword both exchange an AccountRep but use different paths: one
     * under user/account, the other under userprofile/agent.
     */
    @POST("user/account/changepassword")
    Call<AccountRep> changePassword(@Body AccountRep accountRep);

    @POST("userprofile/agent/resetpassword")
    Call<AccountRep> resetPassword(@Body AccountRep accountRep);

    /**
     * The daily and route sales reports name their row count numberofrow. The agent reports and
     * the other paged calls here use numofrow, so copying a parameter name between them changes
     * the request.
     */
    @GET("report/sale/date")
    Call<DailySalesReport> getDailySalesReport(@Query("startdate") String startDate,
                                               @Query("enddate") String endDate,
                                               @Query("offset") int offset,
                                               @Query("numberofrow") int numberOfRow);

    @GET("report/sale/route")
    Call<RouteSalesReport> getRouteSalesReport(@Query("startdate") String startDate,
                                               @Query("enddate") String endDate,
                                               @Query("offset") int offset,
                                               @Query("numberofrow") int numberOfRow);

    @GET("report/sale/agent")
    Call<AgentSalesReport> getAgentSalesReport(@Query("startdate") String startDate,
                                               @Query("enddate") String endDate,
                                               @Query("offset") int offset,
                                               @Query("numofrow") int numberOfRow);

    /**
     * Same as getAgentSalesReport plus locationid; with a null locationId the two send the same
     * query.
     */
    @GET("report/sale/agent")
    Call<AgentSalesReport> getAgentSalesReportByLocation(@Query("startdate") String startDate,
                                               @Query("enddate") String endDate,
                                               @Query("locationid") String locationId,
                                               @Query("offset") int offset,
                                               @Query("numofrow") int numberOfRow);

    /**
     * The two bus sale summary calls hit the same path and differ only in filtering by
     * departuredate or by bookingdate; agentid and locationid are dropped when null.
     */
    @GET("report/sale/bus")
    Call<BusSaleSummaryReport> getBusSaleSummaryReportByDepartureDate(@Query("departuredate") String departureDate,
                                                                        @Query("agentid") String agentId,
                                                                        @Query("locationid") String locationId);

    @GET("report/sale/bus")
    Call<BusSaleSummaryReport> getBusSaleSummaryReportByBookingDate(@Query("bookingdate") String bookingDate,
                                                                      @Query("agentid") String agentId,
                                                                      @Query("locationid") String locationId);


    /**
     * outstandingbooking is a primitive boolean here and is always sent. No paging parameters are
     * sent, although the reply is the paged wrapper.
     */
    @GET("bookingdetail")
    Call<BookingInfoListRep> getOutstandingBookings(@Query("outstandingbooking") boolean outstandingBooking,
                                                    @Query("sortby") String sortBy);

    /**
     * offset and numOfRow are boxed Integers here, unlike the int paging arguments elsewhere, so
     * passing null omits them from the URL entirely.
     */
    @GET("outstandingbooking")
    Call<BookingInfoListRep> getOutstandingBookingsByAgentAndDepartureDate(@Query("agentid") String agentId,
                                                                  @Query("departuredate") String departureDate,
                                                                  @Query("offset") Integer offset,
                                                                  @Query("numofrow") Integer numOfRow,
                                                                  @Query("sortby") String sortBy);

    /**
     * The twin of the departure-date call above: same path, same boxed paging, filtered by
     * bookingdate instead of departuredate.
     */
    @GET("outstandingbooking")
    Call<BookingInfoListRep> getOutstandingBookingsByAgentAndBookingDate(@Query("agentid") String agentId,
                                                               @Query("bookingdate") String bookingDate,
                                                               @Query("offset") Integer offset,
                                                               @Query("numofrow") Integer numOfRow,
                                                               @Query("sortby") String sortBy);



}
