package com.meituan.android.mrn.update;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.engine.BundleConstants;
import com.meituan.android.mrn.engine.BundleRegistry;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.utils.Md5Utils;
import com.meituan.android.mrn.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one bundle of the update server's answer on the calling thread: its zip from the url,
 * checked against the zip's md5, unzipped into the bundles folder and installed. The delegate
 * hears the download and a failed install, the listener the outcome. Only full packages are
 * fetched: a bundle's diff is not applied.
 */
public class BundleUpdater {
    private final UpdateCallback delegate;

    // The folders come from MRN's own app context, so the context given is not kept
    public BundleUpdater(Context context, UpdateCallback delegate) {
        this.delegate = delegate;
    }

    public void update(ResponseBundle bundle, boolean fullPackage, BundleUpdateListener listener) {
        try {
            String bundleKey = bundle.name + "_" + bundle.version;
            File zipFile = new File(BundleRegistry.getInstance().getZipDir(), bundleKey + BundleConstants.BUNDLE_FILE_SUFFIX);
            Response response = new OkHttpClient().newCall(new Request.Builder().url(bundle.url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new RuntimeException("download " + bundle.url + " failed: " + response.code());
            }
            FileOutputStream fos = new FileOutputStream(zipFile);
            try {
                fos.write(response.body().bytes());
            } finally {
                fos.close();
            }
            if (!TextUtils.isEmpty(bundle.zipMd5) && !bundle.zipMd5.equalsIgnoreCase(Md5Utils.fileMd5(zipFile))) {
                throw new RuntimeException("md5 of " + bundleKey + " does not match");
            }
            delegate.onBundleDownloaded(new UpdateCallback.BundleDownloadInfo(bundle, bundle.name, bundle.url, bundle.zipMd5, zipFile, BundleSourceType.DOWNLOAD_OTHER, fullPackage, true, zipFile.length(), 100, 100, false));
            File unzipDir = BundleRegistry.getInstance().getUnzipDir();
            MRNBundle installed = ZipUtils.unzip(zipFile, unzipDir) ? MRNBundleManager.sharedInstance().installBundleFromFile(new File(unzipDir, bundleKey)) : null;
            if (installed == null) {
                BundleInstallFailError error = new BundleInstallFailError();
                delegate.onInstallFailed(new UpdateCallback.InstallResult(bundle.name, bundle.version, error, BundleSourceType.DOWNLOAD_OTHER, true, false, false));
                throw error;
            }
            listener.onSuccess(new BundleUpdateListener.Success());
        } catch (Throwable th) {
            listener.onError(new BundleUpdateListener.Error(th));
        }
    }
}
