/*
 * Background task that downloads an HTTPS body, decrypts it with CryptLib and hands the plaintext
 * to Synchronization.monitor to reconcile the Monitor box. The caller sets the context (used by
 * the progress dialog) and the box before execute. It passes the URL, an id and a timeout in
 * seconds as the three parameters.
 */
package com.gartavio.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.gartavio.Monitor;

import io.objectbox.Box;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class MyURL extends AsyncTask<String, Void, String> {

    Context context; Box<Monitor> monitorBox;
    /**
     * time is in milliseconds. onPreExecute runs before doInBackground, so the dialog shows the
     * value held at that point, 5 seconds by default.
     */
    URL url; ProgressDialog progressDialog;  HttpsURLConnection conn; int time = 5000;
    String result = "";
    String text = "";

    public MyURL() {}

    public void setContext(Context context) {
        this.context = context;
    }
    public void setObjectBox(Box<Monitor> monitorBox) {
        this.monitorBox = monitorBox;
    }

    @Override
    protected String doInBackground(String... strings) {
        result = "";
        try {
            url = new URL(strings[0]);
            String id = strings[1];
            // The seconds parameter becomes the connect timeout only; reading the body has no
            // timeout set here.
            time = Integer.parseInt(strings[2]) * 1000;
            conn = (HttpsURLConnection) url.openConnection();
            conn.setConnectTimeout(time);
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line = "";
            while ((line = in.readLine()) != null) {
                result += line;
            }

            text = new CryptLib().decryptCipherTextWithRandomIV(result, "YOUR_DECRYPTION_KEY");
            Synchronization.monitor(text, monitorBox, id);

            // Resetting time to 0 only after a successful sync lets getTime() report completion.
            // On an exception, time keeps the timeout value.
            time = 0;
            in.close();

        } catch (Exception e){
            Log.d("MyTag", e.toString());
        }
        // After a failure this returns whatever text held before, initially "".
        return text;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "ProgressDialog",
                "Wait for "+time/1000+" seconds");
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }



    @Override
    protected void onPostExecute(String result) {
        progressDialog.dismiss();
    }

    public String getResult() {
        return text;
    }
    public int getTime() {
        return time;
    }
}
