package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the ad attribution SDK's deferred app links (not rebuilt), with no network: the
 * fetch answers at once with the link that a test has set, and with null otherwise.
 */
public class AppLinkData {
    private static Uri deferredLink;
    private final Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /** For tests only. */
    public static void setDeferredLink(Uri link) {
        deferredLink = link;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        // Answers on the caller's thread before returning; the real SDK answers later on a
        // background thread.
        handler.onDeferredAppLinkDataFetched(deferredLink == null ? null : new AppLinkData(deferredLink));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
