/*
 * Checks the helper and storage classes without opening the app's screens: DBConfig's key-value
 * rows, DateHelper's conversions and locale index, LanguageHelper's locale switch, User's account
 * lookup, and the field copy and key access of the DaoSession DAOs. DBConfig takes either a String
 * array, holding a key and an optional value, or a row id.
 */
package com.gartavio.pigpregnancy

import android.accounts.Account
import android.accounts.AccountManager
import androidx.appcompat.app.AppCompatActivity
import com.gartavio.Activity
import com.gartavio.Birth
import com.gartavio.Breeder
import com.gartavio.DaoSession
import com.gartavio.Monitor
import com.gartavio.ObjectBox
import com.gartavio.utils.DateHelper
import com.gartavio.utils.LanguageHelper
import com.gartavio.utils.User
import org.greenrobot.daocompat.AbstractDao
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublicCallsTest {
    @Test
    fun dbConfigKeepsKeyValueRows() {
        val conf = config()
        // get with a value on a missing key returns null and stores nothing, as the next line
        // shows.
        assertNull(conf.get(arrayOf("email", "a@example.com")))
        assertNull(conf.get(arrayOf("email")))
        assertNull(conf.getAll(arrayOf("email")))

        conf.add(arrayOf("email", "a@example.com"))
        conf.add(arrayOf("email", "b@example.com"))
        // add appends one row per call, and getAll lists their values in insertion order.
        assertEquals(listOf("a@example.com", "b@example.com"), conf.getAll(arrayOf("email")))
        // With a second element, getAll gives an empty list rather than null, although email rows
        // exist.
        assertEquals(emptyList<String>(), conf.getAll(arrayOf("email", "x")))
        // get with a value on an existing key overwrites the first row of that key and returns the
        // new value.
        assertEquals("c@example.com", conf.get(arrayOf("email", "c@example.com")))
        assertEquals(listOf("c@example.com", "b@example.com"), conf.getAll(arrayOf("email")))
        // Row id 1 is the first email row.
        assertEquals("c@example.com", conf.get(1))
        assertNull(conf.get(9))

        // update rewrites row 2, the second email row, to ui_lang th.
        conf.update(arrayOf("ui_lang", "th"), 2)
        assertEquals("th", conf.get(arrayOf("ui_lang")))
        // delete with a value removes only a row holding that value; a key alone removes every row
        // of that key.
        conf.delete(arrayOf("ui_lang", "en"))
        assertEquals("th", conf.get(arrayOf("ui_lang")))
        conf.delete(arrayOf("ui_lang", "th"))
        assertNull(conf.get(arrayOf("ui_lang")))
        conf.delete(arrayOf("email"))
        assertNull(conf.getAll(arrayOf("email")))
        conf.add(arrayOf("isPro", "0"))
        // Since delete(1) removes isPro, the new row took id 1 in the emptied table.
        conf.delete(1)
        assertNull(conf.get(arrayOf("isPro")))
    }

    @Test
    fun dateHelperConvertsDatesDayCountsAndLanguages() {
        // getTimeStamp takes day, month and year and returns milliseconds, while
        // getDatefromTimeStamp takes seconds.
        val stamp = DateHelper.getTimeStamp(5, 3, 2024)
        assertEquals(stamp, DateHelper.getTimeStamp("05/03/2024 00:00:00"))
        assertEquals(stamp, DateHelper.getTimeStamp("2024-03-05", "yyyy-MM-dd"))
        assertEquals("05/03/2024", DateHelper.getDatefromTimeStamp((stamp / 1000).toInt()))
        // 90061 seconds = 86400 + 3600 + 60 + 1, that is one day, one hour, one minute and one
        // second.
        assertArrayEquals(intArrayOf(1, 1, 1, 1), DateHelper.TimeStamp2dHms(90061))

        val conf = config()
        val languages = arrayOf("en", "th")
        assertEquals(1, DateHelper.getLocale(conf, "th", languages))
        // An unknown or null language falls back to index 0; by the next check ui_lang holds en.
        assertEquals(0, DateHelper.getLocale(conf, "fr", languages))
        assertEquals(0, DateHelper.getLocale(conf, null, languages))
        assertEquals("en", conf.get(arrayOf("ui_lang")))
        // get with a value overwrites ui_lang, so a null language now reads th from the config.
        conf.get(arrayOf("ui_lang", "th"))
        assertEquals(1, DateHelper.getLocale(conf, null, languages))
    }

    @Test
    fun languageHelperSwitchesTheLocale() {
        val app = RuntimeEnvironment.getApplication()
        val res = app.resources
        LanguageHelper.changeLocale(res, "th")
        assertEquals("th", res.configuration.locale.language)
        // An unknown code falls back to en; the integer overload maps 1 to th and 0 to en.
        LanguageHelper.changeLocale(res, "fr")
        assertEquals("en", res.configuration.locale.language)
        LanguageHelper.changeLocale(res, 1)
        assertEquals("th", res.configuration.locale.language)
        LanguageHelper.changeLocale(res, 0)
        assertEquals("en", res.configuration.locale.language)
        // loadLocale applies th from the stored th|Thai.
        config().add(arrayOf("ui_lang", "th|Thai"))
        LanguageHelper.loadLocale(app)
        assertEquals("th", res.configuration.locale.language)
    }

    @Test
    fun userGetAccountNamesTheLastGoogleAccount() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals("", User.getAccount(activity))
        val accounts = shadowOf(AccountManager.get(activity))
        accounts.addAccount(Account("first@example.com", "com.google"))
        accounts.addAccount(Account("second@example.com", "com.google"))
        accounts.addAccount(Account("other@example.com", "com.example"))
        // Only com.google accounts count, and the last one added is returned; with none the result
        // is an empty string.
        assertEquals("second@example.com", User.getAccount(activity))
    }

    private fun <T> assertCopiesAndKeys(dao: AbstractDao<T, Long>, entity: T, copy: T, key: Long, fields: (T) -> List<Any?>) {
        // readEntity must copy every listed field, and getKey returns the id, or null for a null
        // entity.
        dao.readEntity(entity, copy)
        assertEquals(fields(entity), fields(copy))
        assertEquals(key, dao.getKey(entity))
        assertNull(dao.getKey(null))
    }

    @Test
    fun daoSessionDaosCopyEntitiesAndGiveTheirKeys() {
        // This class has no setup, so the store is initialised here before the session is built on
        // it.
        freshStore()
        val session = DaoSession(ObjectBox.get())
        assertCopiesAndKeys(session.birthDao,
            Birth().apply { id = 4; birth_date = 100; done = 1; breed = 200; created_date = 300; breederId = 9 }, Birth(), 4)
            { listOf(it.id, it.birth_date, it.done, it.breed, it.created_date, it.breederId) }
        assertCopiesAndKeys(session.activityDao,
            Activity().apply { id = 5; day = 110; done = 1; created_date = 300; birthId = 4; taskId = 10 }, Activity(), 5)
            { listOf(it.id, it.day, it.done, it.created_date, it.birthId, it.taskId) }
        assertCopiesAndKeys(session.monitorDao,
            Monitor().apply { id = 6; day = 21; taskEn = "First check estrous"; taskTh = "ตรวจกลับสัดครั้งที่ 1" }, Monitor(), 6)
            { listOf(it.id, it.day, it.taskEn, it.taskTh) }
        assertCopiesAndKeys(session.breederDao, Breeder().apply { id = 7; created_date = 300 }, Breeder(), 7)
            { listOf(it.id, it.created_date) }
    }
}
