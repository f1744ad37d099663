/*
 * Binds each voucher to list_item_group_voucher with its code, its value and a check icon chosen
 * by the voucher's checked flag. Rows are reused through a ViewHolder stored as the view's plain
 * tag. The position is stored again under the R.id.tv_tag key on every bind, so a click listener
 * can map the clicked view back to its voucher. setSelectedPosition only sets one voucher's flag
 * to true and redraws, and other vouchers keep their flags.
 */
package com.sankuai.movie.mine.seatcoupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.group.bean.GroupVoucher;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.seatcoupon.BaseGroupVoucherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of group vouchers, each with its code, value and a check mark for the chosen one. A row's
 * tag holds its ViewHolder and its R.id.tv_tag tag its position.
 */
public class GroupVoucherAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<GroupVoucher> vouchers;
    /**
     * Null until it is set, and each row gets whatever listener is current when that row is bound.
     */
    private View.OnClickListener onItemClickListener;

    public GroupVoucherAdapter(Context context, List<GroupVoucher> vouchers, BaseGroupVoucherFragment fragment) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept rather than copied, so changes made by the caller show up after
        // notifyDataSetChanged.
        this.vouchers = vouchers != null ? vouchers : new ArrayList<>();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to count minus 1.
        this.vouchers.get(position).setChecked(true);
        notifyDataSetChanged();
    }

    public GroupVoucher getVoucher(int position) {
        return this.vouchers.get(position);
    }

    @Override
    public int getCount() {
        return this.vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return getVoucher(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.list_item_group_voucher, parent, false);
            holder = new ViewHolder();
            holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_value);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            // The holder goes under the unkeyed tag, which is why the position uses the keyed tag
            // below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupVoucher voucher = getVoucher(position);
        holder.voucher = voucher;
        holder.codeView.setText(voucher.getCode());
        holder.valueView.setText(String.valueOf(voucher.getValue()));
        // Reads the public checked field directly. For example, after setSelectedPosition(2) the
        // third row shows ic_multi_choose_select.
        holder.checkIcon.setImageResource(voucher.checked ? R.drawable.ic_multi_choose_select : R.drawable.ic_choose_unselect);
        // Reset on every bind because a reused view may have held another position before. A
        // listener can read the position with getTag(R.id.tv_tag).
        convertView.setTag(R.id.tv_tag, position);
        // Set on every bind rather than only at inflate, so a listener set after the first rows
        // were made still reaches rows that are bound later.
        convertView.setOnClickListener(this.onItemClickListener);
        return convertView;
    }

    public static class ViewHolder {
        public GroupVoucher voucher;
        public TextView codeView;
        public TextView valueView;
        public ImageView checkIcon;
    }
}
