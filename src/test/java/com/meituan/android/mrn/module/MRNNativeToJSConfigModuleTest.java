package com.meituan.android.mrn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

// The switches that MRN hands a page's JS: read from MRN's configs (MSI bridge, common, runtime GC),
// with a page whose engine is not found answering for no bundle.
@RunWith(RobolectricTestRunner.class)
public class MRNNativeToJSConfigModuleTest {

    @Test
    public void answersFromTheConfigsForAPageWithoutEngine() {
        MRNNativeToJSConfigModule module =
                new MRNNativeToJSConfigModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals("MRNNativeToJSConfig", module.getName());
        Map<String, Object> constants = module.getConstants();
        assertEquals(Boolean.FALSE, constants.get("enableMsiEventAdaptor"));
        assertEquals(Boolean.FALSE, constants.get("enableInvokeComponentInRCTUIQueue"));

        assertFalse(module.shouldDestroyJSVar());
        assertFalse(module.shouldReportErrorLimit());
        assertFalse(module.shouldUseMsiImplementedUtilsApi("getStorage"));
        assertFalse(module.shouldExecPressEvent());
        // the reload API is on for every bundle while its bundle list is empty
        assertTrue(module.canUseUnsafeReloadEngine());
    }
}
