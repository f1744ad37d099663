/*
 * Runnable given to the comment menu as its close action. It closes whatever holds the topic
 * detail fragment of the listener it was built with. If that fragment sits inside a
 * DialogFragment, the dialog is dismissed; otherwise the host activity receives a back press.
 */
package com.drarevel.android.presentation.mc;

import androidx.fragment.app.DialogFragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TopicDetailCloseAction implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener's fragment is read through this field when run executes, not when the action is
     * built.
     */
    public final TopicDetailItemListener outer;

    public TopicDetailCloseAction(TopicDetailItemListener listener) {
        this.outer = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73cf22a803fcb8e84b87106a3b4db5b9", 4611686018427387904L)) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host state was
            // saved. If there is no dialog parent and no attached activity, run does nothing.
            if (this.outer.fragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) this.outer.fragment.getParentFragment()).dismissAllowingStateLoss();
            } else if (this.outer.fragment.getActivity() != null) {
                this.outer.fragment.getActivity().onBackPressed();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73cf22a803fcb8e84b87106a3b4db5b9");
        }
    }
}
