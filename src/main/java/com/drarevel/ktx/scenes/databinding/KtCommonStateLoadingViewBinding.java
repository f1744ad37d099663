/*
 * Binds the kt_common_state_loading_view layout, which exposes only its LinearLayout root and no
 * child views, so bind needs no ID lookups. inflate builds the tree, optionally adds it to a
 * parent, then wraps the root through bind.
 */
package com.drarevel.ktx.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarevel.ktx.scenes.R;

public final class KtCommonStateLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private KtCommonStateLoadingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtCommonStateLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtCommonStateLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kt_common_state_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtCommonStateLoadingViewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView. A root that is not a LinearLayout
    // fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KtCommonStateLoadingViewBinding((LinearLayout) rootView);
  }
}
