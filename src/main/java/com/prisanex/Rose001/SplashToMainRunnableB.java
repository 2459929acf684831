/*
 * Starts MainActivity, then calls finish on the splash screen so it is removed from the back
 * stack.
 */
package com.prisanex.Rose001;

import android.content.Intent;

class SplashToMainRunnableB implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnableB(SplashActivity splashactivity)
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
