package com.sankuai.movie.movie.search.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.json.GsonProvider2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索历史记录视图
 * 关键词按行排列，非编辑状态下超出的行会被收起；页面暂停时回到收起态。
 */
public class SearchHistoryView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int smallSpacing;
    public static final int mediumSpacing;
    public static final int itemPadding;
    public static final int deleteIconPadding;
    public static final int rowDividerWidth;
    public static final int overflowThreshold;
    public static final int minItemWidth;
    public static final int deleteIconWidth;
    public static final int verticalDividerHeight;
    public static final int expandIconSize;
    public static final int cornerRadius;
    public static final int separatorMargin;
    public static final int clearIconSize;

    private static final String KEYWORD_SP_PREFIX = "keyWords_";
    public List<String> keywords;
    public boolean collapsed;
    public boolean editMode;
    public SharedPreferences preferences;
    public String storageKey;
    // 未指定测量规格，用于快速测量单个 item 的宽度
    public int unspecifiedMeasureSpec;
    public int availableWidth;
    public int maxTextWidth;
    public View.OnClickListener keywordClickListener;
    public LinearLayout headerView;
    public LinearLayout expandButton;
    public LinearLayout editPanel;
    public ImageView clearButton;
    public LinearLayout keywordContainer;

    public SearchHistoryView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2213298)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2213298);
        }
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1679997)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1679997);
        }
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14886250)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14886250);
        }
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, 16220724)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, defStyleRes}, this, changeQuickRedirect, 16220724);
            return;
        }
        collapsed = true;
        editMode = false;
        unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        preferences = PrefsHelper.getPreferences("dataStore");
        storageKey = "";
        addView(getHeaderView(), -1, -2);
        keywordContainer = createRowsContainer();
        addView(keywordContainer, -1, -2);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1276450)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1276450);
            return;
        }
        super.onAttachedToWindow();
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
    }

    public void setOnKeywordClickListener(View.OnClickListener listener) {
        keywordClickListener = listener;
    }

    public void observeLifecycle(Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, this, changeQuickRedirect, 12890363)) {
            PatchProxy.accessDispatch(new Object[]{lifecycle}, this, changeQuickRedirect, 12890363);
        } else {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
                    if (lifecycleEvent == Lifecycle.Event.ON_PAUSE) {
                        resetState();
                    } else if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11947445)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11947445);
        } else if (editMode || !collapsed) {
            editMode = false;
            collapsed = true;
            refresh();
        }
    }

    public static void saveKeyword(String keyword, String storageKey) {
        if (PatchProxy.isSupport(new Object[]{keyword, storageKey}, null, changeQuickRedirect, 12752916)) {
            PatchProxy.accessDispatch(new Object[]{keyword, storageKey}, null, changeQuickRedirect, 12752916);
            return;
        }
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        String normalizedKeyword = keyword.trim();
        SharedPreferences sp = PrefsHelper.getPreferences("dataStore");
        List<String> keywordList = loadKeywordsFrom(sp, storageKey, false);
        keywordList.remove(normalizedKeyword);
        keywordList.add(0, normalizedKeyword);
        sp.edit().putString(buildStorageKey(storageKey, false), GsonProvider2.getGson().toJson(keywordList)).apply();
    }

    public void bindKeywords(String storageKey, int availableWidth) {
        if (PatchProxy.isSupport(new Object[]{storageKey, availableWidth}, this, changeQuickRedirect, 14808283)) {
            PatchProxy.accessDispatch(new Object[]{storageKey, availableWidth}, this, changeQuickRedirect, 14808283);
            return;
        }
        this.storageKey = storageKey;
        this.availableWidth = availableWidth;
        // 每个 item 的文字最大宽度 = 半行宽度 - 左右padding - 删除按钮的留白
        maxTextWidth = (availableWidth - rowDividerWidth) / 2 - itemPadding - itemPadding - deleteIconWidth - deleteIconPadding;
        keywords = loadKeywords(preferences, this.storageKey);
        refresh();
    }

    public void addKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, 9531711)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, 9531711);
            return;
        }
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        String normalizedKeyword = keyword.trim();
        if (keywords == null) {
            keywords = loadKeywords(preferences, storageKey);
        }
        keywords.remove(normalizedKeyword);
        keywords.add(0, normalizedKeyword);
        refresh();
    }

    private void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                8565201)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8565201);
            return;
        }
        try {
            keywordContainer.removeAllViews();
            if (keywords == null || keywords.isEmpty()) {
                // 没有数据则整个视图都隐藏
                setVisibility(View.GONE);
                collapsed = true;
                editMode = false;
                preferences.edit().remove(buildStorageKey(storageKey, false)).apply();
                return;
            }

            editPanel.setVisibility(editMode ? View.VISIBLE : View.GONE);
            clearButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
            LinearLayout lastTagsContainer = null;
            List<String> overflowItems = new ArrayList<>();
            List<LinearLayout> contentContainers = new ArrayList<>();
            // 遍历历史记录词
            for (String keyword : keywords) {
                lastTagsContainer = addKeywordToRow(keyword, lastTagsContainer, overflowItems, contentContainers);
            }

            if (!editMode && contentContainers.size() > 2) {
                collapseOverflow(contentContainers, overflowItems);
            }

            setVisibility(View.VISIBLE);
            keywords.removeAll(overflowItems);
            preferences.edit().putString(buildStorageKey(storageKey, false), GsonProvider2.getGson().toJson(keywords)).apply();
        } catch (Exception ignored) {
        }
    }

    private void collapseOverflow(List<LinearLayout> contentContainers, List<String> overflowItems) {
        if (PatchProxy.isSupport(new Object[]{contentContainers, overflowItems}, this, changeQuickRedirect, 917327)) {
            PatchProxy.accessDispatch(new Object[]{contentContainers, overflowItems}, this, changeQuickRedirect, 917327);
            return;
        }
        // 获取用于展开操作的按钮应该添加到最后一行还是新建一行
        LinearLayout lastContentContainer = (LinearLayout) keywordContainer.getChildAt(keywordContainer.getChildCount() - 1);
        Integer totalWidth = (Integer) lastContentContainer.getTag(R.id.content);
        int availableWidthPlusDelete = availableWidth - totalWidth - rowDividerWidth;
        if (availableWidthPlusDelete > overflowThreshold) {
            // 如果最后一行加了分隔符后还有空位，那直接把展开按钮加到最后一行末尾即可
            lastContentContainer.addView(getExpandButton());
        } else if (!collapsed && keywordContainer.getChildCount() < 5) {
            // 如果已经展开了，判断下行数，没到上限则新起一行放最后一个词和展开收起按钮
            LinearLayout newRow = createRowLayout();
            View lastItem = lastContentContainer.getChildAt(lastContentContainer.getChildCount() - 1);
            lastContentContainer.removeView(lastItem);
            newRow.addView(lastItem);
            newRow.addView(getExpandButton());
            keywordContainer.addView(newRow);
        } else {
            // 如果是没展开或已经到行数上限了，那就要给最后一行的最后一个词让点儿位置了，先看让的位置够不够放展开按钮
            // 要拿到最后一个词的宽度
            for (int i = lastContentContainer.getChildCount() - 1; i >= 0; i--) {
                View lastItem = lastContentContainer.getChildAt(i);
                lastContentContainer.removeView(lastItem);
                Integer itemWidth = (Integer) lastItem.getTag(R.id.content);
                availableWidthPlusDelete += itemWidth;
                if (availableWidthPlusDelete > overflowThreshold) {
                    lastContentContainer.addView(getExpandButton());
                    break;
                }
                //如果也不行，那这个词也要融化了
                if (!collapsed && contentContainers.size() > 5) {
                    overflowItems.add(lastContentContainer.getTag(R.id.text).toString());
                }
            }
        }
    }

    private LinearLayout addKeywordToRow(String keyword, LinearLayout currentRow, List<String> overflowItems, List<LinearLayout> contentContainers) {
        if (PatchProxy.isSupport(new Object[]{keyword, currentRow, overflowItems, contentContainers}, this, changeQuickRedirect, 6425557)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{keyword, currentRow, overflowItems, contentContainers}, this, changeQuickRedirect, 6425557);
        }
        // 获取当前关键字对应的被Item包裹的TextView
        LinearLayout item = createKeywordItem(keyword, maxTextWidth);
        item.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
        int itemWidth = item.getMeasuredWidth();
        item.setTag(R.id.content, itemWidth);
        // 如果没有容器，说明当前是第一个词也是第一行
        // 如果有，就按现有容器的宽度往上叠加就好
        int contentWidth = currentRow == null ? 0 : (Integer) currentRow.getTag(R.id.content);
        // 如果不是编辑状态，且已有五行，就需要多预留些位置给展开收起箭头
        int expandButtonSpacing = (!editMode && keywordContainer.getChildCount() == 5) ? overflowThreshold : 0;
        // 测量当前宽度是否合理，如果可用宽度小于当前关键字宽度，那就是应该新建行，否则直接往当前行里添加就OK
        int availableWidthForNewItem = availableWidth - contentWidth - rowDividerWidth - expandButtonSpacing;
        if (currentRow == null || itemWidth > availableWidthForNewItem) {
            // 新建行
            currentRow = createRowLayout();
            currentRow.addView(item);
            currentRow.setTag(R.id.content, itemWidth);
            contentContainers.add(currentRow);
            if (keywordContainer.getChildCount() < getMaxRows(editMode)) {
                keywordContainer.addView(currentRow, -1, -2);
            }
        } else {
            // 往当前行添加关键字
            currentRow.addView(item);
            currentRow.setTag(R.id.content, itemWidth + contentWidth + rowDividerWidth);
        }

        //如果非编辑状态的行数超过了五行，就说明遍历到当前item时已经要被融化了
        if (!editMode && contentContainers.size() > 5) {
            overflowItems.add(keyword);
            return null;
        } else {
            return currentRow;
        }
    }

    private LinearLayout getExpandButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                12781589)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12781589);
        }
        if (expandButton != null) {
            ViewParent parent = expandButton.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(expandButton);
            }

            expandButton.setRotation(collapsed ? 0F : 180F);
            return expandButton;
        } else {
            // 展开收起按钮
            ImageView expandImage = new ImageView(getContext());
            expandImage.setLayoutParams(new LinearLayout.LayoutParams(expandIconSize, expandIconSize));
            expandImage.setImageResource(R.drawable.search_history_expand);
            expandImage.setRotation(collapsed ? 0F : 180F);
            expandButton = createItemLayout();
            expandButton.setOnClickListener(view -> onExpandClick(view));
            expandButton.addView(expandImage);
            return expandButton;
        }
    }

    void onExpandClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                11012634)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11012634);
        } else {
            Analyse.sendEvent("", new Object[0]);
            refresh();
        }
    }

    private int getMaxRows(boolean editing) {
        if (PatchProxy.isSupport(new Object[]{editing ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, 3432233)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{editing ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, 3432233);
        }
        // 编辑状态最多6行；非编辑时收起为2行、展开为5行
        return collapsed ? (editing ? 6 : 2) : (editing ? 6 : 5);
    }

    private LinearLayout createKeywordItem(String keyword, int maxWidth) {
        if (PatchProxy.isSupport(new Object[]{keyword, Integer.valueOf(maxWidth)}, this, changeQuickRedirect, 16645014)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{keyword, Integer.valueOf(maxWidth)}, this, changeQuickRedirect, 16645014);
        }
        // 最大宽度是由最大textview的宽度决定的
        TextView keywordView = new TextView(getContext());
        keywordView.setOnClickListener(view -> onKeywordClick(keyword, view));
        keywordView.setTag(keyword);
        keywordView.setText(keyword); //设置关键字
        keywordView.setMaxWidth(maxWidth); //设置最大宽度
        keywordView.setMinWidth(DimensionUtils.dpToPx(18.0F));
        keywordView.setSingleLine(true);
        keywordView.setEllipsize(TextUtils.TruncateAt.END);
        keywordView.setTextSize(13F);
        keywordView.setGravity(Gravity.CENTER);
        keywordView.setTextColor(Color.parseColor(""));
        keywordView.setIncludeFontPadding(false);
        // 被Item包裹
        LinearLayout keywordItem = createItemLayout();
        keywordItem.addView(keywordView);
        keywordItem.setTag(R.id.text, keyword);
        if (editMode) {
            // 如果是编辑模式，删除按钮
            ImageView deleteImage = new ImageView(getContext());
            deleteImage.setImageResource(R.drawable.search_history_delete);
            deleteImage.setOnClickListener(view -> onDeleteKeyword(keyword, view));
            deleteImage.setPadding(deleteIconPadding, 0, 0, 0);
            keywordItem.addView(deleteImage, new ViewGroup.MarginLayoutParams(deleteIconWidth + deleteIconPadding, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return keywordItem;
    }

    void onKeywordClick(String keyword, View view) {
        if (PatchProxy.isSupport(new Object[]{keyword, view}, this, changeQuickRedirect, 3565555)) {
            PatchProxy.accessDispatch(new Object[]{keyword, view}, this, changeQuickRedirect, 3565555);
        } else if (keywordClickListener != null && !editMode) {
            keywordClickListener.onClick(view);
            Analyse.sendEventWithParams("", true, new Object[0]);
        }
    }

    void onDeleteKeyword(String keyword, View view) {
        if (PatchProxy.isSupport(new Object[]{keyword, view}, this, changeQuickRedirect, 6180954)) {
            PatchProxy.accessDispatch(new Object[]{keyword, view}, this, changeQuickRedirect, 6180954);
            return;
        }
        Analyse.sendEvent("");
        removeKeyword(keyword);
    }

    private LinearLayout createItemLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                16070824)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    16070824);
        }
        // 被包裹的单item容器
        LinearLayout itemLayout = new LinearLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(cornerRadius);
        background.setColor(0xFFF6F6F6);
        itemLayout.setBackground(background);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        itemLayout.setPadding(itemPadding, 0, itemPadding, 0);
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(28.0F)));
        return itemLayout;
    }

    /**
     * 创建一行内容的LinearLayout
     */
    private LinearLayout createRowLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                761148)) {
            return (LinearLayout)
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                            761148);
        }
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        shapeDrawable.setIntrinsicWidth(rowDividerWidth);
        rowLayout.setDividerDrawable(shapeDrawable);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        return rowLayout;
    }

    /**
     * 创建搜索历史视图的头部
     */
    private LinearLayout getHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                10195156)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    10195156);
        }
        if (headerView != null) {
            ViewParent parent = headerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(headerView);
            }

            return headerView;
        } else {
            //头部标题,header里面包含editPanel
            headerView = new LinearLayout(getContext());
            headerView.setOrientation(LinearLayout.HORIZONTAL);
            headerView.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(getContext());
            title.setText("");
            title.setTextSize(13F);
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setTextColor(0xFF333333);
            title.setCompoundDrawablePadding(smallSpacing);
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.search_history_icon, 0, 0, 0);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.weight = 1F;
            headerView.addView(title, titleParams);
            //编辑模式
            editPanel = new LinearLayout(getContext());
            editPanel.setOrientation(LinearLayout.HORIZONTAL);
            editPanel.setGravity(Gravity.CENTER_VERTICAL);
            editPanel.setVisibility(GONE);
            // 清空图标，点击进入编辑模式
            clearButton = new ImageView(getContext());
            clearButton.setOnClickListener(view -> onEditClick(view));
            clearButton.setImageResource(R.drawable.search_history_clear);
            headerView.addView(clearButton, clearIconSize * 2, clearIconSize * 2);
            // 退出编辑并清空全部记录的按钮
            TextView finishEdit = new TextView(getContext());
            finishEdit.setOnClickListener(view -> onDoneClick(view));
            finishEdit.setText("");
            finishEdit.setTextSize(13F);
            finishEdit.setTextColor(0xFF666666);
            editPanel.addView(finishEdit);
            // header分割线
            View separator = new View(getContext());
            separator.setBackgroundColor(0xFFD8D8D8);
            MarginLayoutParams sepParams = new MarginLayoutParams(1, separatorMargin);
            sepParams.leftMargin = sepParams.rightMargin = separatorMargin;
            editPanel.addView(separator, sepParams);
            // 退出编辑的按钮
            TextView more = new TextView(getContext());
            more.setOnClickListener(view -> onClearClick(view));
            more.setText("");
            more.setTextSize(13F);
            more.setTextColor(0xFF333333);
            editPanel.addView(more);
            headerView.addView(editPanel);
            return headerView;
        }
    }

    /**
     * 点击编辑
     */
    void onEditClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                7284337)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7284337);
        } else {
            Analyse.sendEvent("", new Object[0]);
            editMode = true;
            clearButton.setVisibility(INVISIBLE);
            editPanel.setVisibility(VISIBLE);
            refresh();
        }
    }

    /**
     * 退出编辑并清空全部搜索记录
     */
    void onDoneClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                6830148)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6830148);
        } else {
            Analyse.sendEvent("", new Object[0]);
            editMode = false;
            collapsed = true;
            editPanel.setVisibility(GONE);
            clearButton.setVisibility(VISIBLE);
            clearKeywords();
        }
    }

    /**
     * 退出编辑
     */
    void onClearClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect,
                12947009)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12947009);
        } else {
            Analyse.sendEvent("", new Object[0]);
            editMode = false;
            collapsed = true;
            editPanel.setVisibility(GONE);
            clearButton.setVisibility(VISIBLE);
            refresh();
        }
    }

    private void removeKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, 14335609)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, 14335609);
            return;
        }
        if (keywords == null) {
            keywords = loadKeywords(preferences, storageKey);
        }
        keywords.remove(keyword);
        refresh();
    }

    private void clearKeywords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3927801)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3927801);
            return;
        }
        keywords = new ArrayList<>();
        refresh();
    }

    /**
     * 创建关键字容器线性布局
     */
    private LinearLayout createRowsContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                12052590)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    12052590);
        }
        //创建LinearLayout，其内部包含n个关键字容器并竖向排列，
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //关键字容器>=2时才会显示分隔符
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        shapeDrawable.setIntrinsicHeight(verticalDividerHeight);
        container.setDividerDrawable(shapeDrawable);
        container.setPadding(0, DimensionUtils.dpToPx(10.0F), 0, 0);
        return container;
    }

    private static List<String> loadKeywords(SharedPreferences preferences, String storageKey) {
        if (PatchProxy.isSupport(new Object[]{preferences, storageKey}, null, changeQuickRedirect,
                16707934)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{preferences, storageKey}, null,
                    changeQuickRedirect, 16707934);
        }
        if (AccountService.getInstance().isLoggedIn()) {
            List<String> loggedInKeywords = loadKeywordsFrom(preferences, storageKey, true);
            if (!CollectionUtils2.isEmpty(loggedInKeywords)) {
                for (int i = loggedInKeywords.size() - 1; i >= 0; i--) {
                    saveKeyword(loggedInKeywords.get(i), storageKey);
                }
                preferences.edit().remove(buildStorageKey(storageKey, true)).apply();
            }
        }

        return loadKeywordsFrom(preferences, storageKey, false);
    }

    private static List<String> loadKeywordsFrom(SharedPreferences preferences, String storageKey,
                                                 boolean loggedIn) {
        if (PatchProxy.isSupport(new Object[]{preferences, storageKey, loggedIn ? (byte) 1 : (byte) 0},
                null, changeQuickRedirect, 9721713)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{preferences, storageKey,
                    loggedIn ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 9721713);
        }

        String rawKeywordList = preferences.getString(buildStorageKey(storageKey, loggedIn), "");
        if (TextUtils.isEmpty(rawKeywordList)) {
            return new ArrayList<>();
        }

        JsonElement keywordElement = GsonProvider2.getJsonParser().parse(rawKeywordList);
        if (!keywordElement.isJsonArray()) {
            return new ArrayList<>();
        }

        return GsonProvider2.getGson().fromJson(keywordElement, new TypeToken<List<String>>() {
        }.getType());
    }

    private static String buildStorageKey(String storageKey, boolean loggedInHistory) {
        if (PatchProxy.isSupport(new Object[]{storageKey, loggedInHistory ? (byte) 1 : (byte) 0}, null,
                changeQuickRedirect, 8498954)) {
            return (String) PatchProxy.accessDispatch(new Object[]{storageKey, loggedInHistory ? (byte) 1 : (byte) 0}, null,
                    changeQuickRedirect, 8498954);
        }
        String userKeywordKey = (loggedInHistory && AccountService.getInstance().isLoggedIn())
                ? KEYWORD_SP_PREFIX + AccountService.getInstance().getUserId()
                : KEYWORD_SP_PREFIX;
        return userKeywordKey + storageKey;
    }

    public void reportKeywordExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                6444214)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6444214);
            return;
        }
        if (keywords == null || keywords.isEmpty()) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof DrareVelBaseActivity)) {
            return;
        }

        String pageName = ((DrareVelBaseActivity) context).getPageName();
        for (int i = 0; i < keywords.size(); i++) {
            Map<String, Object> value = new HashMap<>(1);
            value.put("keyword", keywords.get(i));
            Analyse.sendMge(Analyse.obtainMge()
                    .setLabel(pageName)
                    .setEventId("")
                    .setExtras(value)
                    .setAction("view"));
        }
    }

    static {
        smallSpacing = DimensionUtils.dpToPx(4.0F);
        mediumSpacing = DimensionUtils.dpToPx(5.0F);
        deleteIconPadding = smallSpacing;
        itemPadding = mediumSpacing * 2;
        rowDividerWidth = deleteIconPadding * 2;
        overflowThreshold = deleteIconPadding * 9;
        minItemWidth = DimensionUtils.dpToPx(18.0F);
        deleteIconWidth = deleteIconPadding * 3;
        verticalDividerHeight = deleteIconPadding * 2;
        expandIconSize = deleteIconPadding * 4;
        cornerRadius = DimensionUtils.dpToPx(19.0F);
        clearIconSize = mediumSpacing * 2;
        separatorMargin = deleteIconPadding * 3;
    }
}
