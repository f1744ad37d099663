/*
 * A Fragment subclass that adds only a static ChangeQuickRedirect field to the androidx Fragment.
 */
package com.sankuai.android.spawn.base;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

public class SpawnBaseFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
}
