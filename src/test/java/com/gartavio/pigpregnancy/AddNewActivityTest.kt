/*
 * Drives the breeding-entry screen on a store that seed() fills with the ten task templates and no
 * breeders or births. It checks which breeder ids the spinner offers, that saving without a date
 * warns and stores nothing, and that a dated save writes one Birth, its Breeder and one Activity
 * per template before the list screen opens.
 */
package com.gartavio.pigpregnancy

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.gartavio.Activity
import com.gartavio.Birth
import com.gartavio.Breeder
import com.gartavio.Monitor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class AddNewActivityTest {
    @Before
    fun setUp() = seed()

    private fun offer(screen: AddNewActivity): List<Any> {
        val spinner = screen.findViewById<Spinner>(R.id.breedId)
        // Items are read in adapter order, so the list assertions also pin the order of the
        // offered ids.
        return (0 until spinner.count).map { spinner.getItemAtPosition(it) }
    }

    private fun selected(screen: AddNewActivity) = screen.findViewById<Spinner>(R.id.breedId).selectedItem

    @Test
    fun spinnerOffersBreedersWithoutAnOpenBirthAndTheNextId() {
        // With no breeders stored, the only offer is id 1.
        assertEquals(listOf("1"), offer(launch()))
        addBirth(1, 120, done = 1)
        addBirth(2, 30)
        box<Breeder>().put(Breeder().also { it.id = 5 })
        var screen = launch<AddNewActivity>()
        // Breeder 1 has only a finished birth and 5 has none, so both are offered; 2 has an open
        // birth and is left out; 6 is the highest id, 5, plus one, and it is preselected.
        assertEquals(listOf("1", "5", "6"), offer(screen))
        assertEquals("6", selected(screen))
        // An id extra preselects that breeder instead of the new id.
        screen = launch("id" to 5L)
        assertEquals("5", selected(screen))
    }

    @Test
    fun saveWithoutADateWarnsAndStoresNothing() {
        val screen = launch<AddNewActivity>()
        screen.findViewById<View>(R.id.btnSave).performClick()
        // Runs the posted main-looper work so the snackbar exists before it is read.
        idle()
        val snackbar = screen.findViewById<TextView>(R.id.snackbar_text)
        assertEquals(screen.getString(R.string.warn_addbreeder), snackbar.text.toString())
        assertEquals(0, box<Birth>().query().build().find().size)
    }

    @Test
    fun saveStoresTheBreedingWithOneTaskPerTemplate() {
        val screen = launch<AddNewActivity>()
        screen.findViewById<View>(R.id.btnCal).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month arguments are 0-based; the field shows a 1-based month in d/M/yyyy without leading
        // zeros.
        picker.updateDate(2026, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("5/1/2026", screen.findViewById<EditText>(R.id.breedDate).text.toString())

        screen.findViewById<View>(R.id.btnSave).performClick()
        val birth = box<Birth>().query().build().find().single()
        assertEquals(1L, birth.breederId)
        // birth_date holds seconds at local midnight of the picked day, and the default new
        // breeder id 1 is used.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").parse("05/01/2026")!!.time / 1000, birth.birth_date.toLong())
        assertEquals(listOf(1L), box<Breeder>().query().build().find().map { it.id })
        val monitors = box<Monitor>().query().build().find().map { it.id }
        val tasks = box<Activity>().query().build().find()
        // Task ids follow the template list one to one and in the same order.
        assertEquals(monitors, tasks.map { it.taskId })
        assertEquals(setOf(birth.id), tasks.map { it.birthId }.toSet())
        assertEquals(MainActivity::class.java.name, nextScreen(screen).component!!.className)

        screen.findViewById<View>(R.id.fab).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(screen).component!!.className)
    }
}
