/*
 * Writes the current time as 24-hour HH:mm into one TextView and a "Day, Month dayOfMonth" string
 * into another, using the English name tables held in the class. setTimeAndDate reads the clock
 * once per call, so callers refresh the text by calling it again; it does nothing if either view
 * is null.
 */
package com.example.utils;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeAndDateSetter {
    private TextView tvTime, tvDate;
    private String[] days = { "Sunday", "Monday",
            "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday" };
    private String[] months = { "January", "February",
            "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
    Context mContext;
    public TimeAndDateSetter(Context context, TextView tvTime, TextView tvDate) {
        this.tvTime = tvTime;
        this.tvDate = tvDate;
        this.mContext = context;
    }

    public void setTimeAndDate() {
        if (tvTime != null && tvDate != null) {
            Calendar calendar = Calendar
                    .getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "hh:mm");
            // HH gives hours from 0 to 23, so 2:05 pm shows as 14:05.
            dateFormat = new SimpleDateFormat( "HH:mm" );
            calendar.setTimeInMillis(System
                    .currentTimeMillis());
            String time = dateFormat
                    .format(calendar.getTime());
            int minutes = calendar.get(Calendar.MINUTE);
            Log.e("j", "" + minutes);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes days;
            // a value of 4 gives Wednesday.
            String dayName = days[calendar
                    .get(Calendar.DAY_OF_WEEK) - 1];
            int dayofMonth = calendar
                    .get(Calendar.DAY_OF_MONTH);
            int amPm = calendar.get(Calendar.AM_PM);
            // MONTH is zero-based, so 2 picks March with no adjustment.
            String monthName = months[calendar.get(Calendar.MONTH)];
            Log.e("str2", "" + monthName);

            Log.e("str4", "" + time + ":");

            String date = dayName + ", " + monthName + " "
                    + dayofMonth;

            tvTime.setText(time);
            tvDate.setText(date);

        }
    }

}
