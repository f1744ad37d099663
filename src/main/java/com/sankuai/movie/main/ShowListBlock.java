/*
 * Shows a list of show items inside a main-screen block, capping the visible list and offering a
 * "more" cell and a header link that both lead to a full list. The block builds a ShowListAdapter
 * in createAdapter. setData trims the incoming list and keeps the overflow in moreItems, and
 * binding then draws either show cards or the "more" cell from that state. A show click reports an
 * analytics event and opens the show's detailUrl. A click on the "more" cell or on tv_more reports
 * an event and posts a ShowListEvent on the default EventBus. Every method first asks PatchProxy
 * whether a patch replaces it; if so, the patch result is used and the rest of the body is
 * skipped.
 */
package com.sankuai.movie.main;

import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.main.Show;
import com.drarevel.rest.model.main.Tag;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.ColorTagView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plugs ShowListAdapter into MainMovieListBlock and wires the header's tv_more link.
 */
public class ShowListBlock extends MainMovieListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in createAdapter; setType dereferences it, so setType must not run before the
     * base class has created the adapter.
     */
    public ShowListAdapter adapter;

    /**
     * Views of the "more" cell: a preview image with 2 dp corners, a mask and a default background
     * that bindMoreImages fills from the overflow items, plus a count label that binding hides.
     */
    public static final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView total;
        public RoundImageView image;
        public View mask;
        public ImageView defaultBackground;

        public ShowMoreViewHolder(View view) {
            super(view);
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a patch claims this constructor, the view lookups are skipped and every field
            // stays null.
            if (PatchProxy.isSupport(args, this, redirect, false, "924f0285530e373494b2dcad4eed78b3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "924f0285530e373494b2dcad4eed78b3");
                return;
            }
            this.total = (TextView) view.findViewById(R.id.total);
            this.image = (RoundImageView) view.findViewById(R.id.image_one);
            this.image.setRadiusDp(2.0f);
            this.mask = view.findViewById(R.id.image_mongolia);
            this.defaultBackground = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Views of one show card: a poster, a title, and two containers that are rebuilt with tag
     * views on every bind.
     */
    static final class ShowItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView poster;
        public TextView title;
        public LinearLayout leftTagContainer;
        public LinearLayout bottomTagContainer;

        public ShowItemViewHolder(View view) {
            super(view);
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "8ba1a2677d95b893d6cb9b8782295dc3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "8ba1a2677d95b893d6cb9b8782295dc3");
                return;
            }
            this.poster = (RoundImageView) view.findViewById(R.id.show_poster);
            this.title = (TextView) view.findViewById(R.id.show_title);
            this.leftTagContainer = (LinearLayout) view.findViewById(R.id.ll_left_tag_container);
            this.bottomTagContainer = (LinearLayout) view.findViewById(R.id.ll_bootom_tag_container);
        }
    }

    /**
     * Holds a mixed list of Show items and MainMovieListBlock.MoreEntry markers, using view type 0
     * for MoreEntry and 1 for everything else.
     */
    public static final class ShowListAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;
        /**
         * Shared by every bind of the "more" cell to pick and draw preview images from moreItems.
         */
        public PosterTagHelper posterTagHelper;
        /**
         * Overflow from the last setData call, from index 10 up to but not including the final
         * element; only the "more" cell reads it.
         */
        public List<Object> moreItems;
        public ILoginSession loginSession;
        public ImageLoader imageLoader;

        @Override
        public final int getItemViewType(int position) {
            Object[] args = {position};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c431acc2dd683cb5cf4cf49a2a3e99f7", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "c431acc2dd683cb5cf4cf49a2a3e99f7")).intValue();
            } else if (getItem(position) == null || !(getItem(position) instanceof MainMovieListBlock.MoreEntry)) {
                return 1;
            } else {
                return 0;
            }
        }

        public ShowListAdapter(Context context) {
            super(context);
            Object[] args = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "9db84812ca13cca312453f482c4ad9d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "9db84812ca13cca312453f482c4ad9d9");
                return;
            }
            this.posterTagHelper = new PosterTagHelper();
            this.moreItems = new ArrayList();
            // Both services are resolved once per adapter. The login session supplies user_id for
            // the "more" cell and show clicks.
            this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
            this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        }

        /**
         * Stores the value passed in by ShowListBlock.setType.
         */
        public final void setType(int type) {
            this.type = type;
        }

        // Shows at most ten items plus the last one; the overflow in between is kept for the "more" cell.
        @Override
        public final void setData(List<Object> list) {
            ArrayList arrayList;
            Object[] args = {list};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "b462fc5e68ede0c1ed2aa68f10b91712", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "b462fc5e68ede0c1ed2aa68f10b91712");
                return;
            }
            // Worked example for 14 items: positions 0–9 take items 0–9, position 10 takes item
            // 13, and moreItems receives items 10–12. For exactly 11 items, moreItems ends up
            // empty.
            if (list.size() > 10) {
                arrayList = new ArrayList(list.subList(0, 10));
                arrayList.add(list.get(list.size() - 1));
                // Clearing first keeps repeated setData calls from piling up overflow items.
                this.moreItems.clear();
                this.moreItems.addAll(list.subList(10, list.size() - 1));
            } else {
                // Lists of ten or fewer items are copied as they are, and moreItems is left
                // untouched.
                arrayList = new ArrayList(list);
            }
            super.setData(arrayList);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Object[] args = {viewGroup, viewType};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "3b38d276f60659634b4e791a984e04bd", 4611686018427387904L)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, redirect, false, "3b38d276f60659634b4e791a984e04bd");
            } else if (viewType == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
                ((TextView) inflate.findViewById(R.id.show_more_text)).setText("\u67e5\u770b\u66f4\u591a");
                inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new ShowMoreViewHolder(inflate);
            } else {
                // Type 1, which includes null items, gets the show card layout.
                return new ShowItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_main_show_list, viewGroup, false));
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            Object[] args = {viewHolder, position};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "573c585eaa24febf1d3d12a87c5c9450", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "573c585eaa24febf1d3d12a87c5c9450");
            } else if (getItem(position) != null) {
                if (getItem(position) instanceof MainMovieListBlock.MoreEntry) {
                    ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) viewHolder;
                    // The count label is always hidden for this cell.
                    showMoreViewHolder.total.setVisibility(View.GONE);
                    // Images are picked from the overflow items with TYPE_SHOW and drawn into the
                    // preview image, default background and mask of this holder.
                    this.posterTagHelper.bindMoreImages(this.mContext, this.posterTagHelper.selectImages(this.moreItems, PosterTagHelper.TYPE_SHOW), showMoreViewHolder.defaultBackground, showMoreViewHolder.image, showMoreViewHolder.mask);
                    showMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] clickArgs = {view};
                            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "e3835ada9fa06c86015fde3896158bdb", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "e3835ada9fa06c86015fde3896158bdb");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            // Reports the view-all event with the current city id and the session
                            // user id before notifying listeners.
                            AnalyseEvent event = AnalyseManager.newEvent();
                            event.setBid("b_movie_show_list_view_all_mc");
                            Map<String, Object> map = new HashMap<>();
                            map.put("city_id", CityController.getInstance(ShowListAdapter.this.mContext).getCity().getId());
                            map.put("user_id", ShowListAdapter.this.loginSession.getUserId());
                            event.setParams(map);
                            AnalyseManager.report(event);
                            // Other code subscribed to the default EventBus reacts to this event;
                            // the adapter itself does nothing further.
                            EventBus.getDefault().post(new ShowListEvent(3));
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    return;
                }
                // Any item that is not a MoreEntry is cast to Show here, so any other object type
                // in the list would throw ClassCastException.
                final ShowItemViewHolder showItemViewHolder = (ShowItemViewHolder) viewHolder;
                final Show show = (Show) getItem(position);
                // A new listener is set on every bind, replacing the one left on a recycled
                // holder, so each click uses the show captured for this position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "f36af439f8a73e88f4c6819a843c63bc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "f36af439f8a73e88f4c6819a843c63bc");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        AnalyseEvent event = AnalyseManager.newEvent();
                        event.setBid("b_movie_show_list_mc");
                        Map<String, Object> map = new HashMap<>();
                        map.put("city_id", CityController.getInstance(ShowListAdapter.this.mContext).getCity().getId());
                        map.put("performance_id", show.performanceId);
                        map.put("user_id", ShowListAdapter.this.loginSession.getUserId());
                        event.setParams(map);
                        AnalyseManager.report(event);
                        // MovieUtils builds a web intent for the show's detailUrl, and it is
                        // started from the adapter's context.
                        Intent intent = MovieUtils.createIntentGoWebUrl(ShowListAdapter.this.mContext, show.detailUrl);
                        ShowListAdapter.this.mContext.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Recycled holders still carry the previous show's tags, so the container is
                // emptied before new tags are added; the same applies to the bottom container.
                showItemViewHolder.leftTagContainer.removeAllViews();
                if (!(show.posterTag == null || show.posterTag.size() <= 0))
                    for (int index = 0; index < show.posterTag.size(); index++) {
                        // Tags with empty text are skipped, so a show whose tags all lack text
                        // ends up with an empty container.
                        if (!TextUtils.isEmpty(show.posterTag.get(index).text)) {
                            ColorTagView tagView = createPosterTag(this.mContext, show.posterTag.get(index));
                            showItemViewHolder.leftTagContainer.addView(tagView);
                        }
                    }
                // Each tag with text becomes a view through createDescTag, which is given the
                // tag's index in descTags.
                showItemViewHolder.bottomTagContainer.removeAllViews();
                if (!(show.descTags == null || show.descTags.size() <= 0)) {
                    for (int index = 0; index < show.descTags.size(); index++) {
                        if (!TextUtils.isEmpty(show.descTags.get(index).text)) {
                            ColorTagView tagView = createDescTag(this.mContext, show.descTags.get(index), index);
                            showItemViewHolder.bottomTagContainer.addView(tagView);
                        }
                    }
                }
                // The title prefers shortName, then name, then an empty string. Setting an empty
                // string clears a title left on a recycled holder.
                if (!TextUtils.isEmpty(show.shortName)) {
                    showItemViewHolder.title.setText(show.shortName);
                } else if (!TextUtils.isEmpty(show.name)) {
                    showItemViewHolder.title.setText(show.name);
                } else {
                    showItemViewHolder.title.setText("");
                }
                // The poster URL is resized to ImageConfig.POSTER_SIZE; a gray placeholder shows
                // while loading and a load-fail drawable replaces it on error.
                this.imageLoader.loadWithPlaceHoderAndError(showItemViewHolder.poster, ImageUrlUtils.getResizedUrl(show.posterUrl, ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            }
        }

        /**
         * Builds a poster-corner tag from the server-supplied background color, text color, text
         * and font size.
         */
        private ColorTagView createPosterTag(Context context, Tag tag) {
            Object[] args = {context, tag};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "c80b27dd37a05ce72cff1a26395c8ffa", 4611686018427387904L)) {
                return (ColorTagView) PatchProxy.accessDispatch(args, this, redirect, false, "c80b27dd37a05ce72cff1a26395c8ffa");
            }
            ColorTagView colorTagView = new ColorTagView(context);
            colorTagView.setBackground(new GradientDrawable());
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and
            // nothing here catches it, so a bad color aborts the bind.
            colorTagView.setBackgroundColor(Color.parseColor(tag.background));
            colorTagView.setTextColor(Color.parseColor(tag.color));
            colorTagView.setText(TextUtils.isEmpty(tag.text) ? "" : tag.text);
            colorTagView.setGravity(Gravity.CENTER);
            colorTagView.setPadding(DimensionUtils.dpToPx(3.0f), DimensionUtils.dpToPx(1.0f), DimensionUtils.dpToPx(3.0f), DimensionUtils.dpToPx(1.0f));
            // Eight radius values: the first and last pairs are 0 and the middle two pairs are 8.
            colorTagView.setBackgroundRadius(new float[]{0.0f, 0.0f, 8.0f, 8.0f, 8.0f, 8.0f, 0.0f, 0.0f});
            colorTagView.setTextSize(tag.fontSize);
            return colorTagView;
        }

        /**
         * Same construction as createPosterTag, but with narrower padding and no top padding, and
         * a single 4.0 radius for all corners.
         */
        private ColorTagView createDescTag(Context context, Tag tag, int index) {
            Object[] args = {context, tag, index};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "0324e11f724b51987f7e9f619dd19fcd", 4611686018427387904L)) {
                return (ColorTagView) PatchProxy.accessDispatch(args, this, redirect, false, "0324e11f724b51987f7e9f619dd19fcd");
            }
            ColorTagView colorTagView = new ColorTagView(context);
            colorTagView.setBackground(new GradientDrawable());
            colorTagView.setBackgroundColor(Color.parseColor(tag.background));
            colorTagView.setTextColor(Color.parseColor(tag.color));
            colorTagView.setText(TextUtils.isEmpty(tag.text) ? "" : tag.text);
            colorTagView.setGravity(Gravity.CENTER);
            colorTagView.setPadding(DimensionUtils.dpToPx(2.0f), 0, DimensionUtils.dpToPx(2.0f), DimensionUtils.dpToPx(1.0f));
            colorTagView.setBackgroundRadius(4.0f);
            colorTagView.setTextSize(tag.fontSize);
            return colorTagView;
        }
    }

    /**
     * After the base constructor runs, this one marks the block with type 1 through setBlockType.
     */
    public ShowListBlock(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "88f817a0e7c28c478a380a149077daec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "88f817a0e7c28c478a380a149077daec");
            return;
        }
        setBlockType(1);
    }

    public ShowListBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7bf3cbb27fdfb5925ac61abe7f02464f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7bf3cbb27fdfb5925ac61abe7f02464f");
        }
    }

    /**
     * The base class calls this to get its adapter; the reference is kept in adapter so setType
     * can reach it later.
     */
    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ea11a85874dbd72cba70acb107964734", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(args, this, redirect, false, "ea11a85874dbd72cba70acb107964734");
        }
        this.adapter = new ShowListAdapter(getContext());
        return this.adapter;
    }

    @Override
    public final void initViews(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "27c090a068153c31c19b886b899b39b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "27c090a068153c31c19b886b899b39b4");
            return;
        }
        super.initViews(context);
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] clickArgs = {view};
                ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "8af5726324ad224f30fcd3850008f4b8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "8af5726324ad224f30fcd3850008f4b8");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                AnalyseEvent event = AnalyseManager.newEvent();
                event.setBid("b_movie_show_list_view_all_mc");
                Map<String, Object> map = new HashMap<>();
                // Unlike the adapter's "more" cell, this reads the city from the context argument
                // and the user id from AccountService. It then reports the same view-all event and
                // posts the same ShowListEvent.
                map.put("city_id", CityController.getInstance(context).getCity().getId());
                map.put("user_id", AccountService.getInstance().getUserId());
                event.setParams(map);
                AnalyseManager.report(event);
                EventBus.getDefault().post(new ShowListEvent(3));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Forwards the type to the adapter.
     */
    public void setType(int i) {
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3cb0038878ed85d8abe4e4d02e9c1767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3cb0038878ed85d8abe4e4d02e9c1767");
            return;
        }
        this.adapter.setType(i);
    }
}
