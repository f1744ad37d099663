package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.math.BigDecimal;

public class BoxGrossedView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IcsLinearLayout boxContainer;
    public long movieId;
    public MediumRouter router;

    public BoxGrossedView(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4474771)) {
            PatchProxy.accessDispatch(args, this, redirect, 4474771);
        }
    }

    public BoxGrossedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16456733)) {
            PatchProxy.accessDispatch(args, this, redirect, 16456733);
        }
    }

    public BoxGrossedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4210642)) {
            PatchProxy.accessDispatch(args, this, redirect, 4210642);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_gross_box, this, true);
        this.boxContainer = (IcsLinearLayout) findViewById(R.id.box_container);
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
    }

    public final void bind(MovieBox movieBox, long id) {
        String string;
        Object[] args = {movieBox, new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12662287)) {
            PatchProxy.accessDispatch(args, this, redirect, 12662287);
            return;
        }
        this.movieId = id;
        this.boxContainer.removeAllViews();
        if (movieBox.mbox == null || (movieBox.mbox.sumBox <= 0 && movieBox.mbox.sumOverSeaBox <= 0)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setLabel("").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        this.boxContainer.setVisibility(View.VISIBLE);
        boolean globalRelease = movieBox.globalRelease;
        String url = movieBox.url;
        if (movieBox.mbox.sumBox > 0) {
            if (movieBox.mbox.lastDayRank > 0) {
                this.boxContainer.addView(createBoxItem(String.valueOf(movieBox.mbox.lastDayRank), getContext().getString(R.string.yesterday_rank), this.boxContainer));
            }
            if (movieBox.mbox.firstWeekBox > 0) {
                string = formatBox(movieBox.mbox.firstWeekBox);
                this.boxContainer.addView(createBoxItem(string, pickBoxText(movieBox.mbox.firstWeekBox, getContext().getString(R.string.week_box), getContext().getString(R.string.week_box_billion)), this.boxContainer));
            } else {
                string = getContext().getString(R.string.temp_not);
                this.boxContainer.addView(createBoxItem(string, getContext().getString(R.string.week_box), this.boxContainer));
            }
            if (!globalRelease) {
                string = formatBox(movieBox.mbox.sumBox);
                this.boxContainer.addView(createBoxItem(string, pickBoxText(movieBox.mbox.sumBox, getContext().getString(R.string.sum_upcoming_box), getContext().getString(R.string.sum_upcoming_box_billion)), this.boxContainer));
            } else {
                string = formatBox(movieBox.mbox.sumBox);
                this.boxContainer.addView(createBoxItem(string, pickBoxText(movieBox.mbox.sumBox, getContext().getString(R.string.sum_box), getContext().getString(R.string.sum_box_billion)), this.boxContainer));
            }
        } else {
            if (movieBox.mbox.firstWeekOverSeaBox > 0) {
                this.boxContainer.addView(createBoxItem(formatBox(movieBox.mbox.firstWeekOverSeaBox), pickBoxText(movieBox.mbox.firstWeekOverSeaBox, getContext().getString(R.string.abroad_firstweek_box), getContext().getString(R.string.abroad_firstweek_box_billion)), this.boxContainer));
            } else {
                string = getContext().getString(R.string.temp_not);
                this.boxContainer.addView(createBoxItem(string, getContext().getString(R.string.abroad_firstweek_box), this.boxContainer));
            }
            this.boxContainer.addView(createBoxItem(formatBox(movieBox.mbox.sumOverSeaBox), pickBoxText(movieBox.mbox.sumOverSeaBox, getContext().getString(R.string.abroad_total_box), getContext().getString(R.string.abroad_total_box_billion)), this.boxContainer));
        }
        if (TextUtils.isEmpty(url)) {
            findViewById(R.id.box_arrow).setVisibility(View.GONE);
            findViewById(R.id.iv_arr).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.box_arrow).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_arr).setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.transparent_selector);
        final String boxUrl = url;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analyse.sendEvent("", new Object[]{});
                if (!TextUtils.isEmpty(boxUrl)) {
                    MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                    webParams.url = boxUrl;
                    MovieIntents.startIntent(BoxGrossedView.this.getContext(), BoxGrossedView.this.router.web(webParams));
                }
            }
        });
    }

    private View createBoxItem(String str, String info, ViewGroup viewGroup) {
        Object[] args = {str, info, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15556682)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 15556682);
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_box_item, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.num);
        if (str.equals(getContext().getString(R.string.temp_not))) {
            textView.setTextColor(getResources().getColor(R.color.hex_cccccc));
        } else {
            textView.setTextColor(getResources().getColor(R.color.hex_f03d37));
        }
        ((TextView) inflate.findViewById(R.id.num)).setText(str);
        ((TextView) inflate.findViewById(R.id.num_info)).setText(info);
        return inflate;
    }

    // Below 10000 the digits are grouped by thousands; from 10000 on the value is divided by 10000 with two decimals.
    private String formatBox(long value) {
        Object[] args = {new Long(value)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 521660)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 521660);
        } else if (value < 10000) {
            StringBuilder sb = new StringBuilder(String.valueOf(value));
            String reverse = sb.reverse().toString();
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < reverse.length(); i++) {
                int start = i * 3;
                int end = start + 3;
                if (end > reverse.length()) {
                    grouped.append(reverse.substring(start));
                    break;
                } else {
                    grouped.append(reverse.substring(start, end));
                    grouped.append(',');
                }
            }
            if (grouped.length() > 0 && grouped.charAt(grouped.length() - 1) == ',') {
                grouped.deleteCharAt(grouped.length() - 1);
            }
            return grouped.reverse().toString();
        } else {
            return new BigDecimal(value).divide(new BigDecimal(10000), 2, 1).toString();
        }
    }

    private String pickBoxText(long value, String str, String billionStr) {
        Object[] args = {new Long(value), str, billionStr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8987397)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 8987397);
        }
        if (value >= 10000) {
            return billionStr;
        }
        return str;
    }
}
