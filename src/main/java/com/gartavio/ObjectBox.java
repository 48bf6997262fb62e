package com.gartavio;

import android.content.Context;

import io.objectbox.BoxStore;

/**
 * The app's one BoxStore: built by the first init, handed out by get.
 */
public class ObjectBox {
    private static BoxStore boxStore;

    /**
     * Builds the store once; later calls keep the first one. The application context keeps no
     * Activity alive.
     */
    public static synchronized void init(Context context) {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static BoxStore get() {
        // Null until init has run.
        return boxStore;
    }
}
