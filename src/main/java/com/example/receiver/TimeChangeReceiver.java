/*
 * Keeps the two views it was given and has TimeAndDateSetter rewrite both on each time-tick
 * broadcast; ACTION_TIME_TICK reaches only receivers registered in code, and any other action
 * delivered here is ignored.
 */
package com.example.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.utils.TimeAndDateSetter;

/**
 * Refreshes a time and a date view on each minute tick.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    private TextView tvTime, tvDate;

    public TimeChangeReceiver(TextView tvTime, TextView tvDate) {
        this.tvTime = tvTime;
        this.tvDate = tvDate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            new TimeAndDateSetter(context, tvTime, tvDate).setTimeAndDate();
        }
    }
}
