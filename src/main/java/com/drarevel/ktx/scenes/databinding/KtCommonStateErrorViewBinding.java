/*
 * Binds the kt_common_state_error_view layout to its error image, the netError container, the
 * message text and the retry text. inflate builds the view tree from the layout and hands its root
 * to bind, which resolves each view by resource ID in declaration order and casts the root to
 * LinearLayout. getRoot returns that root. A binding exists only when all four views were found,
 * because otherwise bind throws before calling the private constructor.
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

public final class KtCommonStateErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout netError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorRetry;

  private KtCommonStateErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError,
      @NonNull LinearLayout netError, @NonNull TextView tvError, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.netError = netError;
    this.tvError = tvError;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtCommonStateErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtCommonStateErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that
    // container. The inflater still returns the root itself, not the parent, to bind.
    View root = inflater.inflate(R.layout.kt_common_state_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtCommonStateErrorViewBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is missing
    String missingId;
    // missingId always holds the name of the view being looked up, so a break reports that one.
    // For a layout lacking net_error, the message ends in netError.
    missingId: {
      missingId = "ivError";
      ImageView ivError = rootView.findViewById(R.id.iv_error);
      if (ivError == null) {
        break missingId;
      }

      missingId = "netError";
      LinearLayout netError = rootView.findViewById(R.id.net_error);
      if (netError == null) {
        break missingId;
      }

      missingId = "tvError";
      TextView tvError = rootView.findViewById(R.id.tv_error);
      if (tvError == null) {
        break missingId;
      }

      missingId = "tvErrorRetry";
      TextView tvErrorRetry = rootView.findViewById(R.id.tv_error_retry);
      if (tvErrorRetry == null) {
        break missingId;
      }

      return new KtCommonStateErrorViewBinding((LinearLayout) rootView, ivError, netError, tvError,
          tvErrorRetry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
