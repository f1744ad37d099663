package com.sankuai.movie.net.asynctask;

import roboguice.util.SafeAsyncTask;

/**
 * Runs an upload off the main thread; call() does the upload and the hooks report on the main
 * thread.
 */
public abstract class AsyncUploadTask extends SafeAsyncTask<Object> {
}
