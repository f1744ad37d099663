package com.sankuai.movie.movie.moviedetail.highlights;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.sharecard.MovieActorRelatedShareActivity;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.UGCProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.movie.R;

public final class RelateHighlightsAdapter extends RecyclerAdapter<TagItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public long movieId;
    public TagListFragment longClickListener;
    public int sourceType;

    public RelateHighlightsAdapter(TagListFragment tagListFragment, Context context, long movieId, int sourceType) {
        super(context);
        Object[] objArr = new Object[]{tagListFragment, context, new Long(movieId), new Integer(sourceType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4941487)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4941487);
            return;
        }
        this.movieId = movieId;
        this.sourceType = sourceType;
        this.context = context;
        this.longClickListener = tagListFragment;
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12649688)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12649688);
        }
        return this.mInflater.inflate(R.layout.list_item_movie_relate_highlights, viewGroup, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13138488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13138488);
            return;
        }
        if (!TextUtils.isEmpty(getItem(i).getDesc())) {
            chainViewHolder.setContentText(R.id.blooper_dialog_parent_item, getItem(i).getDesc());
        }
        UGCProvider provider = getItem(i).getProvider();
        if (provider != null) {
            chainViewHolder.setTextSize(R.id.avatar_info, 0);
            User user = new User();
            user.setAvatarurl(provider.getAvatarUrl());
            user.setId(provider.getUserId());
            ((AvatarImage) chainViewHolder.findView(R.id.user_avatar)).setUser(user);
            chainViewHolder.setContentText(R.id.user_name, provider.getUserName());
            if (provider.getVipType() != 2 || TextUtils.isEmpty(provider.getVipInfo())) {
                chainViewHolder.setTextSize(R.id.vipinfo, 8);
            } else {
                chainViewHolder.setContentText(R.id.vipinfo, provider.getVipInfo());
                chainViewHolder.setTextSize(R.id.vipinfo, 0);
            }
        } else {
            chainViewHolder.setTextSize(R.id.avatar_info, 4);
        }
        chainViewHolder.itemView.setOnClickListener(new HighlightClickListener(this, i));
        chainViewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                RelateHighlightsAdapter.getLongClickListener(RelateHighlightsAdapter.this).showCopyDialog(view, i);
                return true;
            }
        });
    }

    private void handleItemClick(int i, View view) {
        Object[] objArr = {new Integer(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5564715)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5564715);
        } else {
            shareTagItem(getItem(i));
        }
    }

    private void shareTagItem(TagItem tagItem) {
        Object[] objArr = {tagItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13515312)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13515312);
            return;
        }
        OptionPicker optionPicker = new OptionPicker(this.context, new String[]{this.context.getResources().getString(R.string.share_text)});
        optionPicker.setOnItemClickListener(new ShareDialogItemClickListener(this, optionPicker, tagItem));
        optionPicker.show();
    }

    private void launchShareActivity(OptionPicker optionPicker, TagItem tagItem, AdapterView<?> adapterView, View view, int i, long j) {
        Object[] objArr = {optionPicker, tagItem, adapterView, view, new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13670966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13670966);
            return;
        }
        optionPicker.dismiss();
        String desc = tagItem.getDesc();
        String userName = tagItem.getProvider() != null ? tagItem.getProvider().getUserName() : null;
        boolean singleProvider = tagItem.getProvider() == null || !tagItem.getProvider().isMultiProvider();
        Intent intent = MovieActorRelatedShareActivity.createIntent(this.context, this.movieId, desc, userName, singleProvider, this.sourceType);
        this.context.startActivity(intent);
        Analyse.sendEvent("");
    }

    public static TagListFragment getLongClickListener(RelateHighlightsAdapter relateHighlightsAdapter) {
        return relateHighlightsAdapter.longClickListener;
    }

    public static void dispatchItemClick(RelateHighlightsAdapter relateHighlightsAdapter, int i, View view) {
        relateHighlightsAdapter.handleItemClick(i, view);
    }

    public static void dispatchShareClick(RelateHighlightsAdapter relateHighlightsAdapter, OptionPicker optionPicker, TagItem tagItem, AdapterView adapterView, View view, int i, long j) {
        relateHighlightsAdapter.launchShareActivity(optionPicker, tagItem, adapterView, view, i, j);
    }
}
