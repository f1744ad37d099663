package com.meituan.android.movie.tradebase.enjoycard.view;

import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransListModel;
import com.meituan.android.movie.tradebase.enjoycard.presenter.EnjoyCardTransListPresenter;

import rx.Observable;

/**
 * View side of the card transaction list: it emits page requests and shows each page or the
 * failure of a request.
 */
public interface EnjoyCardTransView extends TradeComponent {

    Observable<EnjoyCardTransListPresenter.TransListRequest> getRequestStream();

    void showTransList(MovieEnjoyCardTransListModel movieEnjoyCardTransListModel);

    void showError(Throwable throwable);

    Class getModelClass();
}
