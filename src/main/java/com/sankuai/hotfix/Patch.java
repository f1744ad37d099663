package com.sankuai.hotfix;

import com.sankuai.hotfix.utils.OkHttpUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

/**
 * One patch of the server's list: its name, where to download it and where it is kept.
 */
public class Patch {
    private String name;
    private String url;
    private String localPath;

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Downloads the patch unless the file is already there; true when the file is in place.
     */
    public boolean simpleEnsureExists(OkHttpClient client) {
        return OkHttpUtils.simpleDownload(client, url, new File(localPath), false);
    }
}
