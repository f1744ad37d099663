package com.meituan.robust.assistant;

/**
 * Where the hotfix assistant downloads patches: the main patch host and the backup host that a
 * failed download is retried on (the same path under the backup prefix).
 */
public final class Config {

    public static final String PATCH_DOWNLOAD_URL = "https://hotfix.company.example/patch/";
    public static final String PATCH_DOWNLOAD_BAK_URL = "https://hotfix-bak.company.example/patch/";

    private Config() {
    }
}
