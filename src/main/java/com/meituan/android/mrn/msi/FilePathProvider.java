package com.meituan.android.mrn.msi;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.android.mrn.storage.BundleFileResolver;
import com.meituan.msi.provider.BaseFileProvider;
import com.meituan.dio.file.BundleFile;

import java.io.File;

final public class FilePathProvider extends BaseFileProvider {
    @Override
    public final String getRealPath(String inputPath) {
        if (TextUtils.isEmpty(inputPath)) return null;

        if (URLUtil.isNetworkUrl(inputPath)) {
            return inputPath;
        }

        if (inputPath.startsWith("file:")) {
            // Strips the scheme, so "file:/a/b" becomes "/a/b".
            String input = inputPath.substring("file:".length());
            if (new File(input).exists()) {
                return input;
            } else if (new BundleFile(input).exists()) {
                return input;
            } else {
                BundleFile bundleFile = BundleFileResolver.resolve(input);
                if (null != bundleFile && bundleFile.exists()) {
                    return bundleFile.getRealPath();
                } else {
                    // Falls back to the stripped path even when nothing exists there.
                    return input;
                }
            }
        } else if (inputPath.startsWith("msifile://")) {
            // msifile://<dir>/<relative path>
            String input = inputPath.substring("msifile://".length());
            if (TextUtils.isEmpty(input)) {
                return null;
            }

            // Splits at the first slash. "usr/img/a.png" gives dir "usr" and relative "img/a.png".
            // "tmp_x.png" gives dir "tmp_x.png" and relative "".
            int slashPatternPos = input.indexOf('/');
            final String dir = (slashPatternPos < 0) ? input : input.substring(0, slashPatternPos);
            String relative = (slashPatternPos < 0) ? "" : input.substring(slashPatternPos + 1);

            if (dir.equals("store")) {
                // The directory and the relative part are joined with no separator added, so
                // getStoreDir ends its result with File.separator.
                return getStoreDir() + relative;
            } else if (dir.equals("usr")) {
                return getUsrDir() + relative;
            } else if (dir.equals("temp")) {
                return getTempDir() + relative;
            } else if (input.startsWith("store_")) {
                return getStoreDir() + input;
            } else if (input.startsWith("tmp_")) {
                return getTempDir() + input;
            } else {
                // Any other name also lands under the temp directory, so "abc/d.png" gives the
                // temp directory plus "abc/d.png".
                return getTempDir() + input;
            }
        } else if (new File(inputPath).isAbsolute()) {
            return inputPath;
        }

        return null;
    }

    /**
     * Creates the store folder under the root directory if it is missing and returns its absolute
     * path plus a trailing separator.
     */
    private String getStoreDir() {
        File file = new File(getRootDir() + File.separator + "store");
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }
}
