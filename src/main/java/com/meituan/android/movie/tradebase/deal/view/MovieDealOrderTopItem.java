/*
 * Header row of a deal order. setData loads the deal image, builds the title with an optional tag
 * span, and chooses one price annotation. observeImageClicks turns taps on the image into
 * emissions of the last accepted pre-order. setData stores that pre-order only after its null
 * checks pass, and the click stream reads the stored field at tap time. So clicks before a
 * successful setData are dropped, and later setData calls change what is emitted.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.TagSpan;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.show.view.MovieVipPriceView;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieDealOrderTopItem extends LinearLayout {

  public static ChangeQuickRedirect changeQuickRedirect;

  private ImageView image;
  private TextView title;
  private TextView saleNum;
  private MoviePriceTextView unitPrice;
  private MoviePriceTextView originalPrice;
  private TextView activityTag;
  private MovieVipPriceView vipPriceView;

  /**
   * Set only by setData and read by the click stream; stays null until setData gets a pre-order
   * with both dealBrief and promotionInfo.
   */
  private MovieDealPreOrder preOrder;

  public MovieDealOrderTopItem(Context context) {
    // Delegation runs the two-argument constructor, including initView, before the dispatch check
    // below.
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false,
        "2d9ff04cafe5a00e826d964923a5f8a7", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false,
          "2d9ff04cafe5a00e826d964923a5f8a7", new Class[]{Context.class}, void.class);
    }
  }

  public MovieDealOrderTopItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false,
        "852a1232fbf8d8a5c9229938b63a3826", 4611686018427387904L,
        new Class[]{Context.class, AttributeSet.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false,
          "852a1232fbf8d8a5c9229938b63a3826", new Class[]{Context.class, AttributeSet.class}, void.class);
      return;
    }
    initView();
  }

  private void initView() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec8fcf45cd988a4d11218ef9dd74e345",
        4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "ec8fcf45cd988a4d11218ef9dd74e345", new Class[0], void.class);
      return;
    }
    View view = inflate(getContext(), R.layout.movie_view_deal_order_top_item, this);
    image = view.findViewById(R.id.movie_deal_image);
    activityTag = view.findViewById(R.id.order_activity_tag);
    title = view.findViewById(R.id.movie_deal_title);
    saleNum = view.findViewById(R.id.movie_deal_sale_num);
    unitPrice = view.findViewById(R.id.movie_deal_unit_price);
    unitPrice.getPaint().setFakeBoldText(true);
    originalPrice = view.findViewById(R.id.original_price_tv);
    vipPriceView = view.findViewById(R.id.deal_order_vip_price);
    title.getPaint().setFakeBoldText(true);
  }

  public void setData(MovieDealPreOrder preOrder) {
    if (PatchProxy.isSupport(new Object[]{preOrder}, this, changeQuickRedirect, false,
        "035aa6ef1cd9ec342a2d35f7357081dd", 4611686018427387904L, new Class[]{MovieDealPreOrder.class},
        void.class)) {
      PatchProxy.accessDispatch(new Object[]{preOrder}, this, changeQuickRedirect, false,
          "035aa6ef1cd9ec342a2d35f7357081dd", new Class[]{MovieDealPreOrder.class}, void.class);
      return;
    }
    // Missing brief or promotion data leaves every view and the stored preOrder unchanged; a null
    // preOrder throws NullPointerException.
    if (preOrder.dealBrief == null || preOrder.promotionInfo == null) {
      return;
    }
    this.preOrder = preOrder;
    ServiceLoaderFacade.load(getContext(), ImageLoader.class).load(image, preOrder.dealBrief.imageUrl);
    // With titleTag "Hot" and title "Popcorn" the text is "{Hot}Popcorn", and an empty tag adds
    // nothing. SpannedTextBuilder receives a factory that builds the tag span through
    // createBackground.
    String tag = TextUtils.isEmpty(preOrder.dealBrief.titleTag) ? "" : "{" + preOrder.dealBrief.titleTag + "}";
    String text = tag + preOrder.dealBrief.title;
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    SpannedTextBuilder spanBuilder = new SpannedTextBuilder(text);
    spanBuilder.setSpannedText(title, () -> createBackground(this, displayMetrics));
    unitPrice.setPriceText(preOrder.promotionInfo.promotionPrice);
    // Branch order sets priority: a price change beats a discount-card price, which beats the
    // original value. Each branch sets the visibility of all three annotation views, so state left
    // by an earlier setData call does not linger.
    if (preOrder.promotionInfo.priceChange) {
      activityTag.setVisibility(VISIBLE);
      ViewUtils.setText(activityTag, preOrder.promotionInfo.promotionTag);
      originalPrice.setVisibility(GONE);
      vipPriceView.setVisibility(GONE);
    } else if (!TextUtils.isEmpty(preOrder.promotionInfo.discountCardPrice)) {
      vipPriceView.setVisibility(VISIBLE);
      activityTag.setVisibility(GONE);
      originalPrice.setVisibility(GONE);
      vipPriceView.setVipPriceName("\u6298\u6263\u5361");
      vipPriceView.setVipPrice(preOrder.promotionInfo.discountCardPrice);
    } else if (!TextUtils.isEmpty(preOrder.dealBrief.value)) {
      vipPriceView.setVisibility(GONE);
      originalPrice.setVisibility(VISIBLE);
      activityTag.setVisibility(GONE);
      try {
        // Both strings are parsed as numbers. With promotionPrice "39.9" and value "49" the
        // original price is struck through and shown, while "49" against "49" hides it. INVISIBLE
        // keeps its space in the layout, unlike GONE.
        if (Double.valueOf(preOrder.promotionInfo.promotionPrice) >= Double.valueOf(preOrder.dealBrief.value)) {
          originalPrice.setVisibility(INVISIBLE);
        } else {
          originalPrice.getPaint().setAntiAlias(true);
          // ORs in the strike-through flag, keeping the paint's existing flags.
          originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          originalPrice.setPriceText(preOrder.dealBrief.value);
          originalPrice.setVisibility(VISIBLE);
        }
      } catch (Exception e) {
        // A parse failure, such as non-numeric text or a null promotionPrice, also hides the
        // original price while keeping its space.
        originalPrice.setVisibility(INVISIBLE);
      }
    } else {
      // With no price change, no discount-card price and no original value, all three annotation
      // views are removed from the layout.
      vipPriceView.setVisibility(GONE);
      originalPrice.setVisibility(GONE);
      activityTag.setVisibility(GONE);
    }
    // Sales text is set whichever price branch ran.
    ViewUtils.setText(saleNum, preOrder.dealBrief.curNumberDesc);
  }

  public static Object createBackground(final MovieDealOrderTopItem dealOrderTopItem, DisplayMetrics displayMetrics) {
    if (PatchProxy.isSupport(new Object[]{dealOrderTopItem, displayMetrics}, null, changeQuickRedirect, true,
        "1e102eac43e51488f6f9a12e939bd064", 4611686018427387904L,
        new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class}, Object.class)) {
      return PatchProxy.accessDispatch(new Object[]{dealOrderTopItem, displayMetrics}, null, changeQuickRedirect,
          true, "1e102eac43e51488f6f9a12e939bd064", new Class[]{MovieDealOrderTopItem.class, DisplayMetrics.class},
          Object.class);
    }
    // Text size is 10 scaled pixels converted to pixels, e.g. 30 px when scaledDensity is 3.0; the
    // color and background come from resources.
    return TagSpan.Builder.create(dealOrderTopItem.getContext())
        .textSize(10.0f * displayMetrics.scaledDensity)
        .textColor(dealOrderTopItem.getContext().getResources().getColor(R.color.movie_color_ffffffff))
        .background(R.drawable.movie_bg_orange_rectangle_four)
        .padding(2, 2, 2, 2)
        .margin(0, 5)
        .radius(2.0f)
        .build();
  }

  public final Observable<MovieDealPreOrder> observeImageClicks() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "805d612224b531c1108a532a0b7fddc8",
        4611686018427387904L, new Class[0], Observable.class)) {
      return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "805d612224b531c1108a532a0b7fddc8", new Class[0], Observable.class);
    }
    // throttleFirst lets the first click through and drops further clicks for 400 ms after it, so
    // a quick double tap emits once; results are delivered on the main thread.
    return RxViews.clicks(image)
        .throttleFirst(400, TimeUnit.MILLISECONDS)
        .map(v -> preOrder)
        .observeOn(AndroidSchedulers.mainThread())
        .filter(order -> order != null);
  }

}
