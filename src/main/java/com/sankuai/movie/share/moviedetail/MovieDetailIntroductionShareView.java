/*
 * Fills a vertical share-card section with a movie's introduction text and a one-line tips
 * summary. setData stores the movie and its tips from a MovieShareInfo and sets the introduction.
 * It then builds normalTips through getNormalTipItems and passes them to updateTips, which takes
 * the icon from the first tip and the summary text from getTipsText. The fields movie, tipsVo and
 * normalTips are shared state written in that order, so getNormalTipItems relies on tipsVo being
 * set first. Each method first checks PatchProxy for a registered redirect and skips its own body
 * when the call is dispatched there.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.share.model.MovieShareInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MovieDetailIntroductionShareView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView introductionText;
    public Movie movie;
    /**
     * Holds the tips left after getNormalTipItems drops null and important entries; it is rebuilt
     * on every successful setData.
     */
    public List<TipItem> normalTips;
    public TextView tipsContent;
    public View tipsContainer;
    public ImageView tipsIcon;
    public MovieTipsVo tipsVo;

    public MovieDetailIntroductionShareView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6145169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6145169);
        }
    }

    public MovieDetailIntroductionShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15074819)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15074819);
        }
    }

    /**
     * The one- and two-argument constructors both end here, so the child views are looked up
     * exactly once per instance unless a redirect replaces this body.
     */
    public MovieDetailIntroductionShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12925066)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12925066);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15003371)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15003371);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // The inflated children are attached to this view, and the introduction, tips container,
        // icon and tip text views are looked up from the returned root.
        View view = inflate(context, R.layout.movie_detail_introducton_share, this);
        this.introductionText = (TextView) view.findViewById(R.id.tv_introduction);
        this.tipsContainer = view.findViewById(R.id.topTipsContainer);
        this.tipsIcon = (ImageView) view.findViewById(R.id.tips_icon);
        this.tipsContent = (TextView) view.findViewById(R.id.tips_content);
    }

    public final void setData(MovieShareInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6459367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6459367);
        } else if (info == null || info.movie == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            this.movie = info.movie;
            this.tipsVo = info.movieTips;
            this.introductionText.setText(this.movie.getIntroduction());
            // tipsVo must be assigned above before this call, because getNormalTipItems reads it.
            this.normalTips = getNormalTipItems();
            updateTips();
        }
    }

    private void updateTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11106574)) {
            // When there are no normal tips, the method returns without changing any tips view.
            if (CollectionUtils2.isEmpty(this.normalTips)) {
                return;
            }
            List<TipItem> tipList = this.normalTips;
            if (CollectionUtils2.isEmpty(tipList) || tipList.get(0) == null) {
                this.tipsContainer.setVisibility(View.GONE);
                return;
            }
            this.tipsContainer.setVisibility(View.VISIBLE);
            // The first tip decides the icon, while getTipsText chooses the wording from the whole
            // list.
            TipItem tip = tipList.get(0);
            this.tipsIcon.setImageResource(getTipIconRes(tip.iconType));
            this.tipsContent.setText(getTipsText(tipList));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11106574);
    }

    private String getTipsText(List<TipItem> tipItems) {
        Object[] objArr = {tipItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6802817)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6802817);
        }
        // Tips with iconType 4 are counted as eggs, and all other types are counted as normal
        // tips.
        int eggCount = 0;
        int normalCount = 0;
        for (TipItem tip : tipItems) {
            if (tip.iconType == 4) {
                eggCount++;
            } else {
                normalCount++;
            }
        }
        TipItem topTipItem = tipItems.get(0);
        // The first tip chooses the message. If it is type 4, the egg string is returned;
        // otherwise the tips string is formatted with the count of non-type-4 items. For types [1,
        // 4, 2], the first is 1, so normalCount is 2 and movie_tips_content gets 2. For [4, 1],
        // the egg string is returned. An empty string results only when the matching count is
        // zero, which a non-empty list cannot produce.
        if (eggCount <= 0 || topTipItem.iconType != 4) {
            return (normalCount <= 0 || topTipItem.iconType == 4) ? "" : getContext().getString(R.string.movie_tips_content, Integer.valueOf(normalCount));
        }
        return getContext().getString(R.string.movie_egg_content);
    }

    private List<TipItem> getNormalTipItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14632038)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14632038);
        }
        // A null tips object or an empty tips list yields an immutable empty list, which
        // updateTips treats as nothing to show.
        if (this.tipsVo == null || CollectionUtils2.isEmpty(this.tipsVo.getTips())) {
            return Collections.emptyList();
        }
        List<TipItem> originTipList = this.tipsVo.getTips();
        // The list is sized to the full input as an upper bound, because filtering only removes
        // items.
        List<TipItem> normalTips2 = new ArrayList<>(originTipList.size());
        for (TipItem tipItem : originTipList) {
            // Null entries and items flagged important are skipped, so updateTips never sees a
            // null first element from this list.
            if (tipItem != null && !tipItem.important) {
                normalTips2.add(tipItem);
            }
        }
        return normalTips2;
    }

    private int getTipIconRes(int iconType) {
        Object[] objArr = {Integer.valueOf(iconType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6487151)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6487151)).intValue();
        }
        // Types 1 to 4 map to their icon drawables; any other type returns -1, which is the value
        // updateTips then passes to setImageResource.
        switch (iconType) {
            case 1:
                return R.drawable.parent_direct_egg_icon_new;
            case 2:
                return R.drawable.tech_egg_icon_new;
            case 3:
                return R.drawable.story_background_egg_icon_new;
            case 4:
                return R.drawable.egg_egg_icon_new;
            default:
                return -1;
        }
    }
}
