/*
 * Lets a caller start an activity for result from a fragment and receive the returned Intent
 * through a LoginStatusEvent callback. When any result arrives, the fragment removes itself from
 * its activity, whether or not the request code matched.
 */
package com.sankuai.titans.widget.getresult;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class GetResultFragment extends Fragment {

    /**
     * startActivityForResult 要使用的requestcode
     */
    public int mRequestCode;

    /**
     * 回调接口
     */
    public LoginStatusEvent mCallback;

    public GetResultFragment() {
        // -1 means no request is pending until startActivityGetResult stores a real code.
        mRequestCode = -1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == mRequestCode) {
            if(mCallback != null) {
                mCallback.onResult(data);
            }
        }

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, and executePendingTransactions applies it at once instead of later.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public void startActivityGetResult(Intent intent, int requestCode, LoginStatusEvent callback) {
        startActivityForResult(intent, requestCode);
        // The code and callback are stored after the launch call, but they are read only later in
        // onActivityResult.
        this.mRequestCode = requestCode;
        this.mCallback = callback;
    }
}
