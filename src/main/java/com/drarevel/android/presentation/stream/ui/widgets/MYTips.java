/*
 * Shows a short-lived dialog with no title that closes itself after a delay. A caller gets one
 * from createTips, chains setContentLayoutId and then setMessage, and ends with
 * showAndDelayDismiss. The order matters because setMessage looks up its text view inside the
 * content set by setContentLayoutId. The Handler made in the constructor carries the delayed
 * dismiss.
 */
package com.drarevel.android.presentation.stream.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.drarevel.android.presentation.liveroom.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYTips
        extends AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A delay in milliseconds, so 1000 is one second, in the unit showAndDelayDismiss expects.
     */
    public static final long DISMISS_DELAY = 1000;
    public Handler mHandler;

    public MYTips(Context context) {
        super(context, R.style.DrarevelLiveroomTipsStyle);
        // When PatchProxy reports a replacement for this method, the call goes to it and the rest
        // of the body is skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3b20e9cd18955ddb7900c61724c2cfd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3b20e9cd18955ddb7900c61724c2cfd3");
            return;
        }
        // Feature id 1 is the platform's no-title feature, and it has to be requested before any
        // content view is set.
        supportRequestWindowFeature(1);
        setCanceledOnTouchOutside(false);
        // The Handler binds to the Looper of the thread that builds the dialog, so that thread
        // must have one.
        this.mHandler = new Handler();
    }

    public static MYTips createTips(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "864d1a2a2650f6c88980fb71c10484ad", 4611686018427387904L)) {
            return (MYTips) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "864d1a2a2650f6c88980fb71c10484ad");
        }
        return new MYTips(context);
    }

    public MYTips setContentLayoutId(int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, "c265dcf2d9af9697d709aa1904b06fd5", 4611686018427387904L)) {
            return (MYTips) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, "c265dcf2d9af9697d709aa1904b06fd5");
        }
        setContentView(id);
        return this;
    }

    public MYTips setMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "35363d78aab6f6fc625d4126facb5818", 4611686018427387904L)) {
            return (MYTips) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "35363d78aab6f6fc625d4126facb5818");
        }
        // If setContentLayoutId has not run yet, or the layout has no R.id.tips, the lookup gives
        // null and the message is dropped silently.
        TextView tips = findViewById(R.id.tips);
        if (tips != null)
            tips.setText(message);
        return this;
    }

    public void showAndDelayDismiss(long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, "e6a2a41e490ae77dc848d5e6c2249ee3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, "e6a2a41e490ae77dc848d5e6c2249ee3");
            return;
        }
        show();
        // Each call posts its own dismiss, so calling twice schedules two of them.
        this.mHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d7c29b6818f9408bc41877b611afe88", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d7c29b6818f9408bc41877b611afe88");
                    return;
                }
                MYTips.this.dismiss();
            }
        }, delay);
    }
}
