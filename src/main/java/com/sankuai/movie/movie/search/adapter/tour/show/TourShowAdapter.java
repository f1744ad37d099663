/*
 * Drives a RecyclerView row of tour items for one celebrity, built from the CelebrityTourCard
 * given to setData. Each item is one of three kinds. A ProjectInfo item opens its jump URL when
 * tapped. An InPreProjectInfo city item toggles a wish through the search repository and then
 * animates. Any other item is an add card that opens the wish-city page after login. Binding
 * builds an analytics map per item, which feeds both the view event sent at bind time and the
 * click event sent from that item's listener. Every bind and click path reads the card, keyword
 * and context held by the adapter, so setData must run before any item is bound.
 */
package com.sankuai.movie.movie.search.adapter.tour.show;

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
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.rest.model.search.show.InPreProjectInfo;
import com.drarevel.rest.model.search.show.ProjectInfo;
import com.drarevel.rest.model.search.show.ProjectInfoBase;
import com.drarevel.rest.model.search.show.WishBroadCastBean;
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

public final class TourShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every method below consults this first. When PatchProxy.isSupport returns true for the
     * arguments, the call goes to PatchProxy.accessDispatch instead, and the method's own body is
     * skipped; where the method returns a value, the dispatched value is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the card from the last non-null setData. Its celebrityId, tourId and page type are
     * read by every analytics map, by the wish requests and by openWishPage, so all those paths
     * assume setData has already run.
     */
    public CelebrityTourCard celebrityTourCard;
    public Context context;
    /**
     * Items currently shown; stays null until the first setData, and while it is null getItemCount
     * reports 0. The class of each element decides its view type.
     */
    public List<ProjectInfoBase> displayedProjects;
    /**
     * Optional. When non-null it is called first on every item tap (project, wish or add), before
     * any navigation or network work starts.
     */
    public Action0 clickCallback;
    public String keyword;
    /**
     * Width in pixels that onCreateViewHolder forces onto every inflated item view.
     */
    public int itemWidth;

    /**
     * Static accessor that returns the adapter's context to a caller holding only the adapter.
     */
    public static Context getContext(TourShowAdapter adapter) {
        return adapter.context;
    }

    /**
     * Static forwarder through which the success callbacks in requestWish start the toggle
     * animation.
     */
    public static void animateWishFrom(TourShowAdapter adapter, WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo, int i) {
        adapter.animateWish(wishViewHolder, inPreProjectInfo, i);
    }

    public TourShowAdapter(Context context, Action0 clickCallback, int itemWidth) {
        Object[] args = {context, clickCallback, Integer.valueOf(itemWidth)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3563349)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3563349);
            return;
        }
        // Only stores the arguments; the adapter has no items until setData supplies a card.
        this.context = context;
        this.clickCallback = clickCallback;
        this.itemWidth = itemWidth;
    }

    public final void setData(CelebrityTourCard celebrityTourCard, String keyword) {
        Object[] args = {celebrityTourCard, keyword};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13028)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13028);
            return;
        }
        // A null card is ignored, so the current card and list stay in place.
        if (celebrityTourCard == null) {
            return;
        }
        // When the new card belongs to a different celebrity, the list is first replaced by an
        // empty one and the adapter notified. The new list is then set and notified again. For the
        // same celebrity only that second notification happens.
        if (this.celebrityTourCard != null && this.celebrityTourCard.celebrityId != celebrityTourCard.celebrityId) {
            this.displayedProjects = new ArrayList();
            notifyDataSetChanged();
        }
        this.celebrityTourCard = celebrityTourCard;
        this.keyword = keyword;
        // The list is taken as returned by the card's getDisplayedProjectInfos, and every later
        // position lookup indexes into it.
        this.displayedProjects = celebrityTourCard.getDisplayedProjectInfos();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13360889)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13360889)).intValue();
        }
        // Type 0 is a ProjectInfo, type 2 an InPreProjectInfo, and any other ProjectInfoBase is
        // type 1, the add card; onCreateViewHolder uses the same numbers. For example, a list of
        // [ProjectInfo, InPreProjectInfo, other] yields types 0, 2 and 1.
        ProjectInfoBase projectInfoBase = this.displayedProjects.get(i);
        if (projectInfoBase instanceof ProjectInfo) {
            return 0;
        }
        return projectInfoBase instanceof InPreProjectInfo ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14030697)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14030697)).intValue();
        }
        if (this.displayedProjects == null) {
            return 0;
        }
        return this.displayedProjects.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] args = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 853102)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 853102);
        }
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates the project layout and type 2 the wish layout. Every other value falls
        // back to the add layout with a BackgroundViewHolder.
        if (i == 0) {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour, viewGroup, false);
            viewHolder = new ShowStatusViewHolder(view);
        } else if (i == 2) {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour_in_pre_project, viewGroup, false);
            viewHolder = new WishViewHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.show_list_item_tour_add, viewGroup, false);
            viewHolder = new BackgroundViewHolder(view);
        }
        // Inflating against the parent without attaching it gives the view layout params. When
        // those params exist, their width is overwritten with itemWidth; for example, an itemWidth
        // of 320 makes every item 320px wide, whatever width the layout file sets.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = this.itemWidth;
            view.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Object[] args = {holder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2943003)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2943003);
        } else if (holder instanceof ShowStatusViewHolder) {
            bindProject((ShowStatusViewHolder) holder, this.displayedProjects.get(i), i);
        } else if (holder instanceof WishViewHolder) {
            bindInPreProject((WishViewHolder) holder, this.displayedProjects.get(i), i);
        } else {
            bindAddItem((BackgroundViewHolder) holder, i);
        }
    }

    private void bindProject(ShowStatusViewHolder showStatusViewHolder, ProjectInfoBase projectInfoBase, final int i) {
        Object[] args = {showStatusViewHolder, projectInfoBase, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9904213)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9904213);
            return;
        }
        // If the item is not a ProjectInfo, the holder keeps its previous content and gets no new
        // listener.
        if (!(projectInfoBase instanceof ProjectInfo)) {
            return;
        }
        final ProjectInfo projectInfo = (ProjectInfo) projectInfoBase;
        int dpToPx;
        // The corner label shows only when corner exists, its desc is non-empty and its status is
        // 1. The same three checks later decide whether the analytics map gets label 0.
        if (projectInfo.corner == null || TextUtils.isEmpty(projectInfo.corner.desc) || projectInfo.corner.status != 1) {
            showStatusViewHolder.corner.setVisibility(View.GONE);
            dpToPx = DimensionUtils.dpToPx(12.0f);
        } else {
            showStatusViewHolder.corner.setText(projectInfo.corner.desc);
            showStatusViewHolder.corner.setBackgroundResource(R.drawable.shape_tour_item_corner);
            showStatusViewHolder.corner.setVisibility(View.VISIBLE);
            dpToPx = DimensionUtils.dpToPx(19.0f);
        }
        // The city name gets 19dp of side padding when the corner shows and 12dp when it does not.
        // Both the corner's visibility and this padding are set on every bind, so a recycled
        // holder never keeps old values.
        showStatusViewHolder.cityName.setPadding(dpToPx, 0, dpToPx, 0);
        showStatusViewHolder.cityName.setText(projectInfo.cityName);
        showStatusViewHolder.timeDesc.setSizes(11.0f, 9.0f, 0.0f, -4.0f);
        if (!TextUtils.isEmpty(projectInfo.showTimeDesc)) {
            showStatusViewHolder.timeDesc.setVisibility(View.VISIBLE);
            showStatusViewHolder.timeDesc.setText(projectInfo.showTimeDesc);
        } else {
            // An empty showTimeDesc makes the view INVISIBLE rather than GONE, so it still takes
            // up its space in the layout.
            showStatusViewHolder.timeDesc.setVisibility(View.INVISIBLE);
        }
        // A missing showStatusButton gives an empty label and status 0, which falls into the plain
        // style below. The same label is logged in the map as button.
        String buttonDesc = projectInfo.showStatusButton != null ? projectInfo.showStatusButton.desc : "";
        showStatusViewHolder.statusText.setText(buttonDesc);
        // The project's status colour is parsed with #999999 passed in as the fallback colour.
        showStatusViewHolder.statusText.setTextColor(MovieUtils.parseColor(projectInfo.getShowStatusColor(), "#999999"));
        int status = projectInfo.showStatusButton != null ? projectInfo.showStatusButton.status : 0;
        // Status 1 gives a red button with a shadow. Status 2 gives a transparent button outlined
        // by a 0.5dp #F03D37 stroke. Any other value gives a transparent button with no shadow and
        // no stroke.
        if (status == 1) {
            showStatusViewHolder.statusLayout.setShadowHidden(false);
            showStatusViewHolder.statusLayout.setStrokeColor(0);
            showStatusViewHolder.statusLayout.setShadowLimit(DimensionUtils.dpToPx(4.0f));
            showStatusViewHolder.statusLayout.setShadowOffsetY(DimensionUtils.dpToPx(2.0f));
            showStatusViewHolder.statusLayout.setShadowColor(Color.parseColor("#FF2525"));
            showStatusViewHolder.statusText.setBackgroundResource(R.drawable.bg_show_button_red);
        } else if (status == 2) {
            showStatusViewHolder.statusLayout.setShadowHidden(true);
            showStatusViewHolder.statusLayout.setStrokeColor(Color.parseColor("#F03D37"));
            showStatusViewHolder.statusLayout.setStrokeWidth(DimensionUtils.dpToPx(0.5f));
            showStatusViewHolder.statusLayout.setBackgroundColor(Color.TRANSPARENT);
            showStatusViewHolder.statusText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            showStatusViewHolder.statusLayout.setShadowHidden(true);
            showStatusViewHolder.statusLayout.setStrokeColor(0);
            showStatusViewHolder.statusLayout.setBackgroundColor(Color.TRANSPARENT);
            showStatusViewHolder.statusText.setBackgroundColor(Color.TRANSPARENT);
        }
        // A new drawable with 6dp rounded corners is built on every bind, so each item gets its
        // own background colour; #FFF2F2 is passed as the fallback colour.
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
        gradientDrawable.setColor(MovieUtils.parseColor(projectInfo.getShowStatusBackgroundColor(), "#FFF2F2"));
        showStatusViewHolder.itemBg.setBackground(gradientDrawable);
        // The map is built fresh on every bind and shared by the click listener and the view event
        // below. The click event therefore reports the values as they were at bind time, position
        // i included.
        final HashMap hashMap = new HashMap();
        hashMap.put("celebrity_id", this.celebrityTourCard.celebrityId);
        hashMap.put("name", projectInfo.cityName);
        hashMap.put("performance_id", projectInfo.projectId);
        hashMap.put("tour_id", this.celebrityTourCard.tourId);
        hashMap.put("position", Integer.valueOf(i));
        hashMap.put("keyword", this.keyword);
        hashMap.put("button", buttonDesc);
        hashMap.put("page_type", this.celebrityTourCard.getMgePageType());
        if (projectInfo.corner != null && !TextUtils.isEmpty(projectInfo.corner.desc) && projectInfo.corner.status == 1) {
            hashMap.put("label", 0);
        }
        showStatusViewHolder.itemView.setOnClickListener(new JumpClickListener(this, projectInfo, hashMap));
        // A view event is sent on every bind, so scrolling an item back into view or rebinding it
        // sends another one.
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mv").setExtras(hashMap).setAction("view"));
    }

    private void onProjectClick(ProjectInfo projectInfo, HashMap hashMap, View view) {
        Object[] args = {projectInfo, hashMap, view};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 964494)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 964494);
            return;
        }
        // The callback runs before navigation. openUrl does nothing when jumpUrl is empty, but the
        // click is still logged, using the same map as the view event.
        if (this.clickCallback != null) {
            this.clickCallback.call();
        }
        openUrl(this.context, projectInfo.jumpUrl);
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mc").setExtras(hashMap).setFlag(true).setAction("click"));
    }

    private void bindInPreProject(final WishViewHolder wishViewHolder, ProjectInfoBase projectInfoBase, final int i) {
        Object[] args = {wishViewHolder, projectInfoBase, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7270473)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7270473);
            return;
        }
        if (!(projectInfoBase instanceof InPreProjectInfo)) {
            return;
        }
        final InPreProjectInfo inPreProjectInfo = (InPreProjectInfo) projectInfoBase;
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
        gradientDrawable.setColor(Color.parseColor("#F7F9FA"));
        wishViewHolder.itemBg.setBackground(gradientDrawable);
        // A hot value of 0 hides the hot icon; any other value shows it.
        wishViewHolder.hotIcon.setVisibility(inPreProjectInfo.hot == 0 ? View.GONE : View.VISIBLE);
        wishViewHolder.cityName.setText(inPreProjectInfo.cityName);
        wishViewHolder.description.setText(inPreProjectInfo.desc);
        // wishText is forced visible, and its label, colour and icon are set from the current
        // wishStatus.
        wishViewHolder.wishText.setVisibility(View.VISIBLE);
        updateWishView(wishViewHolder, inPreProjectInfo);
        // Clickability is restored here because requestWish turns it off while a request is
        // pending. A rebind that happens during a request therefore makes the item tappable again.
        wishViewHolder.itemView.setClickable(true);
        final HashMap hashMap = new HashMap();
        hashMap.put("celebrity_id", this.celebrityTourCard.celebrityId);
        hashMap.put("name", inPreProjectInfo.cityName);
        hashMap.put("position", Integer.valueOf(i));
        // style records wishStatus as it is at bind time. After a toggle, the animation end calls
        // notifyItemChanged, which rebinds the item and builds a new map carrying the new status.
        hashMap.put("style", Integer.valueOf(inPreProjectInfo.wishStatus));
        hashMap.put("keyword", this.keyword);
        hashMap.put("button", inPreProjectInfo.desc);
        hashMap.put("tour_id", this.celebrityTourCard.tourId);
        hashMap.put("page_type", this.celebrityTourCard.getMgePageType());
        wishViewHolder.itemView.setOnClickListener(new WishClickListener(this, hashMap, wishViewHolder, inPreProjectInfo, i));
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mv").setExtras(hashMap).setAction("view"));
    }

    private void onWishClick(HashMap hashMap, WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo, int i, View view) {
        Object[] args = {hashMap, wishViewHolder, inPreProjectInfo, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12727477)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12727477);
            return;
        }
        if (this.clickCallback != null) {
            this.clickCallback.call();
        }
        // Steps run in this order: callback, click event with the bind-time map, then the request.
        // The event is sent even when requestWish later stops at its network or login check.
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_x8v5czwn_mc").setExtras(hashMap).setFlag(true).setAction("click"));
        requestWish(wishViewHolder, inPreProjectInfo, i);
    }

    private void bindAddItem(BackgroundViewHolder backgroundViewHolder, final int i) {
        Object[] args = {backgroundViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16302108)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16302108);
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DimensionUtils.dpToPx(6.0f));
        gradientDrawable.setColor(Color.parseColor("#F7F9FA"));
        backgroundViewHolder.itemBg.setBackground(gradientDrawable);
        // The listener captures the position i from bind time, and the add click reports that
        // position.
        backgroundViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TourShowAdapter.onAddClickFrom(TourShowAdapter.this, i, view);
            }
        });
    }

    private void onAddClick(int i, View view) {
        Object[] args = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14292222)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14292222);
            return;
        }
        if (this.clickCallback != null) {
            this.clickCallback.call();
        }
        // ILoginSession is looked up from the application context on every tap. A logged-in user
        // gets the wish page at once. Otherwise login starts, and only a successful login opens
        // the page; a failed login does nothing.
        ILoginSession iLoginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        if (iLoginSession.isLogin()) {
            openWishPage(this.context);
        } else {
            iLoginSession.login(this.context, new ILoginSession.LoginListener() {
                @Override
                public final void onLoginFailed() {
                }

                @Override
                public final void onLoginSuccess() {
                    TourShowAdapter.this.openWishPage(TourShowAdapter.this.context);
                }
            });
        }
        // The click event is sent straight away, whether or not the page ends up opening, because
        // a pending login only finishes later through its listener.
        HashMap hashMap = new HashMap();
        hashMap.put("celebrity_id", this.celebrityTourCard.celebrityId);
        hashMap.put("tour_id", this.celebrityTourCard.tourId);
        hashMap.put("position", Integer.valueOf(i));
        hashMap.put("keyword", this.keyword);
        hashMap.put("page_type", this.celebrityTourCard.getMgePageType());
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_1zmim940_mc").setExtras(hashMap).setAction("click"));
    }

    private void requestWish(final WishViewHolder wishViewHolder, final InPreProjectInfo inPreProjectInfo, final int i) {
        Object[] args = {wishViewHolder, inPreProjectInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14632080)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14632080);
            return;
        }
        // When no network is available for wishing, a snackbar shows the network_not_available
        // string and nothing else happens.
        if (!MovieUtils.isNetworkAvailableForWish()) {
            SnackbarUtils.show(this.context, this.context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession iLoginSession = ServiceLoaderFacade.load(this.context.getApplicationContext(), ILoginSession.class);
        // A logged-out user is sent to login with no listener and the method returns at once. The
        // wish is not sent after login; the user must tap again.
        if (!iLoginSession.isLogin()) {
            iLoginSession.login(this.context, null);
            return;
        }
        // Taps on this item are blocked until the request ends; every success and error callback
        // below makes it clickable again.
        wishViewHolder.itemView.setClickable(false);
        DrareVelBaseActivity drareVelBaseActivity = this.context instanceof DrareVelBaseActivity ? (DrareVelBaseActivity) this.context : null;
        Subscription subscription = null;
        // Any non-zero wishStatus counts as wished and sends the cancel call, while status 0 sends
        // the add call. Both calls pass the device uuid, the card's celebrityId and tourId, and
        // the item's cityId.
        if (inPreProjectInfo.wishStatus != 0) {
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).cancelShowWish2(DeviceInfo2.uuid, 1, 2L, this.celebrityTourCard.celebrityId, inPreProjectInfo.cityId, this.celebrityTourCard.tourId).compose(RxUtils.applySchedulers()).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    onWishResult((ShowWishBean) obj);
                }

                private void onWishResult(ShowWishBean showWishBean) {
                    wishViewHolder.itemView.setClickable(true);
                    // On the cancel path, a null or failed result only makes the item clickable
                    // again, with no message. A success toggles the item without a snackbar.
                    if (showWishBean != null && showWishBean.success) {
                        TourShowAdapter.animateWishFrom(TourShowAdapter.this, wishViewHolder, inPreProjectInfo, i);
                    }
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                    onWishError((Throwable) obj);
                }

                private void onWishError(Throwable throwable) {
                    wishViewHolder.itemView.setClickable(true);
                }
            });
        } else {
            subscription = SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).addShowWish2(DeviceInfo2.uuid, 1, 2L, this.celebrityTourCard.celebrityId, inPreProjectInfo.cityId, this.celebrityTourCard.tourId).compose(RxUtils.applySchedulers()).subscribe(new Action1() {
                @Override
                public final void call(Object obj) {
                    onWishResult((ShowWishBean) obj);
                }

                private void onWishResult(ShowWishBean showWishBean) {
                    wishViewHolder.itemView.setClickable(true);
                    // On the add path, a null or failed result shows the failure message and
                    // nothing is toggled. A success animates the toggle and then shows the
                    // confirmation message.
                    if (showWishBean == null || !showWishBean.success) {
                        SnackbarUtils.show(TourShowAdapter.this.context, "想看失败，请稍后再试");
                        return;
                    }
                    TourShowAdapter.animateWishFrom(TourShowAdapter.this, wishViewHolder, inPreProjectInfo, i);
                    SnackbarUtils.show(TourShowAdapter.this.context, "想看成功，已为您反馈心愿");
                }
            }, new Action1() {
                @Override
                public final void call(Object obj) {
                    onWishError((Throwable) obj);
                }

                private void onWishError(Throwable throwable) {
                    // An error makes the item clickable again and shows the same failure message
                    // as a failed result.
                    wishViewHolder.itemView.setClickable(true);
                    SnackbarUtils.show(TourShowAdapter.this.context, "想看失败，请稍后再试");
                }
            });
        }
        // The subscription is handed to the activity only when the context is a
        // DrareVelBaseActivity. Otherwise it is not kept anywhere.
        if (drareVelBaseActivity != null && subscription != null) {
            drareVelBaseActivity.addSubscription(subscription);
        }
    }

    private void updateWishView(WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo) {
        Object[] args = {wishViewHolder, inPreProjectInfo};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 398827)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 398827);
            return;
        }
        // Any non-zero wishStatus counts as wished and 0 as not wished. The label, the text colour
        // (#F03D37 when wished, #4E759E when not) and the icon all follow this one flag.
        boolean wished = true;
        if (inPreProjectInfo.wishStatus == 0) {
            wished = false;
        }
        wishViewHolder.wishText.setText(wished ? "已想看" : "想看");
        wishViewHolder.wishText.setTextColor(Color.parseColor(wished ? "#F03D37" : "#4E759E"));
        wishViewHolder.wishIcon.setImageResource(wished ? R.drawable.ic_show_wish : R.drawable.ic_show_unwish);
    }

    private void animateWish(final WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo, final int i) {
        Object[] args = {wishViewHolder, inPreProjectInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7911149)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7911149);
            return;
        }
        boolean wished = false;
        // This runs only from a successful add or cancel call. The status is flipped locally: 0
        // becomes 1 and any other value becomes 0, so 2 also goes to 0. The new value is then
        // broadcast with the card's celebrityId and the item's cityId.
        inPreProjectInfo.wishStatus = inPreProjectInfo.wishStatus == 0 ? 1 : 0;
        WishHelper.broadcastWishStatus(this.context, new WishBroadCastBean(this.celebrityTourCard.celebrityId, inPreProjectInfo.wishStatus, inPreProjectInfo.cityId));
        // A running animation is paused before a new one is set. The static icon stays hidden
        // while the animation plays.
        if (wishViewHolder.wishAnimation.isAnimating()) {
            wishViewHolder.wishAnimation.pauseAnimation();
        }
        wishViewHolder.wishIcon.setVisibility(View.INVISIBLE);
        updateWishView(wishViewHolder, inPreProjectInfo);
        if (inPreProjectInfo.wishStatus != 0) {
            wished = true;
        }
        // The animation asset follows the new state: wish.json when the item has just become
        // wished, cancel_wish.json when it has just stopped being wished.
        wishViewHolder.wishAnimation.setAnimation(wished ? "movie/show/wish.json" : "movie/show/cancel_wish.json");
        wishViewHolder.wishAnimation.setVisibility(View.VISIBLE);
        // Old listeners are removed so that a listener from an earlier toggle cannot fire for this
        // play. The new listener is added after playAnimation has started.
        wishViewHolder.wishAnimation.removeAllAnimatorListeners();
        wishViewHolder.wishAnimation.playAnimation();
        wishViewHolder.wishAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override
            public final void onAnimationStart(Animator animator) {
            }

            @Override
            public final void onAnimationEnd(Animator animator) {
                wishViewHolder.wishIcon.setVisibility(View.VISIBLE);
                wishViewHolder.wishAnimation.setVisibility(View.GONE);
                // On a normal end, the item at the captured position is rebound, which refreshes
                // its views and its analytics map from the new wishStatus.
                TourShowAdapter.this.notifyItemChanged(i);
            }

            @Override
            public final void onAnimationCancel(Animator animator) {
                // A cancelled animation brings the icon back but does not rebind the item.
                wishViewHolder.wishIcon.setVisibility(View.VISIBLE);
                wishViewHolder.wishAnimation.setVisibility(View.GONE);
            }
        });
    }

    private void openUrl(Context targetContext, String url) {
        Object[] args = {targetContext, url};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14144296)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14144296);
        } else if (targetContext != null && !TextUtils.isEmpty(url)) {
            MovieIntents.openUri(targetContext, url);
        }
    }

    public final void openWishPage(Context targetContext) {
        Object[] args = {targetContext};
        ChangeQuickRedirect changeQuickRedirect = TourShowAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9119801)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9119801);
            return;
        }
        // The base URI comes from the movie_wish_city_mrn string, and four query parameters are
        // appended to it. For a tourId of 7 and a celebrityId of 42, the query becomes
        // wishCardType=1&tourId=7&celebrityId=42&gCi= followed by the current location city id.
        Uri.Builder buildUpon = Uri.parse(targetContext.getString(R.string.movie_wish_city_mrn)).buildUpon();
        buildUpon.appendQueryParameter("wishCardType", "1");
        buildUpon.appendQueryParameter("tourId", String.valueOf(this.celebrityTourCard.tourId));
        buildUpon.appendQueryParameter("celebrityId", String.valueOf(this.celebrityTourCard.celebrityId));
        buildUpon.appendQueryParameter("gCi", String.valueOf(SearchLocationHelper.getLocationCityId()));
        // The URI is started as a plain ACTION_VIEW intent from the given context. In both callers
        // that context is the adapter's own context.
        targetContext.startActivity(new Intent("android.intent.action.VIEW", buildUpon.build()));
    }

    // Entry points for the item click listeners.
    public static void onAddClickFrom(TourShowAdapter adapter, int i, View view) {
        // Called from the anonymous listener in bindAddItem, with the position captured at bind
        // time.
        adapter.onAddClick(i, view);
    }

    public static void onProjectClickFrom(TourShowAdapter adapter, ProjectInfo projectInfo, HashMap hashMap, View view) {
        // Called by JumpClickListener, a separate class that cannot reach the private
        // onProjectClick directly.
        adapter.onProjectClick(projectInfo, hashMap, view);
    }

    public static void onWishClickFrom(TourShowAdapter adapter, HashMap hashMap, WishViewHolder wishViewHolder, InPreProjectInfo inPreProjectInfo,
            int i, View view) {
        // Called by WishClickListener with the values it captured in bindInPreProject.
        adapter.onWishClick(hashMap, wishViewHolder, inPreProjectInfo, i, view);
    }
}
