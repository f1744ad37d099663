/*
 * Shows a summary row of pre-show offers, giving the number of offers and the first offer's title,
 * and exposes taps on the row as a stream of the current offer list. setData always stores the
 * list. It hides the row when the list is empty; otherwise it fills both texts, logs a view event
 * when the event string resource is non-empty, and shows the row. preInfos builds a throttled
 * click stream on the whole block. Its filter and map stages receive this block and reach the
 * stored list through checkHasPreInfos and getCurrentPreInfos. Most methods first let PatchProxy
 * divert the call to a patch.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.show.contract.PreInfoProvider;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePreShowInfoBlock extends LinearLayout implements DataSetter<List<PreInfo>>, PreInfoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView discountLayout;
    public TextView discountSum;
    /**
     * The last list given to setData, kept even when it is empty or null.
     */
    public List<PreInfo> preInfos;

    public MoviePreShowInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12187920)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12187920);
        } else {
            // Both constructors inflate through initViews unless a patch takes over.
            initViews();
        }
    }


    public MoviePreShowInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12356323)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12356323);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3705717)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3705717);
        } else {
            // Inflates with this block as parent; the two lookups must follow it.
            inflate(getContext(), R.layout.movie_pre_info_block, this);
            discountLayout = (TextView) super.findViewById(R.id.movie_discount_layout);
            discountSum = (TextView) super.findViewById(R.id.movie_discount_sum);
        }
    }

    @Override
    public void setData(List<PreInfo> preInfos) {
        if (PatchProxy.isSupport(new Object[]{preInfos}, this, changeQuickRedirect, 5018697)) {
            PatchProxy.accessDispatch(new Object[]{preInfos}, this, changeQuickRedirect, 5018697);
        } else {
            // Stored before the emptiness check, so an empty call also replaces the previous list
            // that the click stream would emit.
            this.preInfos = preInfos;
            if (ListUtils.isListEmpty(preInfos)) {
                setVisibility(View.GONE);
            } else {
                // The offer count is the format argument; for a list of 3 offers the string
                // resource is formatted with 3.
                discountSum.setText(CopyWriterHelper.getInstance(getContext())
                        .getFormattedString(R.string.movie_preferential_sum, preInfos.size()));
                // Only the first entry's title is shown; get(0) is reached only after the
                // emptiness check has failed.
                discountLayout.setText(preInfos.get(0).title);
                // The view is logged only when this string resource is non-empty, so a resource
                // left empty turns the log off.
                if (!TextUtils.isEmpty(getContext().getString(R.string.movie_show_view_show_feature_cell_center))) {
                    MovieStatistics.logView(getContext(), getContext()
                            .getString(R.string.movie_show_view_show_feature_cell_center), getContext()
                            .getString(R.string.movie_poi_cinema_show_view_merchant_cid));
                }
                // Shown last, after both texts are filled.
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public final Observable<List<PreInfo>> preInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 878503)) {
            return (Observable<List<PreInfo>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 878503);
        }
        // The whole block is the tap target. throttleFirst keeps the first tap in each 400 ms
        // window, so taps at 0, 250 and 450 ms pass at 0 and 450; the filter and map then run on
        // the main thread.
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new PreShowInfoFirstFunc(this))
                .map(new PreShowInfoSecondFunc(this));

    }


    private Boolean hasPreInfos(Void nel) {
        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 6997711)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 6997711);
        }
        // Checks only for null, so an empty stored list still counts as present.
        return !(preInfos == null);
    }


    private List currentPreInfos(Void nel) {

        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 3489358)) {
            return (List) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 3489358);
        }
        // Returned as a raw List; the map stage receives the same list object that setData stored.
        return preInfos;
    }

    // Accessors used by the click filter and map functions
    public static Boolean checkHasPreInfos(MoviePreShowInfoBlock block, Void nel) {
        return block.hasPreInfos(nel);
    }

    public static List getCurrentPreInfos(MoviePreShowInfoBlock block, Void nel) {
        return block.currentPreInfos(nel);
    }
}
