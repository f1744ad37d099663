/*
 * Shows a list of coupon rows and lets the user toggle which are chosen. Each row is marked chosen
 * when its code is in a set rebuilt from the chosen list passed to setChosenCouponModels, and
 * bindDataItem reads that set. A click on a usable row builds a new chosen list with that coupon
 * added or removed and emits it through switchCouponPublish, which is exposed as
 * switchCouponIntent. A click on an unusable row sends its reason to the snack bar action instead.
 * A click never changes the adapter's own chosen state; that only changes when the owner sets a
 * new list.
 */
package com.meituan.android.movie.tradebase.pay.coupon;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.pay.intent.CouponSwitchIntentSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class MoviePaySeatCouponAdapter extends HeaderFooterAdapter<MovieCouponModel> implements CouponSwitchIntentSource<List<MovieDrarevelCoupon>> {

    /**
     * Shared redirect handle passed to every PatchProxy check. Each guarded method runs its own
     * body only when PatchProxy.isSupport returns false; otherwise accessDispatch handles the call
     * and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * Receives the unusable reason of a tapped coupon that cannot be selected; supplied by the
     * owner at construction.
     */
    public rx.functions.Action1<String> showSnackBarAction;
    /**
     * Hot subject: a selection reaches only the subscribers present at the moment of the click.
     */
    public rx.subjects.PublishSubject<List<MovieDrarevelCoupon>> switchCouponPublish;
    /**
     * Chosen coupons as last set, held by reference. initChosenMap replaces null with an empty
     * list so the click handler can iterate it.
     */
    public List<MovieDrarevelCoupon> mChosenCouponModels;
    /**
     * Codes of mChosenCouponModels, kept for lookup while binding. Duplicate codes collapse into
     * one entry.
     */
    public Set<String> chosenCouponSet;

    public MoviePaySeatCouponAdapter(Context context, rx.functions.Action1<String> showSnackBarAction) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, showSnackBarAction}, this, changeQuickRedirect, false, "e1dc3777cdbf762c856636ed8be5c7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, showSnackBarAction}, this, changeQuickRedirect, false, "e1dc3777cdbf762c856636ed8be5c7ec");
            return;
        }
        // The subject is created here so switchCouponIntent can be subscribed before any data is
        // bound.
        switchCouponPublish = rx.subjects.PublishSubject.create();
        chosenCouponSet = new TreeSet<>();
        this.context = context;
        this.showSnackBarAction = showSnackBarAction;
    }

    /**
     * Stores the list and rebuilds the code set. No notify call is made here, so rows already on
     * screen keep their old check mark until they are bound again.
     */
    public void setChosenCouponModels(List<MovieDrarevelCoupon> chosenCouponModels) {
        if (PatchProxy.isSupport(new Object[]{chosenCouponModels}, this, changeQuickRedirect, false, "42e103e6b3191e5299bb27453bb492b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{chosenCouponModels}, this, changeQuickRedirect, false, "42e103e6b3191e5299bb27453bb492b0");
            return;
        }
        mChosenCouponModels = chosenCouponModels;
        initChosenMap();
    }

    /**
     * Rebuilds chosenCouponSet from mChosenCouponModels. Clearing first drops codes that are no
     * longer chosen: a previous set {A, B} and a new list [B, C] give {B, C}.
     */
    public void initChosenMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12411b21e58a9a0922f6cee5222800e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12411b21e58a9a0922f6cee5222800e4");
            return;
        }
        if (mChosenCouponModels == null) {
            mChosenCouponModels = new ArrayList<>();
        }

        chosenCouponSet.clear();
        for (MovieDrarevelCoupon movieDrarevelCoupon : mChosenCouponModels) {
            chosenCouponSet.add(movieDrarevelCoupon.code);
        }

    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "592e3a9fb1b9c6b9883be565e47d975d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "592e3a9fb1b9c6b9883be565e47d975d");
        }
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return mInflater.inflate(R.layout.movie_layout_coupon_list_item_view, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "894bc9c3147be9bdd7b93063185fdb22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "894bc9c3147be9bdd7b93063185fdb22");
            return;
        }
        MovieCouponModel item = getItem(position);
        // Holders are reused, so a null item hides the row with GONE and a real item must set
        // VISIBLE again.
        if (item == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        // The chosen state comes only from the code set, not from the holder's previous selected
        // state.
        boolean isChosen = chosenCouponSet.contains(item.code);
        ImageView checkedImageView = holder.getView(R.id.checked_view);
        TextView couponValueTextView = holder.getView(R.id.value);
        TextView couponValueDescTextView = holder.getView(R.id.price_desc);
        TextView couponNameTextView = holder.getView(R.id.title);
        TextView descTextView = holder.getView(R.id.limitDesc);
        TextView validDateTextView = holder.getView(R.id.valid_date_desc);
        TextView tagTextView = holder.getView(R.id.tag);
        RelativeLayout couponBac = holder.getView(R.id.coupon_bac);

        checkedImageView.setSelected(isChosen);
        // The branches are checked in order: convert-all, then discount, then fixed price;
        // anything else gets the cash style. A convert-all row shows a fixed copywriter string at
        // 22 and its subType below it.
        if (item.isConvertAllCoupon()) {
            couponValueTextView.setText(CopyWriterManager.getInstance(context).getString(R.string.movie_convert_all_coupon));
            couponValueTextView.setTextSize(22);
            TradeViewUtils.setTextOrGone(couponValueDescTextView, item.subType);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_convertall));
        } else if (item.isDiscountCoupon()) {
            setNotConvertCouponPriceText(item, couponValueTextView);
            couponValueDescTextView.setText("折扣券");
            couponValueDescTextView.setVisibility(View.VISIBLE);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_discount));
        } else if (item.isFixedPriceCoupon()) {
            setNotConvertCouponPriceText(item, couponValueTextView);
            couponValueDescTextView.setText("换购券");
            couponValueDescTextView.setVisibility(View.VISIBLE);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_fixedprice));
        } else {
            // The description view is set GONE first and then given the minimum-spend text. That
            // text is empty when minMoney is 0 or less.
            setNotConvertCouponPriceText(item, couponValueTextView);
            couponValueDescTextView.setVisibility(View.GONE);
            String price = item.minMoney > 0.0 ? String.format("满%s元使用", NumberUtils.formatDouble(item.minMoney)) : "";
            TradeViewUtils.setTextOrGone(couponValueDescTextView, price);
            couponBac.setBackground(context.getResources().getDrawable(R.drawable.movie_coupon_list_item_left_bac_selector_cash));
        }
        couponNameTextView.setText(item.title);
        tagTextView.setVisibility(item.isShowTag() ? View.VISIBLE : View.GONE);
        descTextView.setText(item.limitDesc);
        // A usable coupon shows its use-time limit, in the highlight color when
        // useTimeLimitHighlight is set. An unusable coupon shows its unusable reason in grey.
        if (item.isShowUseful()) {
            validDateTextView.setTextColor(item.useTimeLimitHighlight ? context.getResources().getColor(R.color.movie_color_f03d37) : context.getResources().getColor(R.color.movie_color_999999));
            validDateTextView.setText(item.useTimeLimit);
        } else {
            validDateTextView.setTextColor(context.getResources().getColor(R.color.movie_color_999999));
            validDateTextView.setText(item.unUsefulReason);
        }
        // The name, tag and left background are enabled only for usable coupons, so their
        // selectors draw the disabled look otherwise.
        for (View view : Arrays.asList(couponNameTextView, tagTextView, couponBac)) {
            view.setEnabled(item.isShowUseful());
        }
        // isChosen is captured at bind time. Clicking the same row again before it is rebound with
        // a new chosen list therefore emits the same list again.
        holder.itemView.setOnClickListener(view -> onCouponItemClick(this, item, isChosen, holder, view));
    }

    // Toggles the clicked coupon in the chosen list and publishes the new selection.
    public static void onCouponItemClick(MoviePaySeatCouponAdapter adapter, MovieCouponModel model, boolean chosen, RecyclerViewHolder holder, View view) {
        // The method is static, so the PatchProxy check passes a null receiver.
        if (PatchProxy.isSupport(new Object[]{adapter, model, chosen ? (byte) 1 : (byte) 0, holder, view}, null, changeQuickRedirect, true, "48eafe2af75ad02709c4a3d882978c6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter, model, chosen ? (byte) 1 : (byte) 0, holder, view}, null, changeQuickRedirect, true, "48eafe2af75ad02709c4a3d882978c6a");
        } else if (!model.isShowUseful()) {
            adapter.showSnackBarAction.call(model.unUsefulReason);
        } else {
            // Only code and source are carried into the emitted coupon.
            MovieDrarevelCoupon chosenCoupon = new MovieDrarevelCoupon(model.code, model.source);
            List<MovieDrarevelCoupon> newChosenCoupon = new ArrayList<>();
            // Copies every chosen coupon except one with the tapped code; TextUtils.equals also
            // treats two null codes as equal. With chosen list [A, B]: tapping chosen B gives [A],
            // and tapping unchosen C gives [A, B, C].
            for (MovieDrarevelCoupon temp : adapter.mChosenCouponModels) {
                if (!TextUtils.equals(temp.code, chosenCoupon.code)) {
                    newChosenCoupon.add(temp);
                }
            }

            if (chosen == false) {
                newChosenCoupon.add(chosenCoupon);
            }

            // Flips the row's selected state right away for feedback. The check mark image is only
            // updated by the next bind.
            holder.itemView.setSelected(!holder.itemView.isSelected());

            // Emits the new list. mChosenCouponModels and the code set stay unchanged until the
            // owner calls setChosenCouponModels.
            adapter.switchCouponPublish.onNext(newChosenCoupon);
        }
    }

    /**
     * Sizes are in dip because the second AbsoluteSizeSpan argument is true. For a discount, the
     * last character (折) is 12 and the number before it is 30: if formatDouble yields 8.5, the
     * text is 8.5折 with "8.5" at 30.
     */
    private void setNotConvertCouponPriceText(MovieCouponModel item, TextView couponValueTextView) {
        if (PatchProxy.isSupport(new Object[]{item, couponValueTextView}, this, changeQuickRedirect, false, "2fac678938572c984adddc1eef37d92f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, couponValueTextView}, this, changeQuickRedirect, false, "2fac678938572c984adddc1eef37d92f");
            return;
        }
        SpannableString ss;
        if (item.isDiscountCoupon()) {
            String value = NumberUtils.formatDouble(item.value) + "折";
            ss = new SpannableString(value);
            ss.setSpan(new AbsoluteSizeSpan(12, true), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(30, true), 0, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            String price = NumberUtils.formatDouble(item.value);
            // The copywriter resource wraps the formatted price. Its first character is set to 20,
            // and the rest is sized by the total text length: 4 or more gives 25, exactly 3 gives
            // 35, and fewer gives 45. So a 3-character text draws its last two characters at 35.
            String priceText = CopyWriterManager.getInstance(context).format(R.string.movie_symbol_yuan_1, new Object[]{price});
            ss = new SpannableString(priceText);
            ss.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (ss.length() >= 4) {
                ss.setSpan(new AbsoluteSizeSpan(25, true), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (ss.length() >= 3) {
                ss.setSpan(new AbsoluteSizeSpan(35, true), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new AbsoluteSizeSpan(45, true), 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        couponValueTextView.setText(ss);
    }

    /**
     * Returns the subject itself as the Observable that owners subscribe to.
     */
    @Override
    public rx.Observable<List<MovieDrarevelCoupon>> switchCouponIntent() {
        return switchCouponPublish;
    }
}
