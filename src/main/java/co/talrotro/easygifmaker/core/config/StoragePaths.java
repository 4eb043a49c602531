/*
 * Creates four directories under the app's files directory the first time initialize runs, and
 * builds path strings for named subfolders beneath them. The getters only join strings; they
 * create nothing, and before initialize they produce paths that begin with "null".
 */
package co.talrotro.easygifmaker.core.config;

import co.talrotro.easygifmaker.core.AppContext;
import co.talrotro.easygifmaker.core.InitException;
import co.talrotro.easygifmaker.core.util.FileUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class StoragePaths {
    private static String baseDir;
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static String rootDir;
    private static String secondaryDir;

    public static String getFlpkDir() {
        return baseDir + File.separator + "flpk";
    }

    public static String getGjpuDir() {
        return rootDir + File.separator + "gjpu";
    }

    public static String getDcfDir() {
        return rootDir + File.separator + "dcf";
    }

    public static String getWgqvDir() {
        return secondaryDir + File.separator + "wgqv";
    }

    public static void initialize() throws InitException {
        // The flag is set before any directory is made. After an InitException, later calls return
        // at once without trying again.
        if (initialized.compareAndSet(false, true)) {
            String inputDir = AppContext.getContext().getFilesDir() + File.separator + "nyu";
            if (!FileUtils.makeDirs(inputDir)) {
                throw new InitException(12969);
            }
            rootDir = AppContext.getContext().getFilesDir() + File.separator + "nlj";
            if (!FileUtils.makeDirs(rootDir)) {
                throw new InitException(12969);
            }
            // baseDir is nested inside inputDir, so inputDir has to be created first.
            baseDir = inputDir + File.separator + "heog";
            if (!FileUtils.makeDirs(baseDir)) {
                throw new InitException(12969);
            }
            secondaryDir = AppContext.getContext().getFilesDir() + File.separator + "wwnl";
            if (!FileUtils.makeDirs(secondaryDir)) {
                throw new InitException(12969);
            }
        }
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static String getTbupDir() {
        return rootDir + File.separator + "tbup";
    }

    /**
     * The index is appended with no separator; for example, 3 gives ".../heog/dily3".
     */
    public static String getDilyDir(int folderIndex) {
        return baseDir + File.separator + "dily" + folderIndex;
    }

    public static String getHinbDir() {
        return secondaryDir + File.separator + "hinb";
    }
}
