package com.sankuai.common.adapters;

import com.sankuai.common.net.NetListener;

/**
 * A NetListener that does nothing, so callers override only the steps they need; the result
 * arrives untyped.
 */
public class RequestCallback implements NetListener {
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object result) throws Exception {
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onFinish() {
    }
}
