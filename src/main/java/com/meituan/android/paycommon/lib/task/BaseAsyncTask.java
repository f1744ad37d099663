package com.meituan.android.paycommon.lib.task;

import android.os.AsyncTask;

/**
 * Common base of the pay pages' background tasks (loading banner pictures and the like): work in
 * the background, its result handed back on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
