package com.meituan.android.paycommon.lib.fragment;

import androidx.fragment.app.Fragment;

import com.meituan.android.paybase.common.listener.BackPressHandler;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;

/**
 * Common base of the pay pages' fragments.
 */
public class PayBaseFragment extends Fragment {

    /**
     * Shows the host page's progress while a request runs.
     */
    public void showProgress() {
        if (getActivity() instanceof BasePayActivity) {
            ((BasePayActivity) getActivity()).showProgress();
        }
    }

    public void hideProgress() {
        if (getActivity() instanceof BasePayActivity) {
            ((BasePayActivity) getActivity()).hideProgress();
        }
    }

    /**
     * True when the page shows nothing, as when its view is gone.
     */
    public boolean isViewHidden() {
        return getView() == null;
    }

    /**
     * Told by the host page that the back key was pressed; a fragment that handles the key itself
     * gets it here.
     *
     * @return true when the page handled the key and the host must not act on it
     */
    public boolean onBackPressed() {
        if (this instanceof BackPressHandler) {
            return ((BackPressHandler) this).handleBackPressed();
        }
        return false;
    }

    /**
     * Whether the page may be left by canceling it; a page that may says so.
     */
    public boolean isCancelable() {
        return false;
    }
}
