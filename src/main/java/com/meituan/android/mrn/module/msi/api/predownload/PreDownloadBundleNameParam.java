package com.meituan.android.mrn.module.msi.api.predownload;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * preDownloadWithBundleNames's request: the bundles downloaded ahead.
 */
@MsiSupport
public class PreDownloadBundleNameParam {
    public List<String> bundleNames;
}
