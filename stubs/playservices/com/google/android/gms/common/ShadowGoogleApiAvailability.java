// Stand-in for Google Play services on the Robolectric host, which has none (the real
// GoogleApiAvailability answers SERVICE_INVALID there, and org.robolectric:shadows-playservices
// fails on Robolectric 4.18.1): a shadow that answers SERVICE_MISSING unless a test sets another
// status. Registered for every test in src/test/resources/robolectric.properties.
package com.google.android.gms.common;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    private static int status = ConnectionResult.SERVICE_MISSING;

    public static void setStatus(int newStatus) {
        status = newStatus;
    }

    /**
     * The context is ignored; the real call inspects the device.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }

    @Resetter
    public static void reset() {
        status = ConnectionResult.SERVICE_MISSING;
    }
}
