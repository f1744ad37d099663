package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.cartoon.bean.CartoonSuggestListBean;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.base.ItemListAdapter;

/**
 * Rows of the cartoon search suggestions: the name with the keyword highlighted. Each row carries
 * its suggestion as its tag, which the list's click handler reads.
 */
public class CartoonSuggestAdapter extends ItemListAdapter<CartoonSuggestListBean> {
    public String keyword;

    public CartoonSuggestAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        CartoonSuggestListBean suggest = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextFormatUtils.highlightKeyword(suggest.getName(), this.keyword));
        view.setTag(suggest);
        return view;
    }
}
