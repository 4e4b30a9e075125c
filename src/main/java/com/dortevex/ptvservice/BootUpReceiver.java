/*
 * Clears the stored alert state in the shared preferences file whenever a broadcast reaches it,
 * without checking the intent's action.
 */
package com.dortevex.ptvservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootUpReceiver extends BroadcastReceiver {
    public static final String PREFS_NAME = "PTVPrefFile";

    @Override
    public void onReceive(Context context, Intent intent) {
        // All alert flags are reset and the pre-alert timer is set back to 0.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isOnAlert", false);
        editor.putBoolean("isOnPreAlert", false);
        editor.putBoolean("alertDismissed", false);
        editor.putLong("preAlertTimerStart", 0);
        // commit writes synchronously before onReceive returns, and its success result is not
        // checked.
        editor.commit();
    }
}
