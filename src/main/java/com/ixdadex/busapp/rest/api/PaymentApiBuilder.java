/*
 * Builds the Retrofit client for PaymentApi from an OkHttp client and a Gson converter. The OkHttp
 * client carries the caller's interceptor and fixed timeouts. Gson uses the same date pattern as
 * parseDate, so dates decoded from JSON and dates parsed by hand follow one format.
 */
package com.ixdadex.busapp.rest.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaymentApiBuilder {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Retrofit rejects a baseUrl whose path does not end with a slash. The interceptor is applied
     * to every request this client sends. Connects time out after 60 seconds, and reads and writes
     * after 90.
     */
    public static PaymentApi buildPaymentApi(String baseUrl, Interceptor interceptor) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        Gson gson = PaymentApiBuilder.getGsonBuilder().create();
        Converter.Factory factory = GsonConverterFactory.create(gson);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(factory)
                .build();

        return retrofit.create(PaymentApi.class);
    }

    public static GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat(DATE_FORMAT);
        return gsonBuilder;
    }

    /**
     * A new SimpleDateFormat on each call avoids sharing that non-thread-safe class. It uses the
     * default time zone and throws ParseException when the text does not begin with a match for
     * the pattern.
     */
    public static Date parseDate(String dateString) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        return format.parse(dateString);
    }
}
