/*
 * Wraps the KNB web fragment so that hiding and showing it drive its pause/stop and start/resume
 * callbacks, while the host's own lifecycle calls are swallowed for as long as it stays hidden.
 * The hidden flag, written by onHiddenChanged, is the shared state that every lifecycle override
 * checks. A finish handler is kept in a field and pushed to knbWebCompat either at once, if that
 * object exists, or when onWebCompatCreated runs. Each method but isEnabled first lets PatchProxy
 * dispatch a replacement and returns if it does.
 */
package com.meituan.android.mrn.knb;

import androidx.fragment.app.FragmentManager;

import com.meituan.android.mrn.component.pageview.CloseInterceptFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReflectUtils;
import com.sankuai.meituan.android.knb.KNBWebFragment;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

public class MrnKnbWebFragment extends KNBWebFragment implements CloseInterceptFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True between an onHiddenChanged(true) and the next onHiddenChanged(false); it starts false,
     * so a new fragment runs its lifecycle normally.
     */
    public boolean hidden;

    /**
     * Handler to hand to knbWebCompat; it may be replaced before or after that object exists.
     */
    public OnFinishHandler onFinishHandler;

    public MrnKnbWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15057100)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15057100);
            return;
        }
        //提前设置默认的 OnFinishHandler
        onFinishHandler = FragmentFinishHandler.INSTANCE;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10895257)) {
            PatchProxy.accessDispatch(new Object[]{hidden ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10895257);
            return;
        }
        super.onHiddenChanged(hidden);
        // Calls the super methods directly, not this class's overrides, so the web content really
        // pauses or resumes before the hidden flag changes.
        if (hidden) {
            super.onPause();
            super.onStop();
        } else {
            super.onStart();
            super.onResume();
        }

        // Set only after the super calls; from here on, host calls to onStart, onResume, onPause
        // and onStop are skipped while hidden. Example: a hidden fragment whose activity goes to
        // the background and back gets onStop then onStart, both ignored, so its page stays
        // paused.
        this.hidden = hidden;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10394424)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10394424);
            return;
        }
        // The same check-and-skip pattern is repeated in onResume, onPause and onStop.
        if (hidden) {
            markCalled();
        } else {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7205174)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7205174);
            return;
        }
        if (hidden) {
            markCalled();
        } else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14058424)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14058424);
            return;
        }
        if (hidden) {
            markCalled();
        } else {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12756076)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12756076);
            return;
        }
        if (hidden) {
            markCalled();
        } else {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9827038)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9827038);
            return;
        }
        // Destruction is not gated by hidden, so a hidden fragment is still torn down fully.
        super.onDestroy();
    }

    // Marks the lifecycle callback as handled so the skipped super call does not trigger an exception
    private void markCalled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6856837)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6856837);
            return;
        }
        // The flag is only set while the fragment has a manager that is not destroyed; any
        // reflection failure is ignored.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            try {
                ReflectUtils.setFieldValue(this, "mCalled", Boolean.TRUE);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void onWebCompatCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7024644)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7024644);
            return;
        }
        super.onWebCompatCreated();
        // knbWebCompat is set up by the super call; a null handler is not applied here.
        if (onFinishHandler != null) {
            knbWebCompat.setOnFinishHandler(onFinishHandler);
        }
    }

    @Override
    public final void setOnFinishHandler(OnFinishHandler onFinishHandler) {
        if (PatchProxy.isSupport(new Object[]{onFinishHandler}, this, changeQuickRedirect, 14972710)) {
            PatchProxy.accessDispatch(new Object[]{onFinishHandler}, this, changeQuickRedirect, 14972710);
            return;
        }
        this.onFinishHandler = onFinishHandler;
        // If the web compat object does not exist yet, the stored handler is applied later in
        // onWebCompatCreated; unlike there, a null handler is passed through here.
        if (knbWebCompat != null) {
            knbWebCompat.setOnFinishHandler(this.onFinishHandler);
        }
    }

    /**
     * Public entry used by FragmentFinishHandler.onFinish.
     */
    public static boolean isEnabled() {
        return checkEnabled();
    }

    private static boolean checkEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6767073)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6767073)).booleanValue();
        }
        // Without a PatchProxy replacement the answer is false, so the default handler's onFinish
        // returns false.
        return false;
    }
}
