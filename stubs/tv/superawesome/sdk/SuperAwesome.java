// Stand-in for the SuperAwesome ad SDK 3.x, which no registry here serves: only what the adapter calls.
package tv.superawesome.sdk;

import android.content.Context;
import android.util.Log;

/** Keeps the SDK's settings for the whole process; each call logs what it was asked. */
public class SuperAwesome {

    public static final String TAG = "SuperAwesome";
    private static final SuperAwesome instance = new SuperAwesome();

    private boolean production;
    private boolean testMode;

    public static SuperAwesome getInstance () {
        return instance;
    }

    /**
     * Only logs the context; the real SDK keeps it for later calls.
     */
    public void setApplicationContext (Context context) {
        Log.i(TAG, "application context set: " + context);
    }

    public void setConfigurationProduction () {
        production = true;
        Log.i(TAG, "configuration: production");
    }

    public void enableTestMode () {
        testMode = true;
        Log.i(TAG, "test mode on");
    }

    public void disableTestMode () {
        testMode = false;
        Log.i(TAG, "test mode off");
    }

    /** How the stand-in describes its state in a log line. */
    public String describe () {
        return (production ? "production, " : "") + "test mode " + (testMode ? "on" : "off");
    }
}
