package com.meituan.android.mrn.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens a remote image source (http or https) that a component was given as a uri: the uri is
 * resolved to the URL whose stream the caller reads. Other schemes (assets, files, resource names)
 * are left to the caller.
 */
public final class UriStreamResolver {

    private UriStreamResolver() {
    }

    public static boolean canResolve(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static URL resolve(Uri uri) throws MalformedURLException {
        if (!canResolve(uri) || TextUtils.isEmpty(uri.getHost())) {
            throw new MalformedURLException("not a remote uri: " + uri);
        }
        return new URL(uri.toString());
    }
}
