/*
 * Binds one tour card model into a card view that holds a header image, category label, title, two
 * counts and a nested RecyclerView. bindView wraps the inflated view in a data-binding object, and
 * bind then fills every part of it and hands the card to a nested adapter. Edge flags, showExtra
 * and keyword are stored fields that are read during bind, so they take effect only on the next
 * bind after they are set. The nested list's layout manager, decorations and adapter are rebuilt
 * only when the card's layout type changes, and adapters are cached per RecyclerView in a map.
 */
package com.sankuai.movie.movie.search.adapter.tour;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.MovieCommonTourCardBinding;
import com.sankuai.movie.movie.search.adapter.GridSpacingDecoration;
import com.sankuai.movie.movie.search.adapter.SpacingItemDecoration;
import com.sankuai.movie.movie.search.adapter.layout.LayoutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

/**
 * 剧目相关巡演卡片绑定器
 * 负责处理布局加载、UI渲染和数据绑定逻辑
 */
public final class DramaTourCardBinder {
    
    /**
     * Used for drawables, the layout manager and tablet detection; tablet detection is only
     * attempted when this is an Activity.
     */
    public Context context;
    /**
     * Optional callback, run after a card click has opened the link and sent tracking; it is also
     * handed to every nested adapter this binder creates.
     */
    public Action0 clickAction;
    /**
     * Null until bindView runs, and bind uses it without a check, so bindView must be called
     * first.
     */
    public MovieCommonTourCardBinding binding;

    public ImageLoader imageLoader;
    
    // 边缘标志，用于决定背景样式
    public boolean isFirst;
    public boolean isLast;
    /**
     * When true, the bottom divider is shown and the nested list gets a 12dp bottom margin; isLast
     * alone gives the same margin.
     */
    public boolean showExtra;
    
    // 关键词相关
    public String keyword = "";
    /**
     * keyword holds the whole trimmed query, which tracking and the nested adapter receive;
     * keywords holds its space-separated parts with punctuation removed, used only for title
     * highlighting.
     */
    public List<String> keywords = new ArrayList<>();
    
    // 字体，用于数字显示
    public Typeface typeface;
    
    // 适配器映射，用于管理不同RecyclerView的适配器
    public Map<RecyclerView, DramaTourAdapter> adapters = new HashMap<>();
    
    /**
     * The keyword argument is parsed here the same way as in setKeyword.
     */
    public DramaTourCardBinder(Context context, String keyword, Action0 clickAction) {
        this.context = context;
        this.clickAction = clickAction;
        // Looked up from the service loader with the application context rather than the context
        // passed in.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        parseKeywords(keyword);
        
        // 初始化字体
        try {
            // If the asset cannot be loaded, the count numbers fall back to the default typeface
            // instead of construction failing.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
    }
    
    public void setEdgeFlags(boolean isFirst, boolean isLast) {
        this.isFirst = isFirst;
        this.isLast = isLast;
    }
    
    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }
    
    private void parseKeywords(String keyword) {
        // 按空格拆分为多段关键词
        this.keyword = keyword == null ? "" : keyword.trim();
        this.keywords.clear();
        // Example: "Hamlet tour" gives keyword "Hamlet tour" and keywords ["Hamlet", "tour"] after
        // punctuation removal; null gives an empty keyword and an empty list.
        if (!TextUtils.isEmpty(keyword)) {
            String[] parts = keyword.trim().split(" ");
            for (String part : parts) {
                this.keywords.add(TextFormatUtils.removePunctuation(part));
            }
        }
    }
    
    /**
     * Only updates stored state; a card that is already bound keeps its old highlighting until
     * bind runs again.
     */
    public void setKeyword(String keyword) {
        parseKeywords(keyword);
    }
    
    public void bindView(View view) {
        binding = MovieCommonTourCardBinding.bind(view);
    }
    
