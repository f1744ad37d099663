/*
 * Binds the kt_common_recycler_view layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which finds the recycler, refresh and state views by ID and casts the
 * root to CommonStateLayout. The constructor is private, so every instance comes from bind with
 * all three views present.
 */
package com.drarevel.ktx.scenes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarevel.ktx.scenes.R;
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout;
import com.drarevel.ktx.scenes.stateview.CommonStateLayout;

public final class KtCommonRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final CommonStateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonRefreshLayout refreshLayout;

  @NonNull
  public final CommonStateLayout stateView;

  private KtCommonRecyclerViewBinding(@NonNull CommonStateLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonRefreshLayout refreshLayout,
      @NonNull CommonStateLayout stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public CommonStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.kt_common_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtCommonRecyclerViewBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is missing
    String missingId;
    // Each step records its field name before the lookup, and a break skips the return to reach
    // the throw. If refresh_layout is absent, the message ends in refreshLayout.
    missingId: {
      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      CommonRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "stateView";
      CommonStateLayout stateView = rootView.findViewById(R.id.state_view);
      if (stateView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CommonStateLayout.
      return new KtCommonRecyclerViewBinding((CommonStateLayout) rootView, recyclerView,
          refreshLayout, stateView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
