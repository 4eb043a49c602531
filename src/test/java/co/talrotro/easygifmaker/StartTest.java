/*
 * Robolectric tests of start-up: the folders StoragePaths makes under the files directory and the
 * paths it returns, the published context and launcher activity, start-up carrying on past a
 * failed folder, DeepLinkHelper on first and later launches and with a deferred link, and
 * RemoteConfig finding nothing. Robolectric starts the application before each test, so the
 * first-launch flag is already cleared in every test body. StoragePaths runs once per process, so
 * a test that reruns onCreate first resets its flag by reflection.
 */
package co.talrotro.easygifmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import co.talrotro.easygifmaker.Activity.GifMineCreatesActivity;
import co.talrotro.easygifmaker.Utility.AppConfig;
import co.talrotro.easygifmaker.core.AppContext;
import co.talrotro.easygifmaker.core.config.RemoteConfig;
import co.talrotro.easygifmaker.core.config.StoragePaths;
import co.talrotro.easygifmaker.deeplink.DeepLinkHelper;

import com.facebook.applinks.AppLinkData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The app's start: private folders, remote settings and the deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("gifadlb", Context.MODE_PRIVATE);

    /**
     * The link is static in the AppLinkData stub and would otherwise be stored and tracked by the
     * next test's start-up.
     */
    @After
    public void noDeferredLink() {
        AppLinkData.setDeferredLink(null);
    }

    /** StoragePaths runs once a process; each test has its own files folder. */
    static void restartStoragePaths() throws Exception {
        // Renaming this private flag or changing its type makes this throw.
        Field initialized = StoragePaths.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
    }

    static List<ShadowLog.LogItem> tracked() {
        return ShadowLog.getLogsForTag("AttributionTracker");
    }

    @Test
    public void startMakesPrivateFoldersOnceAndLaunchesMyGif() throws Exception {
        // An earlier test set the flag, so without this reset the folders would not be made in
        // this test's files directory.
        restartStoragePaths();
        app.onCreate();
        File files = app.getFilesDir();
        for (String dir : new String[]{"nyu", "nlj", "nyu/heog", "wwnl"}) {
            assertTrue(dir, new File(files, dir).isDirectory());
        }
        assertEquals(new File(files, "nlj").getPath(), StoragePaths.getRootDir());
        // The number is appended to dily: 3 gives nyu/heog/dily3.
        assertEquals(new File(files, "nyu/heog/dily3").getPath(), StoragePaths.getDilyDir(3));
        assertEquals(new File(files, "wwnl/wgqv").getPath(), StoragePaths.getWgqvDir());
        // delete works here only because wwnl is empty; initialize then sees the flag that
        // onCreate set and makes nothing.
        new File(files, "wwnl").delete();
        StoragePaths.initialize();
        assertFalse(new File(files, "wwnl").exists());

        assertSame(app, AppContext.getContext());
        assertEquals(GifMineCreatesActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void startGoesOnWhenAFolderCannotBeMade() throws Exception {
        // Children go before parents because File.delete fails on a folder that is not empty; a
        // plain file then takes the place of nyu.
        restartStoragePaths();
        for (String dir : new String[]{"nyu/heog", "nyu", "nlj", "wwnl"}) {
            new File(app.getFilesDir(), dir).delete();
        }
        new File(app.getFilesDir(), "nyu").createNewFile();
        app.onCreate();
        // Nothing blocks nlj, yet it is absent, so the failure ends the rest of the folder step.
        assertFalse(new File(app.getFilesDir(), "nlj").exists());
        assertEquals("init failed: 12969", ShadowLog.getLogsForTag("GifMakerApplication").get(0).msg);
        // the deep link step still ran: this second launch tracks the (empty) stored link
        assertEquals("track: ", tracked().get(tracked().size() - 1).msg);
    }

    @Test
    public void firstLaunchClearsFlagThenLaterLaunchesTrackStoredLink() {
        // the test's own start was the first launch
        assertFalse(prefs.getBoolean("gifbleo", true));
        assertTrue(tracked().isEmpty());

        // With the flag cleared, this is a later launch that tracks the stored link; none is
        // stored yet, so only the prefix is logged.
        DeepLinkHelper.getInstance().handleFirstLaunch(app);
        assertEquals("track: ", tracked().get(0).msg);

        prefs.edit().putString("gifpoqued", "gif://stored").apply();
        DeepLinkHelper.getInstance().handleFirstLaunch(app);
        assertEquals("track: gif://stored", tracked().get(1).msg);
    }

    @Test
    public void deferredLinkIsStoredAndTracked() {
        AppLinkData.setDeferredLink(Uri.parse("gif://deferred"));
        // The stub answers before handleFirstLaunch returns, so both results are in place at once.
        DeepLinkHelper.getInstance().handleFirstLaunch(app);
        assertEquals("gif://deferred", prefs.getString("gifpoqued", null));
        assertEquals("track: gif://deferred", tracked().get(0).msg);
    }

    @Test
    public void remoteConfigFindsNoHiddenSettings() {
        // Finding nothing, applyConfig returns false and leaves overrides null, and then
        // storeValue throws NullPointerException.
        assertFalse(RemoteConfig.applyConfig());
        assertNull(RemoteConfig.overrides);
        assertThrows(NullPointerException.class, () -> RemoteConfig.storeValue(5));

        // className gives the simple name while this static flag is true and the full name while
        // it is false; the test leaves it false.
        AppConfig.Defaults.enabled = true;
        assertEquals("HashMap", RemoteConfig.className(HashMap.class));
        AppConfig.Defaults.enabled = false;
        assertEquals("java.util.HashMap", RemoteConfig.className(HashMap.class));
    }
}
