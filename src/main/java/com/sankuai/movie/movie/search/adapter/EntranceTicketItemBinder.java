/*
 * Binds one ticketed-venue search result into a three-line row. The first line holds the image,
 * category badge and highlighted name; the second holds the score, rating bar, category and area
 * tags and distance; the third holds the promotion tag, status tag, opening hours and minimum
 * price. bindViews must run first: it stores the view binding, loads the image loader and gives
 * the TagHolder the tag container that bind later uses. Tags are not added during bind: bind posts
 * prepareTags to the container, which reads the container's measured width and lets addTagViews
 * fit as many labels as that width allows. The second and third line layouts are hidden when all
 * the views they check are gone.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.EntranceTicketInfo;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.EntranceTicketItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索入口票务项绑定器
 */
public final class EntranceTicketItemBinder {
    
    /**
     * Edge flags from setEdges; they choose the background and divider the same way as in the
     * cinema binder.
     */
    public boolean isTop;
    public boolean isBottom;
    /**
     * Obtained per item view in bindViews through the service loader; bind uses it only when an
     * image URL is present.
     */
    public ImageLoader imageLoader;
    public EntranceTicketItemBinding binding;
    
    /**
     * Filled by setKeywords and used for the name, and for each tag label when the posted tag pass
     * runs, so it is read later than bind itself.
     */
    public List<String> keywords = new ArrayList<>();
    
    public final void setEdges(boolean isTop, boolean isBottom) {
        this.isTop = isTop;
        this.isBottom = isBottom;
    }
    
    public final void bindViews(EntranceTicketItemBinder.TagHolder holder, View itemView) {
        binding = EntranceTicketItemBinding.bind(itemView);
        // 保存 tagContainer 的引用
        holder.tagContainer = binding.typeLayout;
        imageLoader = ServiceLoaderFacade.load(itemView.getContext(), ImageLoader.class);
    }
    
