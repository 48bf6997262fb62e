/*
 * Shows the settings screen, with a spinner of UI languages preselected from the stored value. An
 * update tab starts a monitor download into ObjectBox, and a button goes back to the main screen.
 * onCreate reads ui_lang and monitor_update from DBConfig and applies the locale before inflating
 * the layout. A tap on the update tab starts MyURL, then a background thread polls it once a
 * second for up to five seconds and shows a toast on the UI thread only if it finished.
 */
package com.gartavio.pigpregnancy

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.LanguageHelper
import com.gartavio.utils.MyURL
import com.gartavio.utils.util
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import io.objectbox.Box

class SettingActivity : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {

        setTitle(R.string.app_name)
        var db = DBConfig(this)
        var ui_lang = db.get(arrayOf("ui_lang"))
        val monitorLastUpdate = db.get(arrayOf("monitor_update"))

        ObjectBox.init(this)
        val monitorBox: Box<Monitor> = ObjectBox.get().boxFor(Monitor::class.java)
        val res = resources
        LanguageHelper.changeLocale(res, ui_lang)


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        val uilanguages: Array<String> = res.getStringArray(R.array.ui_languages)

        val sLang: Spinner = findViewById(R.id.language)
        // The spinner is filled and preselected before the selection listener is attached.
        loadSpinnerLang(ui_lang, uilanguages, sLang)
        sLang.onItemSelectedListener = LanguageUISelection(this, db, sLang)

        findViewById<LinearLayout>(R.id.tab_update).setOnClickListener {
            val delegate = MyURL()
            delegate.setContext(this)
            delegate.setObjectBox(monitorBox)
            // The monitor_update value read in onCreate is captured, so every tap sends the same
            // value until the activity is recreated.
            delegate.execute("https://updates.example/monitor/pull", monitorLastUpdate, "5")

            // Wait up to five seconds for the download to finish, off the main thread
            Thread {
                // The loop stops once getTime() returns 0 or after five one-second sleeps; if it
                // reaches 0 after two sleeps, countdown is 3 and the toast appears, while a
                // timeout only logs the result.
                var countdown = 5
                while (delegate.getTime() != 0 && countdown != 0){
                    Thread.sleep(1000)
                    countdown--
                }
                Log.i("download completed", delegate.getResult())
                // The toast is posted through runOnUiThread because this code runs on the
                // background thread.
                if (delegate.getTime() == 0) runOnUiThread {
                    Toast.makeText(this, R.string.update_completed, Toast.LENGTH_LONG).show()
                }
            }.start()
        }

        val btnAdd = findViewById<ExtendedFloatingActionButton>(R.id.fab)

        // Starts MainActivity again rather than finishing this screen.
        btnAdd.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Finds the index of lang by linear search; with no match, index stays 0, so an unknown value
     * selects uilanguages[0].
     */
    fun loadSpinnerLang(lang: String, uilanguages: Array<String>, sLang: Spinner) {
        var index = 0;
        for (i in uilanguages.indices) {
            if (lang == uilanguages[i]) {
                index = i
                break
            }
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, uilanguages)
        sLang.adapter = adapter
        sLang.setSelection(index)
    }

    override fun onBackPressed() {
        // Back is ignored unless util.shouldAllowBack() returns true.
        val allow = util.shouldAllowBack()
        if (allow) {
            super.onBackPressed()
        }
    }

}
