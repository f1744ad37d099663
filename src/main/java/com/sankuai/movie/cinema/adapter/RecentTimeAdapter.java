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
import com.sankuai.movie.base.recycler.DrarevelViewHolder;
import com.sankuai.movie.base.recycler.ViewHolderAdapter;

public final class RecentTimeAdapter extends ViewHolderAdapter<PList> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String selectedDate;
    public Typeface typeface;
    public OnItemClickListener itemClickListener;

    public RecentTimeAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14707554)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14707554);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    @Override
    public int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7460536) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7460536)).intValue() : super.getItemCount();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 4657031) ? (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 4657031) : this.mInflater.inflate(R.layout.cinema_recent_time_item, parent, false);
    }

    @Override
    public void bindItemView(DrarevelViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16378807)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 16378807);
            return;
        }
        PList data = getItem(position);
        TextView timeTv = (TextView) holder.findView(R.id.movie_time);
        timeTv.setTypeface(this.typeface);
        holder.setText(R.id.movie_time, data.time);
        holder.setText(R.id.movie_language, data.language);
        if (data.ticketStatus == 1) {
            holder.setText(R.id.movie_price, this.mContext.getString(R.string.seat_sold_out));
        } else {
            holder.setText(R.id.movie_price, this.mContext.getString(R.string.text_price_with_yuan, data.sellPr));
        }
        holder.getItemView().setOnClickListener(this);
        holder.getItemView().setTag(data);
        TextView mTvTomorrow = (TextView) holder.findView(R.id.tv_tomorrow);
        // Flag showings that fall on a day other than the selected one
        if (!TextUtils.isEmpty(this.selectedDate) && !this.selectedDate.equals(data.date)) {
            mTvTomorrow.setVisibility(View.VISIBLE);
        } else {
            mTvTomorrow.setVisibility(View.GONE);
        }
    }

    public void setTypeface(Typeface tf) {
        this.typeface = tf;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12137359)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12137359);
        } else if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
