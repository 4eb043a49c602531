package com.facebook;

/**
 * Stand-in for the ad attribution SDK (not rebuilt): there is nothing to start and no network.
 */
public final class FacebookSdk {
    /**
     * The flag is ignored here; the real SDK saves it.
     */
    public static void setAutoInitEnabled(boolean enabled) {
    }

    public static void fullyInitialize() {
    }
}
