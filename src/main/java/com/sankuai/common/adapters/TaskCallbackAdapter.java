package com.sankuai.common.adapters;

import com.sankuai.common.net.TaskCallback;

/**
 * A TaskCallback that does nothing, so callers override only the steps they need.
 */
public class TaskCallbackAdapter implements TaskCallback {
    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostConnect() {
    }

    @Override
    public void onSuccess(Object result) throws Exception {
    }

    @Override
    public void onPostExecute(Exception exception) {
    }
}
