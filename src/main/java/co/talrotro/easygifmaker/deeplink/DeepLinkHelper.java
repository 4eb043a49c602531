/*
 * Lazily created singleton that records a deferred app link from the Facebook SDK and passes it to
 * AttributionTracker. handleFirstLaunch starts the asynchronous fetch on every call, and its
 * callback saves any non-empty target URI to private preferences and tracks it. On launches after
 * the first, the previously saved value is also tracked right away.
 */
package co.talrotro.easygifmaker.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import co.talrotro.easygifmaker.AttributionTracker;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;

public class DeepLinkHelper {
    private static DeepLinkHelper instance;

    public static DeepLinkHelper getInstance() {
        if (instance==null){
            // The check is repeated inside the lock, so a thread that waited for the lock does not
            // build a second instance.
            synchronized (DeepLinkHelper.class){
                if (instance==null){
                    instance = new DeepLinkHelper();
                }
            }
        }
        return instance;
    }

    private static void storeLink(Context context, String linkValue) {
        context.getSharedPreferences("gifadlb",
                Context.MODE_PRIVATE).edit().putString("gifpoqued", linkValue).apply();
        AttributionTracker.track(linkValue);
    }

    private static void fetchDeferredLink(Context context) {
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // Null link data, a null target URI or an empty URI string stores nothing, so any
                // earlier saved value stays in place.
                if (appLinkData != null) {
                    if (appLinkData.getTargetUri() != null) {
                        String value = appLinkData.getTargetUri().toString();
                        if (value != null && !value.isEmpty()) {
                            storeLink(context, value);
                        }
                    }
                }
            }
        });
    }

    public void handleFirstLaunch(Context context) {
        fetchDeferredLink(context);

        SharedPreferences preferences = context.getSharedPreferences("gifadlb",
                Context.MODE_PRIVATE);
        // The flag defaults to true when it is missing, so only the first call after install takes
        // this branch.
        boolean isFirstRun = preferences.getBoolean("gifbleo", true);
        if (isFirstRun) {
            preferences.edit().putBoolean("gifbleo", false).apply();
        } else {
            // Each later launch tracks the stored link again. If none was ever saved, the empty
            // default is passed on and stored.
            String existValue = preferences.getString("gifpoqued","");
            storeLink(context, existValue);
        }
    }
}
