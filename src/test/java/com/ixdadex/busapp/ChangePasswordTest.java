/*
 * Robolectric tests of the change-password screen. Each test signs in through the base class,
 * builds the activity, fills its three fields and then checks either the button state or the
 * stored last-logged-in user. That stored user is the state the screen updates and the tests read
 * back after the asynchronous request finishes.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordTest extends AppTest {

    /**
     * Each call overwrites all three fields, so one activity can be checked against several inputs
     * in a row.
     */
    private static void type(ChangePasswordActivity activity, String current, String password, String confirmed) {
        ((EditText) activity.findViewById(R.id.current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((EditText) activity.findViewById(R.id.confirmed_password)).setText(confirmed);
    }

    @Test
    public void changedPasswordIsStoredForLaterSignIns() throws Exception {
        signedIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, AGENT_PASSWORD, "newpass99", "newpass99");
        activity.findViewById(R.id.change_password_btn).performClick();
        // The change runs asynchronously, so the message box turning visible is the success signal
        // that the assertions wait for.
        waitUntil(() -> activity.findViewById(R.id.message_box).getVisibility() == View.VISIBLE);

        assertEquals("newpass99", app().getLastLoggedInUserInfo().getPassword());
        assertEquals(AGENT_ID, app().getLastLoggedInUserInfo().getId());
        // a renewal of the access token now signs in with the new password
        app().setAccessToken("expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchBusButton).performClick();
        SearchTripActivity search = next(main, SearchTripActivity.class);
        waitUntil(() -> search.findViewById(R.id.searchButton) != null);
    }

    @Test
    public void changeIsEnabledOnlyForMatchingPasswordsOfMoreThanFourCharacters() throws Exception {
        signedIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Button change = activity.findViewById(R.id.change_password_btn);
        // Four matching characters stay disabled, five mismatched stay disabled, and five matching
        // enable the button; the current-password field stays empty, so the rule does not depend
        // on it.
        type(activity, "", "abcd", "abcd");
        assertFalse(change.isEnabled());
        type(activity, "", "abcde", "abcdf");
        assertFalse(change.isEnabled());
        type(activity, "", "abcde", "abcde");
        assertTrue(change.isEnabled());
    }

    @Test
    public void wrongCurrentPasswordFails() throws Exception {
        signedIn();
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, "notmypass", "newpass99", "newpass99");
        activity.findViewById(R.id.change_password_btn).performClick();
        TextView error = activity.findViewById(R.id.error_message);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("Change password failed.", error.getText().toString());
        // The stored password is unchanged after the refusal.
        assertEquals(AGENT_PASSWORD, app().getLastLoggedInUserInfo().getPassword());
    }
}
