/*
 * Extends the little-video screen so that a follow in the video list records growth parameters on
 * that list fragment's share bridge. The listener is attached after the parent's onCreate has run.
 * It passes the content id and owner user id with growth type 3. It does nothing when the bridge
 * is not this app's ShareBridge.
 */
package com.sankuai.movie;

import android.os.Bundle;

import com.drarevel.android.presentation.littlevideo.page.LittleVideoActivity;
import com.drarevel.android.presentation.littlevideo.page.LittleVideoFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.bridge.ShareBridge;

import java.util.HashMap;
import java.util.Map;

public class MYLittleVideoActivity extends LittleVideoActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2293202)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2293202);
            return;
        }
        super.onCreate(bundle);
        // videoListFragment is read only after super.onCreate. If it is still null then, no follow
        // listener is attached and follows report nothing.
        if (this.videoListFragment != null) {
            this.videoListFragment.setFollowListener(new LittleVideoFragment.FollowListener() {
                @Override
                public final void onFollow(long contentId, long ownerUserId) {
                    // The bridge is looked up on each follow rather than captured once, so it
                    // reflects the fragment's state at the time of the tap.
                    if (MYLittleVideoActivity.this.videoListFragment.shareBridge != null && (MYLittleVideoActivity.this.videoListFragment.shareBridge instanceof ShareBridge)) {
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("ownerUserId", Long.valueOf(ownerUserId));
                        hashMap.put("contentId", Long.valueOf(contentId));
                        ((ShareBridge) MYLittleVideoActivity.this.videoListFragment.shareBridge).setGrowthParams(3, hashMap);
                    }
                }
            });
        }
    }
}
