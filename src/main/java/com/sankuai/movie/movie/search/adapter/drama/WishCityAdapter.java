/*
 * Shows a drama's cities as RecyclerView rows, each with a hot marker, location text and a wish
 * toggle. updateDrama copies the drama's cities into cityInfos, which onBindViewHolder reads by
 * position. Each bind attaches a click listener holding that row's analytics params and sends a
 * view event. A click runs clickCallback and sends a click event. If the network check passes and
 * the user is logged in, it then adds or cancels the wish according to the city's wishStatus. On
 * success the status is flipped in place, the row animates and a broadcast carries the new status.
 */
package com.sankuai.movie.movie.search.adapter.drama;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.search.show.CityInfo;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.rest.model.search.show.DramaWishBroadCastBean;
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

public final class WishCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Checked by every method here except getItemViewType and the wish result and error handlers.
     * When PatchProxy reports support for a method's id, the call is dispatched through it and the
     * body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Runs first on each row click, before the analytics event and the wish request; may be null.
     */
    public Action0 clickCallback;
    /**
     * A new ArrayList per update, but its elements are the drama card's own CityInfo objects, so
     * toggleWish changes wishStatus on the card's cities too.
     */
    public List<CityInfo> cityInfos;
    /**
     * Its dramaId goes into analytics params, wish requests and broadcasts, so updateDrama must
     * set it before any row is bound.
     */
    public DramaCardItem dramaCardItem;
    public Context context;
    public String keyword;

    /**
     * The context is used for inflation, snackbars and login. Only a DrareVelBaseActivity context
     * gets wish requests registered as subscriptions.
     */
    public WishCityAdapter(Context context2, Action0 callback) {
        Object[] objArr = {context2, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10512897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10512897);
            return;
        }
        this.context = context2;
        this.clickCallback = callback;
    }

    /**
     * A null item is ignored and the old rows stay. Otherwise the list is always rebuilt and fully
     * refreshed, even for the same drama.
     */
    public final void updateDrama(DramaCardItem dramaCardItem2, String keyword2) {
        Object[] objArr = {dramaCardItem2, keyword2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10045307)) {
            if (dramaCardItem2 != null) {
                // Clear the old list first when switching to another drama
                if (this.dramaCardItem != null && this.dramaCardItem.dramaId != dramaCardItem2.dramaId) {
                    this.cityInfos = new ArrayList();
                    notifyDataSetChanged();
                }
                this.dramaCardItem = dramaCardItem2;
                this.keyword = keyword2;
                // Example: switching from drama 5 to drama 8 empties the list, notifies, then
                // fills it with drama 8's cities and notifies again. Updating drama 5 a second
                // time skips the emptying step.
                this.cityInfos = buildCityList(dramaCardItem2);
                notifyDataSetChanged();
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10045307);
        }
    }

    /**
     * Returns a new list holding the item's cities, or an empty list when the item or its city
     * list is null or empty, so cityInfos is never null after an update.
     */
    private List<CityInfo> buildCityList(DramaCardItem dramaCardItem2) {
        Object[] objArr = {dramaCardItem2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11221481)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11221481);
        }
        ArrayList arrayList = new ArrayList();
        if (!(dramaCardItem2 == null || CollectionUtils2.isListEmpty(dramaCardItem2.cityInfos))) {
            arrayList.addAll(dramaCardItem2.cityInfos);
        }
        return arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, new Integer(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13687869)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13687869);
        }
        // Every row inflates the same wish layout, matching the single view type from
        // getItemViewType.
        return new SearchItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.show_list_item_wish, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7182015)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7182015);
        } else if (holder instanceof SearchItemViewHolder) {
            // Only SearchItemViewHolder rows are bound; the city is taken from cityInfos at this
            // adapter position.
            bindCityItem((SearchItemViewHolder) holder, this.cityInfos.get(position), position);
        }
    }

    /**
     * Builds a fresh params map on every bind, so its style value records wishStatus as it was at
     * bind time. After a toggle, the notifyItemChanged call in toggleWish rebinds the row and
     * refreshes these values.
     */
    private void bindCityItem(SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        Object[] objArr = {holder, cityInfo, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15534894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15534894);
            return;
        }
        // hot acts as a flag: 0 hides the icon, any other value shows it.
        holder.hotIcon.setVisibility(cityInfo.hot == 0 ? View.GONE : View.VISIBLE);
        holder.cityName.setText(cityInfo.cityName);
        holder.descText.setText(cityInfo.locationDesc);
        holder.wishText.setVisibility(View.VISIBLE);
        updateWishButton(holder, cityInfo);
        // Reset here because requestWish makes the row unclickable until its response arrives.
        holder.itemView.setClickable(true);
        HashMap params = new HashMap();
        params.put("drama_id", this.dramaCardItem.dramaId);
        params.put("name", cityInfo.cityName);
        params.put("position", Integer.valueOf(position));
        params.put("style", Integer.valueOf(cityInfo.wishStatus));
        params.put("keyword", this.keyword);
        params.put("button", cityInfo.locationDesc);
        // The listener keeps the position as bound; it changes only when the row is rebound.
        holder.itemView.setOnClickListener(new WishCityClickListener(this, params, holder, cityInfo, position));
        // Sent on every bind, so a row scrolled back into view reports again.
        Analyse.sendMge(Analyse.obtainMge().setLabel("b_movie_yjysy890_mv").setExtras(params).setAction("view"));
    }

    /**
     * Order: callback, click event, then the wish request. The callback and event fire even when
     * the request is later stopped by the network or login check.
     */
    void onItemClick(HashMap hashMap, SearchItemViewHolder holder, CityInfo cityInfo, int position, View view) {
        Object[] objArr = {hashMap, holder, cityInfo, new Integer(position), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13678107)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13678107);
            return;
        }
        if (this.clickCallback != null) {
            this.clickCallback.call();
        }
        Analyse.sendMge(Analyse.obtainMge().setLabel("b_movie_yjysy890_mc").setExtras(hashMap).setAction("click"));
        requestWish(holder, cityInfo, position);
    }

    /**
     * A failed network check only shows a snackbar. A user who is not logged in is sent to login
     * and no request is made.
     */
    private void requestWish(SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        Object[] objArr = {holder, cityInfo, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13945031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13945031);
        } else if (!MovieUtils.isNetworkAvailableForWish()) {
            SnackbarUtils.show(this.context, this.context.getString(R.string.network_not_available));
        } else {
            ILoginSession loginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
            if (!loginSession.isLogin()) {
                loginSession.login(this.context, null);
                return;
            }
            // The row stays unclickable until one of the four result or error handlers re-enables
            // it, so repeated taps cannot start a second request meanwhile.
            holder.itemView.setClickable(false);
            DrareVelBaseActivity activity = null;
            if (this.context instanceof DrareVelBaseActivity) {
                activity = (DrareVelBaseActivity) this.context;
            }
            // A nonzero wishStatus means already wished, so the city's wish is cancelled; zero
            // adds one. Example: a city with wishStatus 1 calls cancelDramaWish2, and on success
            // toggleWish sets it to 0. Both paths go through RxUtils.applySchedulers and pass the
            // same holder, city and position to their handlers.
            Subscription subscription = cityInfo.wishStatus != 0 ? SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).cancelDramaWish2(DeviceInfo2.uuid, 1, 2L, this.dramaCardItem.dramaId, cityInfo.cityId).compose(RxUtils.applySchedulers()).subscribe(
                    result -> onCancelWishResult(holder, cityInfo, position, result),
                    error -> onCancelWishError(holder, error))
                    : SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).addDramaWish2(DeviceInfo2.uuid, 1, 2L, this.dramaCardItem.dramaId, cityInfo.cityId).compose(RxUtils.applySchedulers()).subscribe(
                    result -> onAddWishResult(holder, cityInfo, position, result),
                    error -> onAddWishError(holder, error));
            // Registered only when the context is a DrareVelBaseActivity.
            if (!(activity == null || subscription == null)) {
                activity.addSubscription(subscription);
            }
        }
    }

    /**
     * A null or unsuccessful cancel response only re-enables the row and shows no message, unlike
     * the add path.
     */
    private void onCancelWishResult(SearchItemViewHolder holder, CityInfo cityInfo, int position, ShowWishBean showWishBean) {
        holder.itemView.setClickable(true);
        if (showWishBean != null && showWishBean.success) {
            toggleWish(holder, cityInfo, position);
            // Broadcasts status 0 for this drama and city; the add path sends the same bean with
            // 1.
            WishHelper.broadcastDramaWishStatus(this.context, new DramaWishBroadCastBean(this.dramaCardItem.dramaId, 0, cityInfo.cityId));
        }
    }

    /**
     * Cancel errors are silent; only clickability is restored.
     */
    private static void onCancelWishError(SearchItemViewHolder holder, Throwable th) {
        holder.itemView.setClickable(true);
    }

    /**
     * Null or unsuccessful responses show the failure snackbar and leave wishStatus unchanged.
     */
    private void onAddWishResult(SearchItemViewHolder holder, CityInfo cityInfo, int position, ShowWishBean showWishBean) {
        holder.itemView.setClickable(true);
        if (showWishBean == null || !showWishBean.success) {
            SnackbarUtils.show(this.context, "想看失败，请稍后再试");
            return;
        }
        toggleWish(holder, cityInfo, position);
        SnackbarUtils.show(this.context, "想看成功，已为您反馈心愿");
        WishHelper.broadcastDramaWishStatus(this.context, new DramaWishBroadCastBean(this.dramaCardItem.dramaId, 1, cityInfo.cityId));
    }

    /**
     * Stream errors show the same failure text as an unsuccessful add response.
     */
    private void onAddWishError(SearchItemViewHolder holder, Throwable th) {
        holder.itemView.setClickable(true);
        SnackbarUtils.show(this.context, "想看失败，请稍后再试");
    }

    /**
     * Text, color and icon all follow wishStatus, with nonzero meaning wished. Runs on every bind
     * and again in toggleWish before the animation starts.
     */
    private void updateWishButton(SearchItemViewHolder holder, CityInfo cityInfo) {
        Object[] objArr = {holder, cityInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10919703)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10919703);
            return;
        }
        boolean isWish = cityInfo.wishStatus != 0;
        holder.wishText.setText(isWish ? "已想看" : "想看");
        holder.wishText.setTextColor(Color.parseColor(isWish ? "#F03D37" : "#4E759E"));
        holder.wishIcon.setImageResource(isWish ? R.drawable.ic_show_wish : R.drawable.ic_show_unwish);
    }

    /**
     * Flips wishStatus between 0 and 1; any nonzero value becomes 0. If the holder still shows
     * this position, the icon is hidden while a status animation plays. Otherwise only a refresh
     * of the city's current row is requested.
     */
    private void toggleWish(SearchItemViewHolder holder, CityInfo cityInfo, int position) {
        Object[] objArr = {holder, cityInfo, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8221882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8221882);
            return;
        }
        cityInfo.wishStatus = cityInfo.wishStatus == 0 ? 1 : 0;
        // The holder may have been recycled for another row while the request ran, and animating
        // it would draw over a different city. Example: a row tapped at position 3 whose holder
        // now sits at 7 is looked up in cityInfos with indexOf. Only that row is notified, and
        // none when the list has been replaced and the index is -1.
        if (holder.getAdapterPosition() != position) {
            int index = this.cityInfos.indexOf(cityInfo);
            if (index >= 0) {
                notifyItemChanged(index);
            }
            return;
        }
        // A running animation from an earlier toggle is paused before the new one is loaded.
        if (holder.wishAnimation.isAnimating()) {
            holder.wishAnimation.pauseAnimation();
        }
        holder.wishIcon.setVisibility(View.INVISIBLE);
        updateWishButton(holder, cityInfo);
        // The file follows the new status: wished plays wish.json, unwished plays
        // cancel_wish.json.
        holder.wishAnimation.setAnimation(cityInfo.wishStatus != 0 ? "movie/show/wish.json" : "movie/show/cancel_wish.json");
        holder.wishAnimation.setVisibility(View.VISIBLE);
        // Earlier listeners are removed so a reused holder does not run a previous toggle's end
        // callback as well.
        holder.wishAnimation.removeAllAnimatorListeners();
        holder.wishAnimation.playAnimation();
        holder.wishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
                // Rebinding after the animation restores the normal icon state and refreshes the
                // params captured in the row's click listener.
                WishCityAdapter.this.notifyItemChanged(position);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                // When cancelled, the views are restored but the row is not rebound.
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7260714)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7260714)).intValue();
        }
        // Zero before the first updateDrama, while cityInfos is still null.
        List<CityInfo> list = this.cityInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A single view type; onCreateViewHolder ignores viewType.
        return 0;
    }
}
