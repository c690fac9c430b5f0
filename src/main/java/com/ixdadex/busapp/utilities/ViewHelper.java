/*
 * Builds the display strings for a BookableOptionRep: the departure line, route name, bus and seat
 * line, and prices. The language setting comes from MainApplication, so the activity's application
 * must be a MainApplication. Myanmar text goes through getCorrectedMyanmarEncoding before it is
 * shown.
 */
package com.ixdadex.busapp.utilities;

import android.app.Activity;

import com.ixdadex.busapp.MainApplication;
import com.ixdadex.busapp.rest.models.BookableOptionRep;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ViewHelper {

    public static String getDateInfo(Activity activity, BookableOptionRep bookableOption)
    {
        // A new formatter per call; Locale.ENGLISH keeps month names and AM/PM in English.
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, h:mm a", Locale.ENGLISH);

        String busType = bookableOption.busType;
        String sourceLocationName = bookableOption.source.nameEN;

        MainApplication mainApplication = (MainApplication)activity.getApplication();
        boolean isSetMyanmar = mainApplication.isSetMyanmarLanguage();

        if(isSetMyanmar){
            // The bus type falls back to the English value when the Myanmar one is null or empty.
            // The source name has no such fallback.
            if(bookableOption.busTypeMM != null && !bookableOption.busTypeMM.isEmpty()){
                busType = mainApplication.getCorrectedMyanmarEncoding(bookableOption.busTypeMM);
            }
            sourceLocationName = mainApplication.getCorrectedMyanmarEncoding(bookableOption.source.nameMM);
        }

        Date departDateTime = bookableOption.scheduleRep.subRouteDepartureDateTime;
        // DateFormat.format accepts the epoch-millis Number from getTime(). The result looks like
        // "Mar 05, 7:30 PM (source) - night-bus label - bus type".
        return dateFormat.format(departDateTime.getTime())+ " (" +sourceLocationName+ ") - " + DateTimeUtils.getMorningNightBusDescription(activity,departDateTime)+" - "+ busType;
    }

    public static String getRouteInfo(Activity activity, BookableOptionRep bookableOption)
    {
        MainApplication mainApplication = (MainApplication)activity.getApplication();
        boolean isSetMyanmar = mainApplication.isSetMyanmarLanguage();
        return isSetMyanmar ? mainApplication.getCorrectedMyanmarEncoding(bookableOption.routeNameMM) : bookableOption.routeNameEN;
    }

    public static String getBusNoAndSeatNumber(BookableOptionRep bookableOption, ArrayList<String> seatNumberList)
    {
        String busNumberAndSeatNumberString = "Bus No. ";
        // Gives "Bus No. N/A" when busNo is null or empty.
        if(bookableOption.busNo != null && !bookableOption.busNo.isEmpty()){
            busNumberAndSeatNumberString += bookableOption.busNo;
        }else{
            busNumberAndSeatNumberString += "N/A";
        }
        // A null list omits the seat part. An empty list yields "Seat Number: " with nothing after
        // it. ["A1","A2"] gives " | Seat Number: A1, A2".
        if(seatNumberList != null){
            StringBuilder seatNumberStrings = new StringBuilder();
            for(String seatNumber: seatNumberList){
                if (seatNumberStrings.length() > 0) {
                    seatNumberStrings.append(", ");
                }
                seatNumberStrings.append(seatNumber);
            }
            busNumberAndSeatNumberString += " | Seat Number: "+seatNumberStrings.toString();
        }
        return busNumberAndSeatNumberString;
    }

    public static String getPriceInfo(BookableOptionRep bookableOption)
    {
        // Groups thousands and shows no decimals: 15000.0 becomes "15,000". Fractions are rounded
        // half-even.
        DecimalFormat formatter = new DecimalFormat("###,###");
        return formatter.format(bookableOption.totalprice.amount);
    }

    public static String getUnitPriceInfo(BookableOptionRep bookableOption)
    {
        DecimalFormat formatter = new DecimalFormat("###,###");
        // Example output: "7,500 x 2 ticket(s)".
        return formatter.format(bookableOption.unitprice.amount) + " x "+ bookableOption.numberOfTicket + " ticket(s)";
    }

}
