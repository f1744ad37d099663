/*
 * Extends SpawnBaseFragment with no behaviour of its own beyond its own static ChangeQuickRedirect
 * field.
 */
package com.sankuai.android.spawn.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.spawn.base.SpawnBaseFragment;

public class SpawnFragment extends SpawnBaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
}
