/*
 * Provides a static entry point for uploading files through a single shared UploadClient. init
 * builds that client from the application Context, found by reflection, and sets isInit; the
 * fileUpload overloads do nothing until that has happened. init(token) also stores a token in
 * UploadClient.TOKEN, which UploadClient uses before its manifest fallback. String paths are
 * wrapped in File, and each overload forwards to the matching UploadClient.uploadFile, which
 * reports the outcome through the PickupUploadCallback.
 */
package com.meituan.android.common.fileuploader;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class PickupUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once by the first successful init and shared by all fileUpload calls.
     */
    public static UploadClient client;
    /**
     * Volatile so that fileUpload, which is not synchronized, sees the flag set by init on another
     * thread.
     */
    public static volatile boolean isInit = false;

    private static Context getApplicationContext() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "18d9c9482d0ca26838e8177bc71f1333", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "18d9c9482d0ca26838e8177bc71f1333");

        }
        Context context = null;
        try {
            // Calls ActivityThread.currentApplication through reflection so no Context has to be
            // passed in; any failure, including a null Application, is caught and yields null.
            Application application = (Application) Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").invoke(null);
            return application.getApplicationContext();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return context;
    }

    public synchronized static void init() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fb3b9724b51fc7524cce609ccdb82362");
            return;
        }

        if (!isInit) {
            Context context = getApplicationContext();
            // Leaves isInit false when no Context was found, so a later init call can try again.
            if (context == null) {
                return;
            }
            client = new UploadClient(context);
            isInit = true;
        }
    }


    public synchronized static void init(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, null, changeQuickRedirect, true, "28509fe9406e8dee21620995129b2ae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token}, null, changeQuickRedirect, true, "28509fe9406e8dee21620995129b2ae3");
            return;
        }

        // The token is stored only when this call does the initialisation; after an earlier init,
        // with or without a token, it is ignored.
        if (!isInit) {
            Context context = getApplicationContext();
            if (context == null) {
                return;
            }
            client = new UploadClient(context);
            // Static field, so the token applies to every UploadClient; it takes precedence over
            // the manifest token because obtainToken only falls back when TOKEN is empty.
            UploadClient.TOKEN = token;
            isInit = true;
        }
    }


    public static void fileUpload(String file, final PickupUploadCallback pickupUploadCallback) {
        if (PatchProxy.isSupport(new Object[]{file, pickupUploadCallback}, null, changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, pickupUploadCallback}, null, changeQuickRedirect, true, "e84f689da2a8c1f5ff92206c4c3cfe0a");
            return;
        }
        // Before init succeeds the call returns silently and the callback is never invoked.
        if (!isInit) {
            return;
        }
        if (client != null) {
            // A null path throws NullPointerException from the File constructor; this form uploads
            // with an empty prefix, so no file name prefix is sent.
            client.uploadFile(new File(file), pickupUploadCallback);
        }
    }


    public static void fileUpload(File file, final PickupUploadCallback pickupUploadCallback) {
        if (PatchProxy.isSupport(new Object[]{file, pickupUploadCallback}, null, changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, pickupUploadCallback}, null, changeQuickRedirect, true, "760a842830ce7a46b168da95faeecba1");
            return;
        }
        if (!isInit) {
            return;
        }
        if (client != null) {
            client.uploadFile(file, pickupUploadCallback);
        }
    }

    public static void fileUpload(String file, String prefix, final PickupUploadCallback pickupUploadCallback) {
        if (PatchProxy.isSupport(new Object[]{file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "3edf6dc12959dec35798d8c66674af78");
            return;
        }
        if (!isInit) {
            return;
        }
        if (client != null) {
            client.uploadFile(new File(file), prefix, pickupUploadCallback);
        }
    }

    /**
     * needCompress true zips the file before upload; false sends the file as it is.
     */
    public static void fileUpload(boolean needCompress, String file, String prefix, final PickupUploadCallback pickupUploadCallback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needCompress ? (byte) 1 : (byte) 0), file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "ab529201ab5ebdd7969956a911eb15b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needCompress ? (byte) 1 : (byte) 0), file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "ab529201ab5ebdd7969956a911eb15b5");
            return;
        }
        if (!isInit) {
            return;
        }
        if (client != null) {
            client.uploadFile(needCompress, new File(file), prefix, pickupUploadCallback);
        }
    }


    public static void fileUpload(File file, String prefix, final PickupUploadCallback pickupUploadCallback) {
        if (PatchProxy.isSupport(new Object[]{file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "cd16323d9f9ff8d76694c8dd4795b9a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, prefix, pickupUploadCallback}, null, changeQuickRedirect, true, "cd16323d9f9ff8d76694c8dd4795b9a9");
            return;
        }
        if (!isInit) {
            return;
        }
        if (client != null) {
            client.uploadFile(file, prefix, pickupUploadCallback);
        }
    }
}
