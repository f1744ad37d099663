/*
 * Fixed hotfix settings: the endpoints, the version code used in requests, the lock file name and
 * PatchManager, and the local patch folder name.
 */
package com.sankuai.hotfix;

public class Config {

    public static final boolean DEBUG = false;

    public static final String PATCH_DOWNLOAD_URL = "http://api.patches.example/appupdate/hotfix/download/";

    public static final String PATCHLIST_BASE_URL = "http://api.patches.example/appupdate/hotfix/patchlist";

    public static final String CURRENT_VERSION_CODE = "10002";

    public static final String LOCAL_PATCH_DIR = "patch";

}
