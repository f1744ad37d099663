package com.sankuai.movie.movie.bookdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.CustomActionBarEvent;
import com.sankuai.common.actionbar.MovieDetailActionBar;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.movie.AbstractBlockedDetailFragment;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.DetailActionCallback;
import com.sankuai.movie.movie.moviedetail.MovieCommentActivity.TouchTracker;

import de.greenrobot.event.EventBus;

public abstract class AbstracBlockedDetailActivity<D> extends DrareVelBaseActivity implements CustomActionBarEvent, BlockedDetailView<D>, DetailActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailActionBar actionBarCallback;
    public AbstractBlockedDetailFragment detailFragment;
    public TouchTracker touchTracker;

    public abstract View getImmersionView();

    public AbstracBlockedDetailActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.touchTracker = new TouchTracker();
    }

    public final void bindDetailFragment(AbstractBlockedDetailFragment detailFragment2) {
        Object[] objArr = {detailFragment2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        bindDetailFragmentWithCallback(detailFragment2, null);
    }

    public final void bindDetailFragmentWithCallback(AbstractBlockedDetailFragment detailFragment2, MovieDetailActionBar actionBarCallback2) {
        this.detailFragment = detailFragment2;
        this.actionBarCallback = actionBarCallback2;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i2 == Activity.RESULT_OK && this.detailFragment != null) {
            this.detailFragment.refresh();
        }
        if (this.detailFragment != null && this.detailFragment.isAdded()) {
            this.detailFragment.handleResult(i, i2, intent);
        }
    }

    @Override
    public final void returnActivitySuccess(int i, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.detailFragment != null && this.detailFragment.isAdded() && i == 101 && intent != null && intent.getBooleanExtra("refresh", false)) {
            this.detailFragment.refresh();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("refresh", false) && this.detailFragment != null) {
            this.detailFragment.refresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        EventBus.getDefault().post(this.touchTracker);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void onNetError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (getImmersionView() != null) {
            getImmersionView().setBackgroundResource(R.color.white);
        }
        setImmersionBackground(null, 0);
        if (this.actionBarCallback != null) {
            this.actionBarCallback.hideExtras();
        }
    }

    @Override
    public void loadBgErr() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        setImmersionBackground(null, -231722960);
    }

    @Override
    public final void onHomeClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        onBackPressed();
    }

    @Override
    public void loadBg(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        setImmersionBackground(BitmapBlurUtils.blur(this, bitmap, 120), -1728053248);
    }

    public void onHeaderAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.detailFragment != null && this.detailFragment.isAdded()) {
            this.detailFragment.scrollToTop();
        }
    }

    // Draws the given color over a copy of the bitmap and uses it as the fragment's immersion background.
    private void setImmersionBackground(Bitmap bitmap, int i) {
        Object[] objArr = {bitmap, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.detailFragment == null || this.detailFragment.getImmersionView() == null) {
            throw new NullPointerException("detailFragment is null or the function getImmersionView() of detailFragment return nulluser @link bindFragmentActionBar()");
        } else if (bitmap == null) {
            this.detailFragment.getImmersionView().setBackgroundColor(i);
        } else {
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            paint.setColor(i);
            canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
            canvas.save();
            canvas.restore();
            if (this.detailFragment != null && this.detailFragment.isAdded()) {
                this.detailFragment.getImmersionView().setBackgroundDrawable(new BitmapDrawable(createBitmap));
                if (getImmersionView() != null) {
                    getImmersionView().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            BitmapBlurUtils.recycle(bitmap);
        }
    }
}
