/*
 * Keeps the application context in a static field set by GifMakerApplication.onCreate. setContext
 * stores getApplicationContext, so no activity is kept. Before it is set, getContext returns null
 * and getPackageName throws.
 */
package co.talrotro.easygifmaker.core;

import android.content.Context;

/**
 * The application's context, set once when the app starts.
 */
public class AppContext {
    private static Context context;

    public static void setContext(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
