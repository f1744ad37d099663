/*
 * Deprecated empty Fragment that only carries the static patch-redirect field.
 */
package com.meituan.android.mrn.container;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class BaseFragment extends Fragment {

  public static ChangeQuickRedirect changeQuickRedirect;
}
