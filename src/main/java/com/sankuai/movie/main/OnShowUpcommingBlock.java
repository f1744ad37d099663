/*
 * Stacks an on-show list block and an upcoming list block in one RelativeLayout and switches which
 * one is visible, acting as a two-tab control. setData forwards the same BlockData to both
 * children and blanks the upcoming side when it is disabled or has no movies. It then reconciles
 * selectedTab with whichever child is actually visible. The children report tab taps through
 * onBlockSelected, which logs a click event and swaps their visibility. The container hides itself
 * when there is no data or when neither child is showing.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OnShowUpcommingBlock extends RelativeLayout implements MainMovieListBlock.OnBlockSelectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public OnshowMovieListBlock onShowBlock;
    public UpcommingListBlock upcommingBlock;
    /**
     * The last data passed to setData; onBlockSelected ignores taps while it is null.
     */
    public MainMovieListBlock.BlockData blockData;
    /**
     * 0 means the on-show block is the one shown and 1 the upcoming block. Its default of 0 puts
     * on-show first.
     */
    public int selectedTab;
    /**
     * When true, setData treats the upcoming group as absent. The upcoming block gets null data,
     * and the on-show block's second title and section divider are hidden.
     */
    public boolean upcommingDisabled = false;
    public int pendingTab = 0;

    /**
     * Chains through the two-argument constructor to the three-argument one, which builds the
     * children.
     */
    public OnShowUpcommingBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f4131bf7dc13e8b1a968b45a50300dac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f4131bf7dc13e8b1a968b45a50300dac");
        }
    }

    public OnShowUpcommingBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "041fb16fc5ad872a2d6c7cc35b3fe307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "041fb16fc5ad872a2d6c7cc35b3fe307");
        }
    }

    public OnShowUpcommingBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "5c4a3287a04e85b2687c7a256f31a51d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "5c4a3287a04e85b2687c7a256f31a51d");
            return;
        }
        initViews(context);
    }

    /**
     * The container starts hidden until setData receives data. Neither child shows its own bottom
     * divider, and the upcoming block is typed with comingType; on-show is added first.
     */
    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b0102db86ec29e3d3b9dc6df953d1b48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b0102db86ec29e3d3b9dc6df953d1b48");
            return;
        }
        setVisibility(GONE);
        onShowBlock = new OnshowMovieListBlock(context);
        onShowBlock.setDividerVisible(false);
        upcommingBlock = new UpcommingListBlock(context);
        upcommingBlock.setDividerVisible(false);
        upcommingBlock.setType(UpcommingListBlock.comingType);
        addView(onShowBlock);
        addView(upcommingBlock);
    }

    public void setData(MainMovieListBlock.BlockData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "1a7b7674eb063313712b08e8a5c3c0fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "1a7b7674eb063313712b08e8a5c3c0fd");
            return;
        }
        blockData = data;
        if (blockData != null) {
            setVisibility(VISIBLE);
            onShowBlock.setData(blockData);

            // Upcoming content counts only when it is not disabled and its group has a non-empty
            // list. In that case the on-show block's second title, which carries the upcoming
            // group's title, and its section divider act as the tab header.
            if (!upcommingDisabled && data.secondaryGroup != null && !CollectionUtils2.isEmpty(data.secondaryGroup.movies)) {
                upcommingBlock.setData(blockData);
                onShowBlock.secondTitleView.setVisibility(VISIBLE);
                onShowBlock.sectionDivider.setVisibility(VISIBLE);
                // The upcoming block gets this container as listener only in this branch, while
                // the on-show block gets it below whatever the data.
                upcommingBlock.setOnSelectBlockListener(this);
            } else {
                upcommingBlock.setData(null);
                onShowBlock.secondTitleView.setVisibility(GONE);
                onShowBlock.sectionDivider.setVisibility(GONE);
            }

            // Resolves the tab from the visibility each child has after binding. For example,
            // selectedTab 0 with on-show GONE but upcoming VISIBLE switches selectedTab to 1 and
            // leaves upcoming shown. When neither child is VISIBLE, the container hides.
            if (selectedTab == 0) {
                if (onShowBlock.getVisibility() == VISIBLE) {
                    upcommingBlock.setVisibility(GONE);
                } else if (upcommingBlock.getVisibility() == VISIBLE) {
                    selectedTab = 1;
                } else {
                    setVisibility(GONE);
                }
            } else {
                // The mirror case for tab 1: prefer upcoming, fall back to on-show, otherwise
                // hide.
                if (upcommingBlock.getVisibility() == VISIBLE) {
                    onShowBlock.setVisibility(GONE);
                } else if (onShowBlock.getVisibility() == VISIBLE) {
                    selectedTab = 0;
                } else {
                    setVisibility(GONE);
                }
            }

            onShowBlock.setOnSelectBlockListener(this);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Redraws both lists from their current adapter data without rebinding, using the adapter each
     * block created in its constructor.
     */
    public final void refreshAdapters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a15d43ab1a9de62c528095b20ab3f8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a15d43ab1a9de62c528095b20ab3f8f");
        } else {
            onShowBlock.getmAdapter().notifyDataSetChanged();
            upcommingBlock.getmAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Index 0 shows on-show and hides upcoming, and 1 does the reverse; each reports its own click
     * event id before switching. Any other index, or a null blockData, changes nothing.
     */
    @Override
    public final void onBlockSelected(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, false, "c277d139c76f31e37f5958fe8584165b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, false, "c277d139c76f31e37f5958fe8584165b");
            return;
        }
        if (blockData != null) {
            if (index == 0) {
                AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_fk6spytd_mc").setEventType("click"));
                onShowBlock.setVisibility(View.VISIBLE);
                upcommingBlock.setVisibility(View.GONE);
                selectedTab = 0;
            } else if (1 == index) {
                AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_o1vnayk7_mc").setEventType("click"));
                onShowBlock.setVisibility(View.GONE);
                upcommingBlock.setVisibility(View.VISIBLE);
                selectedTab = 1;
            }
        }

    }
}
