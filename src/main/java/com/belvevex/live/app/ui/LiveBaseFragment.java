package com.belvevex.live.app.ui;

import androidx.fragment.app.Fragment;

/**
 * The live module's base fragment (androidx), the fragments' counterpart of
 * {@link LiveBaseFragmentActivity}.
 */
public class LiveBaseFragment extends Fragment {

    /** A live fragment's callback type; the module calls none of its members. */
    public interface FragmentCallback {
    }
}
