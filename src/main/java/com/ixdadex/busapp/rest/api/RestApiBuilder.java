/*
 * Builds the Retrofit client from an OkHttp client, which carries the given interceptor and fixed
 * timeouts, and a Gson converter. The converter's Date format is the same pattern parseDate uses,
 * so dates in JSON and dates parsed from strings agree.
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiBuilder {

    /**
     * Date and time to the minute, with no seconds or zone, so parsed values are read in the
     * default time zone.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static RestApi buildRestApi(String baseUrl, Interceptor interceptor) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The interceptor runs on every request made through this client.
        OkHttpClient client = httpClientBuilder.addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();

        GsonBuilder gsonBuilder = getGsonBuilder();
        Gson gson = gsonBuilder.create();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build();

        return retrofit.create(RestApi.class);
    }

    public static GsonBuilder getGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat(DATE_FORMAT);
        return builder;
    }

    public static Date parseDate(String dateString) throws ParseException {
        // A new formatter is created per call because SimpleDateFormat instances are not
        // thread-safe; text that does not match the pattern throws ParseException.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        return format.parse(dateString);
    }

}
