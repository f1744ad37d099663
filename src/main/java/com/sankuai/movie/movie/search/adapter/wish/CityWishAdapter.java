/*
 * Shows a celebrity wish card's cities as rows and toggles the user's wish for a city when its row
 * is tapped. setCard copies the card's city list into cities and refreshes the list. bindItem
 * draws each row from wishStatus, reports a view event and attaches a CityItemClickListener. A tap
 * runs handleItemClick and then requestWishToggle, which calls the add or the cancel endpoint
 * depending on the current wishStatus; on success toggleWish flips the status, plays an animation
 * and rebinds the row. Most methods first ask PatchProxy and, when it reports support for their
 * id, forward the call through accessDispatch instead.
 */
package com.sankuai.movie.movie.search.adapter.wish;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.CelebrityWishCard;
import com.drarevel.rest.model.search.show.CityInfo;
import com.drarevel.rest.model.search.show.WishBroadCastBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.search.WishHelper;
import com.sankuai.movie.movie.search.adapter.hot.holder.SearchItemViewHolder;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public final class CityWishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Runs at the start of every row tap, before any network or login check, and may be null.
     */
    public Action0 callback;
    /**
     * Search keyword stored by setCard and sent in each row's analytics map.
     */
    public String keyword;
    /**
     * Card last passed to setCard; bindItem and the request callbacks read its celebrityId, so
     * setCard must run before any row is bound.
     */
    public CelebrityWishCard card;
    /**
     * Null until the first non-null card is set, which getItemCount counts as zero rows; after
     * setCard it holds a list built by this adapter and is not null.
     */
    public List<CityInfo> cities; // List<CityInfo>

    public CityWishAdapter(Context context, Action0 callback) {
        Object[] params = {context, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13451102)) {
            PatchProxy.accessDispatch(params, this, redirect, 13451102);
            return;
        }
        this.context = context;
        this.callback = callback;
    }

    public final void setCard(CelebrityWishCard card, String keyword) {
        Object[] params = {card, keyword};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 5856375)) {
        // A null card is ignored, so the previous card and rows stay in place.
        if (card == null) {
            return;
        }
        this.card = card;
        this.keyword = keyword;
        // buildCityList returns a new list, so rows change only through another setCard call, not
        // through the card's own list.
        List<CityInfo> newCities = buildCityList(card);
        this.cities = newCities;
        // Whole-list refresh, because the number of rows may change.
        notifyDataSetChanged();
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 5856375);
    }

    private List<CityInfo> buildCityList(CelebrityWishCard wishCard) {
        Object[] params = {wishCard};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10983366)) {
            return (List) PatchProxy.accessDispatch(params, this, redirect, 10983366);
        }
        // Returns an empty list rather than null when the card or its cityInfos is null or empty.
        ArrayList arrayList = new ArrayList();
        if (!(wishCard == null || CollectionUtils2.isListEmpty(wishCard.cityInfos))) {
            arrayList.addAll(wishCard.cityInfos);
        }
        return arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] params = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2045943)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(params, this, redirect, 2045943);
        }
        // The same row layout serves every position; attachToRoot is false because RecyclerView
        // attaches the view itself.
        return new SearchItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.show_list_item_wish, viewGroup, false));
    }

    @Override
    public final int getItemViewType(int i) {
        // Single row type, so every holder comes from the one layout in onCreateViewHolder.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] params = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 319208)) {
        // Other holder types are left as they are; i stays within cities because getItemCount
        // returns its size.
        if (viewHolder instanceof SearchItemViewHolder) {
            bindItem((SearchItemViewHolder) viewHolder, this.cities.get(i), i);
            return;
        }
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 319208);
    }

    private void bindItem(final SearchItemViewHolder holder, final CityInfo cityInfo, final int position) {
        Object[] params = {holder, cityInfo, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 15201349)) {
        // A hot value of 0 hides the hot icon, and any other value shows it.
        holder.hotIcon.setVisibility(cityInfo.hot == 0 ? View.GONE : View.VISIBLE);
        holder.cityName.setText(cityInfo.cityName);
        holder.descText.setText(cityInfo.locationDesc);
        holder.wishText.setVisibility(View.VISIBLE);
        updateWishButton(holder, cityInfo);
        // Re-enables the row, because a recycled holder may still carry the unclickable state set
        // by requestWishToggle.
        holder.itemView.setClickable(true);
        // A new map is built on each bind and shared by the view event below and the click event,
        // so 'style' holds the status as of binding, e.g. 0 even when the click then turns the
        // wish on.
        final HashMap hashMap = new HashMap();
        hashMap.put("celebrity_id", this.card.celebrityId);
        hashMap.put("name", cityInfo.cityName);
        hashMap.put("position", Integer.valueOf(position));
        hashMap.put("style", Integer.valueOf(cityInfo.wishStatus));
        hashMap.put("keyword", this.keyword);
        hashMap.put("button", cityInfo.locationDesc);
        // The listener captures this bind's map, holder, city and position.
        holder.itemView.setOnClickListener(new CityItemClickListener(this, hashMap, holder, cityInfo, position));
        // Reported on every bind, including the rebind that toggleWish triggers through
        // notifyItemChanged.
        AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_yjysy890_mv").setParams(hashMap).setEventType("view"));
    } else {
        PatchProxy.accessDispatch(params, this, redirect, 15201349);
    }
    }

    void handleItemClick(HashMap map, SearchItemViewHolder holder, CityInfo cityInfo, int position, View view) {
        Object[] params = {map, holder, cityInfo, Integer.valueOf(position), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 377319)) {
        // The callback and the click report run even when requestWishToggle then stops for lack of
        // network or login.
        if (this.callback != null) {
            this.callback.call();
        }
        AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_yjysy890_mc").setParams(map).setEventType("click"));
        requestWishToggle(holder, cityInfo, position);
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 377319);
    }

    private void requestWishToggle(final SearchItemViewHolder holder, final CityInfo cityInfo, final int position) {
        Object[] params = {holder, cityInfo, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 8485570)) {
        // Network is checked before login, so an offline user sees a snackbar and is not sent to
        // login.
        if (!MovieUtils.isNetworkAvailableForWish()) {
            SnackbarUtils.show(this.context, this.context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession session = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        // Login starts with no callback and the method returns, so no wish request is sent after
        // login; the user must tap again.
        if (!session.isLogin()) {
            session.login(this.context, null);
            return;
        }
        // Blocks repeat taps while the request runs; all four result and error callbacks below
        // make the row clickable again.
        holder.itemView.setClickable(false);
        // Used only to register the subscription with the activity at the end.
        DrareVelBaseActivity activity = this.context instanceof DrareVelBaseActivity ? (DrareVelBaseActivity) this.context : null;
        Subscription subscription = null;
        // A non-zero wishStatus counts as wished and calls the cancel endpoint; 0 calls the add
        // endpoint.
        if (cityInfo.wishStatus != 0) {
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).cancelShowWish2(DeviceInfo2.cityId, 1, 2L, this.card.celebrityId, cityInfo.cityId, -1L).compose(RxUtils.applySchedulers()).subscribe(new Action1<ShowWishBean>() {

                private void onWishResult(ShowWishBean showWishBean) {
                    holder.itemView.setClickable(true);
                    // A null or failed cancel result leaves the row unchanged and shows no
                    // message.
                    if (showWishBean == null || !showWishBean.success) {
                        return;
                    }
                    // The row flips, e.g. wishStatus 1 becomes 0, and the new status 0 is
                    // broadcast with the celebrity and city ids.
                    toggleWish(holder, cityInfo, position);
                    WishHelper.broadcastWishStatus(context, new WishBroadCastBean(card.celebrityId, 0, cityInfo.cityId));
                }

                @Override // rx.functions.Action1
                public final void call(ShowWishBean showWishBean) {
                    onWishResult(showWishBean);
                }
            }, new Action1<Throwable>() {

                // Cancel errors only restore clickability.
                private void onWishError(Throwable throwable) {
                    holder.itemView.setClickable(true);
                }

                @Override // rx.functions.Action1
                public final void call(Throwable throwable) {
                    onWishError(throwable);
                }
            });
        } else {
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).addShowWish2(DeviceInfo2.cityId, 1, 2L, this.card.celebrityId, cityInfo.cityId, -1L).compose(RxUtils.applySchedulers()).subscribe(new Action1<ShowWishBean>() {

                private void onWishResult(ShowWishBean showWishBean) {
                    holder.itemView.setClickable(true);
                    // Unlike the cancel path, a null or failed add result shows a snackbar.
                    if (showWishBean == null || !showWishBean.success) {
                        SnackbarUtils.show(context, "想看失败，请稍后再试");
                        return;
                    }
                    // Success flips wishStatus from 0 to 1, shows a confirmation snackbar and
                    // broadcasts status 1.
                    toggleWish(holder, cityInfo, position);
                    SnackbarUtils.show(context, "想看成功，已为您反馈心愿");
                    WishHelper.broadcastWishStatus(context, new WishBroadCastBean(card.celebrityId, 1, cityInfo.cityId));
                }

                @Override // rx.functions.Action1
                public final void call(ShowWishBean showWishBean) {
                    onWishResult(showWishBean);
                }
            }, new Action1<Throwable>() {

                private void onWishError(Throwable throwable) {
                    holder.itemView.setClickable(true);
                    SnackbarUtils.show(context, "想看失败，请稍后再试");
                }

                @Override // rx.functions.Action1
                public final void call(Throwable throwable) {
                    onWishError(throwable);
                }
            });
        }
        // The subscription is tied to the activity only when the context is a DrareVelBaseActivity.
        // Otherwise nothing here unsubscribes it.
        if (!(activity == null || subscription == null)) {
            activity.addSubscription(subscription);
        }
    } else {
        PatchProxy.accessDispatch(params, this, redirect, 8485570);
    }
    }

    private void updateWishButton(SearchItemViewHolder holder, CityInfo cityInfo) {
        Object[] params = {holder, cityInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 667339)) {
        // Text, color and icon all follow wishStatus: any non-zero value gets the wished style,
        // and 0 gets the unwished one.
        boolean wished = cityInfo.wishStatus != 0;
        holder.wishText.setText(wished ? "已想看" : "想看");
        holder.wishText.setTextColor(Color.parseColor(wished ? "#F03D37" : "#4E759E"));
        holder.wishIcon.setImageResource(wished ? R.drawable.ic_show_wish : R.drawable.ic_show_unwish);
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 667339);
    }

    private void toggleWish(SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        boolean wished = false;
        Object[] params = {holder, cityInfo, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, 9339115)) {
        // Called from the success callbacks, so the local flip follows a confirmed request; 0
        // becomes 1, and any other value becomes 0.
        cityInfo.wishStatus = cityInfo.wishStatus == 0 ? 1 : 0;
        // Pauses an animation still running from an earlier toggle before the new one is loaded.
        if (holder.wishAnimation.isAnimating()) {
            holder.wishAnimation.pauseAnimation();
        }
        // The static icon hides while the animation plays in its place, and it comes back when the
        // animation ends or is cancelled.
        holder.wishIcon.setVisibility(View.INVISIBLE);
        updateWishButton(holder, cityInfo);
        if (cityInfo.wishStatus != 0) {
            wished = true;
        }
        // The asset follows the new status: wish.json after 0 becomes 1, and cancel_wish.json
        // after 1 becomes 0.
        holder.wishAnimation.setAnimation(wished ? "movie/show/wish.json" : "movie/show/cancel_wish.json");
        holder.wishAnimation.setVisibility(View.VISIBLE);
        holder.wishAnimation.playAnimation();
        // Clears listeners left by earlier toggles on this reused holder, so only this call's
        // listener runs.
        holder.wishAnimation.removeAllAnimatorListeners();
        holder.wishAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
                // Rebinds the row at its bind-time position so it is redrawn from cityInfo, which
                // also reports a new view event; a cancelled animation does not rebind.
                CityWishAdapter.this.notifyItemChanged(position);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
            }
        });
        return;
    }
    PatchProxy.accessDispatch(params, this, redirect, 9339115);
    }

    @Override
    public final int getItemCount() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 7596294)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, 7596294)).intValue();
        }
        // Zero rows until the first setCard with a non-null card.
        if (this.cities == null) {
            return 0;
        }
        return this.cities.size();
    }
}
