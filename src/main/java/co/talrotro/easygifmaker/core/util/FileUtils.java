/*
 * makeDirs also makes missing parent folders, and gives false when the path is an existing file or
 * can't be made.
 */
package co.talrotro.easygifmaker.core.util;

import java.io.File;

public class FileUtils {
    /**
     * True when the folder exists or was made.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
