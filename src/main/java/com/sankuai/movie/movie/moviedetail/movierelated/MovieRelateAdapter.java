package com.sankuai.movie.movie.moviedetail.movierelated;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.presentation.sharecard.MovieActorRelatedShareActivity;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

public class MovieRelateAdapter extends HeaderFooterAdapter<TagItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cid;
    public long movieId;
    public int shareType;
    public BaseMovieRelatedFragment baseMovieRelatedFragment;
    public Context context;

    public MovieRelateAdapter(BaseMovieRelatedFragment baseMovieRelatedFragment, Context context, long movieId, int shareType) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{baseMovieRelatedFragment, context, new Long(movieId), new Integer(shareType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseMovieRelatedFragment, context, new Long(movieId), new Integer(shareType)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.cid = "";
        this.movieId = movieId;
        this.shareType = shareType;
        this.context = context;
        this.baseMovieRelatedFragment = baseMovieRelatedFragment;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "");
        }
        return mInflater.inflate(R.layout.list_item_movie_relate_highlights, parent, false);
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(getItem(position).getDesc())) {
            holder.setText(R.id.blooper_dialog_parent_item, getItem(position).getDesc());
        }
        UGCProvider provider = getItem(position).getProvider();
        if (provider != null) {
            holder.setVisibility(R.id.avatar_info, View.VISIBLE);
            User user = new User();
            user.setAvatarurl(provider.getAvatarUrl());
            user.setId(provider.getUserId());
            ((AvatarImage) holder.getView(R.id.user_avatar)).setUser(user);
            holder.setText(R.id.user_name, provider.getUserName());
            if (provider.getVipType() == 2 && !TextUtils.isEmpty(provider.getVipInfo())) {
                holder.setText(R.id.vipinfo, provider.getVipInfo());
                holder.setVisibility(R.id.vipinfo, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.vipinfo, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.avatar_info, View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{position, view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position, view}, this, changeQuickRedirect, false, "");
                return;
            }
            onItemClick(getItem(position));
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onLongClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                }
                baseMovieRelatedFragment.onItemLongClick(view, position);
                return true;
            }
        });
    }

    private void onItemClick(final TagItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "");
            return;
        }
        // 分享逻辑
        final ListDialog listDialog = new ListDialog(context, new String[]{context.getResources().getString(R.string.share_text)});
        listDialog.setOnItemClickListener((adapterView, view, position, l) -> {
            if (PatchProxy.isSupport(new Object[]{listDialog, item, adapterView, view, position, l}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listDialog, item, adapterView, view, position, l}, this, changeQuickRedirect, false, "");
                return;
            }
            listDialog.dismiss();

            Intent intent = MovieActorRelatedShareActivity.createIntent(context, MovieRelateAdapter.this.movieId, item.getDesc(), item.getProvider() != null ? item.getProvider().getUserName() : null, item.getProvider() == null || !item.getProvider().isMultiProvider(), shareType);
            context.startActivity(intent);
            Analyse.sendEvent("");
        });
        listDialog.show();
    }

}
