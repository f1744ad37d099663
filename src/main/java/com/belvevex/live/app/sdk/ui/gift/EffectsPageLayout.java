/*
 * One page of the effects pager: it inflates a layout holding a RecyclerView and shows a list of
 * gifts in a four-column vertical grid through a GiftEffectAdapter. The select listener must be
 * set before the first setData, since setData hands it to the adapter only when creating it.
 * refreshItem redraws one cell after that gift's selected flag changes.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.Gift;

import java.util.List;

public class EffectsPageLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private int pageIndex;
    private List<Gift> gifts;
    private Context context;
    private GiftEffectAdapter adapter;
    private GiftEffectAdapter.OnEffectSelectListener selectListener;
    private final String tag = "EffectsPageLayout";

    public EffectsPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EffectsPageLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.qiju_li_layout_gift_page, this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_gift_page);
    }

    public void setData(List<Gift> gifts, int index) {
        this.pageIndex = index;
        this.gifts = gifts;
        // The adapter is built from the first list only; later calls reuse it.
        if (adapter == null) {
            adapter = new GiftEffectAdapter(context, this.gifts);
            adapter.setOnEffectSelectListener(selectListener);
        }
        recyclerView.setAdapter(adapter);
        // Four columns, so a full page of eight gifts from EffectsPanel fills two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 通知本页刷新第index项特效
     */
    public void refreshItem(int index) {
        // Requires setData to have run, since the adapter does not exist before then.
        adapter.notifyItemChanged(index);
    }

    /**
     * 设置监听，选择特效。将变更回调给外部
     */
    public void setOnEffectSelectListener(GiftEffectAdapter.OnEffectSelectListener listener) {
        // Only an adapter created after this call receives the listener.
        selectListener = listener;
    }
}
