/*
 * Builds one row of a price breakdown: a horizontal LinearLayout that inflates
 * movie_view_price_item and fills three text views, the label, the gray description and the price
 * description. Builder gathers the context and the three strings, and build passes them to the
 * constructor, which sets all three texts at once. createBuilder and Builder.obtain are the two
 * entry points, and both return a fresh Builder. After construction, the three color setters
 * restyle one text each and return the item so calls can chain. Each method guarded by PatchProxy
 * hands the call to accessDispatch and skips its own body when isSupport reports a replacement.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayOrderPriceItem extends LinearLayout {
    /**
     * Static hook passed to every PatchProxy check in the outer class; the nested Builder declares
     * its own separate field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Mutable holder whose fields are public, so they can be read or written directly as well as
     * through the chaining setters; any string left unset reaches the constructor as null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String grayDes;
        public String label;
        public String priceDes;

        /**
         * Private, so instances come only from obtain; on a dispatched call the context is not
         * stored here, and every other field stays null until a setter runs.
         */
        private Builder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5493957fe218883f134ac2a8d6a0151f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5493957fe218883f134ac2a8d6a0151f");
                return;
            }
            this.context = context;
        }

        public static Builder obtain(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7a5c95bf3f60b83ae41d24d6e8f0e9fe", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7a5c95bf3f60b83ae41d24d6e8f0e9fe");
            }
            return new Builder(context);
        }

        /**
         * The setters store the value unchecked and return this, so a chain such as
         * setLabel(a).setGrayDes(b).setPriceDes(c) fills the Builder in any order.
         */
        public final Builder setLabel(String str) {
            this.label = str;
            return this;
        }

        public final Builder setGrayDes(String str) {
            this.grayDes = str;
            return this;
        }

        public final Builder setPriceDes(String str) {
            this.priceDes = str;
            return this;
        }

        /**
         * Each call makes a new item from the fields' current values, so one Builder can build
         * several rows, and a setter changed between calls affects only later rows.
         */
        public final MoviePayOrderPriceItem build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "beab1952b7b720d6a431f4cfa4906ae2", 4611686018427387904L)) {
                return (MoviePayOrderPriceItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "beab1952b7b720d6a431f4cfa4906ae2");
            }
            return new MoviePayOrderPriceItem(this.context, this.label, this.grayDes, this.priceDes);
        }
    }

    public MoviePayOrderPriceItem(Context context, String str, String str2, String str3) {
        super(context);
        Object[] objArr = {context, str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPriceItem.changeQuickRedirect;
        // The check is inverted here, so the normal body sits inside the if and the dispatch runs
        // after it.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa969fbbcc6707fa8355736694ef2f5f", 4611686018427387904L)) {
            // Passing this as the root attaches the inflated children to the item, so the
            // findViewById lookups below must follow this step and would find nothing without it.
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item, this);
            ((TextView) findViewById(R.id.label)).setText(str);
            ((TextView) findViewById(R.id.gray_des)).setText(str2);
            ((TextView) findViewById(R.id.price_des)).setText(str3);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa969fbbcc6707fa8355736694ef2f5f");
    }

    /**
     * The label view is looked up on every call and the argument is used as a packed color int;
     * returning this lets calls chain, as in
     * createBuilder(ctx).setLabel(s).build().setLabelColor(c).
     */
    public final MoviePayOrderPriceItem setLabelColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPriceItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c9f84ac279bcfbc91282274d93115503", 4611686018427387904L)) {
            return (MoviePayOrderPriceItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c9f84ac279bcfbc91282274d93115503");
        }
        ((TextView) findViewById(R.id.label)).setTextColor(i);
        return this;
    }

    public final MoviePayOrderPriceItem setGrayDesColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPriceItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7edfe0ac220dff6bf68b4e250d8bdcd9", 4611686018427387904L)) {
            return (MoviePayOrderPriceItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7edfe0ac220dff6bf68b4e250d8bdcd9");
        }
        ((TextView) findViewById(R.id.gray_des)).setTextColor(i);
        return this;
    }

    public final MoviePayOrderPriceItem setPriceDesColor(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPriceItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b2b9f2ece5df7926e5941c3f8abfa53", 4611686018427387904L)) {
            return (MoviePayOrderPriceItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b2b9f2ece5df7926e5941c3f8abfa53");
        }
        ((TextView) findViewById(R.id.price_des)).setTextColor(i);
        return this;
    }

    /**
     * Adds nothing of its own: it forwards to Builder.obtain, so both entry points yield the same
     * kind of empty Builder.
     */
    public static Builder createBuilder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePayOrderPriceItem.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4e5efeee7eb660280b0fc142fc5d17e8", 4611686018427387904L)) {
            return (Builder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4e5efeee7eb660280b0fc142fc5d17e8");
        }
        return Builder.obtain(context);
    }
}
