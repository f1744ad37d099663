/*
 * Builds MSIBridgeModule on a React context whose JS module lookup returns a proxy that records
 * every emit call, so each answer can be read as an event name plus a JSON string. invoke only
 * queues the work on the main looper, and idling the looper runs it. The test sends a known API,
 * then an unknown one, then a call after onCatalystInstanceDestroy, in that order, because each
 * adds one event at the next index.
 */
package com.meituan.android.mrn.module.msi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

// A page's MSI call through MRN's bridge module: run on the UI thread through MSI's API table and
// answered to the page as an event with the call's id, until the page's engine goes.
@RunWith(RobolectricTestRunner.class)
public class MSIBridgeModuleTest {

    /**
     * The request template; %s is filled in with the callback id that the answer must carry back.
     */
    private static final String GET_HASH =
            "{\"scope\":\"default\",\"name\":\"getHash\",\"args\":{\"dataType\":1,\"data\":\"abc\"},\"callbackId\":\"%s\"}";

    @Test
    public void aPageCallIsAnsweredWithItsIdUntilTheEngineGoes() throws Exception {
        List<Object[]> emitted = new ArrayList<>();
        ReactApplicationContext context = pageContext(emitted);
        MSIBridgeModule module = new MSIBridgeModule(context);
        assertEquals("MSIBridge", module.getName());

        module.invoke(String.format(GET_HASH, "7"));
        // Nothing is emitted until the main looper is idled.
        assertEquals(0, emitted.size()); // runs on the UI thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, emitted.size());
        assertEquals("MSIBridgeCallback", emitted.get(0)[0]);
        JSONObject answer = new JSONObject((String) emitted.get(0)[1]);
        assertEquals("7", answer.getString("callbackId"));
        JSONObject response = answer.getJSONObject("response");
        assertEquals(0, response.getInt("code"));
        // The expected hash of the input "abc" for dataType 1, with a code of 0.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", response.getJSONObject("data").getString("hash"));

        // An unknown API name is still answered under its id, with the code 57899 instead of 0.
        module.invoke("{\"name\":\"noSuchApi\",\"callbackId\":\"8\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57899, new JSONObject((String) emitted.get(1)[1]).getJSONObject("response").getInt("code"));

        // After the engine is destroyed, a call is still answered under its id, but with the code
        // 57898 in place of a result.
        module.onCatalystInstanceDestroy();
        module.invoke(String.format(GET_HASH, "9"));
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject late = new JSONObject((String) emitted.get(2)[1]);
        assertEquals("9", late.getString("callbackId"));
        assertEquals(57898, late.getJSONObject("response").getInt("code"));
    }

    /** A page's React context whose JS side records the events its device event emitter gets. */
    private static ReactApplicationContext pageContext(final List<Object[]> emitted) {
        // A dynamic proxy that stands in for RCTDeviceEventEmitter; it keeps the arguments of each
        // emit call and returns null for every method.
        final Object emitter = Proxy.newProxyInstance(MSIBridgeModuleTest.class.getClassLoader(),
                new Class[]{DeviceEventManagerModule.RCTDeviceEventEmitter.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if ("emit".equals(method.getName())) {
                            emitted.add(args);
                        }
                        return null;
                    }
                });
        return new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean hasActiveCatalystInstance() {
                // Always true, so the later change in the answer comes from
                // onCatalystInstanceDestroy alone and not from the context.
                return true;
            }

            @Override
            public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
                // Every JS module request gets the same proxy; Class.cast throws
                // ClassCastException for any interface other than RCTDeviceEventEmitter.
                return jsInterface.cast(emitter);
            }
        };
    }
}
