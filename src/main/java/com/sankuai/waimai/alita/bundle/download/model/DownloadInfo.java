package com.sankuai.waimai.alita.bundle.download.model;

/**
 * A downloaded bundle: its id, its key and where it was unpacked.
 */
public class DownloadInfo {
    private String bundleId;
    private String bundleKey;
    private String unzipPath;

    public String getBundleId() {
        return bundleId;
    }

    public String getBundleKey() {
        return bundleKey;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }
}
