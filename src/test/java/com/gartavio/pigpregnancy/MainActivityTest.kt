/*
 * Drives the list screen on a seeded store. With no open birth it shows a calendar. Otherwise the
 * table has one row per open birth, giving the breeder id, the breeding date with days left, a
 * detail link and a delete button. Deleting asks first and takes the birth's own tasks with it,
 * and leaving the app needs two back presses.
 */
package com.gartavio.pigpregnancy

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gartavio.Activity
import com.gartavio.Birth
import com.gartavio.utils.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = seed()

    private fun table(main: MainActivity) = main.findViewById<TableLayout>(R.id.listBreeders)

    private fun row(main: MainActivity, index: Int) = table(main).getChildAt(index) as TableRow

    private fun count(main: MainActivity) = main.findViewById<TextView>(R.id.num_breeders).text.toString()

    @Test
    fun listShowsTheOpenBirthsAndOpensTheirScreens() {
        var main = launch<MainActivity>()
        assertEquals(View.GONE, table(main).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.calendarView).visibility)

        addBirth(3, 14)
        val open = addBirth(7, 30)
        addBirth(5, 50, done = 1)
        main = launch()
        // Breeder 5's finished birth is left out, and the count is padded with one space on each
        // side.
        assertEquals(" 2 ", count(main))
        assertEquals(View.GONE, main.findViewById<View>(R.id.calendarView).visibility)
        assertEquals(2, table(main).childCount)
        val row = row(main, 0)
        // Row 0 holds breeder 7's birth, the one stored later and bred earlier.
        assertEquals("7", (row.getChildAt(0) as TextView).text)
        // 84 is the days left to day 114 for a birth 30 days back: 114 − 30 = 84.
        assertEquals(DateHelper.getDatefromTimeStamp(open.birth_date) + "(84)", (row.getChildAt(1) as TextView).text)

        // The third cell and the whole row both open DetailActivity with the birth id.
        row.getChildAt(2).performClick()
        var detail = nextScreen(main)
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(open.id, detail.getLongExtra("id", 0))
        row.performClick()
        detail = nextScreen(main)
        assertEquals(open.id, detail.getLongExtra("id", 0))

        main.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals(AddNewActivity::class.java.name, nextScreen(main).component!!.className)
        main.findViewById<View>(R.id.btnSetting).performClick()
        assertEquals(SettingActivity::class.java.name, nextScreen(main).component!!.className)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheBirthWithItsOwnTasks() {
        val kept = addBirth(3, 14)
        addBirth(7, 30)
        val main = launch<MainActivity>()
        // The fourth cell of row 0 is the delete button for breeder 7's birth.
        val remove = row(main, 0).getChildAt(3)

        remove.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(2, box<Birth>().query().build().find().size)
        // Cancelling keeps both births and their 2 × 10 tasks.
        assertEquals(20, box<Activity>().query().build().find().size)

        remove.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(kept.id), box<Birth>().query().build().find().map { it.id })
        val tasks = box<Activity>().query().build().find()
        assertEquals(10, tasks.size)
        // Only the deleted birth's tasks went with it.
        assertTrue(tasks.all { it.birthId == kept.id })
        assertEquals(1, table(main).childCount)
        assertEquals(" 1 ", count(main))
    }

    @Test
    fun backTwiceSendsTheHomeIntentOtherScreensIgnoreBack() {
        val main = launch<MainActivity>()
        main.onBackPressed()
        idle()
        val snackbar = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Back more for exit +1", snackbar.text.toString())
        // The first press only warns and starts nothing.
        assertNull(org.robolectric.Shadows.shadowOf(main).nextStartedActivity)
        main.onBackPressed()
        val home = nextScreen(main)
        // The second press hands over to the home screen.
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))

        val birth = addBirth(3, 14)
        // Back on the entry, detail and settings screens is ignored.
        for (screen in listOf(launch<AddNewActivity>(), launch<DetailActivity>("id" to birth.id), launch<SettingActivity>())) {
            screen.onBackPressed()
            assertFalse(screen.isFinishing)
        }
    }
}
