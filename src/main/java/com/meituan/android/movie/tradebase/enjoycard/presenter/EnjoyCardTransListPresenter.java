package com.meituan.android.movie.tradebase.enjoycard.presenter;

import android.content.Context;

import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransListModel;
import com.meituan.android.movie.tradebase.enjoycard.service.MovieEnjoyCardService;
import com.meituan.android.movie.tradebase.enjoycard.view.EnjoyCardTransView;

import rx.Observable;

/**
 * Loads pages of card transactions for its view. Requests come from the view's request stream or
 * from loadTransList; a failed request reaches showError and leaves the stream open for the next
 * one.
 */
public final class EnjoyCardTransListPresenter extends RxPresenter<EnjoyCardTransView> {

    public final MovieEnjoyCardService service;

    public EnjoyCardTransListPresenter(Context context) {
        this.service = MovieEnjoyCardService.getInstance(context);
    }

    public final void attachView(EnjoyCardTransView view) {
        setView(view);
        addSubscription(view.getRequestStream()
                .subscribe(this::loadTransList, this::showError));
    }

    public final void loadTransList(TransListRequest request) {
        addSubscription(service.getEnjoyCardTrans(request.balanceType, request.filterType, request.pageNum)
                .compose(RxSchedulers.<MovieEnjoyCardTransListModel>ioToMainTransformer())
                .subscribe(this::showTransList, this::showError));
    }

    private void showTransList(MovieEnjoyCardTransListModel model) {
        if (view != null) {
            view.showTransList(model);
        }
    }

    private void showError(Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }

    /**
     * One page request: the balance type, the list filter and the page number, counted from 0.
     */
    public static final class TransListRequest {
        public final String balanceType;
        public final int filterType;
        public final int pageNum;

        public TransListRequest(String balanceType, int filterType, int pageNum) {
            this.balanceType = balanceType;
            this.filterType = filterType;
            this.pageNum = pageNum;
        }
    }
}
