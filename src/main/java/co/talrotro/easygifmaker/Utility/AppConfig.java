/*
 * Shared static settings: a folder name, a store link prefix, a default flag, and a helper that
 * builds the app's working directory path.
 */
package co.talrotro.easygifmaker.Utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

public class AppConfig {
    public static String folderName = "MAKER";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=";

    public static class Defaults {
        // RemoteConfig.className gives simple class names when on
        public static boolean enabled = false;
    }

    public static String getStorageDirectory(Context context) {
        String storagePath;
        // From Android 10 the folder sits under app-private files; earlier releases use the
        // external storage root, giving for example <root>/MAKER/, with a trailing slash so a file
        // name can be appended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storagePath = context.getFilesDir() + "/" + folderName + "/";
        } else {
            storagePath = Environment.getExternalStorageDirectory() + "/" + folderName + "/";
        }
        return storagePath;
    }
}
