/*
 * Checks that the debug domain screen shows the domain already stored in the app's DomainConfig
 * when it opens. It also checks that, after the pause, stop and destroy callbacks, the edited API
 * and config fields have been written back to that same config object. The untouched movie domain
 * is expected to stay as it was.
 */
package com.sankuai.network.debug;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.sankuai.network.DomainConfig;
import com.sankuai.network.NetworkEnvironment;
import com.sankuai.network.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DebugDomainSelectActivityTest {

    @Test
    public void showsTheChosenDomainsAndSavesEveryEditOnDestroy() {
        // The domain is stored before the activity is built, so the movie field is expected to
        // hold it as soon as setup finishes.
        DomainConfig config = NetworkEnvironment.getInstance(RuntimeEnvironment.getApplication()).getDomainConfig();
        config.setMovieDomain("http://127.0.0.1:8080");

        ActivityController<DebugDomainSelectActivity> controller =
                Robolectric.buildActivity(DebugDomainSelectActivity.class).setup();
        DebugDomainSelectActivity activity = controller.get();
        assertEquals("http://127.0.0.1:8080", ((EditText) activity.findViewById(R.id.movie_item)).getText().toString());

        ((EditText) activity.findViewById(R.id.api_item)).setText(" http://127.0.0.1:8081 ");
        ((EditText) activity.findViewById(R.id.config_item)).setText("http://127.0.0.1:8082");
        // The config is read only after the full teardown, so the test expects the fields to be
        // saved by then.
        controller.pause().stop().destroy();

        // The spaces typed around the API value are expected to be trimmed before it is stored.
        assertEquals("http://127.0.0.1:8081", config.getApiDomain());
        assertEquals("http://127.0.0.1:8082", config.getConfigDomain());
        assertEquals("http://127.0.0.1:8080", config.getMovieDomain());
    }
}
