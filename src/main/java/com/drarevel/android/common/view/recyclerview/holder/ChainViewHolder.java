/*
 * Wraps one RecyclerView item view so an adapter can set text, images, visibility, colors,
 * progress and listeners on its child views with chained calls keyed by view id. The constructor
 * builds a CachedViewHolder over the item view and keeps it in helper. Nearly every method then
 * forwards the id and value to that helper and returns this holder for the next call. Many methods
 * first ask PatchProxy whether a runtime patch in changeQuickRedirect covers them; if so, the
 * patch handles the call and its result is returned instead. The apply methods and the
 * numbered-suffix methods are thin aliases routed to named setters.
 */
package com.drarevel.android.common.view.recyclerview.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ViewHelper;
import com.drarevel.android.common.view.recyclerview.CachedViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChainViewHolder extends RecyclerView.ViewHolder implements ViewHelper {
    /**
     * Static patch hook shared by every instance; each guarded method passes it, with its argument
     * array and its own constant, to PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-item helper that resolves child views by id and applies changes to them; it is created
     * once per holder in the constructor and used by every setter below.
     */
    public CachedViewHolder helper;

    /**
     * Each apply alias below delegates to one named setter and returns that setter's result, which
     * is this holder typed as ViewHelper.
     */
    public final ViewHelper applyTextSize(int i, int i2) {
        return setTextSize(i, i2);
    }

    public final ViewHelper applyClickListener(int i, View.OnClickListener onClickListener) {
        return setOnItemClickListener(i, onClickListener);
    }

    public final ViewHelper applyText(int i, String str) {
        return setText(i, str);
    }

    public final ViewHelper applyProgress(int i, int i2) {
        return setProgress(i, i2);
    }

    public final ViewHelper applyContentText(int i, String str) {
        return setContentText(i, str);
    }

    public ChainViewHolder(View view) {
        super(view);
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch covers this constructor, PatchProxy runs it, and the early return skips
        // creating helper, which every delegating method below depends on.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3421673)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3421673);
            return;
        }
        this.helper = new CachedViewHolder(view);
    }

    /**
     * The second argument is a visibility value (View.VISIBLE, View.GONE ...).
     */
    @Override // com.drarevel.android.common.view.ViewHelper
    public final ChainViewHolder setVisibility(int i, int i2) {
        this.helper.setViewVisibility(i, i2);
        return this;
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final ViewHelper loadImage(int i, String str) {
        // Image loading from the given string is left entirely to the helper's loadImageView; like
        // setVisibility and setImageResource2, this method has no patch guard.
        this.helper.loadImageView(i, str);
        return this;
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final ViewHelper setImageResource2(int i, int i2) {
        this.helper.setImageResourceById(i, i2);
        return this;
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final ViewHelper setOnClickListener2(int i, View.OnClickListener onClickListener) {
        // Routed through setOnItemClickListener, so the patch guard there also covers this path.
        return setOnItemClickListener(i, onClickListener);
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final ViewHelper setText2(int i, String str) {
        return setText(i, str);
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final View getRootView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch can supply a different root view; otherwise the helper's root view is returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8580200)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8580200);
        }
        return this.helper.getRootView();
    }

    @Override // com.drarevel.android.common.view.ViewHelper
    public final <T extends View> T findView(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12130853)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12130853);
        }
        // Because of erasure no type check happens here; a mismatch between T and the real view
        // surfaces as ClassCastException where the caller uses the result.
        return this.helper.findView(i);
    }

    /**
     * The view found by id must be a TextView, because the cast throws ClassCastException for any
     * other type, for example the id of an ImageView.
     */
    public final ChainViewHolder setMaxLines(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 875170)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 875170);
        }
        ((TextView) this.helper.findView(i)).setMaxLines(i2);
        return this;
    }

    public final ChainViewHolder setTextColor(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15545628)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15545628);
        }
        this.helper.setTextColor2(i, i2);
        return this;
    }

    /**
     * The second argument is a visibility value, the same as setVisibility.
     */
    public final ChainViewHolder setTextSize(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16701113)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16701113);
        }
        this.helper.setViewVisibility(i, i2);
        return this;
    }

    public final ChainViewHolder setOnItemClickListener(int i, View.OnClickListener onClickListener) {
        Object[] objArr = {Integer.valueOf(i), onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9220609)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9220609);
        }
        // Attaches the listener through the helper to the child with this id; applyClickListener
        // and setOnClickListener2 both end here as well.
        this.helper.setClickListener(i, onClickListener);
        return this;
    }

    public final ChainViewHolder setOnTouchListener(int i, View.OnTouchListener onTouchListener) {
        Object[] objArr = {Integer.valueOf(i), onTouchListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11456966)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11456966);
        }
        this.helper.setOnTouchListener2(i, onTouchListener);
        return this;
    }

    public final ChainViewHolder setOnLongClickListener(int i, View.OnLongClickListener onLongClickListener) {
        Object[] objArr = {Integer.valueOf(i), onLongClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2459786)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2459786);
        }
        this.helper.setOnLongClickListener2(i, onLongClickListener);
        return this;
    }

    /**
     * The view with this id must be a ProgressBar because of the cast; the value goes to
     * ProgressBar.setProgress, which keeps it within the bar's range.
     */
    public final ChainViewHolder setProgress(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11060122)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11060122);
        }
        ((ProgressBar) this.helper.findView(i)).setProgress(i2);
        return this;
    }

    /**
     * setText and setContentText both end in helper.setTextOf with the same arguments, so either
     * fills a text child; applyText and setText2 also reach this method.
     */
    public final ChainViewHolder setText(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8176534)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8176534);
        }
        this.helper.setTextOf(i, str);
        return this;
    }

    public final ChainViewHolder setImageBitmap(int i, Bitmap bitmap) {
        Object[] objArr = {Integer.valueOf(i), bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4273165)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4273165);
        }
        this.helper.setImageBitmap2(i, bitmap);
        return this;
    }

    public final ChainViewHolder setContentText(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16680952)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16680952);
        }
        this.helper.setTextOf(i, str);
        return this;
    }

    public final ChainViewHolder setBackgroundColor(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9801083)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9801083);
        }
        this.helper.setBackgroundColor2(i, i2);
        return this;
    }

    public final ChainViewHolder setFollowState(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6085328)) {
            return (ChainViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6085328);
        }
        // Follow state is shown only by changing the text color of the view with this id, through
        // the helper's setTextColorRes.
        this.helper.setTextColorRes(i, i2);
        return this;
    }
}
