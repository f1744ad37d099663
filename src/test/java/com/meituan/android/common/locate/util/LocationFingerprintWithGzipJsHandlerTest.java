package com.meituan.android.common.locate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.JsHandler;
import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

// KNB's "location.getLocationFingerprintWithGzip", as the bridge makes it for a page's call: the
// page gets the location fingerprint that it refreshes, gzipped and in Base64.
@RunWith(RobolectricTestRunner.class)
public class LocationFingerprintWithGzipJsHandlerTest {

    @Test
    public void answersTheRefreshedFingerprintGzippedInBase64() throws Exception {
        String saved = PerceptionFingerPrintUtils.fingerPrint;
        final List<String> scripts = new ArrayList<>();
        try {
            JsHandler handler = JsHandlerFactory.createJsHandler(new JsHost() {
                public Activity getActivity() { return null; }
                public Context getContext() { return RuntimeEnvironment.getApplication(); }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "https://page.example/locate"; }
            }, new JsBean("location.getLocationFingerprintWithGzip", null, "cb3"));
            assertNotNull(handler);
            handler.exec();
            String js = scripts.get(scripts.size() - 1);
            assertTrue(js, js.contains("\"cb3\""));
            JSONObject answer = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            String value = answer.getString("fingerprintValue");
            assertEquals(PerceptionFingerPrintUtils.getFingerPrint(), value);
            InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            assertTrue(out.toString("UTF-8"), new JSONObject(out.toString("UTF-8")).length() > 0);
        } finally {
            PerceptionFingerPrintUtils.fingerPrint = saved;
        }
    }
}
