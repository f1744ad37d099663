/*
 * Sets one key in the shared ConfigProvider, then asks the module for that key plus one that was
 * never set and captures what reaches onResult. The finally block sets the key back to null so the
 * shared provider is left as it was found for other tests.
 */
package com.dianping.picasso.commonbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dianping.config.ConfigProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The "mainBoard" bridge module as a script page calls it: the config values of the asked keys come back in one
// object, a key without a value is left out.
@RunWith(RobolectricTestRunner.class)
public class MainBoardModuleTest {

    @Test
    public void answersTheAskedConfigValues() throws Exception {
        ConfigProvider.getInstance().set("city", "Shanghai");
        final List<JSONObject> results = new ArrayList<>();
        try {
            MainBoardModule.KeysArgument argument = new MainBoardModule.KeysArgument();
            argument.keys = new String[]{"city", "unset"};
            // A null host is passed, so this lookup must not need one. The answer is expected
            // through onResult exactly once, and synchronously, since the assertions follow the
            // call directly.
            new MainBoardModule().get(null, argument, new com.dianping.picassocontroller.callback.ResultCallback() {
                public void onSuccess(JSONObject result) { }
                public void onFailure(JSONObject error) { }
                public void onResult(JSONObject result) { results.add(result); }
                public void onNext(JSONObject result) { }
                public void onError(JSONObject error) { }
                public void onFail(JSONObject error) { }
            });
            assertEquals(1, results.size());
            assertEquals("Shanghai", results.get(0).getString("city"));
            // "unset" has no value in the provider, so it must be absent from the result rather
            // than present with an empty value.
            assertFalse(results.get(0).has("unset"));
        } finally {
            ConfigProvider.getInstance().set("city", null);
        }
    }
}
