/*
 * Opens MainActivity and then finishes the splash activity, so pressing back from the main screen
 * does not return to the splash.
 */
package com.prisanex.Rose001;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity splashactivity)
    {
    	activity = splashactivity;
    }

    public void run()
    {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity. finish();
    }
}
