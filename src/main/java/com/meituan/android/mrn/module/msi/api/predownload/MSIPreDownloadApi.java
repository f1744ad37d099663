/*
 * Exposes two MSI API methods in the mrn scope that start bundle pre-downloads in MRNPreloader,
 * one selecting bundles by tag and one by bundle name. Each method rejects a null or empty list
 * with an error callback. Otherwise it copies the list into an array, starts the pre-download with
 * the app context and the flag true, and reports success.
 */
package com.meituan.android.mrn.module.msi.api.predownload;

import com.meituan.android.mrn.engine.MRNPreloader;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;

public class MSIPreDownloadApi implements IMsiApi {

    /**
     * 通过bundle的标签列表，预下载满足条件的bundle
     */
    @MsiApiMethod(name = "preDownloadByTags", request = PreDownloadTagParam.class, scope = "mrn")
    public void msiPreDownloadByTags(PreDownloadTagParam arg, ApiCallback callback) {
        if (arg.tags == null || arg.tags.size() == 0) {
            callback.onError("tags is empty!!!!");
        } else {
            String[] tags = arg.tags.toArray(new String[arg.tags.size()]);
            MRNPreloader.preDownloadByTags(Msi.getAppContext(), true, tags);
            // Success is sent with an empty string as soon as preDownloadByTags returns.
            callback.onSuccess("");
        }
    }

    /**
     * 通过bundle名字列表，预下载满足条件的bundle
     */
    @MsiApiMethod(name = "preDownloadWithBundleNames", request = PreDownloadBundleNameParam.class, scope = "mrn")
    public void msiPreDownloadWithBundleNames(PreDownloadBundleNameParam arg, ApiCallback callback) {
        if (arg.bundleNames == null || arg.bundleNames.size() == 0) {
            callback.onError("bundleNames is empty!!!!");
        } else {
            String[] bundleNames = arg.bundleNames.toArray(new String[arg.bundleNames.size()]);
            MRNPreloader.preDownloadByBundleNames(Msi.getAppContext(), true, bundleNames);
            // Success is sent with an empty string as soon as preDownloadByBundleNames returns.
            callback.onSuccess("");
        }
    }

}
