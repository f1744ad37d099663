package com.sankuai.movie.payseat.verify;

import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboradFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes the boolean from setSubmitEnabled(boolean) to setConfirmEnabled, so subclasses only implement
 * how the confirm control reacts.
 */
public abstract class MovieAbstractPasswordKeyboradFragment extends AbstractPasswordKeyboradFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void setConfirmEnabled(boolean z);

    @Override
    public final void setSubmitEnabled(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21658, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21658, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag goes to setConfirmEnabled. The method is final, so subclasses cannot skip
        // this.
        setConfirmEnabled(z);
    }
}
