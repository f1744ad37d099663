/*
 * Base activity for detail screens that forwards refresh, scroll-to-top and activity-result events
 * to one bound AbstractBlockedDetailFragment. It paints that fragment's immersion view either with
 * a solid color or with a color-tinted copy of a bitmap. A subclass must call bindFragment or
 * bindFragmentActionBar before loadBg, loadBgErr or onNetError run, because all three go through
 * setBgImage, which throws a NullPointerException while no fragment or immersion view is
 * available. Subclasses supply the content layout that is made transparent or white to match the
 * background.
 */
package com.sankuai.movie.movie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.MovieDetailActionBar;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;

public abstract class AbstracBlockedDetailActivity<D> extends DrareVelBaseActivity
    implements CustomActionBarEvent, BlockedDetailView<D>, DetailActionCallback {
  /**
   * Passed to every PatchProxy check. Each method with a body except bindFragmentActionBar first
   * calls PatchProxy.isSupport, and when it returns true, the method calls accessDispatch and
   * returns without running its own logic.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Null until bindFragmentActionBar runs; most methods check it and whether it is added before
   * touching it.
   */
  public AbstractBlockedDetailFragment detailFragment;
  /**
   * Stays null when the activity binds through bindFragment, in which case onNetError skips
   * hideExtras.
   */
  public MovieDetailActionBar customActionBar;

  public abstract View getContentLayout();

  @Override
  public void returnActivitySuccess(int requestCode, Intent data) {
    if (PatchProxy.isSupport(new Object[] { new Integer(requestCode), data }, this, changeQuickRedirect, false, "26a20d638c6042eefa1c64044036e504",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { new Integer(requestCode), data }, this, changeQuickRedirect, false, "26a20d638c6042eefa1c64044036e504");
      return;
    }
    // Refreshes only for request code 101 with a non-null data intent whose "refresh" extra is
    // true; a missing extra reads as false.
    if (detailFragment != null && detailFragment.isAdded()) {
      if (requestCode == 101) {
        if (data != null) {
          if (data.getBooleanExtra("refresh", false)) {
            detailFragment.refresh();
          }
        }
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    if (PatchProxy.isSupport(new Object[] { intent }, this, changeQuickRedirect, false, "15157a0a5909ed9779f94c9b31ca9d37",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { intent }, this, changeQuickRedirect, false, "15157a0a5909ed9779f94c9b31ca9d37");
      return;
    }
    super.onNewIntent(intent);
    // Unlike returnActivitySuccess, this does not require the fragment to be added, only non-null.
    if (intent.getBooleanExtra("refresh", false)) {
      if (detailFragment != null) {
        detailFragment.refresh();
      }
    }
  }

  @Override
  public void loadBgErr() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84eb32d8710096ead0bbaad23839bca4",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84eb32d8710096ead0bbaad23839bca4");
      return;
    }
    // Passing a null bitmap makes setBgImage just fill the immersion view with this ARGB color.
    setBgImage(null, 0xf2303030);
  }

  public void onActionBarDoubleClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08547c76895ffaf82ed08a4711ce17f6",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08547c76895ffaf82ed08a4711ce17f6");
      return;
    }
    if (detailFragment != null && detailFragment.isAdded()) {
      detailFragment.scrollToTop();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[] { new Integer(requestCode), new Integer(resultCode), data }, this, changeQuickRedirect, false, "b228bfbb00075abb75f3c778ca5738c2",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { new Integer(requestCode), new Integer(resultCode), data }, this, changeQuickRedirect, false, "b228bfbb00075abb75f3c778ca5738c2");
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK refreshes the fragment whatever the request code, and the fragment then also
    // gets handleResult, so an OK result leads to both calls in that order.
    if(resultCode == RESULT_OK && detailFragment != null && detailFragment.isAdded())
    	detailFragment.refresh();
    if (detailFragment != null && detailFragment.isAdded()) {
    	detailFragment.handleResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void loadBg(Bitmap bitmap) {
    if (PatchProxy.isSupport(new Object[] { bitmap }, this, changeQuickRedirect, false, "18b7c1f02a54984839825e543dee1912",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { bitmap }, this, changeQuickRedirect, false, "18b7c1f02a54984839825e543dee1912");
      return;
    }
    // The blurred image is tinted with 0x99000000, black at alpha 0x99 = 153 of 255, about 60%
    // opacity, so the blurred picture stays faintly visible.
    setBgImage(BitmapBlurUtils.blur(this, bitmap, 120), 0x99000000);
  }

  public void setBgImage(Bitmap bitmap, int bgcolor) {
    if (PatchProxy.isSupport(new Object[] { bitmap, new Integer(bgcolor) }, this, changeQuickRedirect, false, "02fbd30883ba3f4ebb4008b2e7efe85d",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { bitmap, new Integer(bgcolor) }, this, changeQuickRedirect, false, "02fbd30883ba3f4ebb4008b2e7efe85d");
      return;
    }
    // Checked before the bitmap null test, so even the color-only path needs a bound fragment with
    // a non-null immersion view.
    if (detailFragment == null || detailFragment.getImmersionView() == null) {
      throw new NullPointerException("detailFragment is null or the function getImmersionView() of detailFragment return nulluser @link bindFragmentActionBar()");
    }
    // Color-only path: the immersion view gets the plain color, and no bitmap is recycled.
    if (bitmap == null) {
      detailFragment.getImmersionView().setBackgroundColor(bgcolor);
      return;
    }
    // Drawing happens on a mutable ARGB_8888 copy, which leaves the input free to be recycled at
    // the end.
    Bitmap bitmapResult = Bitmap
        .createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    Canvas canvas = new Canvas(bitmapResult);
    Paint paint = new Paint();
    paint.setColor(bgcolor);
    // overlay the given color on a copy of the image
    canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
    canvas.save();
    canvas.restore();
    // If the fragment is not added, the tinted copy is never applied, but the input bitmap is
    // still recycled below.
    if (detailFragment != null && detailFragment.isAdded()) {
      BitmapDrawable bd = new BitmapDrawable(bitmapResult);
      detailFragment.getImmersionView().setBackgroundDrawable(bd);
      // The content layout becomes transparent so the tinted image behind it is visible.
      if (getContentLayout() != null) {
        getContentLayout().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    }
    // Recycles the caller's bitmap; in loadBg this is the blurred bitmap, so callers must not use
    // it afterwards.
    BitmapBlurUtils.recycle(bitmap);
  }

  @Override
  public void onNetError() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6b4197e2f24fcac8b68702ab1aa25caf",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6b4197e2f24fcac8b68702ab1aa25caf");
      return;
    }
    // On a network error the content turns white, and color 0 (fully transparent in ARGB) clears
    // the immersion view.
    if (getContentLayout() != null) {
      getContentLayout().setBackgroundResource(R.color.white);
    }
    setBgImage(null, 0);
    if (customActionBar != null) {
      customActionBar.hideExtras();
    }
  }

  @Override
  public void onHomeClick() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15f904f67269725ef79db7cd9630c626",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15f904f67269725ef79db7cd9630c626");
      return;
    }
    // The action bar's home button behaves the same as the back key.
    onBackPressed();
  }

  public void bindFragment(AbstractBlockedDetailFragment fragment) {
    if (PatchProxy.isSupport(new Object[] { fragment }, this, changeQuickRedirect, false, "0d0c513aa702670e5bd2c4336152f46e",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[] { fragment }, this, changeQuickRedirect, false, "0d0c513aa702670e5bd2c4336152f46e");
      return;
    }
    // Binds without an action bar, so customActionBar becomes null even if one was bound before.
    bindFragmentActionBar(fragment, null);
  }

  public void bindFragmentActionBar(AbstractBlockedDetailFragment fragment, MovieDetailActionBar actionBarCustomLayout) {
    // Each call replaces both fields, so the last binding wins.
    this.detailFragment = fragment;
    this.customActionBar = actionBarCustomLayout;
  }
}
