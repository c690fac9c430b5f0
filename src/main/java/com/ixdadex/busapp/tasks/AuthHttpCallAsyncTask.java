/*
 * Runs one Retrofit call off the main thread and renews the access token when needed. If the
 * application already holds a token, the call runs directly. A 401 or 403 then triggers a new
 * login with the last logged-in user's stored credentials, saves the new token, and retries a
 * clone of the call once. Without a token, it logs in first and then runs the call. onPostExecute
 * hands the body or the error to the Handler on the main thread, so setHandler must be called
 * before execute.
 */
package com.ixdadex.busapp.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.widgets.AlertDialogHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AuthHttpCallAsyncTask<T> extends AsyncTask<String, String, T> {
    private Call<T> httpCall;
    private MainApplication mainApplication;
    /**
     * Set on the background thread and read in onPostExecute; null means the call produced no
     * error.
     */
    private Exception errorOccurred = null;
    private AuthHttpCallAsyncTask.Handler handler;
    public static String TAG = "AuthHttpCallAsyncTask";

    public AuthHttpCallAsyncTask(Context context, MainApplication mainApplication, Call<T>
            httpCall) {
        this.mainApplication = mainApplication;
        this.httpCall = httpCall;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Builds, but does not run, the login call from the stored user's name and password plus the
     * installation id. A missing stored user throws a NullPointerException here, which
     * doInBackground catches and reports as the error.
     */
    private Call<AuthenticationTokenRep> buildAuthenticationHttpCall() {
        User lastLoggedInUserInfo = mainApplication.getLastLoggedInUserInfo();
        CredentialsRep credentials = new CredentialsRep();
        credentials.username = lastLoggedInUserInfo.getName();
        credentials.password = lastLoggedInUserInfo.getPassword();
        credentials.appId = mainApplication.getInstallationID();
        return mainApplication.getRestApi().authenticate(credentials);
    }

    /**
     * Runs the login synchronously, so it is called only from doInBackground; any non-2xx answer
     * throws and ends the task with that exception.
     */
    private String requestAccessToken() throws Exception {
        Call<AuthenticationTokenRep> authenticate = buildAuthenticationHttpCall();
        Response<AuthenticationTokenRep> response = authenticate.execute();

        if(response.isSuccessful() == false) {
            throw new Exception("Failed to authenticate");
        }
        return response.body().authenticationToken;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected T doInBackground(String... strings) {
        this.errorOccurred = null;
        try {
            if(mainApplication.hasAccessToken()) {
                // If access token is no longer valid, make new request to get access token
                Log.d("Request Path", this.httpCall.request().url().toString());
                Response<T> response = this.httpCall.execute();
                if(response.isSuccessful()) {
                    return response.body();
                } else if (isAuthorizationError(response.code())) {
                    // Renew access token
                    String accessToken = requestAccessToken();
                    mainApplication.setAccessToken(accessToken);

                    // A Retrofit Call can run only once, so the retry uses a clone after the new
                    // token is stored. A second failure only records the status code, with no
                    // further retry.
                    Call<T> clonedCall = this.httpCall.clone();
                    Response<T> clonedCallResponse = clonedCall.execute();

                    if(clonedCallResponse.isSuccessful()) {
                        return clonedCallResponse.body();
                    } else {
                        this.errorOccurred = new Exception("" + clonedCallResponse.code());
                    }
                } else if (isClientError(response.code())) {
                    // Other 4xx codes, such as 404 or 409, become a ClientError built from the
                    // server's errorCode header and a display message.
                    this.errorOccurred = parseClientError(response);
                } else {
                    // For 5xx and any other non-2xx code, the raw error body text becomes the
                    // exception message.
                    String errorMessage = response.errorBody().string();
                    this.errorOccurred = new Exception(errorMessage);
                }
                return null;
            } else {
                // Without a stored token, login comes first; in this branch a 401 or 403 is not
                // retried but falls into the 4xx ClientError case.
                String accessToken = requestAccessToken();
                mainApplication.setAccessToken(accessToken);
                Response<T> response = this.httpCall.execute();
                if(response.isSuccessful()) {
                    return response.body();
                } else if(isClientError(response.code())) {
                    this.errorOccurred = parseClientError(response);
                } else {
                    String errorMessage = "Error code: " + response.code();
                    this.errorOccurred = new Exception(errorMessage);
                }
                return null;
            }

        } catch (Exception e) {
            // Network IOExceptions, failed logins and runtime errors all land here, so the handler
            // sees each of them through onError.
            this.errorOccurred = e;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(T t) {
        if (isCancelled()) {
            return;
        }
        // A successful response with a null body leaves both t and errorOccurred null, so neither
        // handler method is called.
        if (t != null) {
            this.handler.onSuccess(t);
        } else if (this.errorOccurred != null) {
            this.handler.onError(this.errorOccurred);
        }
    }

    private ClientError parseClientError(Response response) {
        String code = response.headers().get("errorCode");
        String message = getErrorMessage(response);
        return new ClientError(code, message);
    }

    /**
     * Checks the errorCode header, in order, against five codes that have localized strings; any
     * other code falls back to the server's errorMessage header.
     */
    private String getErrorMessage(Response response){
        return response.headers().get("errorCode").equals("PS_BS_00001") ?
                mainApplication.getResources().getString(R.string.PS_BS_00001) :
                response.headers().get("errorCode").equals("TK_RS_00002") ?
                        mainApplication.getResources().getString(R.string.TK_RS_00002):
                        response.headers().get("errorCode").equals("TK_BS_00013") ?
                                mainApplication.getResources().getString(R.string.TK_BS_00013) :
                                response.headers().get("errorCode").equals("TK_BS_00010") ?
                                        mainApplication.getResources().getString(R.string.TK_BS_00010) :
                                        response.headers().get("errorCode").equals("TK_BS_00001") ?
                                                mainApplication.getResources().getString(R.string.TK_BS_00001) :
        response.headers().get("errorMessage");
    }

    private boolean isClientError(int code) {
        return code >= 400 && code < 500;
    }

    private boolean isAuthorizationError(int code) {
        return code == 401 || code == 403;
    }

    public interface Handler<T> {
        void onSuccess(T response);

        /**
         * This method is expected to handle all exceptions and errors
         *
         * @param e Exception
         */
        void onError(Exception e);
    }

    /**
     * Base handler for subclasses that only implement onSuccess. onError shows a dialog chosen by
     * exception type: the ClientError message, a no-connection notice for IOException, or the
     * exception's own message.
     */
    public static abstract class AbstractDefaultHandler<T> implements Handler<T> {
        private Activity context;

        public AbstractDefaultHandler(Activity context) {
            this.context = context;
        }

        @Override
        public void onError(Exception e) {
            if (e instanceof ClientError) {
                ClientError clientError = (ClientError) e;
                AlertDialogHelper.showErrorDialog(context, "Error", clientError.getErrorMessage());
            } else if (e instanceof IOException ) {
                AlertDialogHelper.showErrorDialog(context, "No Connection", "Cannot connect to internet.");
            } else {
                AlertDialogHelper.showErrorDialog(context, "Service Error", e.getMessage());
            }
        }
    }
}
