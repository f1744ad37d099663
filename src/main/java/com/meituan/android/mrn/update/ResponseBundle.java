package com.meituan.android.mrn.update;

import java.util.List;

/**
 * One bundle of the update server's answer: where to download it, its checksums and tags, and the
 * meta bundles it is made of.
 */
public class ResponseBundle {
    public String id;
    public String name;
    public String version;
    public String url;
    public String md5;
    public String zipMd5;
    // Comma-separated; BundleManager splits it into tagList
    public String tags;
    public List<String> tagList;
    public List<ResponseBundle> meta;
    public Bundle.BundleDiff diff;
    public String productType;
    public boolean isMetaType;
}
