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

public class MovieAwardItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public FestivalRegion festivalRegion;
    public boolean hot;
    public ItemClickListener itemClickListener;
    public int itemWidth;
    public int columnCount;
    public float paddingLeft;
    public float paddingRight;

    public interface ItemClickListener {
        void onItemClick(View view, int position, long festivalId);
    }

    public MovieAwardItemView(Context context) {
        this(context, null);
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
    }

    public MovieAwardItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (!PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
    }

    public MovieAwardItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.hot = false;
        this.itemWidth = 0;
        this.columnCount = 2;
        this.paddingLeft = 0.0f;
        this.paddingRight = 0.0f;
        this.context = context;
        View root = inflate(context, R.layout.award_type, this);
        LinearLayout namesLayout = (LinearLayout) root.findViewById(R.id.award_names);
        this.paddingLeft = (float) namesLayout.getPaddingLeft();
        this.paddingRight = (float) namesLayout.getPaddingRight();
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.itemWidth == 0) {
            // column width after leaving 1px for each divider between the columns
            this.itemWidth = (int) (((((float) View.MeasureSpec.getSize(widthMeasureSpec)) - this.paddingLeft) - this.paddingRight - this.columnCount + 1.0f) / ((float) this.columnCount));
            renderFestivals();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setData(FestivalRegion festivalRegion) {
        this.festivalRegion = festivalRegion;
    }

    public final void renderFestivals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.festivalRegion != null && this.itemWidth != 0 && this.festivalRegion.getFestivals() != null && !this.festivalRegion.getFestivals().isEmpty()) {
            TextView areaView = (TextView) findViewById(R.id.award_area);
            areaView.setText(this.festivalRegion.getRegion());
            areaView.setTextColor(getColor());
            LinearLayout namesLayout = (LinearLayout) findViewById(R.id.award_names);
            namesLayout.removeAllViews();
            final List<FestivalNames> festivals = this.festivalRegion.getFestivals();
            LinearLayout rowLayout = null;
            // pad the cell count up to a full last row
            for (int i = 0; i < festivals.size() + (festivals.size() % this.columnCount == 0 ? 0 : this.columnCount - (festivals.size() % this.columnCount)); i++) {
                if (i % this.columnCount == 0) {
                    rowLayout = new LinearLayout(this.context);
                    rowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    if (namesLayout.getChildCount() > 0) {
                        namesLayout.addView(createDivider(false));
                    }
                    namesLayout.addView(rowLayout);
                }
                final TextView festivalView = new TextView(this.context);
                festivalView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, DimensionUtils.dpToPx(50.0f)));
                festivalView.setTextSize(13.0f);
                festivalView.setTextColor(getColor());
                festivalView.setGravity(Gravity.CENTER);
                festivalView.setLines(1);
                festivalView.setEllipsize(TextUtils.TruncateAt.END);
                festivalView.setPadding(DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f), 0);
                if (i < festivals.size()) {
                    festivalView.setText(festivals.get(i).getFestivalName());
                    if (this.itemClickListener != null) {
                        final int position = i;
                        OnClickListener clickListener = new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onFestivalClick(festivals, position, festivalView, view);
                            }
                        };
                        festivalView.setOnClickListener(clickListener);
                    }
                }
                if (!(i % this.columnCount == 0 || rowLayout == null)) {
                    rowLayout.addView(createDivider(true));
                }
                if (rowLayout != null) {
                    rowLayout.addView(festivalView);
                }
            }
        }
    }

    private void onFestivalClick(List<FestivalNames> festivals, int position, TextView festivalView, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{festivals, new Integer(position), festivalView, clickedView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{festivals, new Integer(position), festivalView, clickedView}, this, changeQuickRedirect, false, "");
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        this.itemClickListener.onItemClick(festivalView, position, festivals.get(position).getFestivalId());
    }

    private View createDivider(boolean vertical) {
        if (PatchProxy.isSupport(new Object[]{new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "");
        }
        View view = new View(this.context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(vertical ? 1 : -1, vertical ? -1 : 1);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(this.context.getResources().getColor(R.color.hex_e5e5e5));
        return view;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    private int getColor() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue() : this.hot ? this.context.getResources().getColor(R.color.hex_f34d41) : this.context.getResources().getColor(R.color.hex_222222);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
