/*
 * Feeds a RecyclerView with one row per streaming platform of a single movie, choosing a playable
 * or a plain row layout from each item's playable flag. Building the adapter logs a "view"
 * analytics event for every item. Tapping a playable row opens the platform's app or web link,
 * logs a "click" event and then calls the PlayListener. The item list, image loader, listener and
 * movie id are held in fields shared by the adapter and its click handlers. Every method first
 * asks PatchProxy.isSupport and, when it answers true, hands the call to PatchProxy.accessDispatch
 * instead of running its own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatformLink;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.MovieDetailPlatformView;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holders are created per view type and bound by their class, so each row type keeps its own
 * layout and binding rules.
 */
public class MoviePlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * changeQuickRedirect is the static value that every PatchProxy check in this class passes
     * along; TYPE_COMMON is the view type for rows that are not playable or whose item is null.
     */
    public static ChangeQuickRedirect changeQuickRedirect; public static final int TYPE_COMMON = 0;

    public static final int TYPE_PLAYABLE = 1;

    /**
     * Read by position on every bind and click, so it must stay in step with any notify calls made
     * on the adapter.
     */
    public List<MovieDetailPlatformView.PlatformItem> data;

    public ImageLoader imageLoader;

    /**
     * Must be non-null whenever a playable row can be tapped, since the click handler calls it
     * without a check.
     */
    public PlayListener listener;

    /**
     * Added as "movie_id" to every analytics event built by report.
     */
    public long movieId;

    /**
     * The list is iterated at once, so data must be non-null, and each item must have a platform
     * because its type and name are read for the view event.
     */
    public MoviePlatformAdapter(List<MovieDetailPlatformView.PlatformItem> data, ImageLoader imageLoader,
                                PlayListener listener, long movieId) {
        // When PatchProxy.isSupport is true, the constructor returns before any field is set and
        // no view events are sent.
        if (PatchProxy.isSupport(new Object[]{data, imageLoader, listener, movieId}, this, changeQuickRedirect, false, "e9d43ad1a1bb249302b55f3d53e61668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, imageLoader, listener, movieId}, this, changeQuickRedirect, false, "e9d43ad1a1bb249302b55f3d53e61668");
            return;
        }
        this.data = data;
        this.imageLoader = imageLoader;
        this.listener = listener;
        this.movieId = movieId;

        // Logs one "view" event per item at construction, not when rows scroll into sight.
        for (MovieDetailPlatformView.PlatformItem item : this.data) {
            // indexOf returns the first match, so a repeated item reports the earlier index: for
            // items A, B, A the indexes sent are 0, 1, 0.
            report(item.getPlatform().getMgeType(), item.getPlatform().getName(), "view", data.indexOf(item));
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73adf0577bcb749fe67847b9d13ceed6", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73adf0577bcb749fe67847b9d13ceed6");
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "a9e73cfbd8733a0ce0304b3e2ca0419b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "a9e73cfbd8733a0ce0304b3e2ca0419b");
        }

        // A null item falls through to TYPE_COMMON.
        MovieDetailPlatformView.PlatformItem model = data.get(position);
        if ((model != null) && model.isPlayable()) {
            return TYPE_PLAYABLE;
        }
        return TYPE_COMMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0c71beed94d8f358ceaa6398ce9b1be0", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0c71beed94d8f358ceaa6398ce9b1be0");
        }
        // Only playable rows get a click listener; plain rows are inflated without one.
        if (viewType == TYPE_PLAYABLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_platform_playable, parent, false);
            MoviePlatformPlayableViewHolder holder = new MoviePlatformPlayableViewHolder(v);
            // One listener is attached per holder at creation, not per bind, so it looks up the
            // row's data only when tapped.
            holder.setOnClickListener(view -> {
                if (PatchProxy.isSupport(new Object[]{holder, view}, this, changeQuickRedirect, false, "c491f2300a286d9f917cb627d1b0fc1a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{holder, view}, this, changeQuickRedirect, false, "c491f2300a286d9f917cb627d1b0fc1a");
                    return;
                }
                // The position is read at click time because the holder may be rebound to another
                // item after it was created; a holder made for row 0 and later reused for row 5
                // opens row 5.
                int position = holder.getAdapterPosition();
                MovieDetailPlatformView.PlatformItem model = data.get(position);
                toPlay(view.getContext(), model);
                // The steps run in order: open the link, report the click with the same position,
                // then tell the listener.
                report(model.getPlatform().getMgeType(), model.getPlatform().getName(), "click", position);
                listener.toPlay();
            });
            return holder;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_platform_common, parent, false);
        return new MoviePlatformCommonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "6dc7b9975e66e6a3546720c4f8e86032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "6dc7b9975e66e6a3546720c4f8e86032");
            return;
        }

        // Dispatch is by holder class; a holder of neither class is left unbound.
        if (holder instanceof MoviePlatformPlayableViewHolder) {
            ((MoviePlatformPlayableViewHolder) holder).bindTo(data.get(position), imageLoader);
        } else if (holder instanceof MoviePlatformCommonViewHolder) {
            ((MoviePlatformCommonViewHolder) holder).bindTo(data.get(position), imageLoader);
        }
    }

    /**
     * Picks the app link or the general play link and hands it to MovieIntents.openUri with the
     * given context.
     */
    private void toPlay(Context mContext, MovieDetailPlatformView.PlatformItem platform) {
        if (PatchProxy.isSupport(new Object[]{mContext, platform}, this, changeQuickRedirect, false, "b677542fe7e5de3e8a70f072d5ee44d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContext, platform}, this, changeQuickRedirect, false, "b677542fe7e5de3e8a70f072d5ee44d4");
            return;
        }

        // the app link wins only when the app is installed and the link is present
        if (platform.isAppInstalled() && !TextUtils.isEmpty(platform.getAppPlayLink())) {
            MovieIntents.openUri(mContext, platform.getAppPlayLink());
        } else {
            MovieIntents.openUri(mContext, platform.getPlayLink());
        }
    }

    /**
     * val is both the event type and the switch for the bid: "click" selects the click bid, and
     * any other non-null value, such as "view", selects the other.
     */
    private void report(String mgeType, String name, String val, int index) {
        if (PatchProxy.isSupport(new Object[]{mgeType, name, val, Integer.valueOf(index)}, this, changeQuickRedirect, false, "dba581fb04db603c743a1a2ca88e85eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mgeType, name, val, Integer.valueOf(index)}, this, changeQuickRedirect, false, "dba581fb04db603c743a1a2ca88e85eb");
            return;
        }

        // A fresh map is built per event, so parameters never carry over between reports.
        Map<String, Object> valMap = new HashMap<>();
        valMap.put("movie_id", movieId);
        valMap.put("type", mgeType);
        valMap.put("index", index);
        valMap.put("name", name);

        AnalyseManager.report(AnalyseManager.newEvent().setEventType(val).setCid("c_g42lbw3k").setBid(val.equals("click") ? "b_movie_nm3jyv7b_mc" : "b_movie_nm3jyv7b_mv").setParams(valMap));
    }

    /**
     * Row for a playable platform, with icon, name, shortened information and a label taken from
     * the last link's play permission.
     */
    static class MoviePlatformPlayableViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect; public ImageView ivPlatform;

        public TextView tvPlatform;

        public TextView tvInformation;

        public TextView tvFree;

        public MoviePlatformPlayableViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "7936037bf1b06e60ea0320d503621179", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "7936037bf1b06e60ea0320d503621179");
                return;
            }
            ivPlatform = itemView.findViewById(R.id.iv_platform);
            tvPlatform = itemView.findViewById(R.id.tv_platform);
            tvInformation = itemView.findViewById(R.id.tv_information);
            tvFree = itemView.findViewById(R.id.tv_free);
        }

        /**
         * Sets the listener on the whole row view, so a tap anywhere in the row triggers it.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "8ffafbee748bf87eb28ee0331b3c93e4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "8ffafbee748bf87eb28ee0331b3c93e4");
                return;
            }
            itemView.setOnClickListener(listener);
        }

        public void bindTo(MovieDetailPlatformView.PlatformItem platform, ImageLoader imageLoader) {
            if (PatchProxy.isSupport(new Object[]{platform, imageLoader}, this, changeQuickRedirect, false, "02498ba0f2db4a2ea0bc1baffa44f6ba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{platform, imageLoader}, this, changeQuickRedirect, false, "02498ba0f2db4a2ea0bc1baffa44f6ba");
                return;
            }
            MoviePlatform moviePlatform = platform.getPlatform();

            imageLoader.load(ivPlatform, moviePlatform.getIconUrl());
            tvPlatform.setText(moviePlatform.getName());

            String information = moviePlatform.getInformation();
            // Empty or null information hides the text view; otherwise it is shortened and made
            // visible again, which matters because holders are reused and a previous bind may have
            // hidden it.
            if (TextUtils.isEmpty(information)) {
                tvInformation.setVisibility(View.GONE);
            } else {
                tvInformation.setText(sub(information));
                tvInformation.setVisibility(View.VISIBLE);
            }
            List<MoviePlatformLink> links = moviePlatform.getLinks();

            // label comes from the play permission of the last link
            String free = "";
            // The platform needs at least one link, as the last element is read by index without a
            // size check.
            byte playPermission = links.get(links.size() - 1).getPlayPermission();
            // Only 8, 4 and 2 map to a label; any other value leaves free as the empty string, so
            // tvFree is cleared rather than keeping a reused row's old text.
            if (playPermission == 8) {
                free = "免费观看";
            } else if (playPermission == 4) {
                free = "VIP免费观看";
            } else if (playPermission == 2) {
                free = "单片付费";
            }
            tvFree.setText(free);
        }

        /**
         * Keeps at most 15 characters and appends "..." when longer: a 20-character string becomes
         * its first 15 plus "...", 18 in all, while a 15-character string is returned as is.
         */
        private String sub(String info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "35f2151513c7b1e0d5067ca294126166", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "35f2151513c7b1e0d5067ca294126166");
            }
            if (info.length() > 15) {
                return info.substring(0, 15) + "...";
            }
            return info;
        }
    }

    /**
     * Row for a platform that is not playable: icon, name and information only, with no click
     * listener and no label.
     */
    static class MoviePlatformCommonViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect; public ImageView ivPlatform;

        public TextView tvPlatform;

        public TextView tvInformation;

        public MoviePlatformCommonViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "8455b7ad3e08793b4305a567bb6ac56f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "8455b7ad3e08793b4305a567bb6ac56f");
                return;
            }
            ivPlatform = itemView.findViewById(R.id.iv_platform);
            tvPlatform = itemView.findViewById(R.id.tv_platform);
            tvInformation = itemView.findViewById(R.id.tv_information);
        }

        public void bindTo(MovieDetailPlatformView.PlatformItem platform, ImageLoader imageLoader) {
            if (PatchProxy.isSupport(new Object[]{platform, imageLoader}, this, changeQuickRedirect, false, "d1a8e6b70d2c85f5c690c9f78999b5b9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{platform, imageLoader}, this, changeQuickRedirect, false, "d1a8e6b70d2c85f5c690c9f78999b5b9");
                return;
            }
            MoviePlatform moviePlatform = platform.getPlatform();
            imageLoader.load(ivPlatform, moviePlatform.getIconUrl());
            tvPlatform.setText(moviePlatform.getName());
            // Unlike the playable row, the information is shown in full and the view is never
            // hidden, even when the text is empty.
            tvInformation.setText(moviePlatform.getInformation());
        }
    }

    /**
     * Notified after a playable row's link has been opened and its click reported.
     */
    interface PlayListener {
        void toPlay();
    }
}
