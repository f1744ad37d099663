/*
 * Lists a board's celebrities in a RecyclerView. Each row shows an avatar and a ranked name built
 * from spans, and a tap opens that celebrity's page. The actor list is taken from
 * board.celebrities once, in the constructor, and both getItemCount and onBindViewHolder read it,
 * so a null list gives no rows. Each ViewHolder finds its views once, which leaves binding to set
 * data only.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.movie.R;

import java.util.List;

public class MovieBoardActorAdapter extends RecyclerView.Adapter<MovieBoardActorAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to supply celebrities in the constructor; nothing else here reads it afterwards.
     */
    public Board board;
    public Context context;
    public ImageLoader imageLoader;
    public List<BoardActor> mActorList;

    /**
     * Holds a row's name, avatar and info views, found once per inflated row and reused across
     * binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView infoTxt;
        public ImageView imageView;
        public TextView textView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            // When PatchProxy takes the call, the constructor returns right after super and leaves
            // the view fields null.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87d8ac936a8eaf1b77438bdc807e4c79", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "87d8ac936a8eaf1b77438bdc807e4c79");
                return;
            }
            this.textView = (TextView) itemView.findViewById(R.id.movie_name);
            this.imageView = (ImageView) itemView.findViewById(R.id.movie_icon);
            this.infoTxt = (TextView) itemView.findViewById(R.id.movie_info);
            // The whole row is kept so that binding can set its padding, tag and click listener.
            this.view = itemView;
        }
    }

    public MovieBoardActorAdapter(Board board2, ImageLoader imageLoader2, Context context2) {
        Object[] objArr = {board2, imageLoader2, context2};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardActorAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50e77cc1698293d8ec270f364ac871a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50e77cc1698293d8ec270f364ac871a0");
            return;
        }
        this.board = board2;
        this.imageLoader = imageLoader2;
        this.context = context2;
        // board2 must be non-null because its celebrities field is read here. The list is kept by
        // reference, not copied.
        this.mActorList = board2.celebrities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Object[] objArr = {viewGroup, viewType};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a73a0b92216be00eac32fd3b9310dffe", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a73a0b92216be00eac32fd3b9310dffe");
        }
        // Inflating with the parent but with attachToRoot false gives the row layout params from
        // the RecyclerView while leaving attachment to it.
        View move_view = LayoutInflater.from(this.context).inflate(R.layout.movie_list_more_hot_list_item, viewGroup, false);
        return new ViewHolder(move_view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Object[] objArr = {viewHolder, position};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5a4a7556aecb71dd1073b128954bc15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5a4a7556aecb71dd1073b128954bc15");
        } else if (this.mActorList != null && this.mActorList.size() > 0) {
            final BoardActor actor = this.mActorList.get(position);
            if (actor != null) {
                // Padding is set in both branches because holders are recycled. Only the last row
                // of a list longer than one also gets 10dp on the right: with four actors position
                // 3 has padding on both sides, and a single actor keeps left padding only.
                if (position != 0 && position == this.mActorList.size() - 1) {
                    viewHolder.view.setPadding(DimensionUtils.dpToPx(10.0f), 0, DimensionUtils.dpToPx(10.0f), 0);
                } else {
                    viewHolder.view.setPadding(DimensionUtils.dpToPx(10.0f), 0, 0, 0);
                }
                // An empty avatar skips the load and shows the default image, so a recycled view
                // does not keep the previous image.
                if (!TextUtils.isEmpty(actor.getAvatar())) {
                    ImageHelper.loadWithDefault(this.imageLoader, viewHolder.imageView, actor.getAvatar(), R.drawable.bg_default_cat_gray);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.bg_default_cat_gray);
                }
                // The first span covers the rank digits, and the name span starts after the space
                // that follows them.
                String rank = String.valueOf(position + 1);
                // Ranks are one-based. Position 9 gives "10 " followed by the name, so the rank
                // spans cover [0, 2) and the name color starts at index 3.
                String title = rank + " " + actor.getCnm();
                SpannableString span = new SpannableString(title);
                // The rank is drawn in hex_dd403b and in italic, and the name in hex_222222. The
                // space between them gets neither span.
                span.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.hex_dd403b)), 0, rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.ITALIC), 0, rank.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.hex_222222)), rank.length() + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.textView.setText(span);
                // The info line is hidden for actor rows, and the name gets 6dp of top padding and
                // 12dp of bottom padding instead.
                viewHolder.infoTxt.setVisibility(View.GONE);
                DimensionUtils.setPadding(viewHolder.textView, 0, DimensionUtils.dpToPx(6.0f), 0, DimensionUtils.dpToPx(12.0f));
                viewHolder.view.setTag(actor);
                // The listener captures this bind's actor, and each bind replaces the previous
                // listener, so a recycled row opens the actor it now shows.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        Object[] clickArgs = {v};
                        if (PatchProxy.isSupport(clickArgs, this, changeQuickRedirect, false, "a35f33d780fbbb949e9e16fde21fbcf4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, changeQuickRedirect, false, "a35f33d780fbbb949e9e16fde21fbcf4");
                            return;
                        }
                        // The intent is built from the actor's id and getCnm, then launched from
                        // the adapter's context.
                        Intent intent = MovieIntents.openCelebrityMrn(actor.getId(), actor.getCnm());
                        MovieIntents.startIntentWithCallback(MovieBoardActorAdapter.this.context, intent, null);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fe38df3c8a329ed8617cd833c6369bc2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fe38df3c8a329ed8617cd833c6369bc2")).intValue();
        }
        // The row count matches the list size, and is zero when celebrities was null.
        return this.mActorList == null ? 0 : this.mActorList.size();
    }
}
