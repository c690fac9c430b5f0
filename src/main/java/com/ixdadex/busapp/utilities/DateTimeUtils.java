/*
 * Sorts a departure time into morning, afternoon or night and returns a matching string resource
 * or sun/moon drawable. Each classifier reads the 12-hour clock hour and the AM/PM marker from two
 * shared formatters. Midnight to 12:59 AM is night and 1 AM to 11:59 AM is morning. Noon to 3:59
 * PM is afternoon and 4 PM to 11:59 PM is night. The three classifiers use the same rules and
 * differ only in what they return.
 */
package com.ixdadex.busapp.utilities;

import android.content.Context;

import com.ixdadex.busapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * Locale.ENGLISH keeps the marker as "AM" or "PM" whatever the device language, so the literal
     * "AM" comparisons below match.
     */
    private static final SimpleDateFormat amPmFormat = new SimpleDateFormat("a", Locale.ENGLISH);
    /**
     * "h" yields 1 to 12, and midnight and noon both give 12, so the AM/PM marker is needed to
     * tell them apart.
     */
    private static final SimpleDateFormat hourFormat = new SimpleDateFormat("h", Locale.ENGLISH);

    public static String getMorningNightBusDescription(Context context, Date date)
    {
        String morningNightDescription = null;
        int hour = Integer.parseInt(hourFormat.format(date));
        if("AM".equals(amPmFormat.format(date))){
            // Inside the AM branch, 12 means the midnight hour: 12:40 AM gives the night-bus
            // label.
            if(hour==12){
                morningNightDescription = context.getString(R.string.label_night_bus);
            }
            else if(hour == 1 || hour == 2 || hour == 3){
                // A bus departing between 1AM and 3AM counts as a "morning" bus
                morningNightDescription = context.getString(R.string.label_morning_bus);
            }else{
                // Hours 4 to 11 AM land here, so the only AM hour that is not morning is 12.
                morningNightDescription = context.getString(R.string.label_morning_bus);
            }
        }else{
            int hourIn24 = hour;
            if(hour != 12){
                // Converts to a 24-hour value. 12 PM stays 12, 3 PM becomes 15 and 4 PM becomes
                // 16, so the check below makes noon to 3:59 PM afternoon.
                hourIn24 = 12 + hour;
            }
            if(hourIn24 >= 12 && hourIn24 <= 15){
                morningNightDescription = context.getString(R.string.label_afternoon);
            }else{
                morningNightDescription = context.getString(R.string.label_night_bus);
            }
        }
        return morningNightDescription;
    }

    public static String getMorningNightDescription(Context context, Date date)
    {
        String morningNightDescription = null;
        int hour = Integer.parseInt(hourFormat.format(date));
        if("AM".equals(amPmFormat.format(date))){
            if(hour==12){
                // Uses the same rules as the bus variant, but returns the plain night and morning
                // labels instead of the bus ones.
                morningNightDescription = context.getString(R.string.label_night);
            }
            else if(hour == 1 || hour == 2 || hour == 3){
                // A departure between 1AM and 3AM counts as "morning"
                morningNightDescription = context.getString(R.string.label_morning);
            }else{
                morningNightDescription = context.getString(R.string.label_morning);
            }
        }else{
            int hourIn24 = hour;
            if(hour != 12){
                hourIn24 = 12 + hour;
            }
            if(hourIn24 >= 12 && hourIn24 <= 15){
                morningNightDescription = context.getString(R.string.label_afternoon);
            }else{
                morningNightDescription = context.getString(R.string.label_night);
            }
        }

        return morningNightDescription;
    }


    /**
     * Maps morning and afternoon to the sun icon and night to the moon icon, so both daytime
     * periods look the same. The context is not read.
     */
    public static int getMorningNightDrawableResourceId(Context context, Date date)
    {
        int drawableResId = 0;
        int hour = Integer.parseInt(hourFormat.format(date));
        if("AM".equals(amPmFormat.format(date))){
            if(hour==12){
                drawableResId = R.drawable.ic_action_moon;
            }
            else if(hour == 1 || hour == 2 || hour == 3){
                // A departure between 1AM and 3AM counts as "morning"
                drawableResId = R.drawable.ic_action_sun;
            }else{
                drawableResId = R.drawable.ic_action_sun;
            }
        }else{
            int hourIn24 = hour;
            if(hour != 12){
                hourIn24 = 12 + hour;
            }
            if(hourIn24 >= 12 && hourIn24 <= 15){
                drawableResId = R.drawable.ic_action_sun;
            }else{
                drawableResId = R.drawable.ic_action_moon;
            }
        }
        return drawableResId;
    }

    /**
     * True from 12:00 AM to 11:59 AM in the formatter's time zone.
     */
    public static boolean isAM(Date date){
        if("AM".equals(amPmFormat.format(date))){
            return true;
        }
        return false;
    }

}
