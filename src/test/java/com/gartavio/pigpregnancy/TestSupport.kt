package com.gartavio.pigpregnancy

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.LinearLayout
import com.gartavio.Activity
import com.gartavio.Activity_
import com.gartavio.Birth
import com.gartavio.Breeder
import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.sqlite.DBConfig
import com.gartavio.utils.DateHelper
import io.objectbox.Box
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The app's store, emptied for a test. */
fun freshStore() {
    ObjectBox.init(RuntimeEnvironment.getApplication())
    // init keeps the first store across tests, so it is emptied rather than rebuilt.
    ObjectBox.get().removeAllObjects()
}

/** A first launch: config defaults and the ten task templates (the list it opens is taken). */
fun seed() {
    freshStore()
    // Taking the started list intent leaves each test's nextScreen to see only its own starts.
    nextScreen(launch<GreetingActivity>())
}

inline fun <reified T> box(): Box<T> = ObjectBox.get().boxFor(T::class.java)

fun config() = DBConfig(RuntimeEnvironment.getApplication())

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Only Long extras are supported.
 */
inline fun <reified A : android.app.Activity> launch(vararg extras: Pair<String, Long>): A {
    val intent = Intent(RuntimeEnvironment.getApplication(), A::class.java)
    extras.forEach { intent.putExtra(it.first, it.second) }
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

/**
 * Takes the oldest start not taken yet, and gives null when there is none.
 */
fun nextScreen(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

/** Midnight of the day that lies daysAgo days back, in seconds. */
fun midnight(daysAgo: Int): Int {
    val day = Calendar.getInstance()
    day.add(Calendar.DAY_OF_MONTH, -daysAgo)
    // Calendar months start at 0, while getTimeStamp takes 1 to 12.
    return (DateHelper.getTimeStamp(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1,
        day.get(Calendar.YEAR)) / 1000).toInt()
}

/** A breeding made daysAgo days back, with one task per template, as AddNewActivity stores it. */
fun addBirth(breederId: Long, daysAgo: Int, done: Int = 0): Birth {
    if (box<Breeder>().get(breederId) == null) {
        box<Breeder>().put(Breeder().also { it.id = breederId })
    }
    val birth = Birth()
    birth.breederId = breederId
    birth.birth_date = midnight(daysAgo)
    birth.done = done
    box<Birth>().put(birth)
    // Tasks come from the stored templates, so a birth made after freshStore alone gets none.
    for (monitor in box<Monitor>().query().build().find()) {
        box<Activity>().put(Activity().also { it.birthId = birth.id; it.taskId = monitor.id })
    }
    return birth
}

fun activities(birth: Birth): List<Activity> =
    box<Activity>().query().equal(Activity_.birthId, birth.id).build().find()

/** The stored task of a birth for the template of that day. */
fun task(birth: Birth, templateDay: Int) = activities(birth).single { it.task.target.day == templateDay }

fun checkBoxes(screen: android.app.Activity, list: Int): List<CheckBox> {
    val layout = screen.findViewById<LinearLayout>(list)
    // Only CheckBox children count; other views in the list are skipped.
    return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<CheckBox>()
}
