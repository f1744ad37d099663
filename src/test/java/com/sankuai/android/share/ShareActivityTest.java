/*
 * Opens the share activity with a share bean and a listener code, picks the copy channel on the
 * panel it shows, and checks three things: the registered listener gets exactly one COMPLETE, the
 * clipboard ends with the bean's link, and the activity finishes. The listener is found through
 * the code string, so the register call and the intent's listenercode extra must use the same
 * value.
 */
package com.sankuai.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.ShareStatusListener;
import com.sankuai.android.share.common.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void copiesTheLinkPickedOnThePanelAndTellsTheOpeningPage() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // As the app's start does (AccountSdkInit, CipStorageInit), so the share reports can be cached.
        com.meituan.android.c.ApplicationHolder.setApplication(RuntimeEnvironment.getApplication());
        CIPStorageCenter.initWithEnvironment(RuntimeEnvironment.getApplication(), null);
        final List<ShareCallback.ShareStatus> results = new ArrayList<>();
        ShareActivity.ListenerRegistry.register("panel-test", new ShareStatusListener() {
            @Override
            public void onResult(ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus status) {
                results.add(status);
            }

            @Override
            public void onStatus(int type) {
            }
        });
        ShareBaseBean bean = new ShareBaseBean("Film night", "Two seats left", "http://127.0.0.1:8080/movie/42");
        Intent intent = new Intent("com.meituan.android.intent.action.COMMON_SHARE_DIALOG")
                .setClass(app, ShareActivity.class)
                .putExtra("extra_share_data", bean)
                .putExtra("listenercode", "panel-test");

        // setup followed by idling lets the panel fragment be added under the share_panel tag and
        // laid out before it is looked up.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment panel = (ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_panel");
        List<ShareTargetItem> items = panel.channelAdapter.getShareItems();
        // The channels' list stands below the panel's placeholders (share_bg, a plain view, took
        // the whole panel, so the list stood 0 high).
        assertTrue(panel.recyclerView.getChildCount() > 0 && panel.recyclerView.getChildAt(0).getHeight() > 0);
        ShareTargetItem copy = null;
        for (ShareTargetItem item : items) {
            // The last item with id 2048 ends up in copy; if none matches, copy stays null and the
            // select call below gets null.
            if (item.getId() == 2048) {
                copy = item;
            }
        }
        // WeChat and QQ are not installed, so the panel offers only the in-app channels.
        for (ShareTargetItem item : items) {
            assertTrue(item.getId() != 128 && item.getId() != 512);
        }

        // notifyItemSelected stands in for a tap on that item, with null passed as the second
        // argument.
        panel.channelAdapter.notifyItemSelected(copy, null);
        // The result may arrive after posted or background work, so the loop alternates idling the
        // main looper for 500 ms and sleeping 20 ms, up to 1500 rounds, and stops as soon as a
        // result is in.
        for (int i = 0; i < 1500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }

        assertEquals(1, results.size());
        assertEquals(ShareCallback.ShareStatus.COMPLETE, results.get(0));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // endsWith rather than equals, since the copied text may carry text before the link.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("http://127.0.0.1:8080/movie/42"));
        // After reporting the result, the activity closes itself.
        assertTrue(activity.isFinishing());
    }
}
