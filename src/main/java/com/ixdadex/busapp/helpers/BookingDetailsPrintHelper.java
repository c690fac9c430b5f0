/*
 * Builds a printable booking-detail view and draws QR codes with ZXing. buildPrintLayout inflates
 * the print layout with no parent and fills it through populateBookingView. That method copies the
 * booking's reference, traveller, trip times, amounts, seats and bus number into the matching text
 * views. The reference number is turned into a QR bitmap by encodeAsBitmap, which asks for UTF-8
 * only when some character lies beyond Latin-1 and otherwise leaves the writer's default charset.
 */
package com.ixdadex.busapp.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.R;
import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.TicketRep;
import com.ixdadex.busapp.utilities.FontCache;
import com.ixdadex.busapp.utilities.MyanmarFontConverter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.EnumMap;
import java.util.Map;

public class BookingDetailsPrintHelper {
    /**
     * Opaque ARGB colours used for set and unset QR modules.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static View buildPrintLayout(Activity activity, BookingInfoRep bookingInfo) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with a null parent, so the view is not attached and has no parent layout
        // params; the caller decides how to measure or print it.
        View bookingView = inflater.inflate(R.layout.activity_booking_details_print, null);

        // The activity's application must be a MainApplication, or this cast throws. It supplies
        // the language choice and the Myanmar encoding correction.
        MainApplication app = (MainApplication) activity.getApplication();
        populateBookingView(app, activity, bookingView, bookingInfo);

        return bookingView;
    }

    private static void populateBookingView(MainApplication app, Context context, View bookingView, BookingInfoRep bookingDetails) {

        {
            boolean setMyanmarLanguage = app.isSetMyanmarLanguage();
            // Trip times show the short month, the day and a 12-hour time in the device's default
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, h:mm a");

            int width = 600;
            int height = 300;
            ImageView imageView = bookingView.findViewById(R.id.qrCodeImageView);
            Bitmap bitmap = null;
            try {
                // A WriterException leaves the QR image untouched. A null reference number or an
                // unsupported format returns a null bitmap, which clears the image.
                bitmap = encodeAsBitmap(bookingDetails.bookingReferenceNumber, BarcodeFormat.QR_CODE, width, height);
                imageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            TextView bookingRefNumberTextView = bookingView.findViewById(R.id.bookingRefNumber);
            // Shown as Booking-Ref# followed by the reference, for example Booking-Ref#ABC123.
            bookingRefNumberTextView.setText("Booking-Ref#"+bookingDetails.bookingReferenceNumber);

            TextView bookingStatusTextView = bookingView.findViewById(R.id.bookingStatus);
            bookingStatusTextView.setText(bookingDetails.bookingStatus + "");

            TextView travellerTextView;
            TextView travellerZawgyiTextView;

            travellerTextView = bookingView.findViewById(R.id.traveller);
            // The traveller name appears twice. One view gets it converted by
            // MyanmarFontConverter; the other gets it as stored, drawn with the Zawgyi typeface.
            travellerTextView.setText(MyanmarFontConverter.toMyanmarUnicode(bookingDetails.primaryTraveller.name));
            travellerZawgyiTextView= bookingView.findViewById(R.id.travellerZawgyi);
            travellerZawgyiTextView.setTypeface(FontCache.getZawgyiTypeface(context, Typeface.NORMAL));
            travellerZawgyiTextView.setText(bookingDetails.primaryTraveller.name);

            TextView contactNumberTextView = bookingView.findViewById(R.id.contactNumber);
            contactNumberTextView.setText(bookingDetails.primaryTraveller.primaryPhone);

            TextView bookingRouteTextView = bookingView.findViewById(R.id.bookingRoute);
            Typeface unicodeFont = FontCache.getMyanmarTypeface(context, Typeface.NORMAL);
            bookingRouteTextView.setTypeface(unicodeFont);
            // The route stays blank without a trip, or without a Myanmar route name when Myanmar
            // is selected.
            if(bookingDetails.tripRep != null && (!setMyanmarLanguage || bookingDetails.tripRep.routeRep.routeNameMM != null)) {
                // In Myanmar mode the route name passes through the app's encoding correction; in
                // English mode routeNameEN is used as is.
                String bookingRoute = setMyanmarLanguage ? app.getCorrectedMyanmarEncoding(bookingDetails.tripRep.routeRep.routeNameMM) : bookingDetails.tripRep.routeRep.routeNameEN;
                bookingRouteTextView.setText(bookingRoute);
            }
            TextView departureGateTextView = bookingView.findViewById(R.id.departureGate);
            // The gate and time lines stay blank without a trip, as the route line does.
            if (bookingDetails.tripRep != null) {
                // A trip without a departure gate shows Not available.
                if(bookingDetails.tripRep.departureGate != null){
                    departureGateTextView.setText(bookingDetails.tripRep.departureGate.nameEN);
                }else{
                    departureGateTextView.setText("Not available");
                }


                TextView departureTimeTextView = bookingView.findViewById(R.id.departureTime);
                departureTimeTextView.setText(formatter.format(bookingDetails.tripRep.scheduleRep.departureDateTime.getTime()));

                TextView checkInTimeTextView = bookingView.findViewById(R.id.checkInTime);
                checkInTimeTextView.setText(formatter.format(bookingDetails.tripRep.checkInTime.getTime()));

                TextView arrivalTimeTextView = bookingView.findViewById(R.id.arrivalTime);
                arrivalTimeTextView.setText(formatter.format(bookingDetails.tripRep.scheduleRep.arrivalDateTime.getTime()));
            }

            // Amounts get thousands separators and no decimals, so 1500000 shows as 1,500,000 MMK.
            // Any fraction is rounded by DecimalFormat's default half-even mode.
            DecimalFormat moneyFormatter = new DecimalFormat("###,###");
            TextView totalAmountTextView = bookingView.findViewById(R.id.totalAmount);
            totalAmountTextView.setText(moneyFormatter.format(bookingDetails.totalAmount.amount) + " MMK");

            TextView totalNetAmountTextView = bookingView.findViewById(R.id.netAmount);
            totalNetAmountTextView.setText(moneyFormatter.format(bookingDetails.totalNetAmount.amount) + " MMK");

            TextView commissionAmountTextView = bookingView.findViewById(R.id.commissionAmount);
            commissionAmountTextView.setText(moneyFormatter.format(bookingDetails.totalAgentCommissionAmount.amount) + " MMK");

            TextView numberOfTicketTextView = bookingView.findViewById(R.id.numberOfPassengers);
            numberOfTicketTextView.setText(bookingDetails.numberOfTicket + "");

            String busNo = bookingDetails.busNo;
            // Seats are listed one per line as the seat number followed by its type in brackets.
            // With a null ticket list, the seat view keeps its layout text and the bus number
            // comes only from the booking.
            if (bookingDetails.ticketRepList != null) {
                String seatDescription = "";
                TextView seatDescriptionTextView = bookingView.findViewById(R.id.seatDescription);
                for (TicketRep item : bookingDetails.ticketRepList) {
                    // When the booking has no bus number, the first ticket with a non-empty one
                    // supplies it, and later tickets cannot replace it. With an empty booking
                    // busNo and tickets carrying null, B7 and B9, the result is B7.
                    if(busNo == null || busNo.isEmpty()) {
                        busNo = item.busNo;
                    }

                    if(!seatDescription.isEmpty())
                        seatDescription += "\n";
                    seatDescription += item.seatTemplate.seatNo + " (" + item.seatTemplate.seatType + ")";
                }
                seatDescriptionTextView.setText(seatDescription);
            }

            TextView specialRequestTextView = bookingView.findViewById(R.id.specialRequest);
            // Special requests are converted to Myanmar Unicode; when there is none, the view
            // reads Not Available.
            if (bookingDetails.specialRequest != null) {
                String specialRequest = MyanmarFontConverter.toMyanmarUnicode(bookingDetails.specialRequest);
                specialRequestTextView.setText(specialRequest);
            } else {
                specialRequestTextView.setText("Not Available");
            }

            TextView busNoTextView = bookingView.findViewById(R.id.busNo);
            busNoTextView.setText(busNo);

            SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy");
            TextView bookedDateTextView = bookingView.findViewById(R.id.bookedDateTextView);
            // The booking date uses the month name, day and four-digit year in the default locale.
            bookedDateTextView.setText(dateFormatter.format(bookingDetails.bookingDate));
        }

    }

    /**
     * Returns null for null contents, or when ZXing rejects the format or size with
     * IllegalArgumentException. Only WriterException reaches the caller.
     */
    public static Bitmap encodeAsBitmap(String contentsToEncode, BarcodeFormat format, int width, int height) throws WriterException {
        if (contentsToEncode == null) {
            return null;
        }
        // Hints stay null for pure Latin-1 text, which lets the writer use its default charset.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contentsToEncode);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contentsToEncode, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        // The bitmap size comes from the matrix, not from the requested width and height.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row by row: for w = 600, module (5, 2) lands at index 2 * 600 + 5
            // = 1205.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // characters beyond Latin-1 need UTF-8
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        // Null means every char fits in one byte, so for example ABC123 needs no charset hint.
        return null;
    }
}
