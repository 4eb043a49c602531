/*
 * Writes the given deep link to the Android log at info level under the tag AttributionTracker.
 */
package co.talrotro.easygifmaker;

import android.util.Log;

/**
 * Stand-in for reporting a deep link to the attribution service, which is not rebuilt here: it
 * logs the link.
 */
public class AttributionTracker {
    public static void track(String link) {
        Log.i("AttributionTracker", "track: " + link);
    }
}
