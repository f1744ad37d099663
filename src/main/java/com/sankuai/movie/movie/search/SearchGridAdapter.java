package com.sankuai.movie.movie.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SearchGridAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LayoutInflater inflater;
    public String[] keywords;
    public static final Map<String, Integer> TYPE_CODES;
    public static final Map<String, Integer> ORDER_CODES;
    static {
        Map<String, Integer> firstMapTemp = new HashMap<String, Integer>() {
            {
                put("", -1);
                put("", 3);
                put("", 2);
                put("", 4);
                put("", 1);
                put("", 6);
                put("", 7);
                put("", 10);
                put("", 5);
                put("", 8);
                put("", 11);
                put("", 9);
                put("", 12);
                put("", 14);
                put("", 15);
                put("", 16);
                put("", 17);
                put("", 18);
                put("", 19);
                put("", 20);
                put("", 21);
                put("", 23);
                put("", 24);
                put("", 25);
                put("", 13);
                put("", 13);
                put("", 100);
            }
        };
        TYPE_CODES = Collections.unmodifiableMap(firstMapTemp);
        Map<String, Integer> secondMapTemp = new HashMap<String, Integer>() {
            {
                put("", -1);
                put("", 1);
                put("", 2);
                put("", 3);
                put("", 4);
                put("", 5);
                put("", 6);
                put("", 7);
                put("", 8);
                put("", 9);
                put("", 11);
                put("", 10);
                put("", 10);
                put("", 13);
                put("", 14);
                put("", 16);
                put("", 17);
                put("", 19);
                put("", 20);
                put("", 21);
                put("", 100);
            }
        };
        ORDER_CODES = Collections.unmodifiableMap(secondMapTemp);
    }

    public Object getItem(int i) {
        return getKeyword(i);
    }

    private String getKeyword(int i) {
        return keywords[i];
    }

    public long getItemId(int i) {
        return i;
    }

    public int getCount() {
        return keywords.length;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{i, convertView, viewGroup}, this, changeQuickRedirect, 11013136)) {
            return (View) PatchProxy.accessDispatch(new Object[]{i, convertView, viewGroup}, this, changeQuickRedirect, 11013136);
        }
        if (convertView == null)
            convertView = inflater.inflate(R.layout.griditem_movie_search, viewGroup, false);
        if (!TextUtils.isEmpty(getKeyword(i)))
            ((TextView) convertView).setText(getKeyword(i));
        else
            convertView.setBackgroundResource(R.color.C_white);
        return convertView;
    }
}
