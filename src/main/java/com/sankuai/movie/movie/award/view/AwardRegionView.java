package com.sankuai.movie.movie.award.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.award.bean.FestivalNames;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public final class AwardRegionView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public int itemWidth;
    public FestivalRegion region;
    public ItemClickListener itemClickListener;
    public boolean hot;
    public int columnCount;
    public float namesPaddingLeft;
    public float namesPaddingRight;

    public interface ItemClickListener {
        void onItemClick(View view, int position, long festivalId);
    }

    public AwardRegionView(Context context) {
        this(context, (AttributeSet) null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14347196)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14347196);
        }
    }

    private AwardRegionView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] args = {context, null};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10230632)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10230632);
        }
    }

    private AwardRegionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, 0);
        Object[] args = {context, attributeSet, 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6892160)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6892160);
            return;
        }
        this.hot = false;
        this.itemWidth = 0;
        this.columnCount = 2;
        this.namesPaddingLeft = 0.0f;
        this.namesPaddingRight = 0.0f;
        this.context = context;
        LinearLayout linearLayout = (LinearLayout) inflate(context, R.layout.award_type, this).findViewById(R.id.award_names);
        this.namesPaddingLeft = linearLayout.getPaddingLeft();
        this.namesPaddingRight = linearLayout.getPaddingRight();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10790363)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10790363);
            return;
        }
        if (this.itemWidth == 0) {
            // Split the free width into equal columns, leaving 1px for each divider between them
            float available = View.MeasureSpec.getSize(widthMeasureSpec) - this.namesPaddingLeft - this.namesPaddingRight;
            int columns = this.columnCount;
            this.itemWidth = (int) ((available - columns + 1.0f) / columns);
            bindFestivals();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setData(FestivalRegion region) {
        this.region = region;
    }

    public final void bindFestivals() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5631733)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5631733);
        } else if (this.region != null && this.itemWidth != 0 && this.region.getFestivals() != null && !this.region.getFestivals().isEmpty()) {
            ((TextView) findViewById(R.id.award_area)).setText(this.region.getRegion());
            ((TextView) findViewById(R.id.award_area)).setTextColor(getColor());
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.award_names);
            linearLayout.removeAllViews();
            List<FestivalNames> festivals = this.region.getFestivals();
            LinearLayout row = null;
            int size = festivals.size();
            // pad the last row with empty cells so every row is full
            int padding = festivals.size() % this.columnCount == 0 ? 0 : this.columnCount - (festivals.size() % this.columnCount);
            for (int index = 0; index < size + padding; index++) {
                if (index % this.columnCount == 0) {
                    row = new LinearLayout(this.context);
                    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    if (linearLayout.getChildCount() > 0) {
                        linearLayout.addView(createDivider(false));
                    }
                    linearLayout.addView(row);
                }
                TextView textView = new TextView(this.context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, DimensionUtils.dpToPx(50.0f)));
                textView.setTextSize(13.0f);
                textView.setTextColor(getColor());
                textView.setGravity(Gravity.CENTER);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f), 0);
                if (index < festivals.size()) {
                    textView.setText(festivals.get(index).getFestivalName());
                    if (this.itemClickListener != null) {
                        textView.setOnClickListener(new FestivalClickListener(this, festivals, index, textView));
                    }
                }
                if (!(index % this.columnCount == 0 || row == null)) {
                    row.addView(createDivider(true));
                }
                if (row != null) {
                    row.addView(textView);
                }
            }
        }
    }

    private void onFestivalClick(List<FestivalNames> list, int position, TextView textView, View view) {
        Object[] args = {list, position, textView, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14054911)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14054911);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        this.itemClickListener.onItemClick(textView, position, list.get(position).getFestivalId());
    }

    private View createDivider(boolean vertical) {
        Object[] args = {vertical ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15764482)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15764482);
        }
        View view = new View(this.context);
        view.setLayoutParams(new ViewGroup.LayoutParams(vertical ? 1 : -1, vertical ? -1 : 1));
        view.setBackgroundColor(this.context.getResources().getColor(R.color.hex_e5e5e5));
        return view;
    }

    public final void setHot(boolean hot) {
        this.hot = hot;
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int getColor() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4668375)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4668375);
        }
        if (this.hot) {
            return this.context.getResources().getColor(R.color.hex_f34d41);
        }
        return this.context.getResources().getColor(R.color.hex_222222);
    }

    public static void dispatchItemClick(AwardRegionView view, List list, int position, TextView textView, View clickedView) {
        view.onFestivalClick(list, position, textView, clickedView);
    }
}
