package com.meituan.msi;

import android.app.Activity;
import android.content.Intent;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.IError;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.StorageProvider;
import com.meituan.msi.provider.StorageProviderImpl;

import org.robolectric.Robolectric;

import java.io.File;

/** The page's side of an MSI call in tests: the answer it gets, the screen it runs in, and its folders. */
public final class MsiPage extends ApiCallback {
    /** A container's folders: usr, temp and store under one root (msifile://usr/... and so on). */
    public static final class Folders implements StorageProvider {
        final File root;
        public Folders(File root) { this.root = root; }
        public String getRootPath() { return root.getPath(); }
        public File getDirectory() { return root; }
        public boolean exists(String p) { return new File(resolvePath(p)).exists(); }
        public String resolvePath(String p) { return p.startsWith("msifile://") ? new File(root, p.substring(10)).getPath() : p; }
        public String getBasePath() { return root.getPath(); }
        /**
         * Ignores the argument and always returns the root.
         */
        public String resolveRootPath(String c) { return root.getPath(); }
        /**
         * Ignores the type, so every such path lands under temp.
         */
        public String resolvePathForType(String p, int t) { return new File(getTempDir(), p).getPath(); }
        public String getTempDir() { return new File(root, "temp").getPath(); }
        public String getStoreDir() { return new File(root, "store").getPath(); }
        /**
         * The name is returned unchanged, whatever the type.
         */
        public String createTempFileName(String n, int t) { return n; }
        public String getTempFilePath(String n) { return "msifile://temp/" + n; }
    }

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * All the page's folders sit under msi in the activity's cache directory.
     */
    public final StorageProvider files = new StorageProviderImpl(new Folders(new File(activity.getCacheDir(), "msi")));
    public ContainerInfo container;
    /**
     * -2 means no answer has arrived yet, and tests poll while the value stays -2. 0 means
     * success, and any other value is an error code.
     */
    public int code = -2;
    public Object data;
    public String event;
    public Object eventData;
    public Intent started;
    public ActivityResultCallback resultCallback;

    public void onSuccess(Object d) { code = 0; data = d; }
    /**
     * Each error overload passes into the four-argument form, using -1 when no code is given. data
     * takes the given object, or the message when that object is null. The IError is not kept.
     */
    public void onError(String m) { onError(-1, m, null, null); }
    public void onError(String m, IError e) { onError(-1, m, null, e); }
    public void onError(int c, String m) { onError(c, m, null, null); }
    public void onError(int c, String m, IError e) { onError(c, m, null, e); }
    public void onError(int c, String m, Object d, IError e) { code = c; data = d != null ? d : m; }
    public Activity getActivity() { return activity; }
    public StorageProvider getFileProvider() { return files; }
    public ContainerInfo getContainerInfo() { return container; }
    /**
     * No dispatcher is provided.
     */
    public EventDispatcher getEventDispatcher() { return null; }
    public void dispatchEvent(String n, Object d) { event = n; eventData = d; }
    /**
     * The intent is only recorded and never started. The callback is kept so a test can call it
     * itself.
     */
    public void startActivityForResult(Intent i, int r) { started = i; }
    public void startActivityForResult(Intent i, ActivityResultCallback c) { started = i; resultCallback = c; }
}
