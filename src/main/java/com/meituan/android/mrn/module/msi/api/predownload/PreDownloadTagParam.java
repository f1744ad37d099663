package com.meituan.android.mrn.module.msi.api.predownload;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * preDownloadByTags's request: the tags whose bundles are downloaded ahead.
 */
@MsiSupport
public class PreDownloadTagParam {
    public List<String> tags;
}
