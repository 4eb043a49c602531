/*
 * Reads string and integer settings from ResourceLoader by numeric id into static fields, and
 * builds a shared string map from other resource strings plus the app package name. applyConfig
 * must run first and return true: it stores the map from loadSettings in overrides and fills every
 * field that the getters and storeValue later read. If any required value is absent, applyConfig
 * returns false, and integer settings that were not found hold unsetValue.
 */
package co.talrotro.easygifmaker.core.config;

import co.talrotro.easygifmaker.Utility.AppConfig;
import co.talrotro.easygifmaker.core.AppContext;
import co.talrotro.easygifmaker.check.ResourceLoader;
import co.talrotro.easygifmaker.core.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RemoteConfig {
    private static String apiPath;
    public static int batchSize;
    public static int bufferSize;
    public static int cacheSize;
    public static int connectTimeout;
    public static final Locale defaultLocale = Locale.US;
    public static String fallbackUrl;
    private static String host;
    private static String keyName;
    public static String languageTag;
    public static int maxRetries;
    public static int maxSize;
    public static Map<String, String> overrides = null;
    private static String path;
    public static int pollInterval;
    public static int queueSize;
    public static int readTimeout;
    public static String region;
    public static int retryLimit;
    // Sentinel meaning the integer setting was not found
    public static final int unsetValue = Integer.MAX_VALUE;
    private static String token;
    public static int ttl;
    public static int threadCount;

    public static String getBaseUrl() {
        return "http://" + host + "/";
    }

    public static String getToken() {
        return token;
    }

    public static String getHost() {
        return host;
    }

    // Returns null when any required resource string is missing or formatting fails
    private static Map<String, String> loadSettings() {
        // keyName is kept in a static field because storeValue later uses it as the key it writes
        // under.
        keyName = ResourceLoader.getString(840);
        languageTag = ResourceLoader.getString(832);
        String configKey = ResourceLoader.getString(841);
        String configValue = ResourceLoader.getString(842);
        String defaultLocaleStr = ResourceLoader.getString(838);
        String languageKey = ResourceLoader.getString(839);
        String format = ResourceLoader.getString(837);
        if (StringUtils.isEmpty(keyName) || StringUtils.isEmpty(languageTag) || StringUtils.isEmpty(configKey) || StringUtils.isEmpty(configValue) || StringUtils.isEmpty(defaultLocaleStr) || StringUtils.isEmpty(languageKey) || StringUtils.isEmpty(format)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put(configKey, configValue);
        // The tag is lowercased using the default locale before it is compared. If it differs from
        // defaultLocaleStr, languageKey maps to format filled with the package name and the tag.
        // Otherwise defaultLocaleStr itself becomes the key and maps to the bare package name.
        if (!languageTag.toLowerCase().equals(defaultLocaleStr)) {
            try {
                map.put(languageKey, StringUtils.format(format, new Object[]{AppContext.getPackageName(), languageTag}));
            } catch (Exception e) {
                // A formatting failure discards the whole map rather than returning it without the
                // language entry.
                return null;
            }
        } else {
            map.put(defaultLocaleStr, AppContext.getPackageName());
        }
        return map;
    }

    public static String getApiPath() {
        return apiPath;
    }

    public static String getPath() {
        return path;
    }

    /**
     * With the flag on, HashMap.class gives "HashMap"; with it off, it gives "java.util.HashMap".
     */
    public static String className(Class<?> cls) {
        if (AppConfig.Defaults.enabled) {
            return cls.getSimpleName();
        }
        return cls.getName();
    }

    /**
     * overrides starts out null, so this needs an earlier applyConfig call that got past
     * loadSettings. The value is stored as a decimal string, for example 42 becomes "42", and it
     * replaces any earlier value under keyName. The shared map itself is returned, so callers see
     * later changes.
     */
    public static Map<String, String> storeValue(int value) {
        overrides.put(keyName, String.valueOf(value));
        return overrides;
    }

    public static void setToken(String token) {
        RemoteConfig.token = token;
    }

    public static boolean applyConfig() {
        overrides = loadSettings();
        if (overrides == null) {
            // Returning here leaves every other field at its previous value.
            return false;
        }
        // Each integer lookup defaults to unsetValue, so a missing id is caught by the check at
        // the end.
        maxRetries = ResourceLoader.lookupIntPrimary(977, unsetValue);
        readTimeout = ResourceLoader.lookupIntPrimary(978, unsetValue);
        maxSize = ResourceLoader.lookupIntPrimary(979, unsetValue);
        retryLimit = ResourceLoader.lookupIntPrimary(980, unsetValue);
        ttl = ResourceLoader.lookupIntPrimary(981, unsetValue);
        pollInterval = ResourceLoader.lookupIntPrimary(982, unsetValue);
        host = ResourceLoader.getString(830);
        path = ResourceLoader.getString(831);
        apiPath = ResourceLoader.getString(833);
        cacheSize = ResourceLoader.lookupIntSecondary(968, unsetValue);
        connectTimeout = ResourceLoader.lookupIntSecondary(969, unsetValue);
        threadCount = ResourceLoader.lookupIntSecondary(970, unsetValue);
        queueSize = ResourceLoader.lookupIntSecondary(971, unsetValue);
        batchSize = ResourceLoader.lookupIntSecondary(972, unsetValue);
        bufferSize = ResourceLoader.lookupIntSecondary(973, unsetValue);
        ResourceLoader.getString(1121);
        ResourceLoader.getString(1122);
        // region and fallbackUrl are not part of the final check, so they can be empty even when
        // this method returns true.
        region = ResourceLoader.getString(1123);
        fallbackUrl = ResourceLoader.getString(1124);
        // Every field has already been assigned when false is returned, so callers can still read
        // partial values.
        if (StringUtils.isEmpty(path) || StringUtils.isEmpty(apiPath) || StringUtils.isEmpty(host) || cacheSize == unsetValue || connectTimeout == unsetValue || threadCount == unsetValue || queueSize == unsetValue || batchSize == unsetValue || bufferSize == unsetValue || maxRetries == unsetValue || readTimeout == unsetValue || maxSize == unsetValue || retryLimit == unsetValue || ttl == unsetValue || pollInterval == unsetValue) {
            return false;
        }
        return true;
    }
}
