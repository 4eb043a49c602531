/*
 * isEmpty treats null as empty, and format is String.format, which uses the default locale.
 */
package co.talrotro.easygifmaker.core.util;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String format(String format, Object[] args) {
        return String.format(format, args);
    }
}
