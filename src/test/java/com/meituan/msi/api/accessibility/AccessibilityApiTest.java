/*
 * Checks, under Robolectric, that the dispatcher's accessibility query counts a screen reader as
 * open only while touch exploration is on. The sync name's answer is invoke's return value, while
 * the async name answers through onSuccess. Between the two calls the test changes the shadow
 * accessibility manager, so the order matters: the first call sees a spoken-feedback service
 * without touch exploration, and the second sees it with touch exploration on.
 */
package com.meituan.msi.api.accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.meituan.msi.Msi;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityApiTest {

    // MSI's context is set by the container that starts MSI, which no test here starts
    private Context savedMsiContext;

    /**
     * Runs before each test and keeps the static's earlier value, so restoreMsiContext can put it
     * back and the next test starts from that value.
     */
    @Before
    public void setMsiContext() {
        savedMsiContext = Msi.appContext;
        // This is the same application the test later reads the accessibility manager from, so the
        // shadow it changes belongs to the manager reachable through this context.
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = savedMsiContext;
    }
    /**
     * Keeps only the last success answer and drops failures, so a failed async call leaves ok null
     * and the later cast throws instead of asserting.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { }
    }

    @Test
    public void aScreenReaderCountsAsOpenOnlyWithTouchExploration() {
        // The container context holds no activity or other parts, and these calls still run.
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, null, null, null), null);
        AccessibilityManager manager = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityServiceInfo reader = new AccessibilityServiceInfo();
        // Spoken feedback is what marks this enabled service as a screen reader.
        reader.feedbackType = AccessibilityServiceInfo.FEEDBACK_SPOKEN;
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(reader));

        // a reader that does not explore by touch is not open
        ApiResponse sync = dispatcher.invoke("default", "checkIsOpenAccessibilitySync", "mrn", "{}", new Answers());
        // With only a reader enabled and touch exploration off, the answer is not open.
        assertFalse(((AccessibilityResponse) sync.data).open);

        // Turning touch exploration on is the only change before the second call, so it alone
        // turns the answer to open.
        shadowOf(manager).setTouchExplorationEnabled(true);
        Answers async = new Answers();
        dispatcher.invoke("default", "checkIsOpenAccessibility", "mrn", "{}", async);
        // async.ok is read right after invoke, so the async answer has already arrived by the time
        // invoke returns.
        assertTrue(((AccessibilityResponse) async.ok.data).open);
    }
}
