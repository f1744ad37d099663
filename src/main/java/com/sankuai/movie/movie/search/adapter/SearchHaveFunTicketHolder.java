package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.HaveFunTicketInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.databinding.HaveFunTicketDiscountItemBinding;
import com.sankuai.movie.databinding.SearchHaveFunTicketItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果中玩乐门票条目的视图绑定。
 */
public final class SearchHaveFunTicketHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    public SearchHaveFunTicketItemBinding binding;
    public ImageLoader imageLoader;
    public List<String> keywords;
    public boolean isTop;
    public boolean isBottom;
    // 关键字
    public String keyword;
    // 为 0 时点击团购先走登录
    public int sourceType;

    public SearchHaveFunTicketHolder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12444087)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12444087);
            return;
        }
        this.keywords = new ArrayList<String>();
        this.keyword = "";
        this.sourceType = 0;
    }

    public final void setEdgeFlags(boolean z, boolean z2) {
        this.isTop = z;
        this.isBottom = z2;
    }

    public final void bindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9258604)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9258604);
            return;
        }
        this.binding = SearchHaveFunTicketItemBinding.bind(view);
        this.imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
    }

    public final void bindInfo(HaveFunTicketInfo haveFunTicketInfo) {
        if (PatchProxy.isSupport(new Object[]{haveFunTicketInfo}, this, changeQuickRedirect, 15301586)) {
            PatchProxy.accessDispatch(new Object[]{haveFunTicketInfo}, this, changeQuickRedirect, 15301586);
        } else if (haveFunTicketInfo != null) {
            Context context = this.binding.getRootLayout().getContext();
            // 类型与地区都显示时才显示分隔线
            int shownCount = 1;
            if (this.isTop && this.isBottom) {
                this.binding.clContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
                this.binding.bottomDivider.setVisibility(View.INVISIBLE);

            } else if (this.isTop) {
                this.binding.clContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
                this.binding.bottomDivider.setVisibility(View.VISIBLE);

            } else if (this.isBottom) {
                this.binding.clContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
                this.binding.bottomDivider.setVisibility(View.GONE);

            } else {
                this.binding.clContainer.setBackground(new ColorDrawable(Color.parseColor("")));
                this.binding.bottomDivider.setVisibility(View.VISIBLE);

            }
            if (TextUtils.isEmpty(haveFunTicketInfo.image)) {
                this.binding.image.setImageResource(R.drawable.search_img_placeholder);

            } else {
                this.imageLoader.loadWithPlaceHoderAndError(this.binding.image, ImageUrlUtils.getResizedUrl(haveFunTicketInfo.image, 72, 72), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
            }
            if (TextUtils.isEmpty(haveFunTicketInfo.shopName)) {
                this.binding.name.setText("");

            } else {
                this.binding.name.setText(TextFormatUtils.highlightKeywords(haveFunTicketInfo.shopName, this.keywords));
            }
            if (TextUtils.isEmpty(haveFunTicketInfo.score) || "0.0".equals(haveFunTicketInfo.score)) {
                this.binding.score.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                this.binding.score.setTextColor(Color.parseColor(""));
                this.binding.score.setText("");
                this.binding.ratingBar.setVisibility(View.GONE);
            } else {
                this.binding.score.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.binding.score.setTextColor(Color.parseColor(""));
                this.binding.score.setText(haveFunTicketInfo.score);
                try {
                    this.binding.ratingBar.setVisibility(View.VISIBLE);
                    this.binding.ratingBar.setRating(Float.parseFloat(haveFunTicketInfo.score));
                } catch (Exception e) {
                    this.binding.ratingBar.setVisibility(View.GONE);
                }
            }
            this.binding.price.setText(haveFunTicketInfo.averagePrice);
            if (TextUtils.isEmpty(haveFunTicketInfo.shopCategoryName)) {
                this.binding.type.setText("");
                shownCount = 0;
            } else {
                this.binding.type.setText(TextFormatUtils.highlightKeywords(haveFunTicketInfo.shopCategoryName, this.keywords));
            }
            if (TextUtils.isEmpty(haveFunTicketInfo.areaName)) {
                this.binding.address.setText("");
            } else {
                this.binding.address.setText(haveFunTicketInfo.areaName);
                shownCount++;
            }

            this.binding.typeDivider.setVisibility(shownCount == 2 ? View.VISIBLE : View.GONE);
            this.binding.distance.setText(haveFunTicketInfo.distanceDesc);
            if (CollectionUtils2.isListEmpty(haveFunTicketInfo.deals)) {
                this.binding.discountLayout.setVisibility(View.GONE);

            } else {
                this.binding.discountLayout.removeAllViews();
                this.binding.discountLayout.setVisibility(View.VISIBLE);

                for (HaveFunTicketInfo.HaveFunTicketDealInfo deal : haveFunTicketInfo.deals) {
                    View createDealView = this.createDealView(deal, context, haveFunTicketInfo.deals.indexOf(deal), haveFunTicketInfo.entertainmentType, haveFunTicketInfo.stype);
                    if (createDealView != null) {
                        this.binding.discountLayout.addView(createDealView);
                        ((LinearLayout.LayoutParams) createDealView.getLayoutParams()).topMargin = DimensionUtils.dpToPx(7.0f);
                    }
                }
            }
        }
    }

    private View createDealView(HaveFunTicketInfo.HaveFunTicketDealInfo haveFunTicketDealInfo, Context context, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{haveFunTicketDealInfo, context, i, i2, i3}, this, changeQuickRedirect, 5527304)) {
            return (View) PatchProxy.accessDispatch(new Object[]{haveFunTicketDealInfo, context, i, i2, i3}, this, changeQuickRedirect, 5527304);
        } else if (haveFunTicketDealInfo == null) {
            return null;
        } else {
            HaveFunTicketDiscountItemBinding inflate = HaveFunTicketDiscountItemBinding.inflate(LayoutInflater.from(context), null, false);
            if (TextUtils.isEmpty(haveFunTicketDealInfo.discountDesc)) {
                inflate.favor.setVisibility(View.GONE);

            } else {
                inflate.favor.setText(haveFunTicketDealInfo.discountDesc);
                inflate.favor.setVisibility(View.VISIBLE);

            }
            inflate.dealTehuiIcon.setVisibility(haveFunTicketDealInfo.spePromotionTag ? View.VISIBLE : View.GONE);

            if (TextUtils.isEmpty(haveFunTicketDealInfo.dealTagIcon)) {
                inflate.dealTagIcon.setVisibility(View.GONE);
            } else {
                this.imageLoader.load(inflate.dealTagIcon, ImageUrlUtils.getResizedUrl(haveFunTicketDealInfo.dealTagIcon, 15, 15));
                inflate.dealTagIcon.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(haveFunTicketDealInfo.actualPrice)) {
                inflate.currentPrice.setVisibility(View.GONE);
            } else {
                inflate.currentPrice.setVisibility(View.VISIBLE);
                inflate.currentPrice.setText(haveFunTicketDealInfo.actualPrice);
            }
            if (TextUtils.isEmpty(haveFunTicketDealInfo.discount)) {
                inflate.priceDiscountLayout.setVisibility(View.GONE);

            } else {
                inflate.priceDiscountLayout.setVisibility(View.VISIBLE);
                inflate.priceDiscount.setText(haveFunTicketDealInfo.discount);
                if (haveFunTicketDealInfo.discountMark == 1) {
                    inflate.priceDiscountDownIcon.setVisibility(View.VISIBLE);
                } else {
                    inflate.priceDiscountDownIcon.setVisibility(View.GONE);
                }
            }
            if (TextUtils.isEmpty(haveFunTicketDealInfo.originPrice)) {
                inflate.originPrice.setVisibility(View.GONE);
            } else {
                inflate.originPrice.setVisibility(View.VISIBLE);
                inflate.originPrice.setText(haveFunTicketDealInfo.originPrice);
                inflate.originPrice.setPaintFlags(inflate.originPrice.getPaintFlags() | 16);
            }
            HaveFunTicketInfo.PreferentialTag preferentialTag = haveFunTicketDealInfo.preferentialTag;
            if (preferentialTag != null && !TextUtils.isEmpty(preferentialTag.content)) {
                inflate.preferentialTag.setVisibility(View.VISIBLE);

                inflate.preferentialTag.setText(preferentialTag.content);
                if (!TextUtils.isEmpty(preferentialTag.contentColor)) {
                    inflate.preferentialTag.setTextColor(Color.parseColor(preferentialTag.contentColor));
                } else {
                    inflate.preferentialTag.setTextColor(Color.parseColor(""));
                }
                if (!TextUtils.isEmpty(preferentialTag.backgroundColor)) {
                    inflate.preferentialTag.setBackgroundDrawable(createRoundedBackground(DimensionUtils.dpToPx(3.0f), preferentialTag.backgroundColor));
                } else {
                    inflate.preferentialTag.setBackgroundDrawable(createRoundedBackground(DimensionUtils.dpToPx(3.0f), ""));
                }

            } else {
                inflate.preferentialTag.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(haveFunTicketDealInfo.shopDealName)) {
                inflate.desc.setText("");

            } else {
                inflate.desc.setText(TextFormatUtils.highlightKeywords(haveFunTicketDealInfo.shopDealName, this.keywords));
            }
            inflate.getRootLayout().setOnClickListener(new DealClickListener(this, haveFunTicketDealInfo, i, i3, context));
            return inflate.getRootLayout();
        }
    }

    private void onDealClick(HaveFunTicketInfo.HaveFunTicketDealInfo haveFunTicketDealInfo, int i, int i2, Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{haveFunTicketDealInfo, Integer.valueOf(i), Integer.valueOf(i2), context, view}, this, changeQuickRedirect, 13740291)) {
            PatchProxy.accessDispatch(new Object[]{haveFunTicketDealInfo, Integer.valueOf(i), Integer.valueOf(i2), context, view}, this, changeQuickRedirect, 13740291);
        } else if (!TextUtils.isEmpty(haveFunTicketDealInfo.jumpUrl)) {
            trackDealClick(i, haveFunTicketDealInfo.goodId, i2);
            if (this.sourceType == 0) {
                AccountService.getInstance().login(context);
                return;
            }
            MovieIntents.openUri(context, haveFunTicketDealInfo.jumpUrl);

        }
    }

    private void trackDealClick(int i, long j, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Long.valueOf(j), Integer.valueOf(i2)}, this, changeQuickRedirect, 11837201)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Long.valueOf(j), Integer.valueOf(i2)}, this, changeQuickRedirect, 11837201);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("type", Integer.valueOf(i2));
        hashMap.put("keyword", this.keyword);
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("deal_id", Long.valueOf(j));
        Mge mge = Analyse.obtainMge();
        mge.setEventId("").setLabel("").setAction("click").setFlag(true).setExtras(hashMap);
        Analyse.sendMge(mge);

    }

    private GradientDrawable createRoundedBackground(int i, String str) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, 2046946)) {
            return (GradientDrawable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), str}, this, changeQuickRedirect, 2046946);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius((float) i);
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(Color.parseColor(str));
        return gradientDrawable;

    }

    public final void setSourceType(int i) {
        this.sourceType = i;
    }

    public final void setKeyword(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 6811236)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 6811236);
            return;
        }
        this.keyword = str;
        this.keywords.clear();
        if (!TextUtils.isEmpty(str)) {
            for (String str2 : str.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(str2));
            }
        }
    }

    public static void handleDealClick(SearchHaveFunTicketHolder searchHaveFunTicketHolder, HaveFunTicketInfo.HaveFunTicketDealInfo haveFunTicketDealInfo, int i, int i2, Context context, View view) {
        searchHaveFunTicketHolder.onDealClick(haveFunTicketDealInfo, i, i2, context, view);
    }

    public final int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14343531)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14343531)).intValue();
        }
        return R.layout.search_have_fun_ticket_item_new;
    }
}
