package com.meituan.passport.sso;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the accounts another app shares (one per account, its name), as the SSO sheet lists
 * them to pick one from.
 */
public class SSOInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<SSOInfo> data = new ArrayList<>();

    public SSOInfoAdapter(Context context) {
        this.context = context;
    }

    /** The accounts to list; none when null. */
    public void setData(List<SSOInfo> infos) {
        data.clear();
        if (infos != null) {
            data.addAll(infos);
        }
        notifyDataSetChanged();
    }

    public SSOInfo getSSOInfo(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getSSOInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SSOInfo info = getSSOInfo(position);
        row.setText(info == null ? "" : info.username);
        return row;
    }
}
