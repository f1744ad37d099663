/*
 * Manages compiled QuickJS bytecode files for bundles, held in one process-wide instance.
 * createInstance2 must run with a non-null context before getInstance2, which otherwise throws.
 * File paths are built from that context: getBytecodeDir asks CIPStorageCenter for a directory
 * under mrn_cache, getBytecodeFile places a bundle's .qjsbc file in it, and removeByteCode deletes
 * that file when it exists. Engine types other than QUICKJS get no directory or file, so removal
 * does nothing for them.
 */
package com.meituan.android.mrn.a;

import android.content.Context;

import com.facebook.common.logging.FLog;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.mrn.engine.EngineHelper;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.FileUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ByteCodeManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ByteCodeManager instance;
    public Map<String, Object> cache;
    public Context context;
    public Map<String, Object> pending;

    private ByteCodeManager(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2383789)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2383789);
            return;
        }
        // Both maps start empty as ConcurrentHashMap instances, which allow concurrent reads and
        // writes.
        this.cache = new ConcurrentHashMap();
        this.pending = new ConcurrentHashMap();
        this.context = context2;
    }

    public static ByteCodeManager createInstance2(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13440278)) {
            return (ByteCodeManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13440278);
        }
        // A null context throws IllegalArgumentException before any instance is made.
        if (context2 != null) {
            // The outer check skips locking once the instance exists. The inner check, under the
            // class lock, lets only one of two racing first calls create it. The first caller's
            // context is kept, and contexts passed later are ignored.
            if (instance == null) {
                synchronized (ByteCodeManager.class) {
                    if (instance == null) {
                        instance = new ByteCodeManager(context2);
                    }
                }
            }
            return instance;
        }
        throw new IllegalArgumentException("Invalid context argument");
    }

    /**
     * The method is synchronized and also locks ByteCodeManager.class inside, so it shares the
     * lock that createInstance2 takes when creating the instance.
     */
    public static synchronized ByteCodeManager getInstance2() {
        synchronized (ByteCodeManager.class) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2813475)) {
                return (ByteCodeManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2813475);
            }
            if (instance != null) {
                return instance;
            }
            throw new IllegalStateException("createInstance() needs to be called before getInstance()");
        }
    }

    private File getBytecodeDir(MRNEngine.EngineType engineType) {
        Object[] objArr = {engineType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5254671)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5254671);
        } else if (engineType == MRNEngine.EngineType.QUICKJS) {
            Context context2 = this.context;
            return CIPStorageCenter.requestFilePath(context2, "mrn_cache", EngineHelper.getCachePrefix(context2) + "quickjs_bytecode");
        } else {
            return null;
        }
    }

    private File getBytecodeFile(MRNEngine.EngineType engineType, String str) {
        Object[] objArr = {engineType, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 323370)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 323370);
        } else if (engineType == MRNEngine.EngineType.QUICKJS) {
            // For example, QUICKJS with name "x" gives the absolute path of x.qjsbc inside the
            // directory above.
            return new File(getBytecodeDir(engineType), str + ".qjsbc").getAbsoluteFile();
        } else {
            return null;
        }
    }

    public final void removeByteCode(MRNEngine.EngineType engineType, String str, String str2, int i) {
        // the reason passed on and logged is always 3
        Integer reason = 3;
        Object[] objArr = {engineType, str, str2, reason};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8358926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8358926);
            return;
        }
        // MRNBundle.getCompleteName combines str and str2 into the name used in both the log lines
        // and the file name.
        String completeName = MRNBundle.getCompleteName(str, str2);
        File bytecodeFile = getBytecodeFile(engineType, completeName);
        // A null file, as for non-QUICKJS engines, or a missing file ends the call here with
        // nothing logged.
        if (bytecodeFile != null && bytecodeFile.exists()) {
            FLog.i("MRNLightEngine[ByteCodeManager@removeByteCode]", String.format(Locale.ENGLISH, "name: %s, engineType: %d, reason: %d", new Object[]{completeName, Integer.valueOf(engineType.ordinal()), reason}));
            try {
                FileUtils2.deleteFile(bytecodeFile);
            } catch (Exception e) {
                FLog.e("MRNLightEngine[ByteCodeManager@removeByteCode]", String.format(Locale.ENGLISH, "name: %s, engineType: %d, reason: %d, deleteFile fail: %s", new Object[]{completeName, Integer.valueOf(engineType.ordinal()), reason, e}));
            }
        }
    }
}
