package com.meituan.android.common.locate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

// KNB's "location.getLocationFingerprintWithGzip", as the bridge finds it through the service
// loader for a page's call: the page gets the location fingerprint that it refreshes (gzipped, in
// Base64), under "fingerprintValue".
@RunWith(RobolectricTestRunner.class)
public class LocationFingerprintWithGzipJsHandlerTest {

    @Test
    public void answersTheRefreshedFingerprintAndEmptyWhenNothingWasRead() throws Exception {
        String saved = PerceptionFingerPrintUtils.fingerPrint;
        final List<String> scripts = new ArrayList<>();
        // the SDK keeps the first application it finds: read this test's device, not an earlier one's
        ReflectionHelpers.setStaticField(ContextProvider.class, "sContext", null);
        try {
            List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, "location.getLocationFingerprintWithGzip");
            assertEquals(1, handlers.size());
            BaseJsHandler handler = handlers.get(0);
            handler.setJsHost(new JsHost() {
                public Activity getActivity() { return null; }
                public Context getContext() { return RuntimeEnvironment.getApplication(); }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "https://page.example/locate"; }
            });
            handler.setJsBean(new JsBean("location.getLocationFingerprintWithGzip", null, "cb3"));
            handler.exec();
            String js = scripts.get(scripts.size() - 1);
            assertTrue(js, js.contains("\"cb3\""));
            JSONObject answer = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            String value = answer.getString("fingerprintValue");
            // the device here gives no light, pressure, wifi or cell readings: an empty fingerprint
            // is published and answered as "", not as the gzip of "{}"
            assertEquals("", value);
            assertEquals(PerceptionFingerPrintUtils.getFingerPrint(), value);
        } finally {
            PerceptionFingerPrintUtils.fingerPrint = saved;
            ReflectionHelpers.setStaticField(ContextProvider.class, "sContext", null);
        }
    }
}
