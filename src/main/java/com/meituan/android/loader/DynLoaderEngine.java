/*
 * Declares an engine that is set up through init, update and download with a
 * BaseMovieDetailFragment config, then asked about loaded or available files, .so paths by ABI,
 * file streams and its version, and finally released.
 */
package com.meituan.android.loader;

import android.content.Context;

import java.io.InputStream;

public interface DynLoaderEngine {

    void init(BaseMovieDetailFragment config);

    void update(BaseMovieDetailFragment config, DynParams params, boolean needHost);

    void download(BaseMovieDetailFragment config, boolean useDownloadingCallback);


    void setEnabled(boolean enabled);

    boolean isLoaded(String fileName);

    boolean isAvailable(String fileName, int fileType);

    String getSoPath(String soName, int abi);

    InputStream openFile(Context context, String fileName);

    int getVersion();

    void release();
}
