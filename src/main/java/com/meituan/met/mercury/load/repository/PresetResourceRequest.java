/*
 * Defines a load request for preset resources. Each constructor ends in BaseLoadRequest, and the
 * four-argument form fixes the strategy to DDLoadStrategy.LOCAL_ONLY. The requested list names one
 * entry, "allPreset", not individual resources. Each member first asks PatchProxy whether a
 * redirect is registered under its numeric key.
 */
package com.meituan.met.mercury.load.repository;

import com.meituan.met.mercury.load.bean.ResourceNameVersion;
import com.meituan.met.mercury.load.core.CIPSMetrics;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.LoadListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class PresetResourceRequest extends BaseLoadRequest {
    /**
     * Null unless assigned elsewhere; PatchProxy.isSupport receives it before each member's own
     * logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PresetResourceRequest(String bizName) {
        // Leaves strategy, params, metrics and listener to BaseLoadRequest's single-argument
        // constructor.
        super(bizName);
        Object[] objArr = {bizName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5772965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5772965);
        }
    }

    public PresetResourceRequest(String bizName, CIPSMetrics cipsMetrics) {
        // Delegates with no listener and no load params.
        this(bizName, cipsMetrics, null, null);
        Object[] objArr = {bizName, cipsMetrics};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3017962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3017962);
        }
    }

    public PresetResourceRequest(String bizName, CIPSMetrics cipsMetrics, LoadListener loadListener, DDLoadParams loadParams) {
        super(bizName, DDLoadStrategy.LOCAL_ONLY, loadParams, cipsMetrics, loadListener);
        Object[] objArr = {bizName, cipsMetrics, loadListener, loadParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Runs only after super has finished, so a redirect acts on an already-built object, and
        // its return value is dropped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10188843)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10188843);
        }
    }

    @Override
    public List<ResourceNameVersion> getRequestedResourceNameVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10436957)) {
            // When a redirect exists, its list replaces the default one below.
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10436957);
        }
        // Collections.singletonList gives an immutable one-element list, so callers cannot add to
        // it.
        return Collections.singletonList(new ResourceNameVersion("allPreset", ""));
    }
}
