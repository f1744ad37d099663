/*
 * Shows one activity-promotion row in the deal payment form, driven by a MovieDealPreOrder.
 * initViews inflates the block's layout, keeps the MovieFormDefaultItem row in promotionItem and
 * starts the block hidden. setData then decides whether the whole block is shown, and
 * setActivityPromotionInfo decides whether the row inside it is shown and what it says. The two
 * visibilities are independent, so the block can be VISIBLE while its row is GONE when the
 * activity price info has no tag. promotionItem is assigned only in initViews, so initViews must
 * have run before setData can reach setActivityPromotionInfo.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseDataLinearLayout;
import com.meituan.android.movie.tradebase.common.view.indep.MovieFormDefaultItem;
import com.meituan.android.movie.tradebase.model.MovieActivityPriceInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayActionPromotionBlock extends BaseDataLinearLayout<MovieDealPreOrder> {
    /**
     * Shared by every PatchProxy guard in this class: when isSupport reports a replacement for a
     * method, accessDispatch runs it instead, and where a return follows, the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private MovieFormDefaultItem promotionItem;

    /**
     * Delegates to the two-argument constructor with no attributes, so this guard runs only after
     * that constructor has finished.
     */
    public MovieDealPayActionPromotionBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "86f8a98e9628292f026bd2e8cae07bbb", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "86f8a98e9628292f026bd2e8cae07bbb", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealPayActionPromotionBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, patchRedirect, false, "666a7bb6cfac156e042bcdb5e8d9205f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, patchRedirect, false, "666a7bb6cfac156e042bcdb5e8d9205f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d8a3f7ec92344ddf629baf5229e215ce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d8a3f7ec92344ddf629baf5229e215ce", new Class[0], Void.TYPE);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_deal_pay_promotion_block, this);
        promotionItem = (MovieFormDefaultItem) findViewById(R.id.activity_promotion);
        // The block stays hidden until setData finds promotion info to show.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieDealPreOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "1bba74ed438f74fff22ebc2b0e13220b", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "1bba74ed438f74fff22ebc2b0e13220b", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        // Hidden for a null order, null promotion info, or info whose noPromotionInfo() is true.
        // Otherwise the row is filled before the block becomes visible.
        if (data == null || data.promotionInfo == null || data.promotionInfo.noPromotionInfo()) {
            setVisibility(GONE);
        } else {
            setActivityPromotionInfo(data.promotionInfo.activityPriceInfo);
            setVisibility(VISIBLE);
        }
    }

    private void setActivityPromotionInfo(MovieActivityPriceInfo activityPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{activityPriceInfo}, this, patchRedirect, false, "151b37aec57a736d82c10f83d74683f0", 4611686018427387904L, new Class[]{MovieActivityPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityPriceInfo}, this, patchRedirect, false, "151b37aec57a736d82c10f83d74683f0", new Class[]{MovieActivityPriceInfo.class}, Void.TYPE);
            return;
        }
        // A null info, or a null or empty activityTag, hides only the row. The enclosing block
        // keeps the visibility that setData gives it.
        if (activityPriceInfo == null || TextUtils.isEmpty(activityPriceInfo.activityTag)) {
            promotionItem.setVisibility(View.GONE);
        } else {
            // The title comes from the CopyWriter lookup of the preferential label string. The
            // subtitle shows the tag in a fixed grey color resource.
            ViewUtils.setText(promotionItem.getTextTitle(), CopyWriter.getInstance(getContext()).getText(R.string.movie_preferential_label));
            promotionItem.subtitleView.setTextColor(getResources().getColor(R.color.movie_color_666666));
            promotionItem.subtitleView.setText(activityPriceInfo.activityTag);
            promotionItem.setVisibility(View.VISIBLE);
        }
    }
}
