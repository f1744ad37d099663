package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;

import java.util.List;

/**
 * Rows of cartoon deals (a topic's deals, search results), two per row: each half shows its deal's
 * picture, carries the deal as its tag and sends taps to the listener. A row with one deal leaves the
 * right half hidden.
 */
public class CartoonTopicDealLoader extends ItemListAdapter<List<CartoonDealBean>> {
    public View.OnClickListener listener;
    public ImageLoader imageLoader;

    public CartoonTopicDealLoader(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.cartoon_topic_deal_row, parent, false);
        List<CartoonDealBean> row = getItem(position);
        bindHalf((ImageView) view.findViewById(R.id.contain_left), row.get(0));
        bindHalf((ImageView) view.findViewById(R.id.contain_right), row.size() > 1 ? row.get(1) : null);
        return view;
    }

    private void bindHalf(ImageView half, CartoonDealBean deal) {
        if (deal == null) {
            half.setVisibility(View.INVISIBLE);
            half.setTag(null);
            half.setOnClickListener(null);
            return;
        }
        half.setVisibility(View.VISIBLE);
        half.setTag(deal);
        half.setOnClickListener(this.listener);
        this.imageLoader.load(half, deal.getPic());
    }
}
