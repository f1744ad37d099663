package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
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

public final class PlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PlatformClickCallback clickCallback;
    public long movieId;
    public ImageLoader imageLoader;
    public List<MovieDetailPlatformView.PlatformItem> mPlatformItems;

    interface PlatformClickCallback {
        void onItemClicked();
    }

    static final class PlatformViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconView;
        public TextView nameView;
        public TextView infoView;

        public PlatformViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = PlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13062162)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13062162);
                return;
            }
            this.iconView = (ImageView) view.findViewById(R.id.iv_platform);
            this.nameView = (TextView) view.findViewById(R.id.tv_platform);
            this.infoView = (TextView) view.findViewById(R.id.tv_information);
        }

        public final void bind(MovieDetailPlatformView.PlatformItem platformItem, ImageLoader imageLoader) {
            Object[] objArr = {platformItem, imageLoader};
            ChangeQuickRedirect changeQuickRedirect = PlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1521711)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1521711);
                return;
            }
            MoviePlatform platform = platformItem.getPlatform();
            imageLoader.load(this.iconView, platform.getIconUrl());
            this.nameView.setText(platform.getName());
            this.infoView.setText(platform.getInformation());
        }
    }

    static final class PlayablePlatformViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView iconView;
        public TextView nameView;
        public TextView infoView;
        public TextView freeView;

        public PlayablePlatformViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = PlayablePlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9647395)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9647395);
                return;
            }
            this.iconView = (ImageView) view.findViewById(R.id.iv_platform);
            this.nameView = (TextView) view.findViewById(R.id.tv_platform);
            this.infoView = (TextView) view.findViewById(R.id.tv_information);
            this.freeView = (TextView) view.findViewById(R.id.tv_free);
        }

        public final void setClickListener(View.OnClickListener onClickListener) {
            Object[] objArr = {onClickListener};
            ChangeQuickRedirect changeQuickRedirect = PlayablePlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4027419)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4027419);
            } else {
                this.itemView.setOnClickListener(onClickListener);
            }
        }

        public final void bind(MovieDetailPlatformView.PlatformItem platformItem, ImageLoader imageLoader) {
            Object[] objArr = {platformItem, imageLoader};
            ChangeQuickRedirect changeQuickRedirect = PlayablePlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10679696)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10679696);
                return;
            }
            MoviePlatform platform = platformItem.getPlatform();
            imageLoader.load(this.iconView, platform.getIconUrl());
            this.nameView.setText(platform.getName());
            String information = platform.getInformation();
            if (TextUtils.isEmpty(information)) {
                this.infoView.setVisibility(View.GONE);
            } else {
                this.infoView.setText(truncate(information));
                this.infoView.setVisibility(View.VISIBLE);
            }
            List links = platform.getLinks();
            // the label depends on the permission of the last link
            byte playPermission = ((MoviePlatformLink) links.get(links.size() - 1)).getPlayPermission();
            String freeLabel = "";
            if (playPermission == 8) {
                freeLabel = "";
            } else if (playPermission == 4) {
                freeLabel = "";
            } else if (playPermission == 2) {
                freeLabel = "";
            }
            this.freeView.setText(freeLabel);
        }

        private String truncate(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect = PlayablePlatformViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14742633)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14742633);
            } else if (str.length() > 15) {
                return str.substring(0, 15) + "...";
            } else {
                return str;
            }
        }
    }

    public PlatformAdapter(List<MovieDetailPlatformView.PlatformItem> list, ImageLoader imageLoader, PlatformClickCallback platformClickCallback, long j) {
        Object[] objArr = {list, imageLoader, platformClickCallback, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15425893)) {
            this.mPlatformItems = list;
            this.imageLoader = imageLoader;
            this.clickCallback = platformClickCallback;
            this.movieId = j;
            for (MovieDetailPlatformView.PlatformItem platformItem : list) {
                reportPlatformEvent(platformItem.getPlatform().getMgeType(), platformItem.getPlatform().getName(), "view", this.mPlatformItems.indexOf(platformItem));
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15425893);
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9819575)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9819575)).intValue();
        }
        return this.mPlatformItems.size();
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4839287)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4839287)).intValue();
        }
        MovieDetailPlatformView.PlatformItem platformItem = this.mPlatformItems.get(i);
        return (platformItem == null || !platformItem.isPlayable()) ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12770269)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12770269);
        } else if (i == 1) {
            PlayablePlatformViewHolder playablePlatformViewHolder = new PlayablePlatformViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_platform_playable, viewGroup, false));
            playablePlatformViewHolder.setClickListener(new PlayableClickListener(this, playablePlatformViewHolder));
            return playablePlatformViewHolder;
        } else {
            return new PlatformViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_platform_common, viewGroup, false));
        }
    }

    private void onPlayableClick(PlayablePlatformViewHolder playablePlatformViewHolder, View view) {
        Object[] objArr = {playablePlatformViewHolder, view};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14695026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14695026);
            return;
        }
        int adapterPosition = playablePlatformViewHolder.getAdapterPosition();
        MovieDetailPlatformView.PlatformItem platformItem = this.mPlatformItems.get(adapterPosition);
        openPlatform(view.getContext(), platformItem);
        reportPlatformEvent(platformItem.getPlatform().getMgeType(), platformItem.getPlatform().getName(), "click", adapterPosition);
        this.clickCallback.onItemClicked();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3776665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3776665);
        } else if (viewHolder instanceof PlayablePlatformViewHolder) {
            ((PlayablePlatformViewHolder) viewHolder).bind(this.mPlatformItems.get(i), this.imageLoader);
        } else if (viewHolder instanceof PlatformViewHolder) {
            ((PlatformViewHolder) viewHolder).bind(this.mPlatformItems.get(i), this.imageLoader);
        }
    }

    private void openPlatform(Context context, MovieDetailPlatformView.PlatformItem platformItem) {
        Object[] objArr = {context, platformItem};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3934116)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3934116);
        } else if (!platformItem.isAppInstalled() || TextUtils.isEmpty(platformItem.getAppPlayLink())) {
            MovieIntents.openUri(context, platformItem.getPlayLink());
        } else {
            MovieIntents.openUri(context, platformItem.getAppPlayLink());
        }
    }

    private void reportPlatformEvent(String str, String str2, String str3, int i) {
        Object[] objArr = {str, str2, str3, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PlatformAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11509659)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11509659);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        hashMap.put("type", str);
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("name", str2);
        Analyse.sendMge(Analyse.obtainMge().setAction(str3).setLabel("").setEventId(str3.equals("click") ? "" : "").setExtras(hashMap));
    }

    public static void dispatchPlayableClick(PlatformAdapter adapter, PlayablePlatformViewHolder holder, View view) {
        adapter.onPlayableClick(holder, view);
    }
}
