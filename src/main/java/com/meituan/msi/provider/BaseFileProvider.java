package com.meituan.msi.provider;

import com.meituan.msi.Msi;
import com.meituan.msi.util.storage.AppDirUtils;

import java.io.File;

/**
 * The folders behind a container's MSI paths: a root folder ("msi" under the app's files folder)
 * with its "usr" and "temp" folders; a subclass maps an MSI path to the real path.
 */
public abstract class BaseFileProvider {

    public abstract String getRealPath(String inputPath);

    public String getRootDir() {
        return AppDirUtils.getDirPath(Msi.getAppContext(), "msi");
    }

    // Each folder path ends with the separator, so a relative path is appended directly
    public String getUsrDir() {
        return getSubDir("usr");
    }

    public String getTempDir() {
        return getSubDir("temp");
    }

    private String getSubDir(String name) {
        File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
