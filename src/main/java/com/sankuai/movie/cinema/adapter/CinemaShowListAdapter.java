/*
 * Lists a cinema's showings, one row each with start time, language and either price or a sold-out
 * label. A marker (tv_tomorrow) appears on rows whose date differs from the chosen show date. The
 * adapter is the click listener of every row and tags each row view with its PList, so an
 * ItemClickListener receives the view and can read the showing from its tag. The typeface and show
 * date are set without redrawing rows, so they take effect when rows are next bound. Most methods
 * first ask PatchProxy whether a replacement is registered and hand the call to it if so.
 */
package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.recyclerview.DrareVelAdapter;
import com.sankuai.movie.base.ui.recyclerview.DrareVelViewHolder;

import java.util.List;

public class CinemaShowListAdapter extends DrareVelAdapter<PList> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case taps on rows do nothing.
     */
    public ItemClickListener itemClick;
    /**
     * Compared with each row's PList.date; when null or empty, the marker is hidden on every row.
     */
    public String showDate;
    /**
     * Applied only to the time text of each row, on every bind.
     */
    public Typeface tf;

    public interface ItemClickListener {
        void onItemClick(View view);
    }

    public CinemaShowListAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The constructor body does nothing after the PatchProxy check, so either branch leaves
        // the adapter as super(context) built it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3833b1c5357af658d858d35952769ace", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3833b1c5357af658d858d35952769ace");
        }
    }

    public CinemaShowListAdapter(Context context, List<PList> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a95632a6930505449284dd809df8b6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a95632a6930505449284dd809df8b6c");
        }
    }

    public void setTypeface(Typeface typeface) {
        this.tf = typeface;
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a517e7f5030ec975d4c15f67a3aa96ae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a517e7f5030ec975d4c15f67a3aa96ae")).intValue();
        }
        // Adds only the PatchProxy check; the count comes from DrareVelAdapter.
        return super.getItemCount();
    }

    @Override
    public View inflaterItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91922888b60f0061d69daf0330eee157", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91922888b60f0061d69daf0330eee157");
        }
        // Passing false for attachToRoot leaves adding the row to the list while keeping the
        // parent's layout params.
        return this.mInflater.inflate(R.layout.cinema_recent_time_item, viewGroup, false);
    }

    public void setShowDate(String str) {
        // Does not redraw; rows already on screen keep their marker state until they are bound
        // again.
        this.showDate = str;
    }

    @Override
    public void bindViewHolder(DrareVelViewHolder drareVelViewHolder, int i) {
        Object[] objArr = {drareVelViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42f552e9ea3e11d4bb1ee59a359a2680", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42f552e9ea3e11d4bb1ee59a359a2680");
            return;
        }
        PList item = getItem(i);
        TextView textView = (TextView) drareVelViewHolder.getView(R.id.movie_time);
        // Set on every bind because recycled views may come from an earlier typeface.
        textView.setTypeface(this.tf);
        drareVelViewHolder.setText(R.id.movie_time, item.time);
        drareVelViewHolder.setText(R.id.movie_language, item.language);
        // A ticketStatus of 1 shows the sold-out string; any other value formats sellPr into
        // text_price_with_yuan.
        if (item.ticketStatus == 1) {
            drareVelViewHolder.setText(R.id.movie_price, this.mContext.getString(R.string.seat_sold_out));
        } else {
            drareVelViewHolder.setText(R.id.movie_price, this.mContext.getString(R.string.text_price_with_yuan, item.sellPr));
        }
        // One adapter instance serves every row, so the tag set next is how onClick's receiver
        // tells which showing was tapped.
        drareVelViewHolder.getItemView().setOnClickListener(this);
        drareVelViewHolder.getItemView().setTag(item);
        TextView textView2 = (TextView) drareVelViewHolder.getView(R.id.tv_tomorrow);
        // The marker is hidden when no show date is set or
        // the show falls on that date. For example, a row whose date differs from showDate
        // displays the marker.
        if (TextUtils.isEmpty(this.showDate) || this.showDate.equals(item.date)) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1242518e0e191494817aa80a646e352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1242518e0e191494817aa80a646e352");
        } else if (this.itemClick != null) {
            // Forwards the tapped row view unchanged; its tag holds the PList bound to it.
            this.itemClick.onItemClick(view);
        }
    }

    public void setOnItemClick(ItemClickListener itemClickListener) {
        this.itemClick = itemClickListener;
    }
}
