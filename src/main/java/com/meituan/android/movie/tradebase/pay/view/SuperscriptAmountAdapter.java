/*
 * Lists amount strings in a RecyclerView, each in a large text view with a font loaded from the
 * app assets, and reports the width of the widest one. onCreateViewHolder and onBindViewHolder
 * forward to inflateItem and bindItem, which share the context and the items list given at
 * construction. getMaxWidth measures the same items at the same size value, 50, that bindItem
 * applies to the text.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TextMeasurer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SuperscriptAmountAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because inflateItem builds every holder this adapter receives.
        bindItem((AmountViewHolder) viewHolder, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateItem(viewGroup, i);
    }

    public Context context;
    /**
     * Used as given, not copied; null behaves as an empty list for the count, for binding and for
     * the width.
     */
    public List<String> items;

    public SuperscriptAmountAdapter(Context context, List<String> list) {
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect = SuperscriptAmountAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14449002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14449002);
            return;
        }
        this.context = context;
        this.items = list;
    }

    private AmountViewHolder inflateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SuperscriptAmountAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4331916)) {
            return (AmountViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4331916);
        }
        // attachToRoot is false because RecyclerView adds the item view itself, while the parent
        // still supplies the layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.movie_superscript_amount_item, viewGroup, false);
        return new AmountViewHolder(inflate);
    }

    private void bindItem(AmountViewHolder amountViewHolder, int i) {
        Object[] objArr = {amountViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = SuperscriptAmountAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1333901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1333901);
            return;
        }
        // A position beyond the list returns early and leaves the holder's previous text in place.
        if (items == null || items.size() <= i) {
            return;
        }
        amountViewHolder.amountView.setText(items.get(i));
        // TextView.setTextSize(float) takes sp, so the size follows the user's font scale.
        amountViewHolder.amountView.setTextSize(50.0f);
        Typeface typeface;
        try {
            // The font is loaded from assets on every bind; if loading throws, the default
            // typeface is used so the amount still shows.
            typeface = Typeface.createFromAsset(context.getAssets(), "DrareVelHeiTi-H.otf");
        } catch (Exception unused) {
            typeface = Typeface.DEFAULT;
        }
        amountViewHolder.amountView.setTypeface(typeface);
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SuperscriptAmountAdapter.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 461662) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 461662)).intValue() : items == null ? 0 : items.size();
    }

    public final float getMaxWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SuperscriptAmountAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13661451)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13661451)).floatValue();
        }
        // A null or empty list returns 0, with no padding added.
        if (items == null || items.size() == 0) {
            return 0.0f;
        }
        float f = 0.0f;
        for (int i = 0; i < getItemCount(); i++) {
            // Each item is measured with TextMeasurer at size 50, the value bindItem sets on the
            // text view.
            float measureText = TextMeasurer.getInstance().measureText(this.items.get(i), 50.0f);
            if (measureText > f) {
                f = measureText;
            }
        }
        // A fixed 30 is added to the widest measurement; for example, widths 80 and 120 give 150.
        return f + 30.0f;
    }

    final class AmountViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView amountView;

        public AmountViewHolder(View view) {
            super(view);
            Object[] objArr = {SuperscriptAmountAdapter.this, view};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2622706)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2622706);
            } else {
                // The text view is looked up once per holder, so bindItem does not search the view
                // tree on every bind.
                amountView = (TextView) view.findViewById(R.id.movie_superscript_amount_text);
            }
        }
    }
}
