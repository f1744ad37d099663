/*
 * Loads the API through the service loader, expects exactly one, and casts it to the concrete
 * class. The shared config's feature switches are replaced with a one-entry map that turns the
 * details switch on, and are restored in `finally`. One parameter object is sent twice, changing
 * only its timestamp, and each result is read from the page's code and data.
 */
package com.meituan.android.common.weaver.impl.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.EmptyResponse;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// MSI's "ffpAddCustomDetails", as MSI finds it through the service loader, while the weaver's
// "add_custom_details" switch is on.
@RunWith(RobolectricTestRunner.class)
public class FFPAddCustomDetailsAPITest {

    @Test
    public void takesAPagesStepsOfThePastAndRefusesATimeToCome() {
        List<IMsiApi> apis = ServiceMetaLoader.loadServices(IMsiApi.class, "ffpAddCustomDetails");
        assertEquals(1, apis.size());
        FFPAddCustomDetailsAPI api = (FFPAddCustomDetailsAPI) apis.get(0);
        // `featureSwitch` belongs to the static shared config, so other tests would otherwise see
        // this test's map.
        Map<String, Boolean> before = RemoteConfig.sConfig.featureSwitch;
        try {
            RemoteConfig.sConfig.featureSwitch = Collections.singletonMap("add_custom_details", Boolean.TRUE);
            FFPAddCustomDetailsParam param = new FFPAddCustomDetailsParam();
            // 300 ms in the past is accepted: code 0 with the empty response, and `page.data` is
            // shown if the code differs.
            param.timestamp = System.currentTimeMillis() - 300;
            param.stepLevel = "ONLINE_METRICS";
            param.pagePath = "movieapp://www.movieapp.example/mrn?mrn_biz=movie";
            Map<String, Object> details = new HashMap<>();
            details.put("ffp_biz_step", Collections.singletonMap("data_ready", 120));
            param.customDetails = details;
            MsiPage page = new MsiPage();
            api.addCustomDetails(param, page);
            assertEquals(String.valueOf(page.data), 0, page.code);
            assertSame(EmptyResponse.INSTANCE, page.data);

            // A timestamp 60000 ms ahead is answered with the API's error code.
            param.timestamp = System.currentTimeMillis() + 60000;
            MsiPage later = new MsiPage();
            api.addCustomDetails(param, later);
            assertEquals(FFPAddCustomDetailsAPI.ERROR_CODE, later.code);
        } finally {
            RemoteConfig.sConfig.featureSwitch = before;
        }
    }
}
