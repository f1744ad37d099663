/*
 * Binds one cinema search result into its row: it picks a background from the row's edge flags,
 * highlights the search keywords in the name and address, shows the distance only under location
 * consent, and picks one status marker. It also rebuilds the bordered feature tags and splits the
 * price into integer and decimal parts. bindView must run before bindItem, because bindItem starts
 * from the binding that bindView stores. setEdges and setKeyword fill the isTop, isBottom and
 * keywords fields that every later bindItem call reads.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchCinemaItemNewBinding;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.drarevel.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索影院结果项绑定器
 */
public final class CinemaSearchItemBinder implements ItemCallback<Object, CinemaInfoSearch> {
    
    /**
     * Edge flags from setEdges; together they choose one of four backgrounds and whether the
     * bottom divider shows.
     */
    public boolean isTop;
    public boolean isBottom;
    /**
     * Set by bindView and null until then, so bindItem fails at its first line if bindView has not
     * run.
     */
    public SearchCinemaItemNewBinding binding;
    
    /**
     * Tokens built by setKeyword and read by each bindItem for title and address highlighting.
     */
    public List<String> keywords = new ArrayList<>();
    
    public final void setEdges(boolean isTop, boolean isBottom) {
        this.isTop = isTop;
        this.isBottom = isBottom;
    }
    
    @Override
    public final void bindView(Object holder, View itemView) {
        binding = SearchCinemaItemNewBinding.bind(itemView);
    }
    
