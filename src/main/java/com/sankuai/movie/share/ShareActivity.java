/*
 * Base for share screens that finish as soon as the user comes back to them. The first onResume
 * only sets resumed. A later onResume, as when returning from the share target, finishes with the
 * transition, and so does any touch after the first resume.
 */
package com.sankuai.movie.share;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.ShareBase;

public abstract class ShareActivity<T extends ShareBase> extends FragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only false until the first onResume.
     */
    public boolean resumed;
    public T shareTarget;

    public ShareActivity() {
        // Each method starts with the same guard: when a Robust patch is installed for it, the
        // patched body runs and the original returns early.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1534178)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1534178);
            return;
        }
        resumed = false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 976213)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 976213);
            return;
        }
        super.onResume();
        // A second resume means the user came back from the share app, so the screen closes.
        if (resumed) {
            supportFinishAfterTransition();
        } else {
            resumed = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 12991312)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 12991312);
        }
        // Before the first resume, touches go to the default handling.
        if (resumed) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onTouchEvent(event);
    }

}
