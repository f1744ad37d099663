/*
 * Forwards a tap on an exhibition banner item to RecommendDealView.dispatchBannerClick. It passes
 * along the host view, plus the activity model and statistics parameter map that setBannerData
 * captured when it built this listener. The host then opens the banner's jump URL and logs the
 * click with the same cinemaid parameter as the view event.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.view.ExhibitionBannerView;

import java.util.Map;

public final class BannerItemClickListener implements ExhibitionBannerView.OnItemClickListener {

    public final RecommendDealView host;
    public final MovieDealActivityModel model;
    public final Map params;

    public BannerItemClickListener(RecommendDealView host, MovieDealActivityModel model, Map params) {
        this.host = host;
        this.model = model;
        this.params = params;
    }

    @Override
    public void onItemClick(int position, MovieExhibitionsBean.DataBean.ContentListBean bean) {
        RecommendDealView.dispatchBannerClick(host, model, params, position, bean);
    }
}
