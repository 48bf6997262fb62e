/*
 * Drives the settings screen on a seeded store. The language spinner stores the choice and
 * restarts the screen. The update tab fetches the task list from an UpdateServer started from the
 * stubs folder, and update() checks that the tap returns promptly and then polls for the toast
 * reporting the result.
 */
package com.gartavio.pigpregnancy

import android.view.View
import android.widget.Button
import android.widget.Spinner
import com.gartavio.Monitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import updateserver.UpdateServer
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @Before
    fun setUp() = seed()

    private fun monitors() = box<Monitor>().query().build().find()

    /** Taps the update tab, which must not hold the screen, and waits for the update's toast, if any. */
    private fun update(settings: SettingActivity): String? {
        val tapped = System.nanoTime()
        settings.findViewById<View>(R.id.tab_update).performClick()
        // The tap must return within 3 s, so the fetch cannot hold the main thread that long.
        assertTrue(System.nanoTime() - tapped < 3_000_000_000)
        // Toasts shown during the tap itself are dropped.
        ShadowToast.reset()
        val deadline = System.nanoTime() + 7_000_000_000
        // Polls every 100 ms for up to 7 s, idling the main looper so posted toasts appear; null
        // means no toast came.
        while (ShadowToast.getLatestToast() == null && System.nanoTime() < deadline) {
            Thread.sleep(100)
            idle()
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun choosingThaiStoresItAndTheScreensFollow() {
        val birth = addBirth(3, 42)
        val settings = launch<SettingActivity>()
        val spinner = settings.findViewById<Spinner>(R.id.language)
        assertEquals("en", spinner.selectedItem)
        spinner.setSelection(1, false)
        idle()
        // Spinner item 1 is th, and it is stored as ui_lang.
        assertEquals("th", config().get(arrayOf("ui_lang")))
        val reopened = nextScreen(settings)
        assertEquals(SettingActivity::class.java.name, reopened.component!!.className)
        // The restart carries the new language as the lang extra.
        assertEquals("th", reopened.getStringExtra("lang"))

        // Screens opened afterwards read the stored language.
        assertEquals("เพิ่ม", launch<MainActivity>().findViewById<Button>(R.id.btnAdd).text.toString())
        val today = checkBoxes(launch<DetailActivity>("id" to birth.id), R.id.cLayout).single()
        assertTrue(today.text.endsWith("ตรวจกลับสัดครั้งที่ 2"))
    }

    @Test
    fun updateMirrorsTheServersTaskList() {
        val server = UpdateServer.start(Path.of("stubs/update-server/monitors.json"), "YOUR_DECRYPTION_KEY", 443,
            Path.of("target/update-server/keystore.p12"))
        try {
            val settings = launch<SettingActivity>()
            assertEquals(settings.getString(R.string.update_completed), update(settings))
        } finally {
            // The server stops even when the update assertion fails.
            server.stop(0)
        }
        val monitors = monitors()
        // Id 10 is gone and id 11 is added, so the store mirrors the server list rather than
        // merging into it.
        assertEquals(listOf(1L, 2, 3, 4, 5, 6, 7, 8, 9, 11), monitors.map { it.id })
        // The fourth template moves from day 85 to day 84.
        assertEquals(84, monitors[3].day)
        assertEquals("Increase food to 2.3 Kg/day", monitors[3].taskEn)
        assertEquals("ครบกำหนดคลอด เฝ้าดูแม่สุกร", monitors[9].taskTh)
    }

    @Test
    fun updateWithoutTheServerLeavesTheTasksAsTheyWere() {
        val before = monitors().map { listOf(it.id, it.day, it.taskEn, it.taskTh) }
        update(launch<SettingActivity>())
        // With no server reachable, every template keeps its id, day and texts; the toast itself
        // is not checked.
        assertEquals(before, monitors().map { listOf(it.id, it.day, it.taskEn, it.taskTh) })
    }
}
