/*
 * Drives the My Bookings screen after confirmedBookings has made seed bookings: paging ten at a
 * time through a load-more row, re-sorting, exporting a spreadsheet and opening one booking. The
 * static helpers read the list's adapter directly, and OutstandingBookingsTest reuses them on its
 * own list, which has the same id.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.widgets.BookingInfoViewAdapter;

import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyBookingsTest extends AppTest {

    static BookingInfoViewAdapter adapter(Activity activity) {
        return (BookingInfoViewAdapter) ((RecyclerView) activity.findViewById(R.id.myBookingListView)).getAdapter();
    }

    static List<String> shownIds(Activity activity) {
        List<String> ids = new ArrayList<>();
        // The content list can hold items that are not bookings, such as the trailing load-more
        // row, and only BookingInfoRep entries count, so ten bookings plus a load-more row give
        // ten ids.
        for (Object item : adapter(activity).getContentList()) {
            if (item instanceof BookingInfoRep) {
                ids.add(((BookingInfoRep) item).id);
            }
        }
        return ids;
    }

    static boolean offersLoadMore(Activity activity) {
        List<?> items = adapter(activity).getContentList();
        // True only when the list ends with a LoadMoreItem; an empty list returns false instead of
        // failing on get(-1).
        return !items.isEmpty() && items.get(items.size() - 1) instanceof BookingInfoViewAdapter.LoadMoreItem;
    }

    /** Taps the row at this position, as the agent does. */
    static void tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.myBookingListView);
        list.scrollToPosition(position);
        // Idling the main looper lets the RecyclerView lay out and bind after the scroll; without
        // it a row off screen has no view holder and the lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The rows of the sheet that an export shared. */
    static Sheet exportedSheet(Activity activity) throws Exception {
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // shared through the FileProvider: another app can't open a file:// address
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme());
        // The workbook is read back through the content resolver, as a receiving app would read
        // it, and the sheet named Bookings is returned.
        return Workbook.getWorkbook(activity.getContentResolver().openInputStream(file)).getSheet("Bookings");
    }

    private static MyBookingsActivity myBookings() {
        MyBookingsActivity activity = Robolectric.buildActivity(MyBookingsActivity.class).setup().get();
        // Rows arrive from a background load, so checks made before the progress wrapper hides
        // would see an empty list.
        waitUntil(() -> activity.findViewById(R.id.progressBarWrapper).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void listsTenAPageAndLoadsTheRestWithoutRepeats() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(12);
        MyBookingsActivity activity = myBookings();
        // newest booking first
        assertEquals(10, shownIds(activity).size());
        assertEquals(booked.get(11).id, shownIds(activity).get(0));
        assertTrue(offersLoadMore(activity));

        // Position 10 is the load-more row that follows the first ten bookings at positions 0 to
        // 9.
        tapRow(activity, 10);
        waitUntil(() -> shownIds(activity).size() == 12);
        // Counting distinct ids shows that the second page added only the two missing bookings and
        // repeated none of the first ten.
        assertEquals(12, shownIds(activity).stream().distinct().count());
        assertEquals(booked.get(0).id, shownIds(activity).get(11));
        assertTrue(!offersLoadMore(activity));
    }

    @Test
    public void sortingByDepartureDateReloads() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(3);
        MyBookingsActivity activity = myBookings();
        assertEquals(booked.get(2).id, shownIds(activity).get(0));

        shadowOf(activity).clickMenuItem(R.id.action_sort);
        BookingFlowTest.pick("By Departure Date");
        // Before sorting the newest booking leads; after By Departure Date the first booking made
        // is expected first, so the wait ends only once the reload has landed.
        waitUntil(() -> shownIds(activity).get(0).equals(booked.get(0).id));
        assertEquals(3, shownIds(activity).size());
    }

    @Test
    public void exportSharesASheetWithAHeaderAndARowPerBooking() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(2);
        MyBookingsActivity activity = myBookings();
        shadowOf(activity).clickMenuItem(R.id.action_export);

        Sheet sheet = exportedSheet(activity);
        // Three rows are one header plus one per booking; jxl's getCell takes the column first,
        // then the row, so (0, 1) holds the newest booking's reference and column 10 holds its
        // 22500 net amount.
        assertEquals(3, sheet.getRows());
        assertEquals("Ref ID", sheet.getCell(0, 0).getContents());
        assertEquals(booked.get(1).bookingReferenceNumber, sheet.getCell(0, 1).getContents());
        assertEquals("Traveller 2", sheet.getCell(6, 1).getContents());
        assertEquals("22500", sheet.getCell(10, 1).getContents());
    }

    @Test
    public void tappingABookingOpensItsDetails() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(1);
        MyBookingsActivity activity = myBookings();
        tapRow(activity, 0);

        BookingDetailsActivity details = next(activity, BookingDetailsActivity.class);
        // The tap must set the app's current booking to the tapped one and open a details screen
        // that shows its traveller.
        assertEquals(booked.get(0).id, app().getCurrentBooking().id);
        assertEquals("Traveller 1", BookingFlowTest.text(details, R.id.traveller));
    }
}
