/*
 * Describes one download: source url, target file, headers, resume flag, network rule and tags.
 * Its id, derived from url and path, is what the downloader uses to spot duplicate requests.
 */
package com.sankuai.meituan.retrofit2.downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadRequest {
    public String url;

    public File file;

    public int id;

    public Map<String, String> headers = new LinkedHashMap<>();

    public boolean enableBreakPoint;

    public NetworkType networkType;

    public boolean forceDownload = false;

    public List<String> colorTags = new ArrayList<>();

    public String business;

    /**
     * url and file must be non-null because the id is computed here; the id is not recomputed if
     * the public fields change later.
     */
    public DownloadRequest(String url, File file, boolean enableBreakPoint) {
        this.url = url;
        this.file = file;
        this.id = this.computeId();
        this.enableBreakPoint = enableBreakPoint;
    }

    public final String getUrl() {
        return this.url;
    }

    public final File getFile() {
        return this.file;
    }

    public final int getId() {
        return this.id;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    /**
     * Returns this so calls can chain; duplicate tags are kept.
     */
    public final DownloadRequest addColorTag(String colorTag) {
        colorTags.add(colorTag);
        return this;
    }

    public final List<String> getColorTags() {
        return colorTags;
    }

    private int computeId() {
        // Int arithmetic wraps on overflow. The same url with the same absolute path always yields
        // the same id, and different pairs can collide.
        return this.url.hashCode() * 31 + this.file.getAbsolutePath().hashCode();
    }

    @Override
    public final String toString() {
        return "Request{url='" + this.url + '\'' +
                ", file=" + this.file +
                ", id=" + this.id +
                ", headers=" + this.headers +
                ", enableBreakPoint=" + this.enableBreakPoint +
                ", networkType=" + this.networkType +
                ", forceDownload=" + this.forceDownload +
                ", business='" + this.business + '\'' +
                '}';
    }
}
