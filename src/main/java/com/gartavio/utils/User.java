/*
 * Lists the device's Google accounts via AccountManager, logs each name and type, and returns the
 * name of the last account listed. It returns "" when there are none or when the lookup throws,
 * since the exception is only logged.
 */
package com.gartavio.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class User {
    public static String getAccount(AppCompatActivity activity) {
        String logs = "";
        String account = "";
        try {
            logs +="************* Get Registered Gmail Account *************\n\n";
            Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
            AccountManager.get(activity).getAccounts();
            for (Account el : accounts) {
                logs += " --> "+el.name +" : " + el.type +" , \n";
                account = el.name;
                logs +=" " + "\n\n";
            }

        } catch (Exception ex)
        {
            Log.i("Exception","Exception:"+ex);
        }
        Log.i("gmail account",logs);

        return account;
    }
}
