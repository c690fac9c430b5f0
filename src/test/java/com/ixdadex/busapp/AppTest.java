package com.ixdadex.busapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.ixdadex.busapp.dtos.User;
import com.ixdadex.busapp.helpers.LocaleFontPreferenceHelper;
import com.ixdadex.busapp.rest.api.RestApi;
import com.ixdadex.busapp.rest.models.BookableOptionRep;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.CredentialsRep;
import com.ixdadex.busapp.rest.models.CreditPaymentInfoRep;
import com.ixdadex.busapp.rest.models.ReservedSeatRep;
import com.ixdadex.busapp.rest.models.TravellerGroupType;
import com.ixdadex.busapp.rest.models.TravellerRep;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
 * its seed before each test; the app is set to English.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * The seeded agent on the stub server; signedIn and the sign-in tests rely on these four
     * values matching it.
     */
    static final String AGENT_ID = "101";
    static final String AGENT_NAME = "ygnagent";
    static final String AGENT_PASSWORD = "ygnpass1";
    static final String AGENT_LOCATION_ID = "1";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Restores the seed, so seats held or booked in one test are free again in the next.
        StubServer.reset();
        // each test has new folders: FileProvider is not to keep the roots of an earlier one
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field of FileProvider, reached only by reflection; a rename
        // of it in the library breaks this line.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Fixes English, so asserted texts such as "No internet connection." match.
        LocaleFontPreferenceHelper.persistPreferredLocale(app(), new Locale("en"));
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
        // Calls the REST client directly and skips the sign-in screen; if the server refuses,
        // body() is null and this line throws.
        app().setAccessToken(app().getRestApi().authenticate(credentials).execute().body().authenticationToken);
    }

    /**
     * Books one seat for each of count travellers on Yangon to Mandalay, the i-th departing i + 1
     * days from now, and pays each from the agent's account, through the app's REST client.
     */
    static List<BookingInfoRep> confirmedBookings(int count) throws Exception {
        RestApi api = app().getRestApi();
        List<BookingInfoRep> bookings = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // i = 0 books tomorrow, so no trip has already left by the time the test runs.
            String day = LocalDate.now().plusDays(i + 1).toString();
            // "1" and "4" are Yangon and Mandalay in the seed; the first option is taken.
            BookableOptionRep trip = api.getBookableOptions("1", "4", day, 1, false).execute().body().get(0);
            ReservedSeatRep seats = new ReservedSeatRep();
            seats.subRouteId = trip.subRouteId;
            // The first cell of the first bus; the seed has to make it a free seat.
            seats.reservedSeatIdList = List.of(api.getBusesForTrip(trip.tripId, 1).execute().body().get(0).seatRepList.get(0).id);
            BookingInfoRep booking = new BookingInfoRep();
            booking.reservedSeatId = api.reserveSeats(seats).execute().body().id;
            booking.primaryTraveller = new TravellerRep();
            booking.primaryTraveller.name = "Traveller " + (i + 1);
            // Each traveller gets a different phone: 09123450, 09123451 and so on.
            booking.primaryTraveller.primaryPhone = "0912345" + i;
            booking.primaryTraveller.travellerGroupType = TravellerGroupType.MALE_ONLY;
            booking = api.submitBooking(booking).execute().body();
            CreditPaymentInfoRep payment = new CreditPaymentInfoRep();
            payment.bookingId = booking.id;
            api.assignCreditPayment(payment).execute();
            // Fetched again after payment, so the returned copy shows the booking's state after
            // payment.
            bookings.add(api.getBookingById(booking.id).execute().body());
        }
        return bookings;
    }

    /** Runs the main looper until the condition holds; AsyncTasks work on background threads. */
    static void waitUntil(BooleanSupplier condition) {
        // 15 seconds in all, polling every 20 ms; a timeout fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles first, so results posted from background threads are delivered before each
            // check.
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
        // Runs the work the click posted, so the dialog's action has taken effect on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked to start, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started intent names exactly this class.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Built with the same intent, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
