/*
 * Drives the developer page end to end. It swaps in a known key hash, an empty developer key and a
 * fixed push token, enters the key through the about page's dialog, and builds the developer
 * activity from the intent that was started. It then taps the fourth bound row and checks the
 * clipboard. The three swapped values are static state shared with other tests, so they are saved
 * first and restored in finally.
 */
package com.sankuai.movie.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.meituan.movie.model.ApiUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.DevKeyCache;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.ZootopiaBaseBinding;
import com.sankuai.movie.setting.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The developers' page, opened as the about page opens it: a long press on the logo asks for the developer key, and
// the key whose hash the remote config holds opens the page, which then copies the push token.
@RunWith(RobolectricTestRunner.class)
public class ZootopiaActivityTest {

    @Test
    public void theDeveloperKeyOpensItAndItCopiesThePushToken() {
        // Keep the current hash, developer key and push token so that finally can put them back
        // whatever the test's outcome.
        DevKeyCache keys = DevKeyCache.getInstance();
        String hash = keys.devKeyHash;
        String devKey = AboutActivity.Companion.getDevKey();
        String pushToken = DeviceInfo2.pushToken;
        // The remote config's hash, as DevKeyCache keeps it once fetched.
        keys.devKeyHash = ApiUtils.makeKey("zoo-key");
        // The stored developer key is cleared so the run starts without one; the test then expects
        // the long press to show the key dialog.
        AboutActivity.Companion.setDevKey(null);
        DeviceInfo2.pushToken = "push-token-for-test";
        try {
            final List<Intent> started = new ArrayList<>();
            // Registered before any activity is built, so the start made by the dialog's submit is
            // recorded, then handed on to the normal start.
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            Application app = RuntimeEnvironment.getApplication();
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
            about.findViewById(R.id.iv_logo).performLongClick();
            // getLatestDialog returns the dialog the long press just showed. Its dev_key field
            // receives the plain text, which must match the hash that ApiUtils.makeKey made from
            // the same text above.
            Dialog askKey = ShadowDialog.getLatestDialog();
            ((EditText) askKey.findViewById(R.id.dev_key)).setText("zoo-key");
            askKey.findViewById(R.id.submit).performClick();

            // The last recorded start is the one the submit made; the shadow's queue of started
            // activities is the fallback when the hook saw none.
            Intent opened = started.isEmpty() ? shadowOf(about).getNextStartedActivity() : started.get(started.size() - 1);
            assertEquals(ZootopiaActivity.class.getName(), opened.getComponent().getClassName());
            // The recorded intent is only inspected, not run, so the page is built here from it.
            // isFinishing being false shows that the page accepted the key and stayed open.
            ZootopiaActivity activity = Robolectric.buildActivity(ZootopiaActivity.class, opened).setup().get();
            assertFalse(activity.isFinishing());

            // The rows are the bound layout's views; the binding sets their listener on the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The content frame's first child is the data-bound root, so
            // DataBindingUtil.getBinding on it returns the binding that owns textFourth.
            ZootopiaBaseBinding rows = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            rows.textFourth.performClick();

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is read back from the first item of the primary clip and must equal
            // the fixed push token set above.
            assertEquals("push-token-for-test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            keys.devKeyHash = hash;
            AboutActivity.Companion.setDevKey(devKey);
            DeviceInfo2.pushToken = pushToken;
        }
    }
}