    /**
     * 设置RecyclerView布局和适配器（布局类型未变且已有适配器时不重复设置）
     */
    private void setupRecyclerView(RecyclerView recyclerView, int layoutType) {
        // Adapters are cached per RecyclerView, and the view tag holds the layout type last
        // applied. The view is rebuilt only when there is no adapter or the type changed. Side
        // margins and item width are worked out only on a rebuild; the bottom margin follows the
        // current showExtra and isLast values on every bind.
        DramaTourAdapter adapter = adapters.get(recyclerView);
        // A fresh view has no tag, so the instanceof check forces a rebuild; a cached adapter with
        // tag 2 and a card of type 2 skips straight to the margin check.
        Object oldLayoutType = recyclerView.getTag();
        
        if (adapter == null || !(oldLayoutType instanceof Integer) || ((Integer) oldLayoutType != layoutType)) {
            // 使用工厂类创建布局管理器
            RecyclerView.LayoutManager layoutManager = LayoutFactory.createLayoutManager(context, layoutType);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(null);

            // Old decorations are removed first; otherwise each rebuild would add another spacing
            // decoration on top of the previous one.
            clearItemDecorations(recyclerView);
            
            int childPayDecorationPadding;
            if (layoutType == 0 || layoutType == 1) {
                // 布局类型 0、1：使用 SpacingItemDecoration，不设左右外边距
                recyclerView.addItemDecoration(new SpacingItemDecoration(DimensionUtils.dpToPx(12.0F), DimensionUtils.dpToPx(6.0F)));
                childPayDecorationPadding = 0;
            } else {
                // 其他布局：每个item间距6dp，父布局内间距12dp
                recyclerView.addItemDecoration(new GridSpacingDecoration(DimensionUtils.dpToPx(6.0F), 3));
                childPayDecorationPadding = DimensionUtils.dpToPx(12.0F);
            }
            
            // 动态设置 RecyclerView 的 margin
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            params.leftMargin = childPayDecorationPadding;
            params.rightMargin = childPayDecorationPadding;
            params.bottomMargin = showExtra || isLast ? DimensionUtils.dpToPx(12.0F) : 0;
            recyclerView.setLayoutParams(params);
            
            // 创建新的适配器
            boolean isTablet = context instanceof Activity && TabletUtils.isTablet((Activity) context);
            int itemWidth = LayoutFactory.calcItemWidth(isTablet, layoutType);
            adapter = new DramaTourAdapter(context, clickAction, itemWidth);
            adapters.put(recyclerView, adapter);

            // 设置适配器
            recyclerView.setAdapter(adapter);
            // Storing the type in the tag is what lets the next bind with the same type skip this
            // block.
            recyclerView.setTag(layoutType);
        }

        // The params are reapplied only when the margin actually differs, which avoids a needless
        // layout request on every bind.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        int bottomMargin = showExtra || isLast ? DimensionUtils.dpToPx(12.0F) : 0;
        if (marginParams.bottomMargin != bottomMargin) {
            marginParams.bottomMargin = bottomMargin;
            recyclerView.setLayoutParams(marginParams);
        }
    }
    
    /**
     * 清除 RecyclerView 的所有 ItemDecoration
     */
    private void clearItemDecorations(RecyclerView recyclerView) {
        // Removes from the last index down, so each removal does not shift the indices still to be
        // visited.
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }
    
