package com.gartavio.pigpregnancy

import com.gartavio.ObjectBox
import com.gartavio.sqlite.DBConfig
import io.objectbox.Box
import org.robolectric.RuntimeEnvironment

/** The app's store, emptied for a test. */
fun freshStore() {
    ObjectBox.init(RuntimeEnvironment.getApplication())
    ObjectBox.get().removeAllObjects()
}

inline fun <reified T> box(): Box<T> = ObjectBox.get().boxFor(T::class.java)

fun config() = DBConfig(RuntimeEnvironment.getApplication())
