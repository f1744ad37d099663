/*
 * Binds the kt_common_state_empty_view layout, whose root is a LinearLayout, to its image, message
 * and retry views. inflate builds the tree and passes its root to bind, which looks each view up
 * by ID. The constructor is private, so bind is the only way to get an instance, and it succeeds
 * only when all three views are found.
 */
package com.drarevel.ktx.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarevel.ktx.scenes.R;

public final class KtCommonStateEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyRetry;

  private KtCommonStateEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvEmpty, @NonNull TextView tvEmptyRetry) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvEmptyRetry = tvEmptyRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtCommonStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtCommonStateEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root even when a
    // parent is given. addView then attaches it if asked.
    View root = inflater.inflate(R.layout.kt_common_state_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtCommonStateEmptyViewBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is missing
    String missingId;
    // Lookups run in field order. If both text views are absent, the exception names tvEmpty, the
    // first one missing.
    missingId: {
      missingId = "ivEmpty";
      ImageView ivEmpty = rootView.findViewById(R.id.iv_empty);
      if (ivEmpty == null) {
        break missingId;
      }

      missingId = "tvEmpty";
      TextView tvEmpty = rootView.findViewById(R.id.tv_empty);
      if (tvEmpty == null) {
        break missingId;
      }

      missingId = "tvEmptyRetry";
      TextView tvEmptyRetry = rootView.findViewById(R.id.tv_empty_retry);
      if (tvEmptyRetry == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout root is not a LinearLayout.
      return new KtCommonStateEmptyViewBinding((LinearLayout) rootView, ivEmpty, tvEmpty,
          tvEmptyRetry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
