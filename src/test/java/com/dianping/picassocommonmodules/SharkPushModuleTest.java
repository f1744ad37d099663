package com.dianping.picassocommonmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.PicassoVCHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The "sharkPush" bridge module as a script page calls it: asked whether the push channel is ready, a Picasso page
// is told on its main thread that it is not (no long link is up here), and a connect is started.
@RunWith(RobolectricTestRunner.class)
public class SharkPushModuleTest {

    @Test
    public void aPicassoPageIsToldThatTheChannelIsNotReady() throws Exception {
        final List<JSONObject> failures = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(JSONObject result) { }
            public void onFailure(JSONObject error) { }
            public void onResult(JSONObject result) { }
            public void onNext(JSONObject result) { }
            public void onError(JSONObject error) { }
            public void onFail(JSONObject error) { failures.add(error); }
        };
        SharkPushModule module = new SharkPushModule();
        module.isReady(new PicassoVCHost(RuntimeEnvironment.getApplication(), null), null, callback);
        assertTrue(failures.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertEquals("SharkPush is not ready yet", failures.get(0).getString("errMsg"));
    }
}
