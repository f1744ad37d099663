/*
 * Gives filter panels a shared vertical frame. The base layout is inflated into this LinearLayout,
 * the subclass's content layout replaces a placeholder, and the bottom block and the wrap-content
 * block both close the panel on click. Subclasses supply getContentViewLayoutId and initViews,
 * which the constructor calls in that order. Closing is reported through dismissAction, an
 * optional Action0 set by setDismissAction and run by both dismiss and the block clicks.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.functions.Action0;

public abstract class BaseFilterView extends LinearLayout {
  public static  ChangeQuickRedirect changeQuickRedirect;
  public Action0 dismissAction;

  public BaseFilterView(Context context) {
    this(context, null);

    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6270192)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6270192);
    }
  }

  /**
   * attr is used only for the PatchProxy check; super receives null, so XML attributes never reach
   * LinearLayout.
   */
  private BaseFilterView(Context context, AttributeSet attr) {
    super(context, null);

    Object[] objArr = {context, attr};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7070804)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7070804);
      return;
    }
    setOrientation(LinearLayout.VERTICAL);
    inflate(getContext(), R.layout.movie_cinema_filter_content_base, this);
    // getContentViewLayoutId and initViews run inside this superclass constructor, before the
    // subclass's field initializers and constructor body, so their overrides can rely only on
    // static state and on views found here.
    View inflate = inflate(context, getContentViewLayoutId(), null);
    // The id is read before the swap and set again afterwards, so the content view keeps the id
    // from its own layout whatever replaceViewStub assigns.
    int id = inflate.getId();
    ViewStubs.replaceViewStub(findViewById(R.id.filter_content_place_holder), inflate);
    inflate.setId(id);
    for (Integer num : Arrays.asList(R.id.block_filter_bottom, R.id.block_filter_wrap_content)) {
      findViewById(num).setOnClickListener(new BaseFilterClickListener(this));
    }
    initViews();
  }

  public final void dismiss() {

    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16380798)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16380798);
      return;
    }
    // Hides first and then runs the callback; onBlockClick does the same two steps in the opposite
    // order.
    setVisibility(GONE);
    if (this.dismissAction != null) {
      this.dismissAction.call();
    }
  }

  public void setDismissAction(Action0 action0) {
    this.dismissAction = action0;
  }

  private void onBlockClick(View view) {

    Object[] objArr = {view};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3812830)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3812830);
      return;
    }
    if (this.dismissAction != null) {
      this.dismissAction.call();
    }
    setVisibility(GONE);
  }

  public static void onBlockClick(BaseFilterView filterView, View view) {
    filterView.onBlockClick(view);
  }

  public abstract int getContentViewLayoutId();

  public abstract void initViews();
}
