package com.ixdadex.busapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.rest.models.CredentialsRep;

import java.util.function.BooleanSupplier;

import busstub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app under Robolectric against the stub server, started once in this JVM and reset to
 * its seed before each test.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    static final String AGENT_ID = "101";
    static final String AGENT_NAME = "ygnagent";
    static final String AGENT_PASSWORD = "ygnpass1";
    static final String AGENT_LOCATION_ID = "1";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        StubServer.reset();
        // no Custom Tabs browser on this device: the tabs open without a warmed-up session
        shadowOf(app()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** The state sign-in leaves: the remembered agent and an access token for it. */
    static void signedIn() throws Exception {
        app().setLastLoggedInUserInfo(new User(AGENT_ID, AGENT_NAME, AGENT_PASSWORD, AGENT_LOCATION_ID));
        CredentialsRep credentials = new CredentialsRep();
        credentials.username = AGENT_NAME;
        credentials.password = AGENT_PASSWORD;
        app().setAccessToken(app().getRestApi().authenticate(credentials).execute().body().authenticationToken);
    }

    /** Runs the main looper until the condition holds; AsyncTasks work on background threads. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked to start, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
