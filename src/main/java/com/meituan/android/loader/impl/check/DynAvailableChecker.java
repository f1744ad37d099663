/*
 * Decides, for a list of file names, whether each downloaded file is usable, and reports every
 * outcome to the DynLoaderImpl. checkAvailable first confirms a context, a non-empty name list, a
 * loaded-file set and a remote-file set. It then runs checkFile per name, which returns null on
 * success or a reason string. A name passes when it has a loaded entry and a remote entry whose
 * bundle versions agree and its local path is not a "_tmp_" one. Passing names get a status update
 * through DynFileStatus.
 */
package com.meituan.android.loader.impl.check;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.loader.impl.BaseMovieDetailFragment;
import com.meituan.android.loader.impl.DynFile;
import com.meituan.android.loader.impl.DynLoaderImpl;
import com.meituan.android.loader.impl.DynLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DynAvailableChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are set only by the constructor. context is tested for null on each
     * checkAvailable call, while loader is used without a check.
     */
    public Context context;
    public DynLoaderImpl loader;

    public DynAvailableChecker(Context context, DynLoaderImpl loader) {
        if (PatchProxy.isSupport(new Object[]{context, loader}, this, changeQuickRedirect, 5599879)) {
            PatchProxy.accessDispatch(new Object[]{context, loader}, this, changeQuickRedirect, 5599879);
        } else {
            this.context = context;
            this.loader = loader;
        }
    }

    /**
     * Returns null when every name passes, otherwise a reason string. Precondition failures (null
     * context, null or empty names, a missing loaded or remote set) are reported to
     * loader.onCheckFail under interfaze instead of a file name.
     */
    public final String checkAvailable(List<String> names, String interfaze, boolean errorContinue, Set<DynFile> loadedCacheList) {
        if (PatchProxy.isSupport(new Object[]{names, interfaze, errorContinue ? (byte) 1 : (byte) 0, loadedCacheList}, this, changeQuickRedirect, 6600287)) {
            return (String) PatchProxy.accessDispatch(new Object[]{names, interfaze, errorContinue ? (byte) 1 : (byte) 0, loadedCacheList}, this, changeQuickRedirect, 6600287);
        } else if (context == null) {
            loader.onCheckFail(interfaze, "context is null");
            return "context is null";
        } else if (names != null && names.size() != 0) {
            // A null or empty set from the caller is replaced by a fresh lookup through
            // BaseMovieDetailFragment.context, not this.context. An empty but non-null result is
            // kept, and every name then fails with "no downloaded info".
            if (loadedCacheList == null || loadedCacheList.size() == 0) {
                loadedCacheList = com.meituan.android.loader.impl.DynFileList.getLoadedFiles(BaseMovieDetailFragment.context);
            }

            if (loadedCacheList == null) {
                loader.onCheckFail(interfaze, "loadedList is null");
                return "loadedList is null";
            } else {
                Set<DynFile> remoteList = com.meituan.android.loader.impl.DynFileList.getRemoteFiles(context);
                if (remoteList == null) {
                    loader.onCheckFail(interfaze, "remoteList is null");
                    return "remoteList is null";
                } else {
                    String result = null;
                    Iterator nameIterator = names.iterator();

                    while (nameIterator.hasNext()) {
                        String name = (String) nameIterator.next();
                        String fileResult = checkFile(name, loadedCacheList, remoteList);
                        if (fileResult == null) {
                            loader.onCheckSuccess(name, "check success");
                            DynLogger.debug("blockAvailable check success, name:" + name);
                        } else {
                            loader.onCheckFail(name, fileResult);
                            DynLogger.debug("blockAvailable check fail, name:" + name + ", error:" + fileResult);
                            if (result == null) {
                                result = fileResult;
                            }
                        }

                        // With errorContinue false, the first failure stops the loop. With it
                        // true, every name is checked and reported, and the first failure is kept
                        // as the return value.
                        if (!errorContinue && result != null) {
                            return result;
                        }
                    }

                    return result;
                }
            }
        } else {
            loader.onCheckFail(interfaze, "file names is null");
            return "file names is null";
        }
    }

    private String checkFile(String name, Set<DynFile> loadedCacheList, Set<DynFile> remoteList) {
        if (PatchProxy.isSupport(new Object[]{name, loadedCacheList, remoteList}, this, changeQuickRedirect, 5463071)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name, loadedCacheList, remoteList}, this, changeQuickRedirect, 5463071);
        } else if (name != null && !name.contains("../")) {
            com.meituan.android.loader.DynFileEntry info = new com.meituan.android.loader.DynFileEntry();
            boolean hasInfo = false;
            Iterator localIterator = loadedCacheList.iterator();

            // Only the first loaded entry with an equal name is used. Its values fill the entry
            // fields exactly as assigned here, so path holds the local bundle version and url the
            // local path.
            while (localIterator.hasNext()) {
                DynFile dynFile = (DynFile) localIterator.next();
                if (name.equals(dynFile.getName())) {
                    info.name = name;
                    info.path = dynFile.getLocalPathBundleVersion();
                    info.timestamp = dynFile.getLocalFileSize();
                    info.url = dynFile.getLocalPath();
                    info.type = dynFile.getType();
                    hasInfo = true;
                    break;
                }
            }

            if (!hasInfo) {
                DynLogger.debug(">>DynAvailableCheckerBatch has no local, name:" + name);
                return "no downloaded info";
            } else {
                boolean hasRemote = false;
                Iterator remoteIterator = remoteList.iterator();

                // The first remote entry with the same name supplies the expected version, which
                // is stored in md5.
                while (remoteIterator.hasNext()) {
                    DynFile dynFile = (DynFile) remoteIterator.next();
                    if (TextUtils.equals(name, dynFile.getName())) {
                        info.md5 = dynFile.getBundleVersion();
                        hasRemote = true;
                        break;
                    }
                }

                if (!hasRemote) {
                    DynLogger.debug(">>DynAvailableCheckerBatch has no remote, name:" + name);
                    return "has no remote";
                } else if (TextUtils.equals(info.md5, info.path) && info.md5 != null) {
                    // Even with matching versions, a local path ending in "_tmp_" fails, and the
                    // status update below is skipped.
                    if (info.url != null && info.url.endsWith("_tmp_")) {
                        return "file names is ends with _TMP_";
                    }
                    // Status value 2 is recorded for the name and type only on success, just
                    // before null is returned.
                    com.meituan.android.loader.impl.DynFileStatus.update(info.name, Integer.valueOf(2), info.type);
                    return null;
                } else {
                    return "bundleVersion not same";
                }
            }
        } else {
            return "illegal param fileName: " + name;
        }
    }
}
