/*
 * Holds app-wide state for the bus app. On start it builds the three HTTP API clients around one
 * shared interceptor, which puts the operator id and, when set, the current access token on every
 * request. Settings that must outlive the process go to one private preferences file: the
 * installation id, last signed-in user, device label, auto sign-in flag, and direct-sales email
 * and token. The access token and the booking-flow objects live only in fields and are lost when
 * the process ends. Screens reach this state through getApplication(); for example, the bookings
 * list stores the chosen booking here before opening its detail screen.
 */
package com.ixdadex.busapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixdadex.busapp.api.agentsettlement.OperatorAgentSettlementApi;
import com.ixdadex.busapp.api.agentsettlement.OperatorAgentSettlementApiBuilder;
import com.ixdadex.busapp.dtos.BusSearchCriteria;
import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;
import com.ixdadex.busapp.rest.api.PaymentApi;
import com.ixdadex.busapp.rest.api.PaymentApiBuilder;
import com.ixdadex.busapp.rest.api.RestApi;
import com.ixdadex.busapp.rest.api.RestApiBuilder;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.rest.models.BookingInfoListRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.InvoiceRep;
import com.ixdadex.busapp.utilities.MyanmarFontConverter;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.apache.commons.lang3.StringEscapeUtils;

public class MainApplication
        extends Application {

    /**
     * Built once in onCreate; the getters return null until that has run.
     */
    private RestApi restApi;
    private OperatorAgentSettlementApi agentSettlementApi;
    private PaymentApi paymentApi;

    /**
     * Name of the single preferences file that every persisted setting in this class is read from
     * and written to.
     */
    public static final String PREF_NAMESPACE = "com.ixdadex.busapp";
    public static final String PREF_KEY_APP_INSTALLATION_ID = "PREF_KEY_APP_INSTALLATION_ID";
    private static final String PREF_KEY_LAST_LOGGED_IN_USER_ID = "PREF_KEY_LAST_LOGGED_IN_USER_ID";
    private static final String PREF_KEY_LAST_LOGGED_IN_USER_NAME = "PREF_KEY_LAST_LOGGED_IN_USER_NAME";
    private static final String PREF_KEY_LAST_LOGGED_IN_USER_PASSWORD = "PREF_KEY_LAST_LOGGED_IN_USER_PASSWORD";
    private static final String PREF_KEY_LAST_LOGGED_IN_USER_LOCATION_ID = "PREF_KEY_LAST_LOGGED_IN_USER_LOCATION_ID";
    private static final String PREF_DEVICE_LABEL = "PREF_DEVICE_LABEL";

    private static final String PREF_KEY_AUTO_SIGN_IN = "PREF_KEY_AUTO_SIGN_IN";

    public static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";

    /**
     * Kept only in memory. The interceptor reads it on each request, so setting or clearing it
     * takes effect on the next call without rebuilding the clients.
     */
    private String token;
    /**
     * Objects handed between screens during one booking flow; each stays null until its setter is
     * called and none is written to preferences.
     */
    private BusSearchCriteria currBusSearchCriteria;
    private BookableOptionRep currBookableOptionRep;
    private BookingInfoRep currBooking;
    private BookingInfoRep lastConfirmedBooking;
    private InvoiceRep currInvoice;
    private BookingInfoListRep outStandingBookingList;

    private static final String PREF_DIRECT_SALES_USER_EMAIL = "PREF_DIRECT_SALES_USER_EMAIL";
    private static final String PREF_DIRECT_SALES_AUTH_TOKEN = "PREF_DIRECT_SALES_AUTH_TOKEN";

    /**
     * Comes from a string resource, so it is fixed per build and goes out as a header on every
     * request.
     */
    public String getOperatorId() {
        return getResources().getString(R.string.operator_id);
    }

    public String getOperatorRestApiBaseUrl() {
        return getResources().getString(R.string.operator_api_base_url);
    }

    public String getSettlementApiBaseUrl() {
        return getResources().getString(R.string.settlement_api_base_url);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured once into a final local, so the interceptor does not look up resources on each
        // request.
        final String operatorId = getOperatorId();
        // This one interceptor instance is given to all three clients, so the operator, settlement
        // and payment APIs all receive the same headers.
        Interceptor interceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader(RestApi.HEADER_OPERATOR_ID, operatorId);
                // Read once, so a token cleared on another thread meanwhile is not added as null.
                String accessToken = MainApplication.this.getAccessToken();
                if (accessToken != null) {
                    builder.addHeader(RestApi.HEADER_ACCESS_TOKEN, accessToken);
                }
                return chain.proceed(builder.build());
            }
        };
        restApi = RestApiBuilder.buildRestApi(
                getOperatorRestApiBaseUrl(),
                interceptor
        );
        // The settlement and payment clients are both built on the settlement base URL.
        agentSettlementApi = OperatorAgentSettlementApiBuilder.buildOperatorAgentSettlementApi(getSettlementApiBaseUrl(), interceptor);
        paymentApi = PaymentApiBuilder.buildPaymentApi(getSettlementApiBaseUrl(), interceptor);
    }

    public boolean isSetMyanmarLanguage() {
        return LocaleFontPreferenceHelper.isSetMyanmarLanguage(this);
    }

    public boolean isSetZawgyi() {
        return LocaleFontPreferenceHelper.isSetZawgyi(this);
    }

    /**
     * HTML entities are decoded first so the font conversion works on real characters; for example
     * "&amp;" becomes "&" before conversion. Without the Zawgyi preference the decoded text is
     * returned unchanged.
     */
    public String getCorrectedMyanmarEncoding(String rawText) {
        String correctedText = StringEscapeUtils.unescapeHtml4(rawText);
        if (LocaleFontPreferenceHelper.isSetZawgyi(this)) {
            correctedText = MyanmarFontConverter.convertUnicodeToZawgyi(correctedText);
        }
        return correctedText;
    }

    public RestApi getRestApi() {
        return restApi;
    }
    public OperatorAgentSettlementApi getAgentSettlementApi() { return agentSettlementApi; }
    public PaymentApi getPaymentApi() { return paymentApi; }

    /**
     * Returns the same id on every call after the first, which creates a random UUID and stores
     * it. apply() updates the in-memory preferences at once, so a second call made right away
     * already finds the key while the disk write is still running.
     */
    public String getInstallationID() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        if (prefs.contains(PREF_KEY_APP_INSTALLATION_ID)) {
            return prefs.getString(PREF_KEY_APP_INSTALLATION_ID, "");
        }
        // Installation has no UUID, so valid unique UUID needs to be generated and stored in
        // preferences. Any call should return always the same.
        String id = UUID.randomUUID().toString();
        prefs.edit().putString(PREF_KEY_APP_INSTALLATION_ID, id).apply();

        return id;
    }

    /**
     * All four values go in one edit, and commit() blocks until they are stored, so a read
     * straight after sees the whole record. Each value is stored as the User returns it.
     */
    public void setLastLoggedInUserInfo(User oneUser) {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_ID, oneUser.getId())
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_NAME, oneUser.getName())
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_PASSWORD, oneUser.getPassword())
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_LOCATION_ID, oneUser.getLocationId())
                .commit();
    }

    /**
     * Putting null for a key removes it, so afterwards getLastLoggedInUserInfo returns null; other
     * keys in the file are left as they are.
     */
    public void clearLastLoggedInUserInfo() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit()
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_ID, null)
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_NAME, null)
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_PASSWORD, null)
                .putString(PREF_KEY_LAST_LOGGED_IN_USER_LOCATION_ID, null)
                .commit();
    }

    /**
     * The stored id alone decides whether a User is returned; name, password and location id may
     * still come back null if they were stored that way.
     */
    public User getLastLoggedInUserInfo() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        User oneUser = null;
        String id = prefs.getString(PREF_KEY_LAST_LOGGED_IN_USER_ID, null);
        if (id != null) {
            String name = prefs.getString(PREF_KEY_LAST_LOGGED_IN_USER_NAME, null);
            String password = prefs.getString(PREF_KEY_LAST_LOGGED_IN_USER_PASSWORD, null);
            String locationId = prefs.getString(PREF_KEY_LAST_LOGGED_IN_USER_LOCATION_ID, null);
            oneUser = new User(id, name, password, locationId);
        }

        return oneUser;
    }

    /**
     * True once a non-null label has been stored; getDeviceLabel falls back to an empty string
     * when none is.
     */
    public boolean hasDeviceLabel() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.contains(PREF_DEVICE_LABEL);
    }

    public String getDeviceLabel() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);

        return prefs.getString(PREF_DEVICE_LABEL, "");
    }

    public void setDeviceLabel(String deviceLabel) {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_DEVICE_LABEL, deviceLabel).commit();
    }

    public void setAutoSignIn(boolean autoSignIn) {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(PREF_KEY_AUTO_SIGN_IN, autoSignIn).commit();
    }

    /**
     * Defaults to false, so auto sign-in stays off until setAutoSignIn(true) has been committed.
     */
    public boolean isAutoSignIn() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PREF_KEY_AUTO_SIGN_IN, false);
    }

    public void setAccessToken(String accessToken){
        this.token = accessToken;
    }

    /**
     * After this, hasAccessToken is false and later requests go out without the token header.
     */
    public void unsetAccessToken(){
        this.token = null;
    }

    public boolean hasAccessToken(){
        return token != null;
    }

    public String getAccessToken() {
        return token;
    }

    public void setCurrentBusSearchCriteria(BusSearchCriteria aCriteria) {
        currBusSearchCriteria = aCriteria;
    }

    public BusSearchCriteria getCurrentBusSearchCriteria() {
        return currBusSearchCriteria;
    }

    public void setCurrentBookableOption(BookableOptionRep aBookableOptionRep) {
        currBookableOptionRep = aBookableOptionRep;
    }

    public BookableOptionRep getCurrentBookableOption() {
        return currBookableOptionRep;
    }

    public void setLastConfirmedBooking(BookingInfoRep aBooking) {lastConfirmedBooking=aBooking;}

    public BookingInfoRep getLastConfirmedBooking() { return lastConfirmedBooking;}

    public void setCurrentBooking(BookingInfoRep aBooking) {
        currBooking = aBooking;
    }

    public BookingInfoRep getCurrentBooking() {
        return currBooking;
    }

    public void setCurrentInvoice(InvoiceRep aInvoice) {
        currInvoice = aInvoice;
    }

    public InvoiceRep getCurrentInvoice() {
        return currInvoice;
    }

    public BookingInfoListRep getOutStandingBookingList() {
        return outStandingBookingList;
    }

    public void setOutStandingBookingList(BookingInfoListRep aBookingInfoList) {
        outStandingBookingList = aBookingInfoList;
    }

    /**
     * Token and email are written with apply(): reads in this process see the new value at once
     * while the disk write finishes in the background.
     */
    public boolean hasDirectSalesAuthToken() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.contains(PREF_DIRECT_SALES_AUTH_TOKEN);
    }

    public void setDirectSalesAuthToken(String anAuthToken) {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_DIRECT_SALES_AUTH_TOKEN, anAuthToken).apply();
    }

    public String getDirectSalesAuthToken() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.getString(PREF_DIRECT_SALES_AUTH_TOKEN, null);
    }

    public boolean hasDirectSalesUserEmail() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.contains(PREF_DIRECT_SALES_USER_EMAIL);
    }

    public void setDirectSalesUserEmail(String anEmail) {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_DIRECT_SALES_USER_EMAIL, anEmail).apply();
    }

    public String getDirectSalesUserEmail() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        return prefs.getString(PREF_DIRECT_SALES_USER_EMAIL, null);
    }

    /**
     * Removes only the token key and leaves the email, so hasDirectSalesUserEmail can still be
     * true while hasDirectSalesAuthToken is false. commit() makes the removal synchronous.
     */
    public void clearDirectSalesUserToken() {
        SharedPreferences prefs = getSharedPreferences(PREF_NAMESPACE, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_DIRECT_SALES_AUTH_TOKEN, null).commit();
    }
}