    @Override
    public final void bindItem(Object holder, CinemaInfoSearch cinema, int position) {
        Context context = binding.getRoot().getContext();
        
        // 设置背景
        if (isTop && isBottom) {
            binding.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            binding.bottomDivider.setVisibility(android.view.View.GONE);
        } else if (isTop) {
            binding.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            binding.bottomDivider.setVisibility(android.view.View.VISIBLE);
        } else if (isBottom) {
            binding.rlContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            binding.bottomDivider.setVisibility(android.view.View.GONE);
        } else {
            binding.rlContainer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            binding.bottomDivider.setVisibility(android.view.View.VISIBLE);
        }
        
        // 设置标题
        if (cinema.name == null) {
            cinema.name = "";
        }
        binding.tvTitle.setText(TextFormatUtils.highlightKeywords(cinema.name, keywords));
        
        // 设置地址
        if (cinema.addr == null) {
            cinema.addr = "";
        }
        binding.tvLocation.setText(TextFormatUtils.highlightKeywords(cinema.addr, keywords));
        
        // 设置距离（带隐私授权检查）
        if (!TextUtils.isEmpty(cinema.distanceDesc) && PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location")) {
            binding.tvDistance.setText(cinema.distanceDesc);
            binding.tvDistance.setVisibility(android.view.View.VISIBLE);
        } else {
            binding.tvDistance.setVisibility(android.view.View.GONE);
        }
        
        // 设置标签
        if (cinema.card == 1) {
            binding.tagTv.setVisibility(android.view.View.VISIBLE);
            binding.starView.setVisibility(android.view.View.GONE);
            binding.tagTv.setText("持卡");
        } else if (cinema.follow == 1) {
            binding.tagTv.setVisibility(android.view.View.GONE);
            binding.starView.setVisibility(android.view.View.VISIBLE);
        } else if (cinema.regular == 1) {
            binding.tagTv.setVisibility(android.view.View.VISIBLE);
            binding.starView.setVisibility(android.view.View.GONE);
            binding.tagTv.setText("常去");
        } else {
            binding.tagTv.setVisibility(android.view.View.GONE);
            binding.starView.setVisibility(android.view.View.GONE);
        }
        
        // 设置影院标签
        binding.flexboxLayout.removeAllViews();
        if (!CollectionUtils2.isListEmpty(cinema.tags)) {
            for (CinemaInfoSearch.Tag tagBean : cinema.tags) {
                TextView ivStyleLabel = new TextView(binding.flexboxLayout.getContext());
                ivStyleLabel.setGravity(Gravity.CENTER_VERTICAL);
                // 处理活动标签和主标签
                if (TextUtils.isEmpty(tagBean.activity)) {
                    ivStyleLabel.setText(tagBean.label);
                } else {
                    String mainLabel = tagBean.label;
                    SpannableStringBuilder textBuilder = new SpannableStringBuilder(mainLabel + " | " + tagBean.activity);
                    // 主标签后的空格使用固定字号
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimensionUtils.spToPx(10.0F));
                    // For a label "3D" the text is "3D | ..." and the span covers index 2 to 3,
                    // leaving the bar and the second space at the view's own size.
                    int separatorStart = mainLabel.length();
                    int separatorEnd = separatorStart + 1;
                    textBuilder.setSpan(sizeSpan, separatorStart, separatorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ivStyleLabel.setText(textBuilder);
                }
                
                // 设置文字颜色
                if (!TextUtils.isEmpty(tagBean.color)) {
                    // An unparseable color string is ignored and the text keeps the TextView's
                    // default color.
                    try {
                        ivStyleLabel.setTextColor(Color.parseColor(tagBean.color));
                    } catch (Exception e) {
                        // 使用默认颜色
                    }
                }
                
                // 设置背景和边框
                GradientDrawable backgroundGradientDrawable = new GradientDrawable();
                backgroundGradientDrawable.setCornerRadius(DimensionUtils.dpToPx(3.0F));
                // 0 is a fully transparent color and stays if parsing throws; an empty borderColor
                // instead picks the fixed opaque default.
                int borderColor = 0;
                try {
                    borderColor = TextUtils.isEmpty(tagBean.borderColor) ? 0xFFFF9612 : Color.parseColor(tagBean.borderColor);
                } catch (Exception e) {
                    // 解析失败时边框透明
                }
                backgroundGradientDrawable.setStroke(DimensionUtils.dpToPx(0.5f), borderColor);
                backgroundGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                backgroundGradientDrawable.setColor(Color.TRANSPARENT);
                ivStyleLabel.setBackground(backgroundGradientDrawable);
                
                ivStyleLabel.setTextSize(10.0F);
                ivStyleLabel.setPadding(DimensionUtils.dpToPx(3.0F), DimensionUtils.dpToPx(1.0F), DimensionUtils.dpToPx(3.0F), DimensionUtils.dpToPx(1.0F));
                binding.flexboxLayout.addView(ivStyleLabel);
            }
        }
        
        // 设置价格
        // 确保 sellPriceSuffix 不为 null
        if (cinema.sellPriceSuffix == null) {
            cinema.sellPriceSuffix = "";
        }
        
        // 设置价格字体
        Typeface typeface;
        // Loaded from the app assets on every bind; if loading throws, the default typeface is
        // used so the price still renders.
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
        binding.tvPrice.setTypeface(typeface);
        binding.tvPriceDecimal.setTypeface(typeface);
        
        // 优先使用 sellPrice，如果为空或为0则使用 referencePrice
        if (!TextUtils.isEmpty(cinema.sellPrice) && !"0".equals(cinema.sellPrice)) {
            binding.tvReferencePricePrefix.setText("");
            binding.tvPricePrefix.setText(context.getString(R.string.movie_search_price_prefix_new));
            
            // 分割价格，处理小数点
            int dotIndex = cinema.sellPrice.indexOf(".");
            if (dotIndex != -1) {
                // 整数部分
                binding.tvPrice.setText(cinema.sellPrice.substring(0, dotIndex));
                // 小数部分
                binding.tvPriceDecimal.setText(cinema.sellPrice.substring(dotIndex));
                // 后缀
                binding.tvPriceSuffix.setText(cinema.sellPriceSuffix);
            } else {
                // 没有小数点
                binding.tvPrice.setText(cinema.sellPrice);
                binding.tvPriceDecimal.setText("");
                // 后缀
                binding.tvPriceSuffix.setText(cinema.sellPriceSuffix);
            }
        } else if (!TextUtils.isEmpty(cinema.referencePrice) && !"0".equals(cinema.referencePrice)) {
            // 如果没有售价，使用参考价
            binding.tvReferencePricePrefix.setText("参考价");
            binding.tvPricePrefix.setText(context.getString(R.string.movie_search_price_prefix_new));
            
            // 分割价格，处理小数点
            int dotIndex = cinema.referencePrice.indexOf(".");
            if (dotIndex != -1) {
                // 整数部分
                binding.tvPrice.setText(cinema.referencePrice.substring(0, dotIndex));
                // 小数部分
                binding.tvPriceDecimal.setText(cinema.referencePrice.substring(dotIndex));
                // 后缀
                binding.tvPriceSuffix.setText(cinema.referencePriceSuffix);
            } else {
                // 没有小数点
                binding.tvPrice.setText(cinema.referencePrice);
                binding.tvPriceDecimal.setText("");
                // 后缀
                binding.tvPriceSuffix.setText(cinema.referencePriceSuffix);
            }
        } else {
            // 清空价格相关文本
            binding.tvReferencePricePrefix.setText("");
            binding.tvPricePrefix.setText("");
            binding.tvPrice.setText("");
            binding.tvPriceDecimal.setText("");
            binding.tvPriceSuffix.setText("");
        }
    }
    
    /**
     * 设置关键词列表
     */
    @Override
    public final void setKeyword(String keyword) {
        // Cleared before any check, so a null or empty keyword leaves no highlights.
        keywords.clear();
        
        // 将关键词按空格分割
        if (!TextUtils.isEmpty(keyword)) {
            // "  cinema  one " trims to "cinema  one", and splitting on a single space yields
            // "cinema", "" and "one", so runs of spaces produce empty entries; removePunctuation
            // is applied to each piece.
            String[] splitKeywords = keyword.trim().split(" ");
            for (String word : splitKeywords) {
                keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.search_cinema_item_new;
    }
    
}
