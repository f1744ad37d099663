/*
 * Binds book search results into the platform's two-line list item, reusing convertView when the
 * list offers one.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.BookInfo;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.base.ItemListAdapter;

import java.util.List;

/**
 * Rows of the book search results: the name with the keywords highlighted, then the author and the
 * publishing line.
 */
public class BookSearchAdapter extends ItemListAdapter<BookInfo> {
    public List<String> keywords;

    public BookSearchAdapter(Context context, List<String> keywords) {
        super(context);
        this.keywords = keywords;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        BookInfo book = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(TextFormatUtils.highlightKeywords(book.name, this.keywords));
        // pubTimePress is preferred; press is the fallback when it is empty or null.
        String publishing = !TextUtils.isEmpty(book.pubTimePress) ? book.pubTimePress : book.press;
        ((TextView) view.findViewById(android.R.id.text2)).setText(TextUtils.isEmpty(book.author) ? publishing
                : TextUtils.isEmpty(publishing) ? book.author : book.author + " / " + publishing);
        return view;
    }
}
