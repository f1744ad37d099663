/*
 * Downloads and applies hotfix patches in the background. doInBackground fetches the patch list
 * and takes a cross-process file lock. For each listed patch it then derives the local file and
 * download address, makes sure the file is present with matching signature bytes, and adds it to
 * the AndFix PatchManager. Each outcome is sent through publishProgress as a numeric code.
 * onProgressUpdate maps that code to the matching ApplyCallback method on the main thread.
 */
package com.sankuai.hotfix;

import android.content.Context;
import android.os.AsyncTask;

import com.alipay.euler.andfix.patch.PatchManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.hotfix.callback.ApplyCallback;
import com.sankuai.hotfix.utils.OkHttpUtils;
import com.sankuai.hotfix.utils.ProcessFileLock;
import com.sankuai.hotfix.utils.VerifyUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatchExecutor extends AsyncTask<Void, Object, Boolean> {
    /**
     * A progress code is the first element of every publishProgress call. The second element,
     * where present, is a patch name, a message or a count.
     */
    public static final int FETCH_PATCH_LIST_FAILED = 4;
    public static final int APPLY_PATCH_FAILED = 3;
    public static final int APPLY_PATCH_SUCCESS = 2;
    public static final int LATEST_PATCH_FAILED = 5;
    public static final int ENSURE_PATCH_FILE_FAIED = 6;
    public static final int ALL_PATCHES_APPLIED = 7;
    private ApplyCallback mCallback;
    private Context mContext;
    private final String mPatchUrl;
    private final String mPatchDir;
    private final String mLockFilePath;
    private final String mApkHash;
    private final byte[] mSignature;
    /**
     * Holds each executor from construction until onPostExecute removes it.
     */
    private static List<PatchExecutor> mExecutors = new ArrayList();

    public PatchExecutor(ApplyCallback callback, Context context, String patchUrl, String patchDir, String lockFilePath, String apkHash) {
        mCallback = callback;
        mContext = context;
        mPatchUrl = patchUrl;
        mPatchDir = patchDir;
        mLockFilePath = lockFilePath;
        mApkHash = apkHash;
        // The app's own certificate bytes, read once here and compared with each downloaded patch.
        mSignature = VerifyUtils.getSelfCert(mContext);
        mExecutors.add(this);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // 1. 从服务器获取补丁信息
        OkHttpClient client = new OkHttpClient();
        List<Patch> patches = fetchPatchList(client, mPatchUrl);
        // A null list has already been reported by fetchPatchList, so the run ends without taking
        // the lock.
        if (patches == null) {
            return false;
        }
        // 2. 取得进程锁
        ProcessFileLock processLock = new ProcessFileLock(mLockFilePath);
        // If the lock cannot be taken, the run stops with LATEST_PATCH_FAILED and nothing is
        // applied.
        if (!processLock.lock(mContext, "")) {
            publishProgress(LATEST_PATCH_FAILED);
            return false;
        }
        PatchManager patchManager = new PatchManager(mContext);
        //初始化patch管理类
        patchManager.init(Config.CURRENT_VERSION_CODE);
        //加载全部的patch
        patchManager.loadPatch("*", this.getClass().getClassLoader());

        for (Patch patch : patches) {
            // For name "p1" and hash "abc", the file is mPatchDir + "p1_abc.apatch" and the
            // download address ends in "p1_abc".
            patch.setLocalPath(mPatchDir + patch.getName() + "_" + mApkHash + ".apatch");
            // Canonical paths resolve "..", so a name such as "../x" that leads out of the patch
            // directory is rejected before any download.
            if (!isInsidePatchDir(patch.getLocalPath())) {
                publishProgress(ENSURE_PATCH_FILE_FAIED, patch.getName());
                continue;
            }
            patch.setUrl(Config.PATCH_DOWNLOAD_URL + patch.getName() + "_" + mApkHash);
            // A patch whose file cannot be made present, or whose signature bytes differ from the
            // app's, is skipped.
            if (!patch.simpleEnsureExists(client) || !isSameSignature(patch.getLocalPath())) {
                publishProgress(ENSURE_PATCH_FILE_FAIED, patch.getName());
                continue;
            }
            try {
                patchManager.addPatch(patch.getLocalPath());
                publishProgress(APPLY_PATCH_SUCCESS, patch.getName());
            } catch (IOException e) {
                publishProgress(APPLY_PATCH_FAILED, patch.getName() + e.toString());
            }
        }
        // The count is the number of listed patches, not the number applied.
        publishProgress(ALL_PATCHES_APPLIED, patches.size());
        processLock.unlock(mContext);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean s) {
        super.onPostExecute(s);
        mCallback = null;
        mExecutors.remove(this);
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
        // Calls that arrive after the callback is cleared, or that carry no code, are ignored.
        if (mCallback == null || progress == null || progress.length <= 0) {
            return;
        }
        switch ((int) progress[0]) {
            case FETCH_PATCH_LIST_FAILED:
                mCallback.onPatchListFailed();
                break;
            case ENSURE_PATCH_FILE_FAIED:
                mCallback.onPatchFileFailed((String) progress[1]);
                break;
            case APPLY_PATCH_FAILED:
                mCallback.onPatchApplied(false, (String) progress[1]);
                break;
            case APPLY_PATCH_SUCCESS:
                mCallback.onPatchApplied(true, (String) progress[1]);
                break;
            case LATEST_PATCH_FAILED:
                mCallback.onLatestFailed();
                break;
            case ALL_PATCHES_APPLIED:
                mCallback.onAllPatchApplied((Integer) progress[1]);
                mCallback = null;
                break;
        }
    }

    /**
     * 获取云端补丁列表
     */
    private List<Patch> fetchPatchList(OkHttpClient client, String patchListUrl) {
        String patchListStr = OkHttpUtils.simpleGet(client, patchListUrl);
        List<Patch> patchList = new ArrayList<>();
        // An empty response string skips parsing and returns the empty list. A parse exception or
        // a null result becomes null and publishes FETCH_PATCH_LIST_FAILED.
        if (patchListStr.length() > 0) {
            try {
                patchList = new Gson().fromJson(patchListStr, new TypeToken<List<Patch>>() {
                }.getType());
            } catch (Exception ignored) {
                patchList = null;
            }
            if (patchList == null) {
                publishProgress(FETCH_PATCH_LIST_FAILED);
            }
        }
        return patchList;
    }

    private boolean isInsidePatchDir(String path) {
        try {
            String base = new File(mPatchDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The separator is appended so that "/c/patch2/x" does not pass as inside "/c/patch".
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 这里进行签名检测
     *
     * @return true if signature is identical
     */
    private boolean isSameSignature(String localPath) {
        // Any Throwable while reading the patch's signature counts as a mismatch.
        boolean passed = false;
        try {
            byte[] apkSignature = VerifyUtils.getApkSignInfo(localPath);
            passed = Arrays.equals(apkSignature, mSignature);
        } catch (Throwable ignored) {

        }
        return passed;
    }
}
