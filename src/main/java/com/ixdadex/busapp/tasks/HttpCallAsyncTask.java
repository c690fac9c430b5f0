/*
 * Runs one Retrofit call off the main thread without token handling and reports through a Handler
 * that also receives the response headers. A 401 or 403 becomes an AuthException, and any other
 * non-2xx code becomes an Exception whose message is the status code. Thrown exceptions pass
 * through as they are.
 */
package com.ixdadex.busapp.tasks;

import android.content.Context;
import android.os.AsyncTask;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Response;

public class HttpCallAsyncTask<T> extends AsyncTask<String, String, T> {
    private Call<T> httpCall;
    private Context context;
    private Headers headers = null;
    private Exception errorOccurred = null;
    private Handler handler;
    public static String TAG = "HttpCallAsyncTask";

    public HttpCallAsyncTask(Context context, Call<T> httpCall) {
        this.context = context;
        this.httpCall = httpCall;
    }

    /**
     * Must be set before execute, because onPostExecute calls the handler without a null check.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected T doInBackground(String... strings) {
        this.errorOccurred = null;
        try {
            Response<T> response = httpCall.execute();
            if(response.isSuccessful()) {
                this.headers = response.headers();
                return response.body();
            } else if (response.code() == 401 || response.code() == 403) {
                this.errorOccurred = new AuthException(response.code());
            } else {
                this.errorOccurred = new Exception("" + response.code());
            }
        } catch (Exception e) {
            this.errorOccurred = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(T t) {
        // A cancelled task calls neither handler method.
        if (isCancelled()) {
            return;
        }
        // Success is decided by the absence of an error, so onSuccess also runs when the body is
        // null.
        if (this.errorOccurred != null) {
            this.handler.onError(this.errorOccurred);
        } else {
            this.handler.onSuccess(t, this.headers);
        }
    }

    public interface Handler<T> {
        void onSuccess(T response, Headers headers);

        /**
         * This method is expected to handle all exceptions and errors
         *
         * @param e Exception
         */
        void onError(Exception e);
    }
}
