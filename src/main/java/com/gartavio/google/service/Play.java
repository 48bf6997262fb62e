/*
 * Checks Google Play services before letting the user pick a Google account, and stores the picked
 * account name in DBConfig. getEmailIntent either shows a toast and returns null, or returns an
 * account-chooser intent, first asking for GET_ACCOUNTS if it is missing. The caller starts that
 * intent with ACCOUNT_PICK as its request code. It then forwards the activity result to
 * onActivityResult, which adds an "email" row. onRequestPermissionsResult only logs the outcome.
 */
package com.gartavio.google.service;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gartavio.sqlite.DBConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class Play {
    public static final int MY_PERMISSION_REQUEST_GET_ACCOUNTS = 0;
    public static final int ACCOUNT_PICK = 10;

    /**
     * The strings argument is a string-array resource id indexed by the mapped status, so the
     * array needs at least five entries (0 to 4). Example: SERVICE_DISABLED maps to 2, so texts[2]
     * is shown and null is returned. Index 3 (success) is never shown.
     */
    public static Intent getEmailIntent(Context context, Activity activity, int strings) {
        // Stays -999 for any status not listed below, which then shows Play services' own name for
        // that status.
        int code = -999;

        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int i = api.isGooglePlayServicesAvailable(context);
        // map the Play services status to an index in the string array
        switch (i) {
            case ConnectionResult.SUCCESS :
                code = 3;
                break;
            case ConnectionResult.SERVICE_MISSING :
                code = 0;
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED :
                code = 4;
                break;
            case ConnectionResult.SERVICE_DISABLED :
                code = 2;
                break;
            case ConnectionResult.SERVICE_INVALID :
                code = 1;
                break;
            default:
                break;
        }

        String[] texts = activity.getResources().getStringArray(strings);
        // A null return tells the caller not to start any chooser.
        if (code != 3) {
            Toast.makeText(context,
                    code < 0 ? api.getErrorString(i) : texts[code],
                    Toast.LENGTH_LONG).show();
            return null;
        }
        // The permission request is asynchronous, so the chooser intent is returned whether or not
        // the user has answered yet.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.GET_ACCOUNTS},
                    MY_PERMISSION_REQUEST_GET_ACCOUNTS);
        }

        // Only accounts of type "com.google" are offered, and the chooser is not forced to prompt
        // when a single account matches.
        return AccountManager.newChooseAccountIntent(null, null, new String[] { "com.google" },false, null,null,null,null);

    }

    /**
     * Result codes other than ACCOUNT_PICK are ignored. Each pick inserts a new row rather than
     * replacing one, so repeated picks leave several "email" rows, and DBConfig.get(String[])
     * returns whichever row the cursor yields first.
     */
    public static void onActivityResult(Context context, Intent data, int requestCode, DBConfig config) {
        if(requestCode == ACCOUNT_PICK) {
            String accountName = null;
            try {
                // A null data or missing account name extra throws here and is caught, so nothing
                // is stored and null is logged.
                accountName = data.getExtras().get(AccountManager.KEY_ACCOUNT_NAME).toString();
                config.add(new String[] {"email", accountName});
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(context.getClass().getSimpleName(), "Selected account: " + accountName);
        }
    }

    public static void onRequestPermissionsResult(int requestCode,
            String permissions[],
            int[] grantResults) {
        // Only request code 0 is recognised, and its result is only logged; nothing is stored or
        // retried.
        switch (requestCode) {
            case MY_PERMISSION_REQUEST_GET_ACCOUNTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.i("granted", "allow");

                } else {

                    Log.i("granted", "denied");
                }
                return;
            }

            default: {
                Log.i("granted", "ignored");
            }
        }
    }

}
