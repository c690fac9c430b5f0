/*
 * Checks that, for a signed-in agent, each of the main screen's three buttons starts its own
 * screen: search, my bookings and outstanding invoices.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainMenuTest extends AppTest {

    @Test
    public void theThreeButtonsOpenTheirScreens() throws Exception {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchBusButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // start caused by the click just before it.
        assertEquals(SearchTripActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.viewMyBookingsButton).performClick();
        assertEquals(MyBookingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.viewOutstandingInvoicesButton).performClick();
        assertEquals(OutstandingBookingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
