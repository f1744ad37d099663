package com.sankuai.movie.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.android.analyse.AnalyseManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class UpcommingRecommendBlock extends RelativeLayout implements MainMovieListBlock.OnBlockSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public UpcommingListBlock recommendBlock;
    public UpcommingListBlock comingBlock;
    public int selectedType;
    public MainMovieListBlock.BlockData blockData;

    public UpcommingRecommendBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public UpcommingRecommendBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public UpcommingRecommendBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.selectedType = 11;
        this.type = 0;
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        setVisibility(View.GONE);
        this.recommendBlock = new UpcommingListBlock(context);
        this.recommendBlock.setDividerVisible(false);
        this.recommendBlock.setType(UpcommingListBlock.defaultType);
        this.comingBlock = new UpcommingListBlock(context);
        this.comingBlock.setDividerVisible(false);
        this.comingBlock.setType(UpcommingListBlock.comingType);
        addView(this.recommendBlock);
        addView(this.comingBlock);
    }

    public void setData(MainMovieListBlock.BlockData bVar) {
        Object[] objArr = {bVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.blockData = bVar;
        if (this.blockData != null) {
            setVisibility(View.VISIBLE);
            this.recommendBlock.setData(this.blockData);
            this.comingBlock.setData(this.blockData);
            // Keep the selected block shown; switch to the other one if the selected block has nothing to show.
            int i = this.selectedType;
            if (11 == i) {
                if (this.recommendBlock.getVisibility() == View.VISIBLE) {
                    this.comingBlock.setVisibility(View.GONE);
                } else if (this.comingBlock.getVisibility() == View.VISIBLE) {
                    this.selectedType = 1;
                } else {
                    setVisibility(View.GONE);
                }
            } else if (this.comingBlock.getVisibility() == View.VISIBLE) {
                this.recommendBlock.setVisibility(View.GONE);
            } else if (this.recommendBlock.getVisibility() == View.VISIBLE) {
                this.selectedType = 11;
            } else {
                setVisibility(View.GONE);
            }
            this.recommendBlock.setOnSelectBlockListener(this);
            this.comingBlock.setOnSelectBlockListener(this);
            return;
        }
        setVisibility(View.GONE);
    }

    public final void notifyBlocksChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.recommendBlock.getmAdapter().notifyDataSetChanged();
        this.comingBlock.getmAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onBlockSelected(final int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.blockData != null) {
            final HashMap hashMap = new HashMap();
            if (11 == i) {
                hashMap.put("type", "recommend");
                this.recommendBlock.setVisibility(View.VISIBLE);
                this.comingBlock.setVisibility(View.GONE);
                this.selectedType = 11;
            } else if (1 == i) {
                hashMap.put("type", "coming");
                this.recommendBlock.setVisibility(View.GONE);
                this.comingBlock.setVisibility(View.VISIBLE);
                this.selectedType = 1;
            }
            AnalyseManager.report(AnalyseManager.newEvent().setCategory("").setEventType("click").setParams(hashMap));
        }
    }
}
