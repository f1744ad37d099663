/*
 * Backs a list with an array of words, showing each in a one-line platform row; setWords swaps the
 * array and tells the list to redraw, and a null array shows an empty list.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the film bank search: the hot or suggested words, one a row.
 */
final class SearchSuggestAdapter extends BaseAdapter {
	private final Context context;
	private String[] words;

	SearchSuggestAdapter(Context context, String[] words) {
		this.context = context;
		this.words = words;
	}

	void setWords(String[] words) {
		this.words = words;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null counts as no rows, so the adapter can be built or reset before any words arrive.
		return words == null ? 0 : words.length;
	}

	@Override
	public String getItem(int position) {
		return words[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is and only its text is replaced, so every row must come
		// from simple_list_item_1 with its text1 view.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position));
		return view;
	}
}
