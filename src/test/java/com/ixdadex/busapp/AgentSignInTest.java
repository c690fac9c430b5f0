/*
 * Drives the agent sign-in form of the start screen under Robolectric against the stub server,
 * which AppTest resets before each test. Most tests open the form through agentSignIn and fill it
 * with type. They then wait for a started activity, or read the error text through
 * errorShownAfterSignIn. waitUntil idles the main looper between checks because sign-in replies
 * come from background threads. Fragment swaps are checked by which view ids can be found. The
 * remembered user and the token are read back from the application object.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdadex.busapp.components.AgentLoginFragment;
import com.ixdadex.busapp.dtos.User;

import busstub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AgentSignInTest extends AppTest {

    /** The sign-in screen as Sign in on the start screen opens it, switched to agent sign-in. */
    private EntryActivity agentSignIn() {
        // setup takes the activity through create, start and resume, so the start-screen fragment
        // is attached before its button is clicked.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        entry.findViewById(R.id.login_as_agent).performClick();
        // The swap may only land after a looper pass, so the helper waits until the form's button
        // can be found instead of reading it at once.
        waitUntil(() -> entry.findViewById(R.id.agent_sign_in_button) != null);
        return entry;
    }

    /**
     * Both fields are set on every call, so each call replaces whatever an earlier call typed.
     */
    private static void type(EntryActivity entry, String name, String password) {
        ((EditText) entry.findViewById(R.id.agent_sign_in_username)).setText(name);
        ((EditText) entry.findViewById(R.id.agent_sign_in_password)).setText(password);
    }

    private static TextView errorShownAfterSignIn(EntryActivity entry) {
        entry.findViewById(R.id.agent_sign_in_button).performClick();
        TextView error = entry.findViewById(R.id.agent_sign_in_error_message);
        // The error view already exists and is only made visible, so the helper waits on its
        // visibility rather than on its presence.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        return error;
    }

    @Test
    public void rightCredentialsRememberTheAgentAndOpenTheMainMenu() {
        EntryActivity entry = agentSignIn();
        type(entry, AGENT_NAME, AGENT_PASSWORD);
        ((CheckBox) entry.findViewById(R.id.agent_auto_sign_in)).setChecked(true);
        // The auto sign-in box is checked before this click, and the isAutoSignIn assertion below
        // depends on that.
        entry.findViewById(R.id.agent_sign_in_button).performClick();
        // Peeking leaves the intent in place for next, which consumes it and builds the started
        // activity.
        waitUntil(() -> shadowOf(entry).peekNextStartedActivity() != null);

        next(entry, MainActivity.class);
        // AGENT_ID and AGENT_LOCATION_ID are never typed into the form, so these values can only
        // come from the server's sign-in reply.
        assertTrue(app().hasAccessToken());
        User user = app().getLastLoggedInUserInfo();
        assertEquals(AGENT_ID, user.getId());
        assertEquals(AGENT_LOCATION_ID, user.getLocationId());
        assertEquals(AGENT_PASSWORD, user.getPassword());
        assertTrue(app().isAutoSignIn());
    }

    @Test
    public void loginAsAgentAndCloseSwapTheFragments() {
        EntryActivity entry = agentSignIn();
        // While the form is shown the start-screen button cannot be found, so the two fragments
        // replace each other rather than stacking.
        assertNull(entry.findViewById(R.id.login_as_agent));

        entry.findViewById(R.id.close_agent_sign_in).performClick();
        // Closing brings the start-screen fragment back, which again needs a looper pass.
        waitUntil(() -> entry.findViewById(R.id.login_as_agent) != null);
        assertNull(entry.findViewById(R.id.agent_sign_in_button));
    }

    @Test
    public void signInIsEnabledOnlyWhenBothFieldsHaveMoreThanThreeCharacters() {
        EntryActivity entry = agentSignIn();
        Button signIn = entry.findViewById(R.id.agent_sign_in_button);
        // Three characters in either field keep the button disabled, and four in both enable it,
        // so each field must be longer than three characters.
        type(entry, "abcd", "abc");
        assertFalse(signIn.isEnabled());
        type(entry, "abc", "abcd");
        assertFalse(signIn.isEnabled());
        type(entry, "abcd", "abcd");
        assertTrue(signIn.isEnabled());
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() {
        EntryActivity entry = agentSignIn();
        type(entry, AGENT_NAME, "wrongpass");
        TextView error = errorShownAfterSignIn(entry);

        // The text is English because AppTest sets the English locale before each test.
        assertEquals("Invalid user name or password", error.getText().toString());
        // A refused sign-in clears only the password field, stores no token and starts no screen.
        assertEquals("", ((EditText) entry.findViewById(R.id.agent_sign_in_password)).getText().toString());
        assertFalse(app().hasAccessToken());
        assertNull(shadowOf(entry).peekNextStartedActivity());
    }

    @Test
    public void noServerShowsNoInternetConnection() {
        EntryActivity entry = agentSignIn();
        type(entry, AGENT_NAME, AGENT_PASSWORD);
        // Stopping the server makes the request fail to connect; the finally block restarts it, so
        // later tests in this JVM still find it running.
        StubServer.stop();
        try {
            assertEquals("No internet connection.", errorShownAfterSignIn(entry).getText().toString());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void rememberedAgentWithAutoSignInIsSignedInWhenTheFormOpens() {
        // The remembered user and the auto sign-in flag are set before the form opens, so sign-in
        // starts with no click, as the wait for a started activity shows.
        app().setLastLoggedInUserInfo(new User(AGENT_ID, AGENT_NAME, AGENT_PASSWORD, AGENT_LOCATION_ID));
        app().setAutoSignIn(true);
        EntryActivity entry = agentSignIn();
        waitUntil(() -> shadowOf(entry).peekNextStartedActivity() != null);

        next(entry, MainActivity.class);
        assertNotNull(app().getAccessToken());
    }

    @Test
    public void aRecreatedScreenStillSwapsOnceAndOpensThePolicy() {
        // recreate destroys and rebuilds the activity as a configuration change would; the first
        // call checks that the start screen survives it.
        ActivityController<EntryActivity> controller = Robolectric.buildActivity(EntryActivity.class).setup();
        controller.recreate();
        controller.get().findViewById(R.id.login_as_agent).performClick();
        waitUntil(() -> controller.get().findViewById(R.id.agent_sign_in_button) != null);
        // Recreating while the form is shown must restore the single swap from saved state and not
        // add a second one on top.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        EntryActivity entry = controller.get();
        assertEquals(1, entry.getSupportFragmentManager().getBackStackEntryCount());
        // The privacy link still works on the recreated screen and starts the web view screen.
        entry.findViewById(R.id.privacy_policy_view).performClick();
        next(entry, ContentWebViewActivity.class);
    }

    /** The other sign-in fragment, in the sign-in screen's container. */
    @Test
    public void theSignInFragmentReadsItsPasswordFieldAndEndsItsProgressDialog() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // commitNow places the fragment in the container synchronously, so its views can be found
        // on the next line without waiting.
        entry.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_view, AgentLoginFragment.class, null).commitNow();
        // "abc" is only three characters, so the button stays disabled.
        type(entry, AGENT_NAME, "abc");
        Button signIn = entry.findViewById(R.id.agent_sign_in_button);
        assertFalse(signIn.isEnabled());

        type(entry, AGENT_NAME, AGENT_PASSWORD);
        signIn.performClick();
        // The latest dialog is read right after the click, so it is the progress dialog that
        // sign-in opens; the test ends once the reply has dismissed it.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
    }

    @Test
    public void privacyLinkOpensThePolicy() {
        // The link starts the web view screen straight from the start screen, without signing in.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        entry.findViewById(R.id.privacy_policy_view).performClick();
        next(entry, ContentWebViewActivity.class);
    }
}
