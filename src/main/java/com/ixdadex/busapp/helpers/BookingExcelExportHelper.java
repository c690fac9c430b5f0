/*
 * Writes bookings to an Excel workbook with JExcelApi and returns the file. A header row of 13
 * column titles goes in row 0, then one row per booking from row 1, skipping bookings whose id was
 * already seen; amount cells are right-aligned. The workbook is written and closed at the end.
 * Failures creating or writing it reach the caller as an IOException, while cell and close errors
 * are only printed.
 */
package com.ixdadex.busapp.helpers;

import android.os.Environment;

import com.ixdadex.busapp.rest.models.BookingInfoRep;
import com.ixdadex.busapp.rest.models.TicketRep;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class BookingExcelExportHelper {
    /**
     * Dates are written as digit year-month-day and times in 12-hour form with AM or PM. Both are
     * fixed to English so the text does not follow the device language.
     */
    private static final SimpleDateFormat standardDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateFormat timeFormatter = new SimpleDateFormat("h:mm a", Locale.ENGLISH);

    public static File exportToExcelFile(List<BookingInfoRep> itemList, String fileName) throws IOException {
        // The file goes to AppScreenshots under external storage, the same folder as the CSV
        // export. A file with the same name is replaced by the new workbook.
        String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String reportFolderName = "AppScreenshots";
        String fileDir = baseDir + "/" + reportFolderName;

        File folder = new File(fileDir);
        // The mkdirs result is ignored; if the folder cannot be made, workbook creation fails with
        // an IOException that is passed on below.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        final String excelFile = fileDir + "/" + fileName;

        WritableWorkbook workbook;
        WorkbookSettings wbSettings = new WorkbookSettings();
        // The workbook locale is set here rather than taken from the device.
        wbSettings.setLocale(new Locale("en", "EN"));

        try {
            workbook = Workbook.createWorkbook(new File(excelFile), wbSettings);
            // Create a first sheet
            WritableSheet sheet = workbook.createSheet("Bookings", 0);
            // Every column defaults to width 12. The numberFormat below is applied only to the
            // three amount columns.
            sheet.getSettings().setDefaultColumnWidth(12);
            // Create a cell format
            WritableCellFormat numberFormat = new WritableCellFormat();
            numberFormat.setAlignment(Alignment.RIGHT);

            try {
                // Header Row
                String[] excelData = {
                        "Ref ID",
                        "Booking Date",
                        "Departure Date",
                        "Departure Time",
                        "From",
                        "To",
                        "Traveller",
                        "Contact No",
                        "Seats",
                        "Special Request",
                        "Net Amt",
                        "Commission Amt",
                        "Total"
                };
                // Header cells go in row 0 at column i, so Ref ID is at (0, 0) and Total at (12,
                // 0).
                for (int i = 0; i < excelData.length; i++) {
                    Label jLabel = new Label(i, 0, excelData[i]);
                    sheet.addCell(jLabel);
                }

                Set<String> uniqueBookingIds = new HashSet<>();
                // Data rows start at 1, and rowCount advances only for written bookings, so
                // skipped duplicates leave no blank row. Ids a, b, a fill rows 1 and 2.
                int rowCount = 1;
                for (BookingInfoRep item : itemList) {
                    // skip duplicated items
                    if(uniqueBookingIds.contains(item.id)) {
                        continue;
                    } else {
                        uniqueBookingIds.add(item.id);
                    }

                    // Amounts are cast to int, so the cells hold whole numbers, and they are
                    // stored as text labels rather than numeric cells.
                    int netAmountInteger = (int) item.totalNetAmount.amount;
                    String netAmountString = netAmountInteger + "";

                    int commissionAmountInteger = (int) item.totalAgentCommissionAmount.amount;
                    String commissionAmountString = commissionAmountInteger + "";

                    int totalAmountInteger = (int) item.totalAmount.amount;
                    String totalAmountString = totalAmountInteger + "";

                    String travellerMobileString = item.primaryTraveller.primaryPhone != null ? item.primaryTraveller.primaryPhone : "";

                    String seatNo = "";
                    // Seats are joined with a comma and a space, for example A1, A2. The cell is
                    // empty when the list is null or empty.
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

                    String specialRequest = ""; // default to empty String
                    if(item.specialRequest != null) {
                        specialRequest = item.specialRequest;
                    }

                    // Columns 0 to 12 follow the header order exactly, so adding a column means
                    // changing both places.
                    Label label = new Label(0, rowCount, item.bookingReferenceNumber);
                    sheet.addCell(label);
                    label = new Label(1, rowCount, standardDateFormatter.format(item.bookingDate));
                    sheet.addCell(label);
                    label = new Label(2, rowCount, standardDateFormatter.format(item.tripRep.scheduleRep.departureDateTime));
                    sheet.addCell(label);
                    label = new Label(3, rowCount, timeFormatter.format(item.tripRep.scheduleRep.departureDateTime));
                    sheet.addCell(label);
                    label = new Label(4, rowCount, item.tripRep.source.nameEN);
                    sheet.addCell(label);
                    label = new Label(5, rowCount, item.tripRep.destination.nameEN);
                    sheet.addCell(label);
                    label = new Label(6, rowCount, item.primaryTraveller.name);
                    sheet.addCell(label);
                    label = new Label(7, rowCount, travellerMobileString);
                    sheet.addCell(label);
                    label = new Label(8, rowCount, seatNo);
                    sheet.addCell(label);
                    label = new Label(9, rowCount, specialRequest);
                    sheet.addCell(label);
                    label = new Label(10, rowCount, netAmountString, numberFormat); // amounts are right-aligned
                    sheet.addCell(label);
                    label = new Label(11, rowCount, commissionAmountString, numberFormat);
                    sheet.addCell(label);
                    label = new Label(12, rowCount, totalAmountString, numberFormat);
                    sheet.addCell(label);

                    rowCount++;
                }
            } catch (RowsExceededException e) {
                // Reached when adding a cell fails. The remaining rows are dropped, but the rows
                // already added are still written below.
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }

            // Write must happen before close or the file has no content; close runs even when
            // the write fails.
            try {
                workbook.write();
            } finally {
                try {
                    workbook.close();
                } catch (WriteException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException | WriteException e) {
            e.printStackTrace();
            // The caller reports the failure instead of sharing a missing or empty file.
            throw new IOException(e);
        }

        // The file is returned even when the workbook holds only the header row, as happens for an
        // empty itemList.
        return new File(excelFile);
    }
}
