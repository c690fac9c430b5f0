/*
 * Writes a list of bookings to a CSV file under the external storage directory and returns that
 * file. Each booking becomes one row of 13 columns in the same order as the header. Bookings whose
 * id was already seen are skipped, so the first occurrence wins. All rows are then written in a
 * single call through an opencsv CSVWriter.
 */
package com.ixdadex.busapp.helpers;

import android.os.Environment;

import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.TicketRep;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BookingCSVExportHelper {
    /**
     * Dates are written as digit year-month-day joined by hyphens, and times in 12-hour form with
     * AM or PM. The English locale keeps that text fixed whatever the device language.
     */
    private static final SimpleDateFormat standardDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
    public static File exportToCsvFile(List<BookingInfoRep> processedBookings, String fileName) throws IOException {
        // The output path is the external storage directory, then AppScreenshots, then fileName.
        // An existing file of that name is overwritten when the FileWriter opens it.
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String reportFolderName = "AppScreenshots";
        String fileDir = baseDir + "/" + reportFolderName;

        File folder = new File(fileDir);
        if(!folder.exists()) {
            folder.mkdirs();
        }

        String csv = fileDir + "/" + fileName;
        // All rows are collected in memory and written at once; the file is opened only then.

        List<String[]> data = new ArrayList<String[]>();
        data.add(new String[] {"Ref ID", "Booking Date", "Departure Date", "Departure Time", "From", "To", "Traveller", "Contact No", "Seats", "Special Request", "Net Amt", "Commission Amt", "Total"});
        Set<String> uniqueBookingIds = new HashSet<>();
        for (BookingInfoRep item : processedBookings) {
            // Duplicates are judged by id, not by reference number: ids a, b, a give two rows, one
            // for a and one for b.
            if(uniqueBookingIds.contains(item.id)) {
                // skip duplicated ID
                continue;
            } else {
                uniqueBookingIds.add(item.id);
            }
            // Amounts are cast to int before becoming text, so each amount cell holds a whole
            // number with no decimal point.
            int netAmountInteger = (int) item.totalNetAmount.amount;
            String netAmountString = netAmountInteger + "";

            int commissionAmountInteger = (int) item.totalAgentCommissionAmount.amount;
            String commissionAmountString = commissionAmountInteger + "";

            int totalAmountInteger = (int) item.totalAmount.amount;
            String totalAmountString = totalAmountInteger + "";

            // A null phone is written as an empty string.
            String travellerMobileString = item.primaryTraveller.primaryPhone != null ? item.primaryTraveller.primaryPhone : "";

            String seatNo = "";
            // Seat numbers are joined with a comma and a space, for example A1, A2. A null or
            // empty ticket list leaves the cell empty.
            if(item.ticketRepList != null) {
                StringBuilder builder = new StringBuilder();
                for (TicketRep ticketRepItem : item.ticketRepList) {
                    if (builder.length() != 0) {
                        builder.append(", ");
                    }
                    builder.append(ticketRepItem.seatTemplate.seatNo);
                }
                seatNo = builder.toString();
            }

            String specialRequest = "";
            if(item.specialRequest != null) {
                specialRequest = item.specialRequest;
            }

            data.add(new String[] {
                    item.bookingReferenceNumber,
                    standardDateFormatter.format(item.bookingDate),
                    standardDateFormatter.format(item.tripRep.scheduleRep.departureDateTime),
                    timeFormatter.format(item.tripRep.scheduleRep.departureDateTime),
                    item.tripRep.source.nameEN,
                    item.tripRep.destination.nameEN,
                    item.primaryTraveller.name,
                    travellerMobileString,
                    seatNo,
                    specialRequest,
                    netAmountString,
                    commissionAmountString,
                    totalAmountString
            });
        }

        // try-with-resources closes the writer, which flushes the rows, even if writeAll throws;
        // the IOException then reaches the caller.
        try (CSVWriter writer = new CSVWriter(new FileWriter(csv))) {
            writer.writeAll(data);
        }

        return new File(csv);
    }
}
