/*
 * Summary row for a list of PreInfo offers: it shows how many offers there are and the first
 * offer's title, logs a view event, and turns taps on the whole row into a stream of the list.
 * setData always stores the list first and then either hides the row for a null or empty list or
 * fills both texts. preInfoClicks reads that stored list at each tap, so the taps follow the most
 * recent setData.
 */
package com.drarevel.android.cinema.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.drarevel.android.cinema.R;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.drarevel.android.cinema.common.view.DataView;
import com.drarevel.android.cinema.model.PreInfo;
import com.drarevel.android.cinema.show.event.PreInfoClickEvents;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MoviePreShowInfoBlock extends LinearLayout implements DataView<List<PreInfo>>, PreInfoClickEvents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView discountSum;

    /**
     * Shows the first offer's title.
     */
    public TextView discountLayout;

    /**
     * Overwritten by every setData, including with null or an empty list.
     */
    public List<PreInfo> preShowList;

    public MoviePreShowInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "04b1e89e9a327673a04a7167d9238e5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "04b1e89e9a327673a04a7167d9238e5e");
            return;
        }
        initViews();
    }

    public MoviePreShowInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "75ea5124538af0ceb5a98c30741c32ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "75ea5124538af0ceb5a98c30741c32ff");
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e55d4fd0c46547ff5e27bdf5a2c1aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e55d4fd0c46547ff5e27bdf5a2c1aa9");
            return;
        }
        inflate(getContext(), R.layout.movie_pre_info_block, this);
        // Both casts require these ids to be TextViews in movie_pre_info_block.
        discountLayout = (TextView) super.findViewById(R.id.movie_discount_layout);
        discountSum = (TextView) super.findViewById(R.id.movie_discount_sum);
    }

    @Override
    public void setData(List<PreInfo> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "9e0ed69faafd6f3d695ec293d10f7a76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "9e0ed69faafd6f3d695ec293d10f7a76");
            return;
        }
        // Stored before the empty check, so an empty list is kept as well; hasPreShowList tests
        // only for null, so a tap after an empty list emits that empty list.
        this.preShowList = data;
        if (ListUtils.isEmpty(data)) {
            setVisibility(View.GONE);
            return;
        }
        // The count line is the movie_preferential_sum string formatted with the list size; three
        // offers pass 3.
        discountSum.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_preferential_sum, data.size()));
        // Index 0 is safe here because the empty check above has already returned for null or
        // empty lists.
        discountLayout.setText(data.get(0).getTitle());
        // Logs a view event on every non-empty setData, even when the same list is set again.
        MovieStatistics.logView(getContext(), MovieStatistics.getBid(getContext(), "BID_MOVIE_SHOW_VIEW_SHOW_FEATURE_CELL_CENTER"), "");
        setVisibility(View.VISIBLE);
    }

    //implements PreInfoClickEvents
    @Override
    public final Observable<List<PreInfo>> preInfoClicks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cf3487373f79991a5a7411d63d80bc2", 4611686018427387904L)) {
            return (Observable<List<PreInfo>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cf3487373f79991a5a7411d63d80bc2");
        }
        // Listens for taps on the whole block, keeps the first tap in any 400 ms window, switches
        // to the main thread, drops taps while no list is stored, and emits the stored list.
        return RxViews.clicks(this)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(click -> hasPreShowList(this, click))
                .map(click -> getPreShowList(this, click));
    }

    //implements PreInfoClickEvents rxjava filter 过程方法
    public static Boolean hasPreShowList(MoviePreShowInfoBlock block, Void click) {
        if (PatchProxy.isSupport(new Object[]{block, click}, null, changeQuickRedirect, true, "3bed47deaf011cc266361f74eee96974", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{block, click}, null, changeQuickRedirect, true, "3bed47deaf011cc266361f74eee96974");
        }
        return block.preShowList != null;
    }

    //implements PreInfoClickEvents rxjava map 过程方法
    public static List<PreInfo> getPreShowList(MoviePreShowInfoBlock block, Void click) {
        if (PatchProxy.isSupport(new Object[]{block, click}, null, changeQuickRedirect, true, "d7193057a089a38f12ea9ce795ea89e1", 4611686018427387904L)) {
            return (List<PreInfo>) PatchProxy.accessDispatch(new Object[]{block, click}, null, changeQuickRedirect, true, "d7193057a089a38f12ea9ce795ea89e1");
        }
        return block.preShowList;
    }
}
