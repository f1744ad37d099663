/*
 * Extends the single little-video screen so that each change of video owner in its list records
 * growth parameters on the fragment's share bridge. The listener is attached after the parent's
 * onCreate has run. It sends the content id and owner user id with growth type 3, the same type
 * the multi-video screen uses. Nothing happens when the bridge is not this app's ShareBridge.
 */
package com.sankuai.movie;

import android.os.Bundle;

import com.drarevel.android.presentation.littlevideo.page.LittleVideoSingleActivity;
import com.drarevel.android.presentation.littlevideo.page.LittleVideoFragment2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.bridge.ShareBridge;

import java.util.HashMap;
import java.util.Map;

public class MYLittleVideoSingleActivity extends LittleVideoSingleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6923483)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6923483);
            return;
        }
        super.onCreate(bundle);
        // videoListFragment is read only after super.onCreate. If it is null then, no listener is
        // set and owner changes report nothing.
        if (this.videoListFragment != null) {
            this.videoListFragment.setListener(new LittleVideoFragment2.FeedListener() {
                @Override
                public final void onVideoUserChanged(long contentId, long ownerUserId) {
                    // The map is rebuilt on each call, so every owner change sends only the
                    // current video's ids.
                    if (MYLittleVideoSingleActivity.this.videoListFragment.shareBridge != null && (MYLittleVideoSingleActivity.this.videoListFragment.shareBridge instanceof ShareBridge)) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("ownerUserId", Long.valueOf(ownerUserId));
                        hashMap.put("contentId", Long.valueOf(contentId));
                        ((ShareBridge) MYLittleVideoSingleActivity.this.videoListFragment.shareBridge).setGrowthParams(3, hashMap);
                    }
                }
            });
        }
    }
}
