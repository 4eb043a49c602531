/*
 * Every lookup finds no stored value, whatever the id: getString always returns null, and the two
 * int lookups always return the default they are passed.
 */
package co.talrotro.easygifmaker.check;

/**
 * Reads the app's hidden strings and numbers by their number. The hidden data and its decoder are
 * not part of this source: every lookup finds no value, giving null or the default it is given.
 */
public class ResourceLoader {
    public static String getString(int id) {
        return null;
    }

    public static int lookupIntPrimary(int id, int defaultValue) {
        return defaultValue;
    }

    public static int lookupIntSecondary(int id, int defaultValue) {
        return defaultValue;
    }
}
