/*
 * Supplies a LibraryLoader that loads the library through DynLoader when DynLoader reports it
 * available, and otherwise starts a download of the so file and returns false. Because
 * LibraryLoader.load keeps loaded false after a false result, a later call tries this loader
 * again.
 */
package com.meituan.mtmap.mtsdk.api.module.loader;

import com.meituan.android.loader.DynDownloadListener;
import com.meituan.android.loader.DynParams;
import com.meituan.android.loader.DynLoader;
import com.meituan.mtmap.mtsdk.api.provider.LibraryLoaderProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * So加载Provider实现类
 */
public class LibraryLoaderProviderImpl implements LibraryLoaderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LibraryLoader getLibraryLoader() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false,
                "48ea84007b3c662fc1b3ac4b8b279870", 4611686018427387904L)) {
            return (LibraryLoader) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,
                    false, "48ea84007b3c662fc1b3ac4b8b279870");
        }

        // Returns a new instance on each call.
        return new SystemLibraryLoader();
    }

    static class SystemLibraryLoader extends LibraryLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances come only from getLibraryLoader in this file.
         */
        private SystemLibraryLoader() {
        }

        @Override
        public boolean load(String libraryName) {

            if (PatchProxy.isSupport(new Object[]{libraryName}, this, changeQuickRedirect, false,
                    "d2e426be84788baf0a09057008d25e94", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{libraryName}, this,
                        changeQuickRedirect, false, "d2e426be84788baf0a09057008d25e94");
            }

            // When DynLoader reports the library as available, the result of DynLoader.load is
            // returned directly and no download is started.
            if (DynLoader.available(libraryName, 1)) {
                return DynLoader.load(libraryName);
            }

            // 触发so预加载
            List<String> files = new ArrayList<>();
            files.add(libraryName);
            DynParams config = new DynParams.DynParamsBuilder().setSoFileParams(files).build();
            // Both listener callbacks are empty, so this method never observes whether the
            // download succeeds.
            DynLoader.toggleDownload(new DynDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDynDownloadSuccess() {
                }

                @Override
                public void onDynDownloadFailure() {
                }
            }, config, false);
            // Returns false whatever happens to the download, so LibraryLoader.load skips SDK
            // initialization this time.
            return false;
        }
    }
}
