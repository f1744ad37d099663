/*
 * Handles clicks on one entry card: it keeps the adapter, the statistics map and the entry bound
 * at that position, and passes them to dispatchSecretItemClick, which logs the click and opens the
 * entry's jumpUrl.
 */
package com.sankuai.movie.main.view;

import android.view.View;

import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo.HomeSecretEntranceInfo;

import java.util.Map;

public final class SecretEntranceClickListener implements View.OnClickListener {
    public final SecretEntranceAdapter2 adapter;
    public final Map params;
    public final HomeSecretEntranceInfo entranceInfo;

    public SecretEntranceClickListener(SecretEntranceAdapter2 adapter, Map params, HomeSecretEntranceInfo entranceInfo) {
        this.adapter = adapter;
        this.params = params;
        this.entranceInfo = entranceInfo;
    }

    @Override
    public final void onClick(View view) {
        SecretEntranceAdapter2.dispatchSecretItemClick(adapter, params, entranceInfo, view);
    }
}
