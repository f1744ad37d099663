/*
 * Click handler for one entrance tile. It holds the adapter, the statistics map built when the
 * tile was bound, and that tile's entry. On click it passes all three, with the view, to
 * SecretEntranceAdapter.onItemClick, which logs the click and opens the entry's jumpUrl.
 */
package com.sankuai.movie.main.view;

import android.view.View;

import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo;

import java.util.Map;

public final class ItemClickListener implements View.OnClickListener {
    public final SecretEntranceAdapter adapter;
    public final Map params;
    public final HomeSecretEntranceListInfo.HomeSecretEntranceInfo info;

    public ItemClickListener(SecretEntranceAdapter secretEntranceAdapter, Map map, HomeSecretEntranceListInfo.HomeSecretEntranceInfo homeSecretEntranceInfo) {
        this.adapter = secretEntranceAdapter;
        this.params = map;
        this.info = homeSecretEntranceInfo;
    }

    @Override
    public final void onClick(View view) {
        SecretEntranceAdapter.onItemClick(this.adapter, this.params, this.info, view);
    }
}
