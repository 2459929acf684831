/*
 * Reads identifiers from the device: the name of the first Google account and the telephony device
 * id. It also builds a random alphanumeric string of a requested length.
 */
package com.peldaren.core;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.security.SecureRandom;

public class DeviceUtil {


    public static String getAccountName(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    private static Account getAccount(AccountManager accountManager) {
        // Only accounts of type com.google count. With none, null is returned, and getAccountName
        // passes that null on.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account = accounts.length > 0 ? accounts[0] : null;
        return account;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice;

        tmDevice = telephonyManager.getDeviceId();
        return tmDevice;
    }

    public static String randomString(int len) {
        final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom rnd = new SecureRandom();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }
}
