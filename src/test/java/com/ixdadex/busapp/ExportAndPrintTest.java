/*
 * Tests the CSV export and print helpers against bookings that the signed-in base class creates.
 * The export file is read back with a CSV reader and checked row by row. The print view is checked
 * field by field, and the QR bitmap pixel by pixel.
 */
package com.ixdadex.busapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixdadex.busapp.helpers.BookingCSVExportHelper;
import com.ixdadex.busapp.helpers.BookingDetailsPrintHelper;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileReader;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExportAndPrintTest extends AppTest {

    @Test
    public void csvExportHasAHeaderAndOneRowPerDistinctBooking() throws Exception {
        signedIn();
        List<BookingInfoRep> booked = confirmedBookings(2);
        // The first booking is passed twice but written once, so three rows means one header plus
        // one row per distinct booking.
        File csv = BookingCSVExportHelper.exportToCsvFile(List.of(booked.get(0), booked.get(1), booked.get(0)), "export.csv");

        List<String[]> rows;
        try (CSVReader reader = new CSVReader(new FileReader(csv))) {
            rows = reader.readAll();
        }
        assertEquals(3, rows.size());
        assertEquals("Ref ID", rows.get(0)[0]);
        assertArrayEquals(new String[] {booked.get(0).bookingReferenceNumber, booked.get(1).bookingReferenceNumber},
                new String[] {rows.get(1)[0], rows.get(2)[0]});
        // Column 4 holds the first city and column 8 the seat; columns 10 to 12 hold three amounts
        // with 22500 + 2500 = 25000.
        assertEquals("Yangon", rows.get(1)[4]);
        assertEquals("A1", rows.get(1)[8]);
        assertEquals("22500", rows.get(1)[10]);
        assertEquals("2500", rows.get(1)[11]);
        assertEquals("25000", rows.get(1)[12]);
    }

    @Test
    public void printLayoutShowsTheBookingAndItsQrCode() throws Exception {
        signedIn();
        BookingInfoRep booking = confirmedBookings(1).get(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View print = BookingDetailsPrintHelper.buildPrintLayout(activity, booking);

        assertEquals("Booking-Ref#" + booking.bookingReferenceNumber, ((TextView) print.findViewById(R.id.bookingRefNumber)).getText().toString());
        assertEquals("Traveller 1", ((TextView) print.findViewById(R.id.traveller)).getText().toString());
        assertEquals("Yangon - Mandalay", ((TextView) print.findViewById(R.id.bookingRoute)).getText().toString());
        assertEquals("A1 (VIP)", ((TextView) print.findViewById(R.id.seatDescription)).getText().toString());
        // The same net figure prints as "22,500 MMK", with grouping and a currency suffix, unlike
        // the raw CSV value.
        assertEquals("22,500 MMK", ((TextView) print.findViewById(R.id.netAmount)).getText().toString());
        assertEquals("Not Available", ((TextView) print.findViewById(R.id.specialRequest)).getText().toString());

        Bitmap qr = BookingDetailsPrintHelper.encodeAsBitmap(booking.bookingReferenceNumber, BarcodeFormat.QR_CODE, 600, 300);
        assertEquals(600, qr.getWidth());
        // The bitmap keeps the requested width of 600. A white corner plus at least one black
        // pixel on the middle row (y = 150 of height 300) shows that a code was drawn on a light
        // background.
        assertEquals(0xFFFFFFFF, qr.getPixel(0, 0));
        int black = 0;
        for (int x = 0; x < qr.getWidth(); x++) {
            black += qr.getPixel(x, 150) == 0xFF000000 ? 1 : 0;
        }
        assertTrue(black > 0);
        // Null content returns null instead of throwing, while non-ASCII text still encodes.
        assertNull(BookingDetailsPrintHelper.encodeAsBitmap(null, BarcodeFormat.QR_CODE, 600, 300));
        assertNotNull(BookingDetailsPrintHelper.encodeAsBitmap("ရန်ကုန်", BarcodeFormat.QR_CODE, 300, 300));

        // without its trip the booking still prints, with the trip's lines blank
        booking.tripRep = null;
        print = BookingDetailsPrintHelper.buildPrintLayout(activity, booking);
        assertEquals("", ((TextView) print.findViewById(R.id.departureTime)).getText().toString());
        // The total still comes from the booking itself once the trip is removed.
        assertEquals("25,000 MMK", ((TextView) print.findViewById(R.id.totalAmount)).getText().toString());
    }
}
