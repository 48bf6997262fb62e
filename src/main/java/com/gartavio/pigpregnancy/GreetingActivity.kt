/*
 * Startup screen that seeds first-run settings and monitor tasks, then forwards to MainActivity
 * with a "greeting" extra of 1. onCreate writes default isPro and ui_lang values when they are
 * absent and fills the Monitor box through addMonitor. If no email is stored, it starts an account
 * pick through Play; the result arrives in onActivityResult, which hands it to Play with a fresh
 * DBConfig before opening MainActivity. A failed launch goes straight to MainActivity. Each method
 * closes the DBConfig it opened.
 */
package com.gartavio.pigpregnancy

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.google.service.Play
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.DateHelper
import com.gartavio.utils.LanguageHelper
import com.gartavio.utils.util
import io.objectbox.Box

class GreetingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        ObjectBox.init(this)
        setTitle(R.string.app_name)
        // Config values are read and defaulted before super.onCreate, so they are stored before
        // the layout is set.
        val dbConfig = DBConfig(this)
        // check user's selected GUI language
        val lang: String? = dbConfig.get(arrayOf("ui_lang"))

        // Check user is upgrade version to PRO or not
        val isPro: String? = dbConfig.get(arrayOf("isPro"))
        // Add pro:: false for first time installed
        if (isPro == null) {
            dbConfig.add(arrayOf("isPro", "0"))
        }

        // add language when the app is the first time installed
        if (lang == null) {
            dbConfig.add(arrayOf("ui_lang", LanguageHelper.getLocale()));
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting)

        val monitorBox = ObjectBox.get().boxFor(Monitor::class.java)
        addMonitor(dbConfig, monitorBox)
        val email: String? = dbConfig.get(arrayOf("email"))

        if (email == null) {
            try {
                // With no account chooser (Play services unavailable) the list still opens, as
                // after a cancelled pick.
                val intent = Play.getEmailIntent(this, this, R.array.playAvailableMsg);
                startActivityForResult(intent, Play.ACCOUNT_PICK);
            } catch (e: Exception) {
                Log.w("GreetingActivity", "no account pick", e)
                startActivity(Intent(this, MainActivity::class.java).putExtra("greeting", 1))
            }
        }else {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("greeting", 1)
            startActivity(intent)
        }
        dbConfig.close()
    }

    fun addMonitor(dbConfig: DBConfig, monitorBox: Box<Monitor>) {
        // Tasks are inserted only when util.isFirstAccess reports a first access; otherwise
        // nothing is written and no toast shows.
        val mFirstLaunch = util.isFirstAccess(dbConfig)
        if (mFirstLaunch) {
            // Index i ties day[i], mThTasks[i] and mEnTasks[i] together, so the three arrays must
            // keep the same length of ten and the same order.
            val day = arrayOf(21, 42, 63, 85, 90, 107, 107, 109, 111, 114)
            val mThTasks = arrayOf(
                "ตรวจกลับสัดครั้งที่ 1",
                "ตรวจกลับสัดครั้งที่ 2",
                "ตรวจกลับสัดครั้งที่ 3 (สุดท้าย)",
                "เพิ่มอาหารเป็นวันละ 2.2 กก. ทุกวัน",
                "เพิ่มอาหารเป็นวันละ 2.5 กก. ทุกวัน",
                "ลดอาหารเป็นวันละ 2 กก. ทุกวัน",
                "ย้ายคอก",
                "ลดอาหารเป็นวันละ 1.5 กก. ทุกวัน",
                "ลดอาหารเป็นวันละ 1-1.5 กก. ทุกวัน",
                "ครบกำหนดคลอด"
            )
            val mEnTasks = arrayOf(
                "First check estrous",
                "Second check estrous",
                "Last check estrous",
                "Increase food to 2.2 Kg/day",
                "Increase food to 2.5 Kg/day",
                "Decrease food to 2 Kg/day",
                "Move your breeder to birth stall",
                "Decrease food to 1.5 Kg/day",
                "Decrease food to 1-1.5 Kg/day",
                "Birth date"
            )
            for (i in 0 until day.size) {
                val monitor = Monitor()
                monitor.day = day[i]
                monitor.taskTh = mThTasks[i]
                monitor.taskEn = mEnTasks[i]
                monitorBox.put(monitor)

                // Set time stamp for first access
                dbConfig.add(arrayOf("monitor_update", (DateHelper.getTimeStamp(null)/1000).toString()))
            }
            Toast.makeText(this, R.string.welcome, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new DBConfig is opened here because the one from onCreate was closed at its end.
        val dbConfig = DBConfig(this)
        // Play receives the result whatever the resultCode, and MainActivity opens afterwards
        // either way.
        Play.onActivityResult(this, data, requestCode, dbConfig)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("greeting", 1)
        startActivity(intent)
        dbConfig.close()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results are forwarded to Play.
        Play.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
