/*
 * Tests the two HTTP task classes, plus the error and dialog helpers, against the stub server.
 * Outcome records whatever a task hands to its handler, and run starts an authenticating task and
 * polls until a callback sets done. The token tests store a remembered agent with a chosen
 * password, so that a missing or refused token is renewed with it, or fails when the password is
 * wrong.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.AuthenticationTokenRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.LocationRep;
import com.ixdadex.busapp.tasks.AuthException;
import com.ixdadex.busapp.tasks.AuthHttpCallAsyncTask;
import com.ixdadex.busapp.tasks.ClientError;
import com.ixdadex.busapp.tasks.HttpCallAsyncTask;
import com.ixdadex.busapp.widgets.AlertDialogHelper;

import java.util.List;

import busstub.StubServer;

import okhttp3.Headers;
import retrofit2.Call;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SessionAndErrorsTest extends AppTest {

    /** What a task handed to its handler. */
    static class Outcome<T> implements AuthHttpCallAsyncTask.Handler<T>, HttpCallAsyncTask.Handler<T> {
        T result;
        Headers headers;
        Exception error;
        /**
         * Set by both onSuccess and onError; run and the last test poll it to know that the task
         * has finished.
         */
        boolean done;

        @Override
        public void onSuccess(T response) {
            result = response;
            done = true;
        }

        @Override
        public void onSuccess(T response, Headers headers) {
            this.headers = headers;
            // Delegating keeps one place that stores the result and sets done, so the headers are
            // already stored before done turns true.
            onSuccess(response);
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }
    }

    private static <T> Outcome<T> run(Call<T> call) {
        Outcome<T> outcome = new Outcome<>();
        AuthHttpCallAsyncTask<T> task = new AuthHttpCallAsyncTask<>(app(), app(), call);
        task.setHandler(outcome);
        task.execute();
        // Polling done lets the background task and its callback complete before the outcome is
        // read.
        waitUntil(() -> outcome.done);
        return outcome;
    }

    private static void remember(String password) {
        // Stores the seed agent with this password as the last signed-in user, and a token renewal
        // signs in with these details.
        app().setLastLoggedInUserInfo(new User(AGENT_ID, AGENT_NAME, password, AGENT_LOCATION_ID));
    }

    @Test
    public void withoutATokenOneIsFetchedWithTheRememberedAgentFirst() {
        remember(AGENT_PASSWORD);
        Outcome<List<LocationRep>> outcome = run(app().getRestApi().getLocations());
        assertEquals(5, outcome.result.size());
        // No token was set, yet the call succeeds and a token is now stored, so one was fetched
        // first.
        assertNotNull(app().getAccessToken());
    }

    @Test
    public void aRefusedTokenIsRenewedOnceAndTheCallRetried() {
        remember(AGENT_PASSWORD);
        app().setAccessToken("expired");
        Outcome<List<LocationRep>> outcome = run(app().getRestApi().getLocations());
        assertEquals(5, outcome.result.size());
        assertNotEquals("expired", app().getAccessToken());

        // a renewal that brings no valid token is not tried again
        remember("notmypass");
        app().setAccessToken("expired");
        Outcome<List<LocationRep>> refused = run(app().getRestApi().getLocations());
        assertNull(refused.result);
        // With a wrong remembered password the renewal fails and the call is not retried again;
        // the error reports HTTP status 401 and there is no result.
        assertEquals("401", refused.error.getMessage());
    }

    @Test
    public void clientErrorsCarryTheLocalizedTextOfTheirCodeOrTheServersMessage() throws Exception {
        signedIn();
        Exception notFound = run(app().getRestApi().getBookingById("999")).error;
        assertTrue(notFound instanceof ClientError);
        // A known error code from the server maps to the app's localized string of the same name,
        // here TK_BS_00001 for a missing booking.
        assertEquals(app().getString(R.string.TK_BS_00001), ((ClientError) notFound).getErrorMessage());

        Exception unknownCode = run(app().getRestApi().getBookableOptions("1", "4", "not-a-date", 1, false)).error;
        assertTrue(unknownCode instanceof ClientError);
        // When the server rejects a date with a code the app has no string for, the error falls
        // back to the server's own message, which names the departuredate field.
        assertTrue(unknownCode.getMessage().contains("departuredate"));
    }

    @Test
    public void noServerShowsTheNoConnectionDialog() throws Exception {
        signedIn();
        StubServer.stop();
        try {
            Robolectric.buildActivity(SearchTripActivity.class).setup();
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("No Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // Restarted in finally so that a failed assertion still leaves the server running for
            // the next test.
            StubServer.start();
        }
    }

    @Test
    public void aConfirmationIsActedOnOnlyWhenYesIsTapped() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array, because the lambda can only change the contents of an effectively
        // final local.
        boolean[] confirmed = {false};
        AlertDialogHelper.showConfirmationDialog(activity, "Leave", "Leave this screen?", (dialog, which) -> confirmed[0] = true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(confirmed[0]);

        AlertDialogHelper.showConfirmationDialog(activity, "Leave", "Leave this screen?", (dialog, which) -> confirmed[0] = true);
        confirmDialog();
        assertTrue(confirmed[0]);
    }

    @Test
    public void thePlainTaskHandsOnHeadersAndReportsARefusedTokenToItsCaller() {
        Outcome<AuthenticationTokenRep> signIn = new Outcome<>();
        CredentialsRep credentials = new CredentialsRep();
        credentials.username = AGENT_NAME;
        credentials.password = AGENT_PASSWORD;
        HttpCallAsyncTask<AuthenticationTokenRep> task = new HttpCallAsyncTask<>(app(), app().getRestApi().authenticate(credentials));
        task.setHandler(signIn);
        task.execute();
        waitUntil(() -> signIn.done);
        // Signing in returns the agent id in the Userid response header, and only the two-argument
        // onSuccess passes headers on.
        assertEquals(AGENT_ID, signIn.headers.get("Userid"));

        Outcome<List<LocationRep>> refused = new Outcome<>();
        HttpCallAsyncTask<List<LocationRep>> locations = new HttpCallAsyncTask<>(app(), app().getRestApi().getLocations());
        locations.setHandler(refused);
        locations.execute();
        waitUntil(() -> refused.done);
        // The plain task does not renew the token; the refused call reaches the handler as an
        // AuthException.
        assertTrue(refused.error instanceof AuthException);
    }
}