    /**
     * 绑定数据到视图
     */
    public void bind(DramaTourCard dramaTourCard, int index) {
        // A null card leaves the view as the previous bind left it.
        if (dramaTourCard == null) {
            return;
        }
        
        // 设置RecyclerView布局和适配器
        setupRecyclerView(binding.recyclerView, dramaTourCard.layoutType);

        // 设置整体背景
        if (isFirst && isLast) {
            // Both flags give the single-item background, first alone gives the top background,
            // last alone the bottom one, and neither gives plain white.
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
        } else if (isFirst) {
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
        } else if (isLast) {
            binding.parentContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
        } else {
            binding.parentContainer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
        }
        
        // 设置分割线可见性（showExtra时显示，否则隐藏）
        binding.bottomDivider.setVisibility(showExtra ? View.VISIBLE : View.GONE);

        // 头图与分类标签
        if (TextUtils.isEmpty(dramaTourCard.imageUrl)) {
            // The placeholder is set directly, which also replaces any image left over from an
            // earlier bind of this view.
            binding.referencedShowImage.setImageResource(R.drawable.search_img_placeholder);
        } else {
            // The URL goes through the resize helper with the fixed arguments 48 and 66, and the
            // placeholder also serves as the error image.
            imageLoader.loadWithPlaceHoderAndError(binding.referencedShowImage,
                    ImageUrlUtils.getResizedUrl(dramaTourCard.imageUrl, 48, 66), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }

        if (!TextUtils.isEmpty(dramaTourCard.categoryDesc)) {
            // 按候选字号自适应缩放
            binding.categoryDesc.setAutoScaleTextSizeList(new float[]{9, 7.5f, 7});
            binding.categoryDesc.setVisibility(View.VISIBLE);
            binding.categoryDesc.setText(dramaTourCard.categoryDesc);
        } else {
            binding.categoryDesc.setVisibility(View.GONE);
        }

        // 主标题（有关键词时高亮）
        if (!TextUtils.isEmpty(dramaTourCard.tourName) && !CollectionUtils2.isListEmpty(keywords)) {
            // Uses the split keywords; with no title or no keywords the raw title is set, which
            // clears any highlight left from an earlier bind.
            binding.tvTourName.setText(TextFormatUtils.highlightKeywords(dramaTourCard.tourName, keywords));
        } else {
            binding.tvTourName.setText(dramaTourCard.tourName);
        }

        // 设置城市数与预售数
        bindCounts(dramaTourCard);

        // 点击跳转并上报埋点
        binding.clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View notUse) {
                // The context comes from the clicked view; without a URL the click does nothing,
                // with no navigation, tracking or callback.
                Context pContext = notUse.getContext();
                String schema = dramaTourCard.dramaUrl;
                if (pContext == null || TextUtils.isEmpty(schema)) {
                    return;
                }
                MovieIntents.openUri(pContext, schema);
                // MGE 点击埋点
                Map<String, Object> mgV0Val = new HashMap<>();
                // Tracking carries the whole trimmed query, not its split parts.
                mgV0Val.put("drama_id", dramaTourCard.dramaId);
                mgV0Val.put("keyword", keyword);
                mgV0Val.put("page_type", dramaTourCard.getMgePageType());
                Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_qd7gvbv1_mc").setFlag(true)
                        .setExtras(mgV0Val).setAction("click"));
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        });
        
        // 设置卡片信息和关键词（仅更新当前 recyclerView 对应的适配器）
        DramaTourAdapter adapter = adapters.get(binding.recyclerView);
        if (adapter != null) {
            // The nested list gets the card and the trimmed query on every bind, even when its
            // adapter was reused.
            adapter.setTourCard(dramaTourCard, keyword);
        }
    }
    
    private void bindCounts(DramaTourCard card) {
        List<String> visibleKeys = new ArrayList<>();
        // Example: cityNum 3 and inPreCityNum 0 show only the city pair and hide descDivider2;
        // both counts above zero show both pairs and the divider between them.
        if (card.cityNum > 0) {
            visibleKeys.add("city");
        }
        if (card.inPreCityNum > 0) {
            visibleKeys.add("inPre");
        }

        boolean showCity = visibleKeys.contains("city");
        boolean showPre = visibleKeys.contains("inPre");

        // Text and typeface are set only on shown views; hidden ones keep their old text but are
        // GONE.
        if (showCity) {
            binding.tvTourCityNum.setTypeface(typeface);
            binding.tvTourCityNum.setText(String.valueOf(card.cityNum));
            binding.tvTourCityDesc.setText("个城市巡演中");
        }
        binding.tvTourCityNum.setVisibility(showCity ? View.VISIBLE : View.GONE);
        binding.tvTourCityDesc.setVisibility(showCity ? View.VISIBLE : View.GONE);

        if (showPre) {
            binding.tvInPreProjectNum.setTypeface(typeface);
            binding.tvInPreProjectNum.setText(String.valueOf(card.inPreCityNum));
            binding.tvInPreProjectDesc.setText("个城市筹备中");
        }
        binding.tvInPreProjectNum.setVisibility(showPre ? View.VISIBLE : View.GONE);
        binding.tvInPreProjectDesc.setVisibility(showPre ? View.VISIBLE : View.GONE);

        binding.descDivider2.setVisibility(showCity && showPre ? View.VISIBLE : View.GONE);
    }
    
    /**
     * 获取布局文件ID
     */
    public int getLayoutId() {
        return R.layout.movie_common_tour_card_layout;
    }

}
