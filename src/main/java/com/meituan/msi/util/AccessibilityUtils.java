/*
 * Answers whether a spoken-feedback screen reader is active, and moves that reader's focus to a
 * given view. Both are static, stateless helpers; the check reads the system service through the
 * application context.
 */
package com.meituan.msi.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.meituan.msi.Msi;

public final class AccessibilityUtils {
    public static boolean isAccessibilityEnabled() {
        boolean result = false;
        AccessibilityManager am = (AccessibilityManager) Msi.getAppContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing AccessibilityManager leaves the result false. Otherwise both an enabled
        // spoken-feedback service and touch exploration are required, so a reader running with
        // touch exploration off still yields false.
        if (am != null) {
            // 确保存在可使用的手机助手服务，并确保系统已开启手机助手。
            result = !am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty()
                    && am.isTouchExplorationEnabled();
        }
        return result;
    }

    /**
     * @param view  需要获取无障碍焦点对象
     * @param focus 是否授予焦点，false 时不做处理
     */
    public static void requestAccessibilityFocus(final View view, boolean focus) {
        if (!focus || view == null) {
            return;
        }
        // The view is made focusable before the HOVER_ENTER event is sent. The event is queued on
        // the view's handler after 1 ms rather than sent within this call.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // 延迟发送无障碍事件
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
            }
        }, 1L);
    }
}
