/*
 * Reads the orientation from the activity's configuration on every call, so after a rotation it
 * returns the new value.
 */
package com.zalvebex.ads;

import android.app.Activity;

public class OrientationProvider {

    /** The activity's current orientation, one of Configuration's ORIENTATION_ values. */
    public static int getOrientation (Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
