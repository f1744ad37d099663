/*
 * Wraps one row view and offers chainable setters. Each setter finds a child view by id, changes
 * one property and returns this holder, so calls can be strung together inside bindViewHolder.
 * Every child lookup goes through retrieveView, which caches each found view in a SparseArray
 * keyed by id, so repeated binds of a recycled holder skip findViewById for ids already found. The
 * URL setters use one static ImageLoader that is resolved when the class loads. Each setter casts
 * the found view to the widget type it needs, so the id must name a view of that type inside the
 * row.
 */
package com.sankuai.movie.base.ui.recyclerview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;

public class DrareVelViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared by every holder and passed to the PatchProxy check at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ImageLoader imageLoader;
    /**
     * Maps a view id to the child view found for it under this holder's item view; filled only by
     * retrieveView. It stays null if PatchProxy handled the constructor, since that path returns
     * before the assignment.
     */
    public SparseArray<View> views;

    static {
        // The shared loader is read once when the class loads. Every holder uses this one
        // instance, not the imageLoader field of its adapter.
        imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
    }

    /**
     * Only creates the empty cache; the row view itself is kept by RecyclerView.ViewHolder as
     * itemView.
     */
    public DrareVelViewHolder(View view) {
        super(view);
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, the dispatched code runs and its result
        // is returned, skipping the body below; every method in this class follows the same
        // pattern.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8483c96671e8e1f5a4ee281bb3f6b79f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8483c96671e8e1f5a4ee281bb3f6b79f");
            return;
        }
        this.views = new SparseArray<>();
    }

    /**
     * Returns the same view the holder was constructed with, for callers that need the whole row.
     */
    public View getItemView() {
        return this.itemView;
    }

    /**
     * Public entry to the cached lookup. The return type is inferred at the call site and the cast
     * is unchecked here, so a wrong id or type fails with ClassCastException only where the caller
     * assigns the result.
     */
    public <T extends View> T getView(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "576096747e6a39d51038553551cdd4e7", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "576096747e6a39d51038553551cdd4e7");
        }
        return (T) retrieveView(i);
    }

    /**
     * i2 is a packed color value applied as is; use setBackgroundResource for a drawable or color
     * resource id.
     */
    public DrareVelViewHolder setBackgroundColor(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "378d45e2cafa6b9a5f1e1a5cb8b904df", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "378d45e2cafa6b9a5f1e1a5cb8b904df");
        }
        retrieveView(i).setBackgroundColor(i2);
        return this;
    }

    public DrareVelViewHolder setBackgroundResource(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67dbcc436f2a5bb8c7cbc6eac33846e2", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67dbcc436f2a5bb8c7cbc6eac33846e2");
        }
        retrieveView(i).setBackgroundResource(i2);
        return this;
    }

    /**
     * i2 is one of the View visibility constants (VISIBLE, INVISIBLE or GONE).
     */
    public DrareVelViewHolder setVisibility(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77e0622c197c488218618d1e4b93b47f", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77e0622c197c488218618d1e4b93b47f");
        }
        View retrieveView = retrieveView(i);
        // Skips setVisibility when the view already has the requested value, so an unchanged row
        // does not trigger the work a visibility change starts.
        if (retrieveView.getVisibility() != i2) {
            retrieveView.setVisibility(i2);
        }
        return this;
    }

    /**
     * Sets the view's single untagged slot, replacing any earlier value; the three-argument
     * overload stores under a key instead and leaves this slot alone.
     */
    public DrareVelViewHolder setTag(int i, Object obj) {
        Object[] objArr = {new Integer(i), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a1bdeb93dac4e1ab39a8d15eccdf8e13", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a1bdeb93dac4e1ab39a8d15eccdf8e13");
        }
        retrieveView(i).setTag(obj);
        return this;
    }

    /**
     * i2 is the tag key; Android accepts only application resource ids here and throws
     * IllegalArgumentException for other keys.
     */
    public DrareVelViewHolder setTag(int i, int i2, Object obj) {
        Object[] objArr = {new Integer(i), new Integer(i2), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c959a475f8cec78766933e1d9439972b", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c959a475f8cec78766933e1d9439972b");
        }
        retrieveView(i).setTag(i2, obj);
        return this;
    }

    /**
     * Replaces any earlier click listener on the child; a non-null listener also makes the child
     * clickable, as View.setOnClickListener does.
     */
    public DrareVelViewHolder setOnClickListener(int i, View.OnClickListener onClickListener) {
        Object[] objArr = {new Integer(i), onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cde2bce4609eeca49e725d78be66c22", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cde2bce4609eeca49e725d78be66c22");
        }
        retrieveView(i).setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Replaces the child's touch listener; whether the touch is consumed depends on what that
     * listener returns.
     */
    public DrareVelViewHolder setOnTouchListener(int i, View.OnTouchListener onTouchListener) {
        Object[] objArr = {new Integer(i), onTouchListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b284edbcd62baf8b0eee1dff5b3dfe4", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b284edbcd62baf8b0eee1dff5b3dfe4");
        }
        retrieveView(i).setOnTouchListener(onTouchListener);
        return this;
    }

    /**
     * Replaces the child's long-click listener; a non-null listener also makes the child
     * long-clickable.
     */
    public DrareVelViewHolder setOnLongClickListener(int i, View.OnLongClickListener onLongClickListener) {
        Object[] objArr = {new Integer(i), onLongClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "283e6813231b59ade325336a5091ab70", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "283e6813231b59ade325336a5091ab70");
        }
        retrieveView(i).setOnLongClickListener(onLongClickListener);
        return this;
    }

    /**
     * f runs from 0 (fully transparent) to 1 (fully opaque). The branch chooses between the view's
     * alpha property and an animation, depending on the running API level.
     */
    public DrareVelViewHolder setAlpha(int i, float f) {
        Object[] objArr = {new Integer(i), new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d5b74979e337835e6665decb789daad", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d5b74979e337835e6665decb789daad");
        } else if (Build.VERSION.SDK_INT >= 17) {
            retrieveView(i).setAlpha(f);
        } else {
            // Start and end alpha are both f and the duration is zero, so nothing visibly fades;
            // fillAfter keeps the view at f once the animation ends. For example, f = 0.5 holds
            // the view at half opacity.
            AlphaAnimation alphaAnimation = new AlphaAnimation(f, f);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            retrieveView(i).startAnimation(alphaAnimation);
        }
        return this;
    }

    /**
     * The id must name an AdapterView such as a ListView or Spinner, or the cast throws
     * ClassCastException.
     */
    public DrareVelViewHolder setAdapter(int i, Adapter adapter) {
        Object[] objArr = {new Integer(i), adapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa567d2c6c3ef5b3bd2f6561a13d5b4c", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa567d2c6c3ef5b3bd2f6561a13d5b4c");
        }
        ((AdapterView) retrieveView(i)).setAdapter(adapter);
        return this;
    }

    /**
     * i2 is a drawable resource id, decoded on the calling thread by ImageView.
     */
    public DrareVelViewHolder setImageResource(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e8ecb89ed8e453f5232493de9452476", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e8ecb89ed8e453f5232493de9452476");
        }
        ((ImageView) retrieveView(i)).setImageResource(i2);
        return this;
    }

    /**
     * Sets a ready drawable directly; no loading or caching goes through the image loader.
     */
    public DrareVelViewHolder setImageDrawable(int i, Drawable drawable) {
        Object[] objArr = {new Integer(i), drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cf77b66bb2c5c344560a678b9b39b7fd", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cf77b66bb2c5c344560a678b9b39b7fd");
        }
        ((ImageView) retrieveView(i)).setImageDrawable(drawable);
        return this;
    }

    /**
     * Hands the URL to the shared loader without checking it first, so a null or empty URL is
     * handled however the loader handles it. setImageUrlWithPlaceHolder checks for that case
     * itself.
     */
    public DrareVelViewHolder setImageUrl(int i, String str) {
        Object[] objArr = {new Integer(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c562cde656ce0bb21e28892124a0566f", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c562cde656ce0bb21e28892124a0566f");
        }
        imageLoader.load((ImageView) retrieveView(i), str);
        return this;
    }

    public DrareVelViewHolder setImageUrlWithPlaceHolder(int i, String str, int i2) {
        Object[] objArr = {new Integer(i), str, new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7876c4c69880bb29956aca90d2b3044f", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7876c4c69880bb29956aca90d2b3044f");
        }
        ImageView imageView = (ImageView) retrieveView(i);
        // TextUtils.isEmpty is true for both null and "", so either one skips the loader and shows
        // placeholder i2 directly. Any other URL goes to the loader, with the same resource as its
        // placeholder.
        if (TextUtils.isEmpty(str)) {
            imageView.setImageResource(i2);
        } else {
            imageLoader.loadWithPlaceHolder(imageView, str, i2);
        }
        return this;
    }

    /**
     * Sets the bitmap directly, bypassing the image loader.
     */
    public DrareVelViewHolder setImageBitmap(int i, Bitmap bitmap) {
        Object[] objArr = {new Integer(i), bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dde9ebe22b5f6fcbeb82a495935748af", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dde9ebe22b5f6fcbeb82a495935748af");
        }
        ((ImageView) retrieveView(i)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * i2 selects the drawable level, which changes the display only for level-aware drawables such
     * as level-list or clip drawables.
     */
    public DrareVelViewHolder setImageLevel(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "678cb714f807ab2cc930dc32a3d252d4", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "678cb714f807ab2cc930dc32a3d252d4");
        }
        ((ImageView) retrieveView(i)).setImageLevel(i2);
        return this;
    }

    /**
     * Replaces the whole text of the TextView with str.
     */
    public DrareVelViewHolder setText(int i, String str) {
        Object[] objArr = {new Integer(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aee927fa054c0d7ba1a0751d5b74ee0a", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aee927fa054c0d7ba1a0751d5b74ee0a");
        }
        ((TextView) retrieveView(i)).setText(str);
        return this;
    }

    /**
     * i2 is a packed color value; setTextColorRes takes a color resource id instead.
     */
    public DrareVelViewHolder setTextColor(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7961ea7ebb14b2d3a7963095ee3b909d", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7961ea7ebb14b2d3a7963095ee3b909d");
        }
        ((TextView) retrieveView(i)).setTextColor(i2);
        return this;
    }

    /**
     * Resolves the color resource through the row view's context, then applies it as setTextColor
     * would.
     */
    public DrareVelViewHolder setTextColorRes(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79c521f84d10ba4b9f619da65a36317d", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79c521f84d10ba4b9f619da65a36317d");
        }
        ((TextView) retrieveView(i)).setTextColor(this.itemView.getContext().getResources().getColor(i2));
        return this;
    }

    /**
     * With this overload, TextView reads f in scaled pixels (sp).
     */
    public DrareVelViewHolder setTextSize(int i, float f) {
        Object[] objArr = {new Integer(i), new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3077e9051b8621cae71ab168efd97359", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3077e9051b8621cae71ab168efd97359");
        }
        ((TextView) retrieveView(i)).setTextSize(f);
        return this;
    }

    /**
     * Sets progress against the bar's current maximum; ProgressBar clamps a value above that
     * maximum down to it.
     */
    public DrareVelViewHolder setProgress(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1733fcbc4bee213837aa3674bc2d49b4", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1733fcbc4bee213837aa3674bc2d49b4");
        }
        ((ProgressBar) retrieveView(i)).setProgress(i2);
        return this;
    }

    public DrareVelViewHolder setProgress(int i, int i2, int i3) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed88c01bafe983e9187f1524c9d7d8fe", 4611686018427387904L)) {
            return (DrareVelViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed88c01bafe983e9187f1524c9d7d8fe");
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 100 and a call of (id, 150, 200), setting progress first would store 100;
        // this order stores 150.
        ProgressBar progressBar = (ProgressBar) retrieveView(i);
        progressBar.setMax(i3);
        progressBar.setProgress(i2);
        return this;
    }

    /**
     * Returns the cached view for id i, or searches the row view once and stores the result under
     * that id.
     */
    private <T extends View> T retrieveView(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ccaac2914da7018ffb9cff255d620443", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ccaac2914da7018ffb9cff255d620443");
        }
        View view = this.views.get(i);
        // A missing id stores null, and SparseArray.get also returns null for it, so later calls
        // search again instead of using the cache; the setters then fail with NullPointerException
        // on the null view.
        if (view == null) {
            view = this.itemView.findViewById(i);
            this.views.put(i, view);
        }
        return (T) view;
    }
}
