/*
 * Shows a drama's tour stops as fixed-width cards in a RecyclerView. setTourCard supplies the card
 * and keyword, and each entry's class picks one of three cards. A bookable city has a status
 * button and opens its link. A city not yet on sale toggles a wish through the search repository
 * when tapped. An add card opens the wish-city page after login. Each bound status or wish card
 * sends a view event and every tap sends a click event with drama id, position, keyword and page
 * type, after the shared itemClickAction has run.
 */
package com.sankuai.movie.movie.search.adapter.tour;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.rest.model.search.show.DramaWishBroadCastBean;
import com.drarevel.rest.model.search.show.InPreProjectInfo;
import com.drarevel.rest.model.search.show.ProjectInfo;
import com.drarevel.rest.model.search.show.ProjectInfoBase;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.ShowWishBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.search.SearchLocationHelper;
import com.sankuai.movie.movie.search.WishHelper;
import com.sankuai.movie.movie.search.adapter.tour.holder.BackgroundViewHolder;
import com.sankuai.movie.movie.search.adapter.tour.holder.ShowStatusViewHolder;
import com.sankuai.movie.movie.search.adapter.tour.holder.WishViewHolder;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public final class DramaTourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Whenever PatchProxy.isSupport returns true for a method's arguments and id, that method
     * hands the call to PatchProxy.accessDispatch and skips its own body, returning the dispatched
     * result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to inflate layouts, read strings, show snackbars, log in and start activities;
     * toggleWish also registers its request with it when it is a DrareVelBaseActivity.
     */
    public Context context;

    /**
     * Null until the first setTourCard, so getItemCount returns 0. Within this class it is
     * assigned only in setTourCard while a non-null card is being stored, so bind and click code
     * can read tourCard whenever items exist.
     */
    public List<ProjectInfoBase> projectInfos;

    public DramaTourCard tourCard;

    /**
     * Search keyword copied into every analytics map built below.
     */
    public String keyword;

    /**
     * Optional callback run before the handling of any tap on any of the three card kinds; null
     * skips it.
     */
    public Action0 itemClickAction;

    /**
     * Pixel width forced onto every card's root view in onCreateViewHolder.
     */
    public int itemWidth;

    public DramaTourAdapter(Context context, Action0 action0, int tourItemWidth) {
        Object[] objArr = {context, action0, tourItemWidth};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16265957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16265957);
            return;
        }
        this.context = context;
        this.itemClickAction = action0;
        this.itemWidth = tourItemWidth;
    }

    /**
     * A null card is ignored and the old data stays. When the new card's dramaId differs from the
     * current one, the list is first emptied and notified, then replaced by
     * card.getDisplayedProjectInfos() and notified again; with the same dramaId only the second
     * step runs.
     */
    public final void setTourCard(DramaTourCard card, String keyword) {
        Object[] objArr = {card, keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16637715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16637715);
        } else if (card != null) {
            if (this.tourCard != null && this.tourCard.dramaId != card.dramaId) {
                this.projectInfos = new ArrayList<>();
                notifyDataSetChanged();
            }
            this.tourCard = card;
            this.keyword = keyword;
            this.projectInfos = card.getDisplayedProjectInfos();
            notifyDataSetChanged();
        }
    }

    /**
     * Maps each entry's class to a view type: ProjectInfo gives 0, InPreProjectInfo gives 2, any
     * other ProjectInfoBase gives 1. For entries [ProjectInfo, InPreProjectInfo, other] the types
     * are 0, 2, 1, which onCreateViewHolder turns into a status card, a wish card and an add card.
     */
    @Override
    public final int getItemViewType(int position) {
        Object[] objArr = {position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7350504)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7350504);
        }
        ProjectInfoBase projectInfo = this.projectInfos.get(position);
        if (projectInfo instanceof ProjectInfo) {
            return 0;
        }
        return projectInfo instanceof InPreProjectInfo ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4918373)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4918373);
        }
        List<ProjectInfoBase> list = this.projectInfos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Object[] objArr = {parent, viewType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13693746)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13693746);
        }
        View view;
        // Type 0 inflates the status card, type 2 the wish card, and every other value, including
        // 1, the add card.
        if (viewType == 0) {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour, parent, false);
            viewHolder = new ShowStatusViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour_in_pre_project, parent, false);
            viewHolder = new WishViewHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour_add, parent, false);
            viewHolder = new BackgroundViewHolder(view);
        }
        // Inflating against parent without attaching gives the view layout params; when they exist
        // only the width is overridden, so every card is itemWidth wide and keeps its layout
        // height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = this.itemWidth;
            view.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder class that the view type created, so each bind method receives the
     * entry class that chose its layout; the add card gets only its position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4394)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4394);
        } else if (holder instanceof ShowStatusViewHolder) {
            bindProjectItem((ShowStatusViewHolder) holder, this.projectInfos.get(position), position);
        } else if (holder instanceof WishViewHolder) {
            bindInPreItem((WishViewHolder) holder, this.projectInfos.get(position), position);
        } else {
            bindAddItem((BackgroundViewHolder) holder, position);
        }
    }

    /**
     * Draws a bookable city card and sets its click; an entry that is not a ProjectInfo leaves the
     * holder untouched. Because it runs on every bind, the view event at the end is sent again
     * each time the card is rebound, for example after scrolling back to it.
     */
    private void bindProjectItem(ShowStatusViewHolder holder, ProjectInfoBase projectInfoBase, int position) {
        Object[] objArr = {holder, projectInfoBase, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3651184)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3651184);
        } else if (projectInfoBase instanceof ProjectInfo) {
            ProjectInfo info = (ProjectInfo) projectInfoBase;
            int padding;
            // The corner badge shows only when corner exists, has non-empty text and has status 1;
            // the city name's side padding is 19dp with the badge and 12dp without it.
            if (info.corner == null || TextUtils.isEmpty(info.corner.desc) || info.corner.status != 1) {
                holder.corner.setVisibility(View.GONE);
                padding = DimensionUtils.dpToPx(12.0f);
            } else {
                holder.corner.setText(info.corner.desc);
                holder.corner.setBackgroundResource(R.drawable.shape_tour_item_corner);
                holder.corner.setVisibility(View.VISIBLE);
                padding = DimensionUtils.dpToPx(19.0f);
            }
            holder.cityName.setPadding(padding, 0, padding, 0);
            holder.cityName.setText(info.cityName);
            holder.timeDesc.setSizes(11.0f, 9.0f, 0.0f, -4.0f);
            if (!TextUtils.isEmpty(info.showTimeDesc)) {
                holder.timeDesc.setVisibility(View.VISIBLE);
                holder.timeDesc.setText(info.showTimeDesc);
            } else {
                // INVISIBLE rather than GONE keeps the time line's space in the layout when there
                // is no text.
                holder.timeDesc.setVisibility(View.INVISIBLE);
            }
            // Without a button the label is empty and its status counts as 0; the same text goes
            // into the "button" analytics field. The text color is parsed with #999999 passed as
            // the fallback.
            String showStatusButtonText = info.showStatusButton != null ? info.showStatusButton.desc : "";
            holder.statusText.setText(showStatusButtonText);
            holder.statusText.setTextColor(MovieUtils.parseColor(info.getShowStatusColor(), "#999999"));
            int showStatusButtonStatus = info.showStatusButton != null ? info.showStatusButton.status : 0;
            // Status 1 draws a red shadow and a red button background, status 2 a 0.5dp #F03D37
            // outline on transparent backgrounds, any other value neither. Every branch sets the
            // shadow flag and stroke color because holders are reused and would otherwise keep the
            // previous card's style.
            if (showStatusButtonStatus == 1) {
                holder.statusLayout.setShadowHidden(false);
                holder.statusLayout.setStrokeColor(0);
                holder.statusLayout.setShadowLimit(DimensionUtils.dpToPx(4.0f));
                holder.statusLayout.setShadowOffsetY(DimensionUtils.dpToPx(2.0f));
                holder.statusLayout.setShadowColor(Color.parseColor("#FF2525"));
                holder.statusText.setBackgroundResource(R.drawable.bg_show_button_red);
            } else if (showStatusButtonStatus == 2) {
                holder.statusLayout.setShadowHidden(true);
                holder.statusLayout.setStrokeColor(Color.parseColor("#F03D37"));
                holder.statusLayout.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
                holder.statusLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.statusText.setBackgroundColor(Color.TRANSPARENT);
            } else {
                holder.statusLayout.setShadowHidden(true);
                holder.statusLayout.setStrokeColor(0);
                holder.statusLayout.setBackgroundColor(Color.TRANSPARENT);
                holder.statusText.setBackgroundColor(Color.TRANSPARENT);
            }
            // A new 6dp rounded drawable is built on each bind, filled from the entry's background
            // color with #FFF2F2 as the fallback.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
            drawable.setColor(MovieUtils.parseColor(info.getShowStatusBackgroundColor(), "#FFF2F2"));
            holder.itemBg.setBackground(drawable);
            // The map built here is also stored in the click listener, so the click event reports
            // the same fields as this view event.
            HashMap<String, Object> labEventParam = new HashMap<>();
            labEventParam.put("drama_id", this.tourCard.dramaId);
            labEventParam.put("name", info.cityName);
            labEventParam.put("performance_id", info.projectId);
            labEventParam.put("position", position);
            labEventParam.put("keyword", this.keyword);
            labEventParam.put("button", showStatusButtonText);
            labEventParam.put("page_type", this.tourCard.getMgePageType());
            // "label" 0 is added under exactly the three conditions that show the corner badge.
            if (info.corner != null && !TextUtils.isEmpty(info.corner.desc) && info.corner.status == 1) {
                labEventParam.put("label", 0);
            }
            holder.itemView.setOnClickListener(new ProjectClickListener(this, info, labEventParam));
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mv").setExtras(labEventParam).setAction("view"));
        }
    }

    /**
     * Runs itemClickAction, opens the entry's jumpUrl through openUrl, which does nothing for a
     * null context or empty URL, then sends the click event with the map captured at bind time.
     */
    void onProjectItemClick(ProjectInfo info, HashMap map, View v) {
        Object[] objArr = {info, map, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15206958)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15206958);
            return;
        }
        if (this.itemClickAction != null) {
            this.itemClickAction.call();
        }
        openUrl(this.context, info.jumpUrl);
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mc").setExtras(map).setFlag(true).setAction("click"));
    }

    /**
     * Draws a city not yet on sale. The hot icon hides when hot is 0, and the wish label, color
     * and icon come from updateWishState. Clickable is reset to true because toggleWish turns it
     * off while a request runs, and a recycled holder must take taps again.
     */
    private void bindInPreItem(WishViewHolder holder, ProjectInfoBase projectInfoBase, int position) {
        Object[] objArr = {holder, projectInfoBase, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11370096)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11370096);
        } else if (projectInfoBase instanceof InPreProjectInfo) {
            InPreProjectInfo info = (InPreProjectInfo) projectInfoBase;
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
            drawable.setColor(Color.parseColor("#F7F9FA"));
            holder.itemBg.setBackground(drawable);
            holder.hotIcon.setVisibility(info.hot == 0 ? View.GONE : View.VISIBLE);
            holder.cityName.setText(info.cityName);
            holder.description.setText(info.desc);
            holder.wishText.setVisibility(View.VISIBLE);
            updateWishState(holder, info);
            holder.itemView.setClickable(true);
            HashMap<String, Object> labEventParam = new HashMap<>();
            labEventParam.put("drama_id", this.tourCard.dramaId);
            labEventParam.put("name", info.cityName);
            labEventParam.put("position", position);
            // "style" records wishStatus as it was at bind time; when a toggle's animation ends,
            // the rebind builds this map again with the new value.
            labEventParam.put("style", info.wishStatus);
            labEventParam.put("keyword", this.keyword);
            labEventParam.put("button", info.desc);
            labEventParam.put("page_type", this.tourCard.getMgePageType());
            holder.itemView.setOnClickListener(new InPreClickListener(this, labEventParam, holder, info, position));
            Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mv").setExtras(labEventParam).setAction("view"));
        }
    }

    /**
     * Runs itemClickAction and sends the click event before toggleWish, so both happen even when
     * toggleWish stops early for no network or no login.
     */
    void onInPreItemClick(HashMap map, WishViewHolder holder, InPreProjectInfo info, int position, View v) {
        Object[] objArr = {map, holder, info, position, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14262741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14262741);
            return;
        }
        if (this.itemClickAction != null) {
            this.itemClickAction.call();
        }
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mc").setExtras(map).setFlag(true).setAction("click"));
        toggleWish(holder, info, position);
    }

    /**
     * The add card has no data of its own: only its rounded background and a click listener
     * holding its position are set.
     */
    private void bindAddItem(BackgroundViewHolder holder, int position) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect2, 1867075)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect2, 1867075);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
        drawable.setColor(Color.parseColor("#F7F9FA"));
        holder.itemBg.setBackground(drawable);
        holder.itemView.setOnClickListener(new TourItemClickListener(this, position));
    }

    /**
     * Opens the wish-city page at once when logged in; otherwise starts login and opens the page
     * only from onSuccess, doing nothing on failure. The click event is sent right away, without
     * waiting for the login result.
     */
    void onAddItemClick(int position, View v) {
        Object[] objArr = {position, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13802241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13802241);
            return;
        }
        if (this.itemClickAction != null) {
            this.itemClickAction.call();
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        if (loginSession.isLogin()) {
            openWishPage(this.context);
        } else {
            // The callback reads context and tourCard when login succeeds, not when it starts.
            loginSession.login(this.context, new ILoginSession.LoginCallback() {
                @Override
                public final void onSuccess() {
                    DramaTourAdapter.this.openWishPage(DramaTourAdapter.this.context);
                }

                @Override
                public final void onFailure() {
                }
            });
        }
        HashMap<String, Object> labEventParam = new HashMap<>();
        labEventParam.put("drama_id", this.tourCard.dramaId);
        labEventParam.put("position", position);
        labEventParam.put("keyword", this.keyword);
        labEventParam.put("page_type", this.tourCard.getMgePageType());
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_1zmim940_mc").setExtras(labEventParam).setAction("click"));
    }

    /**
     * Stops with a snackbar when the network check fails. When logged out it starts login with no
     * callback and returns, so the user must tap again afterwards. Otherwise the card stays
     * unclickable until the request answers, which blocks a second request from the same card;
     * both the result and error callbacks turn it back on.
     */
    private void toggleWish(WishViewHolder holder, InPreProjectInfo info, int position) {
        Object[] objArr = {holder, info, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16002050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16002050);
            return;
        }
        if (!MovieUtils.isNetworkAvailableForWish()) {
            SnackbarUtils.show(this.context, this.context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        if (!loginSession.isLogin()) {
            loginSession.login(this.context, null);
            return;
        }
        holder.itemView.setClickable(false);
        DrareVelBaseActivity activity = null;
        Context activityContext = this.context;
        if (activityContext instanceof DrareVelBaseActivity) {
            activity = (DrareVelBaseActivity) activityContext;
        }
        // Any nonzero wishStatus counts as wished and sends a cancel request; 0 sends an add
        // request. Both pass the drama id and this entry's cityId.
        boolean want = info.wishStatus != 0;
        Subscription subscription;
        if (want) {
            // Already wished: cancel the wish
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance())
                    .cancelDramaWish2(DeviceInfo2.token, 1, 2L, this.tourCard.dramaId, info.cityId)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<ShowWishBean>() {
                        // Only a non-null bean with success set changes local state; this cancel
                        // path shows no message on either outcome.
                        @Override
                        public final void call(ShowWishBean bean) {
                            holder.itemView.setClickable(true);
                            if (bean != null && bean.success) {
                                onWishStatusChanged(holder, info, position);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            holder.itemView.setClickable(true);
                        }
                    });
        } else {
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance())
                    .addDramaWish2(DeviceInfo2.token, 1, 2L, this.tourCard.dramaId, info.cityId)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Action1<ShowWishBean>() {
                        // On the add path every outcome shows a snackbar: a success message after
                        // the state change, otherwise a failure message, as the error handler also
                        // does.
                        @Override
                        public final void call(ShowWishBean bean) {
                            holder.itemView.setClickable(true);
                            if (bean != null && bean.success) {
                                onWishStatusChanged(holder, info, position);
                                SnackbarUtils.show(DramaTourAdapter.this.context, "想看成功，已为您反馈心愿");
                                return;
                            }
                            SnackbarUtils.show(DramaTourAdapter.this.context, "想看失败，请稍后再试");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            holder.itemView.setClickable(true);
                            SnackbarUtils.show(DramaTourAdapter.this.context, "想看失败，请稍后再试");
                        }
                    });
        }
        // The subscription is handed to the activity only when the context is a
        // DrareVelBaseActivity. Otherwise nothing holds it.
        if (activity != null && subscription != null) {
            activity.addSubscription(subscription);
        }
    }

    /**
     * Maps wishStatus to the label's text, color and icon: 0 gives the unwished text in #4E759E
     * with ic_show_unwish, any other value the wished text in #F03D37 with ic_show_wish.
     */
    private void updateWishState(WishViewHolder holder, InPreProjectInfo info) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{holder, info}, this, changeQuickRedirect2, 312922)) {
            PatchProxy.accessDispatch(new Object[]{holder, info}, this, changeQuickRedirect2, 312922);
            return;
        }
        boolean isWished = info.wishStatus != 0;
        holder.wishText.setText(isWished ? "已想看" : "想看");
        holder.wishText.setTextColor(Color.parseColor(isWished ? "#F03D37" : "#4E759E"));
        holder.wishIcon.setImageResource(isWished ? R.drawable.ic_show_wish : R.drawable.ic_show_unwish);
    }

    /**
     * Runs only after the server confirms. It flips wishStatus, broadcasts the new value with the
     * drama and city ids, and plays the matching animation in place of the static icon. For
     * example, status 0, a tap and a successful add give status 1, the wished label and wish.json;
     * when it ends the item is rebound.
     */
    private void onWishStatusChanged(WishViewHolder holder, InPreProjectInfo info, int position) {
        Object[] objArr = {holder, info, position};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11762799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11762799);
            return;
        }
        // 0 becomes 1 and any nonzero value becomes 0, so 1 and 2 both turn into 0.
        info.wishStatus = info.wishStatus == 0 ? 1 : 0;
        WishHelper.broadcastDramaWishStatus(this.context, new DramaWishBroadCastBean(this.tourCard.dramaId, info.wishStatus, info.cityId));
        // A running animation from an earlier toggle is paused before the new file is loaded.
        if (holder.wishAnimation.isAnimating()) {
            holder.wishAnimation.pauseAnimation();
        }
        // The static icon stays hidden while the animation plays and comes back on either end or
        // cancel.
        holder.wishIcon.setVisibility(View.INVISIBLE);
        updateWishState(holder, info);
        boolean toWish = info.wishStatus != 0;
        // The file follows the new status: 1 plays wish.json, 0 plays cancel_wish.json.
        String anim = toWish ? "movie/show/wish.json" : "movie/show/cancel_wish.json";
        holder.wishAnimation.setAnimation(anim);
        holder.wishAnimation.setVisibility(View.VISIBLE);
        holder.wishAnimation.playAnimation();
        // Listeners left by earlier toggles on this holder are removed first, so only this call's
        // holder and position react when the animation stops.
        holder.wishAnimation.removeAllAnimatorListeners();
        holder.wishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animation) {
            }

            @Override
            public final void onAnimationStart(Animator animation) {
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
                // Rebinding reruns bindInPreItem, rebuilding the analytics map and listener with
                // the new wishStatus; a cancelled animation skips this rebind.
                DramaTourAdapter.this.notifyItemChanged(position);
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                holder.wishIcon.setVisibility(View.VISIBLE);
                holder.wishAnimation.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Ignores a null context or empty URL; any other URL goes to MovieIntents.openUri.
     */
    private void openUrl(Context context, String url) {
        Object[] objArr = {context, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16471493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16471493);
        } else if (context != null && !TextUtils.isEmpty(url)) {
            MovieIntents.openUri(context, url);
        }
    }

    /**
     * Builds the URI from the movie_wish_city_mrn string, appends wishCardType=2, the drama id and
     * the location city id as gCi, then starts an ACTION_VIEW activity. For dramaId 123 the query
     * is wishCardType=2&dramaId=123&gCi=<city id>. It reads tourCard, so a card must be set first.
     */
    public final void openWishPage(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3021208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3021208);
            return;
        }
        Uri.Builder builder = Uri.parse(context.getString(R.string.movie_wish_city_mrn)).buildUpon();
        builder.appendQueryParameter("wishCardType", "2");
        builder.appendQueryParameter("dramaId", String.valueOf(this.tourCard.dramaId));
        builder.appendQueryParameter("gCi", String.valueOf(SearchLocationHelper.getLocationCityId()));
        context.startActivity(new Intent("android.intent.action.VIEW", builder.build()));
    }
}
