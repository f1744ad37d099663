package com.meituan.android.mrn.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meituan.android.mrn.holder.BoxExtensionHolder;
import com.meituan.android.mrn.holder.ExtensionApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The host's box switches: once registered, MRN's components read their switches from MRN's common
// config (each switch under the member that its components ask), not from the built-in defaults.
@RunWith(RobolectricTestRunner.class)
public class MRNSwitchConfigTest {

    @Test
    public void registeredOnceAndAnsweredFromTheCommonConfig() {
        ExtensionApi saved = BoxExtensionHolder.instance;
        boolean savedInitialized = MRNSwitchConfig.initialized;
        try {
            assertFalse(BoxExtensionHolder.getInstance().isRichTextFeaturesEnabled());
            MRNSwitchConfig.initialized = false;
            MRNSwitchConfig.registerConfigOnce();
            ExtensionApi config = BoxExtensionHolder.getInstance();
            assertTrue(config instanceof MRNSwitchConfig);
            MRNSwitchConfig.registerConfigOnce();
            assertSame(config, BoxExtensionHolder.getInstance());

            // "enableRichTextNewFeatures" is on by default, the other switches off
            assertTrue(config.isRichTextFeaturesEnabled());
            assertFalse(config.isRichTextEnabled());
            assertFalse(config.isTruncationEnabled());
            assertFalse(config.isFfpDragCloseEnabled());
            assertTrue(config.getSpecialPhoneModels().isEmpty());
        } finally {
            BoxExtensionHolder.instance = saved;
            MRNSwitchConfig.initialized = savedInitialized;
        }
    }
}
