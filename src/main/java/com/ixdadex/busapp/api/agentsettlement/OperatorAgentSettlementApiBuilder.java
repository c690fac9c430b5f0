/*
 * Builds the settlement API client by joining an OkHttp client that carries the caller's
 * interceptor and fixed timeouts with a Gson converter. That converter writes and reads LocalDate
 * values as ISO-8601 year-month-day strings. getGsonBuilder is public, so other code can get the
 * same date handling.
 */
package com.ixdadex.busapp.api.agentsettlement;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OperatorAgentSettlementApiBuilder {
    public static OperatorAgentSettlementApi buildOperatorAgentSettlementApi(String restUrl,
                                                                           Interceptor interceptor) {

        // The given interceptor runs on every request. Connecting may take up to 60 seconds, and
        // each read or write up to 90 seconds.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor)
                .connectTimeout(60, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();

        GsonBuilder gsonBuilder = getGsonBuilder();

        GsonConverterFactory converterFactory = GsonConverterFactory.create(gsonBuilder.create());
        // Retrofit resolves the interface's relative path against restUrl, and Retrofit rejects a
        // base URL that does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(restUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .build();

        return retrofit.create(OperatorAgentSettlementApi.class);
    }

    public static GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();

        // With this adapter, the settleByDate fields of both settlement DTOs are sent and received
        // as text rather than as nested objects.
        gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
        return gsonBuilder;
    }

    private static final class LocalDateAdapter extends TypeAdapter<LocalDate> {

        public void write(JsonWriter out, LocalDate value) throws IOException {
            // LocalDate.toString gives the ISO form, for example year, month and day joined by
            // hyphens.
            out.value(value.toString());
        }

        public LocalDate read(JsonReader in) throws IOException {
            // nextString fails unless the token is a JSON string or number, and LocalDate.parse
            // throws DateTimeParseException on text that is not in ISO form.
            return LocalDate.parse(in.nextString());
        }
    }
}
