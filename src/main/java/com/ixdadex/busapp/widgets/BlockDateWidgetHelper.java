/*
 * Wires a single DatePickerDialog to the date labels. Tapping either label, or the optional third
 * view, opens the dialog preset to the calendar's date. The labels show "MMM dd" and the weekday
 * in parentheses. They are filled once at setup and refreshed after each pick.
 */
package com.ixdadex.busapp.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdadex.busapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BlockDateWidgetHelper {

    /**
     * Shared static English formatters: "MMM dd" gives "Mar 05" and "EEEE" gives "Tuesday".
     */
    private static SimpleDateFormat dateMonthDayFormatter = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
    private static SimpleDateFormat dateDayNameFormatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);

    public static void setUpDateWidget(Context context, final Calendar selectedCalendar, final TextView dateMonthDayTextView, final TextView dateDayNameTextView, TextView anotherTextViewForCalendar, DateChangeListener dateChangedListener)
    {
        // Picking a date updates the calendar in place, then both labels, then calls the listener.
        // The listener must not be null.
        // Date picker dialog
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context,R.style.DatePickerTheme,new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
            {
                // Changes only the date fields and keeps the calendar's time of day. monthOfYear
                // is 0-based, the same as Calendar.MONTH.
                selectedCalendar.set(year, monthOfYear, dayOfMonth);
                dateMonthDayTextView.setText(dateMonthDayFormatter.format(selectedCalendar.getTime()));
                dateDayNameTextView.setText("(" + dateDayNameFormatter.format(selectedCalendar.getTime()) + ")");
                dateChangedListener.dateChanged();
            }

        },selectedCalendar.get(Calendar.YEAR),selectedCalendar.get(Calendar.MONTH),selectedCalendar.get(Calendar.DAY_OF_MONTH));
        // The lower bound is the current instant with Calendar.HOUR (the 12-hour field) and MINUTE
        // cleared. It keeps dates before today from being picked.
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR, 0);
        currentDate.set(Calendar.MINUTE,0);
        datePickerDialog.getDatePicker().setMinDate(currentDate.getTimeInMillis());
        // Hides the calendar pane so that only the date fields are shown.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);

        // Date picker button
        View.OnClickListener datePickerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        };

        // update widget display
        dateMonthDayTextView.setText(dateMonthDayFormatter.format(selectedCalendar.getTime()));
        dateDayNameTextView.setText("(" + dateDayNameFormatter.format(selectedCalendar.getTime()) + ")");
        // All views share one listener and so open the same dialog instance, which keeps the last
        // picked date between openings.
        dateMonthDayTextView.setOnClickListener(datePickerListener);
        dateDayNameTextView.setOnClickListener(datePickerListener);
        if(anotherTextViewForCalendar != null){
            anotherTextViewForCalendar.setOnClickListener(datePickerListener);
        }
    }

    public interface DateChangeListener{
        public void dateChanged();
    }
}