    public final void bind(EntranceTicketItemBinder.TagHolder holder, EntranceTicketInfo entranceTicketInfo) {
        Context context = binding.getRoot().getContext();
        
        // 设置背景
        if (isTop && isBottom) {
            binding.containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            binding.bottomDivider.setVisibility(View.GONE);
        } else if (isTop) {
            binding.containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            binding.bottomDivider.setVisibility(View.VISIBLE);
        } else if (isBottom) {
            binding.containerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            binding.bottomDivider.setVisibility(View.GONE);
        } else {
            binding.containerLayout.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            binding.bottomDivider.setVisibility(View.VISIBLE);
        }
        
        // 设置图片
        if (TextUtils.isEmpty(entranceTicketInfo.img)) {
            binding.image.setImageResource(R.drawable.image_place_entrance_default);
        } else {
            imageLoader.loadWithPlaceHoderAndError(binding.image, ImageUrlUtils.getResizedUrl(entranceTicketInfo.img, 72, 72), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }
        
        // 设置分类描述
        if (!TextUtils.isEmpty(entranceTicketInfo.tagDesc)) {
            // The badge receives 9, 7.5 and 7 as its candidate text sizes before its text is set.
            binding.categoryDesc.setAutoScaleTextSizeList(new float[]{9f, 7.5f, 7f});
            binding.categoryDesc.setVisibility(View.VISIBLE);
            binding.categoryDesc.setText(entranceTicketInfo.tagDesc);
        } else {
            binding.categoryDesc.setVisibility(View.GONE);
        }
        
        // 设置名称
        if (TextUtils.isEmpty(entranceTicketInfo.name)) {
            binding.name.setText("");
        } else {
            binding.name.setText(TextFormatUtils.highlightKeywords(entranceTicketInfo.name, keywords));
        }
        
        // 设置评分
        if (!TextUtils.isEmpty(entranceTicketInfo.score) && !TextUtils.equals(entranceTicketInfo.score, "0") && !TextUtils.equals(entranceTicketInfo.score, "0.0")) {
            binding.score.setVisibility(View.VISIBLE);
            binding.score.setText(String.valueOf(entranceTicketInfo.score));
        } else {
            binding.score.setVisibility(View.GONE);
        }
        
        // 设置评分星级
        if (!TextUtils.isEmpty(entranceTicketInfo.score) && !TextUtils.equals(entranceTicketInfo.score, "0") && !TextUtils.equals(entranceTicketInfo.score, "0.0")) {
            // Set first with 0.001 added and then to the exact value, so the final call always
            // differs from the bar's current rating.
            binding.ratingBar.setRating(Float.parseFloat(entranceTicketInfo.score) + 0.001f);
            binding.ratingBar.setRating(Float.parseFloat(entranceTicketInfo.score));
            binding.ratingBar.setVisibility(View.VISIBLE);
        } else {
            binding.ratingBar.setRating(0f);
            binding.ratingBar.setVisibility(View.GONE);
        }
        
        // 设置标签
        List<String> labels = new ArrayList<>();
        
        // 添加thirdCategoryName（按|分割）
        if (!TextUtils.isEmpty(entranceTicketInfo.thirdCategoryName)) {
            // The bar is escaped because split takes a regex; "A|B" with area "C" gives the labels
            // A, B and C in that order.
            String[] categories = entranceTicketInfo.thirdCategoryName.split("\\|");
            labels.addAll(Arrays.asList(categories));
        }
        
        // 添加区域信息
        if (!TextUtils.isEmpty(entranceTicketInfo.areaName)) {
            labels.add(entranceTicketInfo.areaName);
        }
        
        // 准备显示标签并计算宽度
        holder.tagContainer.removeAllViews();
        
        // 在布局完成后计算可用宽度
        holder.tagContainer.post(new Runnable() {
            @Override
            public void run() {
                prepareTags(holder, context, labels);
            }
        });
        
        // 设置距离
        if (TextUtils.isEmpty(entranceTicketInfo.distanceDesc)) {
            if (TextUtils.isEmpty(entranceTicketInfo.poiCityName)) {
                binding.distance.setVisibility(View.GONE);
            } else {
                binding.distance.setText(entranceTicketInfo.poiCityName);
                binding.distance.setVisibility(View.VISIBLE);
            }
        } else {
            binding.distance.setVisibility(View.VISIBLE);
            binding.distance.setText(entranceTicketInfo.distanceDesc);
        }
        
        // 隐藏空的 line2Layout
        if (binding.score.getVisibility() == View.GONE && 
            binding.ratingBar.getVisibility() == View.GONE && 
            binding.typeLayout.getVisibility() == View.GONE && 
            binding.distance.getVisibility() == View.GONE) {
            binding.line2Layout.setVisibility(View.GONE);
        } else {
            binding.line2Layout.setVisibility(View.VISIBLE);
        }
        
        // 设置优惠标签
        if (entranceTicketInfo.preferentialTag != null && !TextUtils.isEmpty(entranceTicketInfo.preferentialTag.content)) {
            binding.preferentialTag.setVisibility(View.VISIBLE);
            binding.preferentialTag.setText(entranceTicketInfo.preferentialTag.content);
            
            // 设置标签颜色
            if (!TextUtils.isEmpty(entranceTicketInfo.preferentialTag.contentColor)) {
                binding.preferentialTag.setTextColor(Color.parseColor(entranceTicketInfo.preferentialTag.contentColor));
            } else {
                binding.preferentialTag.setTextColor(Color.parseColor("#F03D37"));
            }
            
            // 设置标签背景颜色（圆角背景）
            if (!TextUtils.isEmpty(entranceTicketInfo.preferentialTag.backgroundColor)) {
                binding.preferentialTag.setBackgroundDrawable(createRoundedBackground(
                    DimensionUtils.dpToPx(3.0F), 
                    entranceTicketInfo.preferentialTag.backgroundColor
                ));
            } else {
                binding.preferentialTag.setBackgroundDrawable(createRoundedBackground(
                    DimensionUtils.dpToPx(3.0F), 
                    "#FFF3F3"
                ));
            }
        } else {
            binding.preferentialTag.setVisibility(View.GONE);
        }
        
        // 设置状态标签
        if (entranceTicketInfo.statusTag != null && !TextUtils.isEmpty(entranceTicketInfo.statusTag.content)) {
            binding.statusTag.setVisibility(View.VISIBLE);
            binding.statusTag.setText(entranceTicketInfo.statusTag.content);
        } else {
            binding.statusTag.setVisibility(View.GONE);
        }
        
        // 设置时间
        if (TextUtils.isEmpty(entranceTicketInfo.openInfo)) {
            binding.time.setVisibility(View.GONE);
        } else {
            binding.time.setVisibility(View.VISIBLE);
            binding.time.setText(entranceTicketInfo.openInfo);
        }
        
        // 设置价格
        if (entranceTicketInfo.minPrice != null && !TextUtils.isEmpty(entranceTicketInfo.minPrice.priceDesc)) {
            binding.priceLayout.setVisibility(View.VISIBLE);
            
            // A free price hides the symbol and decimal and shows "免费" in the suffix view;
            // priceBig is emptied rather than hidden.
            if (entranceTicketInfo.minPrice.free) {
                // 免费
                binding.priceSymbol.setVisibility(View.GONE);
                binding.priceBig.setText("");
                binding.priceSmall.setVisibility(View.GONE);
                binding.priceSuffix.setText("免费");
                binding.priceSuffix.setVisibility(View.VISIBLE);
            } else {
                // 有价格
                binding.priceSymbol.setVisibility(View.VISIBLE);
                
                // 分割价格数字
                String[] priceParts = entranceTicketInfo.minPrice.priceDesc.split("\\.");
                
                // 设置字体
                Typeface typeface;
                // Loaded from the assets on each priced bind, falling back to the default typeface
                // if loading throws.
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
                } catch (Exception e) {
                    typeface = Typeface.DEFAULT;
                }
                
                binding.priceBig.setTypeface(typeface);
                binding.priceBig.setText(priceParts[0]);
                
                if (priceParts.length > 1) {
                    binding.priceSmall.setVisibility(View.VISIBLE);
                    binding.priceSmall.setTypeface(typeface);
                    binding.priceSmall.setText("." + priceParts[1]);
                } else {
                    binding.priceSmall.setVisibility(View.GONE);
                }
                
                // 设置价格后缀
                if (TextUtils.isEmpty(entranceTicketInfo.minPrice.priceSuffix)) {
                    binding.priceSuffix.setText("");
                    binding.priceSuffix.setVisibility(View.GONE);
                } else {
                    binding.priceSuffix.setText(entranceTicketInfo.minPrice.priceSuffix);
                    binding.priceSuffix.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.priceLayout.setVisibility(View.GONE);
        }
        
        // 隐藏空的 line3Layout
        if (binding.preferentialTag.getVisibility() == View.GONE && 
            binding.statusTag.getVisibility() == View.GONE && 
            binding.time.getVisibility() == View.GONE && 
            binding.priceLayout.getVisibility() == View.GONE) {
            binding.line3Layout.setVisibility(View.GONE);
        } else {
            binding.line3Layout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 准备标签显示，计算可用宽度
     */
    private void prepareTags(EntranceTicketItemBinder.TagHolder holder, Context context, List<String> labels) {
        // Cleared again here: if bind ran twice before the posted tasks ran, each task clears
        // first, so only the tags from the last task remain.
        holder.tagContainer.removeAllViews();
        // 使用tagContainer的实际宽度
        int availableWidth = holder.tagContainer.getMeasuredWidth();
        addTagViews(context, holder.tagContainer, labels, availableWidth);
    }
    
    /**
     * 添加标签视图，处理长度限制
     */
    private void addTagViews(Context context, LinearLayout container, List<String> labels, int availableWidth) {
        // Running pixel width of the added views; each divider counts as 7dp, its 1dp width plus a
        // 3dp margin on each side.
        int currentWidth = 0;
        
        for (int i = 0; i < labels.size(); i++) {
            // 只在需要分割线时添加分割线
            if (i > 0) {
                // 分割线在前，标签在后
                View divider = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(1.0F), DimensionUtils.dpToPx(10.0F));
                params.leftMargin = DimensionUtils.dpToPx(3.0F);
                params.rightMargin = DimensionUtils.dpToPx(3.0F);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(Color.parseColor("#e5e5e5"));
                container.addView(divider);
                currentWidth += DimensionUtils.dpToPx(7.0F);
            }
            
            // 创建标签文本
            TextView tagText = new TextView(context);
            
            // 处理搜索关键词高亮
            CharSequence labelText = TextFormatUtils.highlightKeywords(labels.get(i), keywords);
            
            tagText.setText(labelText);
            tagText.setTextSize(12);
            tagText.setTextColor(Color.parseColor("#666666"));
            tagText.setMaxLines(1);
            
            // padding设为0，确保宽度计算准确
            tagText.setPadding(0, 0, 0, 0);
            
            // 计算标签宽度
            float measureTextWidth = tagText.getPaint().measureText(labels.get(i));
            float tagWidth = measureTextWidth + tagText.getPaddingLeft() + tagText.getPaddingRight();
            
            // 检查是否超出可用宽度
            if (currentWidth + tagWidth > availableWidth) {
                // When the first label does not fit, the container is still empty and nothing is
                // hidden.
                if (container.getChildCount() > 0) {
                    // 最后是分割线，隐藏分割线而不是移除
                    View lastChild = container.getChildAt(container.getChildCount() - 1);
                    lastChild.setVisibility(View.GONE);
                }
                break;
            }
            
            container.addView(tagText);
            currentWidth += (int) tagWidth;
        }
    }
    
    /**
     * 创建圆角背景Drawable
     */
    private GradientDrawable createRoundedBackground(int cornerRadius, String backgroundColor) {
        // Filled, rounded rectangle with no stroke, used for the promotion tag.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(backgroundColor));
        return drawable;
    }
    
    /**
     * 设置关键词列表
     */
    public final void setKeywords(String keyword) {
        // Cleared first, then trimmed, split on single spaces and stripped of punctuation piece by
        // piece, as in the cinema binder.
        keywords.clear();
        
        // 将关键词按空格分割
        if (!TextUtils.isEmpty(keyword)) {
            String[] splitKeywords = keyword.trim().split(" ");
            for (String word : splitKeywords) {
                keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    }
    
    public final int getLayoutId() {
        return R.layout.search_entrance_ticket_item_new;
    }
    
    /**
     * 标签容器ViewHolder
     */
    public static final class TagHolder {
        /**
         * Set by bindViews to the binding's typeLayout; bind clears and posts to it, so it must be
         * set before bind.
         */
        public LinearLayout tagContainer;
    }
}
