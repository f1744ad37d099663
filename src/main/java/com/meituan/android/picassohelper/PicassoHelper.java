/*
 * Registers a PicassoStreamRequestFactory once per process so that Picasso can load BundleFile
 * models as InputStreams.
 */
package com.meituan.android.picassohelper;

import android.content.Context;

import com.meituan.bundle.file.BundleFile;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.io.InputStream;

public class PicassoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean initialized;

    public static void init(Context applicationContext) {
        if (PatchProxy.isSupport(new Object[]{applicationContext}, null, changeQuickRedirect, 2580189)) {
            PatchProxy.accessDispatch(new Object[]{applicationContext}, null, changeQuickRedirect, 2580189);
            return;
        }

        // This check skips locking once the helper is initialized.
        if (initialized) {return;}

        synchronized (PicassoHelper.class) {
            // Checking again under the lock stops two concurrent first callers from registering
            // twice. The flag is set only after register returns, so if register throws, a later
            // call will retry.
            if (initialized) {return;}

            Picasso.register(applicationContext, BundleFile.class, InputStream.class, new PicassoStreamRequestFactory());
            initialized = true;
        }
    }

}
