/*
 * Shared base for board list adapters over Movie items. The constructor keeps the context's
 * resources and an ImageLoader from the service loader, and createItemView inflates the row
 * layout. bindItemView finds the row's views, collects them in a BoardViewHolder, attaches a
 * throttled click stream, and then hands the holder to the subclass's bindViewHolder. A click goes
 * through ItemClickAction to notifyListener, and from there to the OnItemClickListener set by
 * setItemListener, if one is set.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public abstract class BaseBoardAdapter extends RecyclerAdapter<Movie> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded with the application context; subclasses pass it to ImageHelper to load posters.
     */
    public ImageLoader imageLoader;
    /**
     * Stays null until setItemListener is called, and notifyListener does nothing while it is
     * null.
     */
    public OnItemClickListener itemListener;
    public Resources resources;

    /**
     * Holds one row's views. bindItemView fills a new instance on every bind and passes it to
     * bindViewHolder.
     */
    public static final class BoardViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView bigYellow;
        public TextView boardNum;
        public TextView boxTip;
        public TextView firstYellow;
        public ImageView image;
        public TextView name;
        public ImageView numBg;
        public TextView pubDesc;
        public TextView rank;
        public TextView smallYellow;
        public TextView star;
        public ActionMovieWishView1 wishView;
    }

    public interface OnItemClickListener {
        void onItemClick(Movie movie, int position);
    }

    /**
     * Subclasses fill the holder here. The position is the zero-based adapter position, and movie
     * is never null because bindItemView skips null items.
     */
    public abstract void bindViewHolder(BoardViewHolder holder, Movie movie, int position);

    public BaseBoardAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4802687)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4802687);
            return;
        }
        this.resources = context.getResources();
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public final void setItemListener(OnItemClickListener onItemClickListener) {
        this.itemListener = onItemClickListener;
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 12225215)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, changeQuickRedirect, 12225215);
        }
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the item view
        // itself.
        return mInflater.inflate(R.layout.board_list_item, viewGroup, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{chainViewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, 5397713)) {
            PatchProxy.accessDispatch(new Object[]{chainViewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, 5397713);
            return;
        }
        Movie movie = getItem(position);
        // A null item leaves the row as it was: no click stream is attached and bindViewHolder is
        // not called.
        if (movie == null) {
            return;
        }
        View rootView = chainViewHolder.getRootView();
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double tap reports once. The empty error action keeps a stream error from being rethrown
        // as unhandled.
        com.jakewharton.rxbinding.view.RxView.clicks(rootView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ItemClickAction(this, movie, position), new Action1() {
            @Override
            public final void call(Object o) {
                // errors from the click stream are ignored
            }
        });
        // The view lookups run on every bind. The ids actor and create fill the star and pubDesc
        // fields.
        BoardViewHolder boardViewHolder = new BoardViewHolder();
        boardViewHolder.name = (TextView) rootView.findViewById(R.id.name);
        boardViewHolder.star = (TextView) rootView.findViewById(R.id.actor);
        boardViewHolder.pubDesc = (TextView) rootView.findViewById(R.id.create);
        boardViewHolder.rank = (TextView) rootView.findViewById(R.id.rank);
        boardViewHolder.bigYellow = (TextView) rootView.findViewById(R.id.bigyellow);
        boardViewHolder.smallYellow = (TextView) rootView.findViewById(R.id.smallyellow);
        boardViewHolder.firstYellow = (TextView) rootView.findViewById(R.id.firstyellow);
        boardViewHolder.numBg = (ImageView) rootView.findViewById(R.id.num_bg);
        boardViewHolder.boardNum = (TextView) rootView.findViewById(R.id.board_num);
        boardViewHolder.image = (ImageView) rootView.findViewById(R.id.image);
        boardViewHolder.wishView = (ActionMovieWishView1) rootView.findViewById(R.id.tv_wish);
        boardViewHolder.boxTip = (TextView) rootView.findViewById(R.id.box_tip);
        bindViewHolder(boardViewHolder, movie, position);
    }

    /**
     * Called from ItemClickAction. Only the movie and position captured at bind time are passed
     * on; the click event itself is ignored.
     */
    void notifyListener(Movie movie, int position, Void event) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(position), event}, this, changeQuickRedirect, 16086088)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(position), event}, this, changeQuickRedirect, 16086088);
        } else if (this.itemListener != null) {
            this.itemListener.onItemClick(movie, position);
        }
    }
}
