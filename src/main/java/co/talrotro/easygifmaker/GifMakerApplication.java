/*
 * Runs the app-wide start-up once per process, in this order: it stores the application context in
 * AppContext, sets up the storage paths, applies the remote config and lets DeepLinkHelper handle
 * a first launch. AppContext is set first so every later step finds it set. A failed storage setup
 * is only logged, and start-up goes on.
 */
package co.talrotro.easygifmaker;

import android.app.Application;
import android.util.Log;

import co.talrotro.easygifmaker.core.AppContext;
import co.talrotro.easygifmaker.core.InitException;
import co.talrotro.easygifmaker.core.config.RemoteConfig;
import co.talrotro.easygifmaker.core.config.StoragePaths;
import co.talrotro.easygifmaker.deeplink.DeepLinkHelper;

public class GifMakerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.setContext(this);
        try {
            StoragePaths.initialize();
        } catch (InitException e) {
            Log.e("GifMakerApplication", e.getMessage());
        }
        RemoteConfig.applyConfig();
        DeepLinkHelper.getInstance().handleFirstLaunch(this);
    }
}
