/*
 * Static helpers for the video package: wrapping one callback as an RxJava subscriber, comparing
 * floats with a tolerance, and creating a named cache subdirectory under the app's external
 * directory, or under its internal one when there is none. Each method first asks PatchProxy
 * whether a patch replaces it and, if one does, returns the patch's result instead of running its
 * own body.
 */
package com.drarevel.android.video;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.utils.FilePathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import rx.Subscriber;
import rx.functions.Action1;

public final class DataSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The subscriber forwards each onNext value to action1, while onCompleted and onError are
     * empty, so the action is never told that the stream ended or failed.
     */
    public static final <T> Subscriber<T> createSubscriber(final Action1<? super T> action1) {
        Object[] objArr = {action1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9503275)) {
            return (Subscriber) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9503275);
        }
        return new Subscriber<T>() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(T t) {
                action1.call(t);
            }
        };
    }

    public static boolean floatsEqual(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9805204)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9805204)).booleanValue();
        }
        // Values less than one millionth apart count as equal; for example, 1.0f and 1.00001f
        // differ by about 1.0E-5f and compare unequal.
        return Math.abs(f - f2) < 1.0E-6f;
    }

    public static File getCacheSubDirectory(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7240502)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7240502);
        }
        // Returns null without touching the disk when the name is null or empty, or when no root
        // can be resolved.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File cacheRoot = getCacheRoot(context);
        if (cacheRoot == null) {
            return null;
        }
        File file = new File(cacheRoot.getAbsolutePath(), str);
        // mkdirs also creates missing parents, such as both levels of "video/thumbs", and does
        // nothing when the path already exists; the File is returned whatever mkdirs reports.
        file.mkdirs();
        return file;
    }

    private static File getCacheRoot(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15814411)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15814411);
        }
        Context applicationContext = context.getApplicationContext();
        File externalAppDir = FilePathUtils.getExternalAppDir(applicationContext, null);
        // Uses the external app directory unless that lookup returns null, and only then falls
        // back to the internal one, passing the application context to both lookups.
        return externalAppDir == null ? FilePathUtils.getInternalDir(context.getApplicationContext(), null) : externalAppDir;
    }
}
