package com.meituan.android.mrn.engine;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.storage.AppContextHolder;

import java.io.File;
import java.util.List;

/**
 * Where MRN keeps its files: the root "mrn" folder of the app's files, the installed bundles under
 * "bundles" (one folder per complete name, a QuickJS bundle as one "name_version.qjs" file) and
 * each bundle version's attachments (code cache and the like) under "attachments/name/version".
 */
public final class AttachmentDirectoryProvider {

    private static volatile AttachmentDirectoryProvider instance;

    private Context context;
    /**
     * Whether MRN's folder was there when the provider was first made: bundles were installed by
     * an earlier run of the app.
     */
    private final boolean oldUser;

    private AttachmentDirectoryProvider(Context context) {
        this.context = context;
        File root = getRootDir();
        this.oldUser = root != null && root.exists();
    }

    public static AttachmentDirectoryProvider getProvider(Context context) {
        if (instance == null) {
            synchronized (AttachmentDirectoryProvider.class) {
                if (instance == null) {
                    instance = new AttachmentDirectoryProvider(context == null ? null : context.getApplicationContext());
                }
            }
        }
        if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static AttachmentDirectoryProvider getInstance() {
        return getProvider(AppContextHolder.getAppContext());
    }

    public boolean isOldUser() {
        return oldUser;
    }

    /**
     * MRN's root folder; null before MRN knows the app's context.
     */
    public File getRootDir() {
        return context == null ? null : new File(context.getFilesDir(), "mrn");
    }

    public File getBundleDir(String completeName) {
        File root = getRootDir();
        if (root == null || TextUtils.isEmpty(completeName)) {
            return null;
        }
        return new File(new File(root, "bundles"), completeName);
    }

    /**
     * The installed bundle of that complete name: its folder, or its single file for a QuickJS
     * bundle.
     */
    public File getBundleFile(String completeName, boolean quickJs) {
        File root = getRootDir();
        if (root == null || TextUtils.isEmpty(completeName)) {
            return null;
        }
        return quickJs ? new File(new File(root, "bundles"), completeName + ".qjs") : getBundleDir(completeName);
    }

    /**
     * The attachment folder of one bundle version, made when missing; null before MRN knows the
     * app's context.
     */
    public File getDirectory(String name, String version) {
        File root = getRootDir();
        if (root == null) {
            return null;
        }
        File dir = new File(new File(new File(root, "attachments"), String.valueOf(name)), String.valueOf(version));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public List<MRNBundle> getAllBundles() {
        return MRNBundleManager.sharedInstance().getAllBundles();
    }

    public MRNBundle getBundle(String name) {
        return MRNBundleManager.sharedInstance().getBundle(name);
    }
}
