/*
 * Loads a cinema's recommended deals and shows them in a RecommendDealView. getView creates the
 * view, and the other view-related methods act on the instance it stored. loadDeals requests the
 * deals from MovieDealService and subscribes handlers built around this instance. onDealsLoaded
 * and onDealsLoadFailed either fill the view or hide it. Every request subscription is kept in one
 * CompositeSubscription so that destroy can cancel in-flight loads and release the view.
 */
package com.sankuai.movie.trade.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;

import com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.RecommendDealView;
import com.meituan.android.movie.tradebase.deal.bean.MovieCinemaInfoInDealCenter;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class MovieRecommendDealImpl implements IMovieRecommendDeals {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Collects every deal-request subscription. Once unsubscribed in destroy, RxJava's
     * CompositeSubscription also unsubscribes anything added later, so a loadDeals call after
     * destroy is cancelled at once.
     */
    public CompositeSubscription mSubscriptions;
    /**
     * Null until getView runs and again after destroy; every method checks for null except
     * setMovieScrollView.
     */
    public RecommendDealView recommendDealsBlock;

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public void init(Context context) {
    }

    /**
     * Ignored; the cinema id reaches this class only through loadDeals.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public void setCinemaId(long cinemaId) {
    }

    public MovieRecommendDealImpl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12445448)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12445448);
            return;
        }
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public void loadDeals(Context context, final long cinemaId) {
        Object[] objArr = {context, new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12246672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12246672);
            return;
        }
        // The app's version name and a constant true are passed along with the cinema id. The
        // cinema id is also given to the success handler so the result can be tagged with it.
        this.mSubscriptions.add(MovieDealService.create(context).getDeals(cinemaId, DeviceInfo2.versionName, true).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new RecommendDealAction(this, cinemaId), new RecommendDealErrorAction(this))));
    }

    /**
     * Overwrites any cinemaInfo in the response with a fresh object that carries only the cinema
     * id. If no view exists, the loaded list is dropped.
     */
    void onDealsLoaded(long cinemaId, MovieDealList movieDealList) {
        Object[] objArr = {new Long(cinemaId), movieDealList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9759548)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9759548);
        } else if (this.recommendDealsBlock != null) {
            MovieCinemaInfoInDealCenter movieCinemaInfoInDealCenter = new MovieCinemaInfoInDealCenter();
            movieCinemaInfoInDealCenter.cinemaId = cinemaId;
            movieDealList.cinemaInfo = movieCinemaInfoInDealCenter;
            this.recommendDealsBlock.setData(movieDealList);
        }
    }

    /**
     * A failure hides the whole block instead of showing an error, and nothing here retries.
     */
    void onDealsLoadFailed(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6125900)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6125900);
        } else if (this.recommendDealsBlock != null) {
            this.recommendDealsBlock.setVisibility(View.GONE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public View getView(ContextThemeWrapper context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15473362)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15473362);
        }
        // Each call replaces the stored view, so an earlier view returned by this method stops
        // receiving data and refresh wiring.
        this.recommendDealsBlock = new RecommendDealView(context);
        return this.recommendDealsBlock;
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11737816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11737816);
            return;
        }
        // The view's init is called before the reference is dropped below.
        if (this.recommendDealsBlock != null) {
            this.recommendDealsBlock.init();
        }
        // The field is always set by the constructor, so in practice this branch clears the view
        // reference and cancels all pending requests together.
        if (this.mSubscriptions != null) {
            this.recommendDealsBlock = null;
            this.mSubscriptions.unsubscribe();
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public void setMovieScrollView(NestedScrollView nestedScrollView, Activity activity, ViewGroup viewGroup) {
        Object[] objArr = {nestedScrollView, activity, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5199613)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5199613);
            return;
        }
        // getView must have been called first, since recommendDealsBlock is dereferenced here
        // without a null check.
        this.recommendDealsBlock.attachScroll(nestedScrollView, activity, viewGroup);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals
    public PublishSubject<String> getRefreshSubject() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13271694)) {
            return (PublishSubject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13271694);
        }
        // Callers get null before getView or after destroy and must handle that.
        RecommendDealView recommendDealView = this.recommendDealsBlock;
        if (recommendDealView != null) {
            return recommendDealView.getRefreshSubject();
        }
        return null;
    }
}
