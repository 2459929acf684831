/*
 * Reports whether the device has any connected network by scanning each network that the system
 * ConnectivityManager lists; the Context passed at construction supplies the service.
 */
package com.example.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionDetector {
    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++) {
                    // The first network in CONNECTED state logs its type name and ends the scan; a
                    // missing service, a null array or no connected entry yields false.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.d("Network", "NETWORKnAME: " + info[i].getTypeName());
                        return true;
                    }
                }
        }
        return false;
    }
}
