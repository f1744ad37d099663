/*
 * Reports to MSI callers whether a screen reader is active: open is true only when a
 * spoken-feedback accessibility service is enabled and touch exploration is on. Both exposed
 * methods funnel into one shared query, which always reports through the callback. The sync
 * variant also returns the same response object to its caller.
 */
package com.meituan.msi.api.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class AccessibilityApi implements IMsiApi {

    @MsiApiMethod(name = "checkIsOpenAccessibility", response = AccessibilityResponse.class)
    public void checkIsOpenAccessibility(ApiCallback callback) {
        // When PatchProxy reports support for this method id, the call goes to
        // PatchProxy.accessDispatch and the shared query is skipped.
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 13431986)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 13431986);
            return;
        }
        queryAccessibilityStatus(callback);
    }

    @MsiApiMethod(name = "checkIsOpenAccessibilitySync", response = AccessibilityResponse.class)
    public AccessibilityResponse checkIsOpenAccessibilitySync(ApiCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 4273617)) {
            return (AccessibilityResponse) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 4273617);
        }
        // The callback still receives onSuccess or onError here, besides the value returned.
        return queryAccessibilityStatus(callback);
    }

    private AccessibilityResponse queryAccessibilityStatus(ApiCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 3154608)) {
            return (AccessibilityResponse) PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 3154608);
        }
        try {
            // Any exception from the lookup below, including a null manager, ends in the catch and
            // the error callback.
            AccessibilityManager manager = (AccessibilityManager) Msi.getAppContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Only spoken-feedback services (screen readers) count as open accessibility
            List<AccessibilityServiceInfo> openingList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            AccessibilityResponse result = new AccessibilityResponse();
            // For example, with one spoken service enabled but touch exploration off, open is
            // false.
            result.open = !(openingList == null || openingList.isEmpty()) && manager.isTouchExplorationEnabled();
            callback.onSuccess(result);
            return result;
        } catch (Exception e) {
            callback.onError(e.getMessage(), MsiErrors.getError(20001));
        }
        // Reached only after the catch, so the caller gets a fresh, unfilled response alongside
        // the error callback.
        return new AccessibilityResponse();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
