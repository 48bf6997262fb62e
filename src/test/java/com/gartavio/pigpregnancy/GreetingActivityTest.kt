/*
 * Drives the launch screen on an emptied store. Its first run writes the config defaults and the
 * ten templates, and later runs add none. Each Play services problem tested ends in a toast and
 * the list screen. A successful check asks for an account, stores its name, and then opens the
 * list with a welcome toast.
 */
package com.gartavio.pigpregnancy

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import com.gartavio.Monitor
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.ShadowGoogleApiAvailability
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GreetingActivityTest {
    @Before
    fun setUp() = freshStore()

    @Test
    fun firstLaunchWritesDefaultsAndSeedsTheTasksOnce() {
        launch<GreetingActivity>()
        val conf = config()
        assertEquals("0", conf.get(arrayOf("isPro")))
        assertEquals("en", conf.get(arrayOf("ui_lang")))
        assertEquals("1", conf.get(arrayOf("first_access")))
        val monitors = box<Monitor>().query().build().find()
        // Two templates share day 107; the tenth, day 114, is the birth date.
        assertEquals(listOf(21, 42, 63, 85, 90, 107, 107, 109, 111, 114), monitors.map { it.day })
        assertEquals("Birth date", monitors[9].taskEn)
        launch<GreetingActivity>()
        // A second launch leaves the count at ten.
        assertEquals(10, box<Monitor>().query().build().find().size)
    }

    @Test
    fun eachPlayServicesProblemToastsItsMessageAndTheListOpens() {
        val messages = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.playAvailableMsg)
        // Items 0, 1, 2 and 4 of the message array serve these four error statuses;
        // SERVICE_UPDATING is shown by its own name.
        val expected = mapOf(ConnectionResult.SERVICE_MISSING to messages[0], ConnectionResult.SERVICE_INVALID to messages[1],
            ConnectionResult.SERVICE_DISABLED to messages[2], ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED to messages[4],
            ConnectionResult.SERVICE_UPDATING to "SERVICE_UPDATING")
        // The store is not reset between rounds, so only the first round is a first launch.
        for ((status, message) in expected) {
            ShadowGoogleApiAvailability.setStatus(status)
            val activity = launch<GreetingActivity>()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun thePickedAccountIsStoredAndTheListOpens() {
        ShadowGoogleApiAvailability.setStatus(ConnectionResult.SUCCESS)
        val activity = launch<GreetingActivity>()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The account chooser is started for result with request code 10, after a request for
        // GET_ACCOUNTS alone.
        assertEquals(10, chooser.requestCode)
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // authAccount is the AccountManager key for the account name.
        shadowOf(activity).receiveResult(chooser.intent, RESULT_OK,
            Intent().putExtra("authAccount", "farmer@example.com"))
        assertEquals("farmer@example.com", config().get(arrayOf("email")))
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Clears earlier toasts so the welcome toast is known to come from MainActivity built with
        // the started intent.
        ShadowToast.reset()
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        assertEquals(activity.getString(R.string.welcome), ShadowToast.getTextOfLatestToast())

        val later = launch<GreetingActivity>()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }
}
