/*
 * Supplies MSI with container information for an MRN page: the type "mrn", a fixed version string
 * and the name of the bundle being run. The bundle name comes from a bundle given at construction
 * or, failing that, from the engine found for the React application context. Each constructor sets
 * just one of these two sources and leaves the other null. The nested container info adds a debug
 * flag to its config each time the config is read.
 */
package com.meituan.android.mrn.module.msi;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.ReactInstanceFinder;
import com.meituan.msi.bean.ContainerInfo;

import java.util.Map;

/**
 * MRN 业务方容器信息
 */
public final class MRNContainerInfoProvider implements ContainerInfoProvider {
    public ReactApplicationContext context = null;
    public MRNBundle bundle = null;

    public MRNContainerInfoProvider(ReactApplicationContext context) {
        this.context = context;
    }

    public MRNContainerInfoProvider(MRNBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final ContainerInfo getContainerInfo() {
        final MRNBundle bundle = this.bundle;
        final String bundleName;
        if (bundle != null) {
            bundleName = bundle.name;
        } else {
            // Only reached when no bundle was passed in; if no engine is found for the context,
            // the name is an empty string.
            final MRNEngine engine = ReactInstanceFinder.findInstanceForApplicationContext(this.context);
            if (engine != null) {
                final MRNBundle bundle1 = engine.bundle;
                // With this switch on, a missing or empty bundle name falls back to the engine's
                // own bundleName. With it off, a present bundle's name is used even if empty, and
                // a missing bundle gives an empty string.
                if (CommonConfig2.getInstance().isFixMsiContextBundleNameEnabled()) {
                    if (bundle1 != null && !TextUtils.isEmpty(bundle1.name)) {
                        bundleName = bundle1.name;
                    } else {
                        bundleName = engine.bundleName;
                    }
                } else if (bundle1 != null) {
                    bundleName = bundle1.name;
                } else {
                    bundleName = "";
                }
            } else {
                bundleName = "";
            }
        }
        return new MRNContainerInfo("3.1252.201", "mrn", bundleName);
    }

    final class MRNContainerInfo extends ContainerInfo {

        public MRNContainerInfo(final String version, final String type, final String bundleName) {
            super(version, type, bundleName);
        }

        @Override
        public final Map<String, Object> getContainerConfig() {
            // Called on every read, so the debug setting is looked up again each time the config
            // is requested.
            addContainerConfig("isDebug", DebugKitConfig.getDebugEnabled());
            return super.getContainerConfig();
        }
    }
}
