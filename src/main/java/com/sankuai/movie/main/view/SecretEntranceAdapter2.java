/*
 * Shows a list of entrance cards followed by one "more" card, using two view types and two holder
 * classes. setData keeps at most the first 12 entries plus the list's last element, and stores the
 * posters of the entries it drops in posterUrls. onBindViewHolder later reads posterUrls to fill
 * the "more" card, so setData has to run before that card is bound. Entry cards get a poster sized
 * for the screen class, a score, a discount flag, a title and a features line. A click on an entry
 * or on the "more" card logs a statistics event and then starts an activity. scrollToCenter logs a
 * view event for the item at a position.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.view.BonusImageHelper;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TextMeasurer;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo.HomeSecretEntranceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are typed as Object because entries and one MovieShowListBlock.MoreItem share the list;
 * PositionCallback is served through scrollToCenter and canSelect.
 */
public final class SecretEntranceAdapter2 extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only for the "more" card, to bind posterUrls into its background, image and overlay
     * views.
     */
    public BonusImageHelper helper;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Holds the posters of the entries that setData cut from the shown list, in list order, with
     * "" for a missing poster; it is cleared and refilled on each non-empty setData.
     */
    public List<String> posterUrls;

    public SecretEntranceAdapter2(final Context context) {
        super(context);
        final Object[] array = {context};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        // When PatchProxy reports a dispatch for this call, that dispatch runs in place of the
        // body and the method returns; most methods here open with the same guard.
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 10473825)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 10473825);
            return;
        }
        this.helper = new BonusImageHelper();
        this.posterUrls = new ArrayList<String>();
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public final int getItemViewType(final int position) {
        final Object[] array = {position};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13574896)) {
            return (Integer) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13574896);
        }
        // Type 0 marks a MoreItem and every other item, a null one included, is type 1;
        // onCreateViewHolder picks the holder class from these two values.
        return (this.getItem(position) == null || !(this.getItem(position) instanceof MovieShowListBlock.MoreItem)) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Object[] array = {viewGroup, viewType};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 11959933)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 11959933);
        }
        if (viewType == 0) {
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_more, viewGroup, false);
            // dpToPx(0) is zero, so this clears any bottom padding the inflated layout had.
            inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
            return new ShowMoreViewHolder(inflate);
        }
        return new SecretEntranceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_sercet_list, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Object[] array = {holder, position};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9367059)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9367059);
            return;
        }
        // 8 is View.GONE; it becomes 0, View.VISIBLE, only when the entry has a discount.
        int discountVisibility = 8;
        // A null item is not bound, so a recycled holder keeps what it showed last.
        if (this.getItem(position) == null) {
            return;
        }
        if (this.getItem(position) instanceof MovieShowListBlock.MoreItem) {
            final String moreInfo = ((MovieShowListBlock.MoreItem) this.getItem(position)).moreInfo;
            final ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) holder;
            showMoreViewHolder.totalView.setVisibility(View.GONE);
            TradeViewUtils.setPosterSize(showMoreViewHolder.itemView);
            // posterUrls comes from setData, so the card shows the posters of the entries trimmed
            // from the list; with 13 or fewer items the list is empty.
            this.helper.bindPosters(this.mContext, this.posterUrls, showMoreViewHolder.defaultBgView, showMoreViewHolder.imageOne, showMoreViewHolder.mongoliaView);
            // The listener carries the MoreItem's moreInfo string, which onShowMoreClick passes to
            // passThroughIntent.
            showMoreViewHolder.itemView.setOnClickListener(new ShowMoreClickListener(this, moreInfo));
            return;
        }
        // Any non-null item that is not a MoreItem is cast here, so setData's list must contain
        // only HomeSecretEntranceInfo entries apart from the more item.
        final HomeSecretEntranceInfo homeSecretEntranceInfo = (HomeSecretEntranceInfo) this.getItem(position);
        final SecretEntranceViewHolder secretEntranceViewHolder = (SecretEntranceViewHolder) holder;
        secretEntranceViewHolder.posterView.setRadiusDp(6.0f);
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams layoutParams2;
        LinearLayout.LayoutParams layoutParams3;
        String s;
        // Large screens get an 81x109dp poster with 81dp-wide text; other screens get 74x99dp with
        // 78dp-wide text. The poster URL is resized with the same numbers so the image matches the
        // view.
        if (TabletUtils.isLargeScreen()) {
            layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), DimensionUtils.dpToPx(109.0f));
            layoutParams2 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            s = ImageUrlUtils.getResizedUrl(homeSecretEntranceInfo.posterUrl, 81, 109);
        }
        else {
            layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(74.0f), DimensionUtils.dpToPx(99.0f));
            layoutParams2 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams3 = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            s = ImageUrlUtils.getResizedUrl(homeSecretEntranceInfo.posterUrl, 74, 99);
        }
        // New params are built on every bind, so a recycled card always takes the current screen
        // class's size; 10dp is left right of the poster frame and 4dp above the title and the
        // features.
        layoutParams.rightMargin = DimensionUtils.dpToPx(10.0f);
        secretEntranceViewHolder.secretRoot.setLayoutParams(layoutParams);
        layoutParams2.topMargin = DimensionUtils.dpToPx(4.0f);
        secretEntranceViewHolder.titleView.setLayoutParams(layoutParams2);
        layoutParams3.topMargin = DimensionUtils.dpToPx(4.0f);
        secretEntranceViewHolder.featuresView.setLayoutParams(layoutParams3);
        // The same empty-show drawable is shown while loading and after a failed load.
        this.imageLoader.loadWithPlaceHoderAndError(secretEntranceViewHolder.posterView, s, R.drawable.movie_home_show_empty, R.drawable.movie_home_show_empty);
        secretEntranceViewHolder.terrorView.setText(homeSecretEntranceInfo.terror);
        final TextView discountView = secretEntranceViewHolder.discountView;
        if (homeSecretEntranceInfo.discount) {
            discountVisibility = 0;
        }
        discountView.setVisibility(discountVisibility);
        boolean scoreShown = false;
        // A score shows only when it is non-empty, is not "0.0" or "0", and formats without
        // throwing; "8.5" shows, while "0", "" and null hide it.
        if (!TextUtils.isEmpty(homeSecretEntranceInfo.score) && !"0.0".equals(homeSecretEntranceInfo.score) && !"0".equals(homeSecretEntranceInfo.score)) {
            try {
                secretEntranceViewHolder.scoreView.setVisibility(View.VISIBLE);
                secretEntranceViewHolder.scoreView.setText(WishScoreTextBuilder.buildStringScoreText(homeSecretEntranceInfo.score, this.mContext.getApplicationContext()));
                scoreShown = true;
            }
            catch (Exception ex) {
                // the score could not be formatted; it is hidden below
            }
        }
        // Every path that did not show a score hides the view, the exception case included, so a
        // recycled card never keeps an old score.
        if (!scoreShown) {
            secretEntranceViewHolder.scoreView.setVisibility(View.GONE);
        }
        final String name = homeSecretEntranceInfo.name;
        secretEntranceViewHolder.titleView.setText(name);
        // A non-empty featuresToC list is trimmed to width by buildFeaturesText; otherwise the
        // entry's type string fills the line.
        if (!CollectionUtils2.isEmpty(homeSecretEntranceInfo.featuresToC)) {
            secretEntranceViewHolder.featuresView.setText(this.buildFeaturesText(homeSecretEntranceInfo.featuresToC));
        } else {
            secretEntranceViewHolder.featuresView.setText(homeSecretEntranceInfo.type);
        }
        // One map serves both click listeners, so the action button and the whole card log the
        // same event with the entry's projectId and its adapter position.
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", homeSecretEntranceInfo.projectId);
        map.put("index", position);
        map.put("type", "0");
        // Does inline what onSecretItemClick does: it logs the click and then opens jumpUrl
        // through webPageIntent2.
        secretEntranceViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                MovieStatistics.logClick(SecretEntranceAdapter2.this.context, "b_movie_ydqiv2hv_mc", map, SecretEntranceAdapter2.this.context.getResources().getString(R.string.show_list_cid));
                SecretEntranceAdapter2.this.context.startActivity(MovieRouter.webPageIntent2(SecretEntranceAdapter2.this.mContext, homeSecretEntranceInfo.jumpUrl));
            }
        });
        secretEntranceViewHolder.itemView.setOnClickListener(new SecretEntranceClickListener(this, map, homeSecretEntranceInfo));
    }

    /**
     * Logs the "more" click with only type "0", then opens the string s through passThroughIntent;
     * view is not read.
     */
    private void onShowMoreClick(final String s, final View view) {
        final Object[] array = {s, view};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 12565098)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 12565098);
            return;
        }
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("type", "0");
        MovieStatistics.logClick(this.context, "b_movie_8gmwl6bu_mc", hashMap, this.context.getResources().getString(R.string.show_list_cid));
        this.context.startActivity(MovieRouter.passThroughIntent(this.context, s));
    }

    /**
     * Logs the click with the map built in onBindViewHolder, then opens the entry's jumpUrl; view
     * is not read.
     */
    private void onSecretItemClick(final Map map, final HomeSecretEntranceInfo homeSecretEntranceInfo, final View view) {
        final Object[] array = {map, homeSecretEntranceInfo, view};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1877775)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1877775);
            return;
        }
        MovieStatistics.logClick(this.context, "b_movie_ydqiv2hv_mc", map, this.context.getResources().getString(R.string.show_list_cid));
        this.context.startActivity(MovieRouter.webPageIntent2(this.mContext, homeSecretEntranceInfo.jumpUrl));
    }

    /**
     * Shows at most the first 12 entries plus the trailing "more" item; posters of the
     * remaining entries are collected for the "more" card.
     */
    @Override
    public final void setData(final List<Object> list) {
        final Object[] array = {list};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5853553)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5853553);
            return;
        }
        // A null or empty list returns at once, leaving the shown data and posterUrls unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        this.posterUrls.clear();
        List<Object> list2 = null;
        // With 20 items, indices 0–11 and index 19 are shown (13 items), and indices 12–18 give 7
        // posterUrls. Those middle items are cast to HomeSecretEntranceInfo. Exactly 13 items take
        // the else branch.
        if (list.size() > 13) {
            list2 = new ArrayList<Object>(list.subList(0, 12));
            list2.add(list.get(list.size() - 1));
            final List<Object> subList = list.subList(12, list.size() - 1);
            for (int i = 0; i < subList.size(); ++i) {
                String s;
                if (TextUtils.isEmpty(((HomeSecretEntranceInfo) subList.get(i)).posterUrl)) {
                    // A missing poster is stored as "" so posterUrls keeps one slot per trimmed
                    // entry.
                    s = "";
                }
                else {
                    s = ((HomeSecretEntranceInfo) subList.get(i)).posterUrl;
                }
                this.posterUrls.add(s);
            }
        }
        else {
            // With 13 or fewer items, the last element is removed from the caller's own list and
            // is not added back, so the caller's list is shortened and no trailing item is shown.
            list.remove(list.get(list.size() - 1));
            list2 = new ArrayList<Object>(list);
        }
        super.setData(list2);
    }

    /**
     * Joins the features with spaces for as long as the text stays narrower than 76 at 12sp.
     */
    private String buildFeaturesText(final List<String> list) {
        final Object[] array = {list};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9615966)) {
            return (String) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9615966);
        }
        // The width of a space is measured once. Each feature adds its width, each non-last
        // feature also adds a space, and the loop stops at the first feature or space that would
        // bring the total to 76 or more.
        final float measureText = TextMeasurer.getInstance().measureText(" ", 12.0f);
        float measureText2 = 0.0f;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            final String s = list.get(i);
            // The last feature is appended without a trailing space.
            if (i == list.size() - 1) {
                measureText2 += TextMeasurer.getInstance().measureText(s, 12.0f);
                if (measureText2 >= 76.0f) {
                    break;
                }
                sb.append(s);
            }
            else {
                final float measureText3 = measureText2 + TextMeasurer.getInstance().measureText(s, 12.0f);
                if (measureText3 >= 76.0f) {
                    break;
                }
                sb.append(s);
                // With a space width of 3 and feature widths 30, 30, 20: 30 fits (33 with its
                // space), 63 fits (66), and 86 reaches 76, so the result is the first two features
                // plus a trailing space.
                measureText2 = measureText3 + measureText;
                if (measureText2 >= 76.0f) {
                    break;
                }
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    public final void scrollToCenter(final int position) {
        final Object[] array = {position};
        final ChangeQuickRedirect changeQuickRedirect = SecretEntranceAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 16554712)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16554712);
            return;
        }
        // Only logs: the more card logs type "0", and an entry logs projectId, position and type,
        // the same keys as its click map; nothing is bound or scrolled.
        if (this.getItem(position) == null) {
            return;
        }
        if (this.getItem(position) instanceof MovieShowListBlock.MoreItem) {
            final HashMap<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("type", "0");
            MovieStatistics.logView(this.context, "b_movie_8gmwl6bu_mv", hashMap, this.context.getString(R.string.show_list_cid));
            return;
        }
        final HomeSecretEntranceInfo homeSecretEntranceInfo = (HomeSecretEntranceInfo) this.getItem(position);
        final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
        hashMap2.put("id", homeSecretEntranceInfo.projectId);
        hashMap2.put("index", position);
        hashMap2.put("type", "0");
        MovieStatistics.logView(this.context, "b_movie_ydqiv2hv_mv", hashMap2, this.context.getString(R.string.show_list_cid));
    }

    /**
     * Static bridges let the separate listener classes reach the private click handlers.
     */
    public static void dispatchShowMoreClick(final SecretEntranceAdapter2 adapter, final String s, final View view) {
        adapter.onShowMoreClick(s, view);
    }

    public static void dispatchSecretItemClick(final SecretEntranceAdapter2 adapter, final Map map, final HomeSecretEntranceInfo homeSecretEntranceInfo, final View view) {
        adapter.onSecretItemClick(map, homeSecretEntranceInfo, view);
    }

    @Override
    public final boolean canSelect(final int position) {
        // Every position, the more card and null items included, reports as selectable.
        return true;
    }

    /**
     * Finds the "more" card's views once per inflated layout and sets the image's 6dp corner
     * radius here instead of on each bind.
     */
    static final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView totalView;
        public RoundImageView imageOne;
        public View mongoliaView;
        public ImageView defaultBgView;

        public ShowMoreViewHolder(final View view) {
            super(view);
            final Object[] array = {view};
            final ChangeQuickRedirect changeQuickRedirect = ShowMoreViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1377417)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1377417);
                return;
            }
            this.totalView = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            this.imageOne.setRadiusDp(6.0f);
            this.mongoliaView = view.findViewById(R.id.image_mongolia);
            this.defaultBgView = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Keeps the entry card's views from movie_list_item_sercet_list so that each bind can set them
     * without looking them up again.
     */
    static final class SecretEntranceViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView posterView;
        public TextView scoreView;
        public TextView terrorView;
        public TextView discountView;
        public TextView titleView;
        public RelativeLayout secretRoot;
        public LinearLayout actionButton;
        public TextView featuresView;

        public SecretEntranceViewHolder(final View view) {
            super(view);
            final Object[] array = {view};
            final ChangeQuickRedirect changeQuickRedirect = SecretEntranceViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 1474110)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 1474110);
                return;
            }
            this.secretRoot = (RelativeLayout) view.findViewById(R.id.rl_secret);
            this.posterView = (RoundImageView) view.findViewById(R.id.iv_secret);
            this.scoreView = (TextView) view.findViewById(R.id.secret_score);
            this.terrorView = (TextView) view.findViewById(R.id.secret_terror);
            this.discountView = (TextView) view.findViewById(R.id.secret_discount);
            this.titleView = (TextView) view.findViewById(R.id.secret_title);
            this.featuresView = (TextView) view.findViewById(R.id.secret_features);
            this.actionButton = (LinearLayout) view.findViewById(R.id.ll_action_btn);
        }
    }
}
