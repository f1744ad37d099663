/*
 * Shared RecyclerView binding for rows that show a Movie in the board_list_item layout.
 * bindDataItem fetches the item and wires a throttled click that reports the movie and its
 * position to the optional ItemClickListener. It then collects the row's child views into a
 * BoxItemViews and passes them to the abstract operateView, where a subclass sets the text and
 * images. The constructor stores Resources and an ImageLoader for those subclasses. Each method
 * first lets PatchProxy take the call and skips its own body when it does.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public abstract class FixBoardBoxBaseAdapter extends HeaderFooterAdapter<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemClickListener clickListener;
    public ImageLoader imageLoader;
    public Resources resources;

    /**
     * Called once per bind with freshly looked-up views. Any id missing from the inflated layout
     * arrives as a null field.
     */
    public abstract void operateView(BoxItemViews boxItemViews, Movie movie, int i);

    /**
     * Public and static so that subclasses can read it. bindDataItem does not keep it once
     * operateView returns.
     */
    public static final class BoxItemViews {
        public TextView actorView = null;
        public ActionMovieWishView1 wishView;
        public TextView boardNumView;
        public TextView bigYellowView;
        public TextView boxTipView;
        public TextView createView;
        public TextView firstYellowView;
        public ImageView imageView;
        public TextView nameView;
        public ImageView numBgView;
        public TextView rankView;
        public TextView smallYellowView;

        public BoxItemViews() {
        }
    }

    public interface ItemClickListener {
        void clickItemMovie(Movie item, int position);
    }

    /**
     * The fields are set only when the redirect does not take the call. Subclasses such as
     * FixBoardBoxAdapter read resources and imageLoader in operateView.
     */
    public FixBoardBoxBaseAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eca10c6c76260f17a5e973bc6e70a974", 4611686018427387904L)) {
            this.resources = context.getResources();
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eca10c6c76260f17a5e973bc6e70a974");
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup parent, int itemType) {
        Object[] objArr = {parent, Integer.valueOf(itemType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e17b5066bdd4b63d49d0ab0bffb9e66", 4611686018427387904L)) {
            return this.mInflater.inflate(R.layout.board_list_item, parent, false);
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e17b5066bdd4b63d49d0ab0bffb9e66");
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d1487707c2cf97bb8314a6e46315299a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d1487707c2cf97bb8314a6e46315299a");
            return;
        }
        // A null item returns before any click wiring, leaving the row as it was last bound.
        Movie item = getItem(position);
        if (item == null) {
            return;
        }
        View view = holder.getItemView();
        // throttleFirst lets the first click through and drops others within 500 ms. clickListener
        // is read at click time, so setting it after binding still takes effect, and while it is
        // null no click is reported.
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> {
            Object[] clickArgs = {item, Integer.valueOf(position), v};
            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "f0ad32a5532ec52906a31029b327d4e9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "f0ad32a5532ec52906a31029b327d4e9");
            } else if (this.clickListener != null) {
                this.clickListener.clickItemMovie(item, position);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                // errors from the click stream are ignored
            }
        });
        // A new holder object is filled on every bind. This path never changes wishView's
        // visibility, so it stays as the layout or an earlier bind left it.
        BoxItemViews boxItemViews = new BoxItemViews();
        boxItemViews.nameView = (TextView) view.findViewById(R.id.name);
        boxItemViews.actorView = (TextView) view.findViewById(R.id.actor);
        boxItemViews.createView = (TextView) view.findViewById(R.id.create);
        boxItemViews.rankView = (TextView) view.findViewById(R.id.rank);
        boxItemViews.bigYellowView = (TextView) view.findViewById(R.id.bigyellow);
        boxItemViews.smallYellowView = (TextView) view.findViewById(R.id.smallyellow);
        boxItemViews.firstYellowView = (TextView) view.findViewById(R.id.firstyellow);
        boxItemViews.numBgView = (ImageView) view.findViewById(R.id.num_bg);
        boxItemViews.boardNumView = (TextView) view.findViewById(R.id.board_num);
        boxItemViews.imageView = (ImageView) view.findViewById(R.id.image);
        boxItemViews.wishView = (ActionMovieWishView1) view.findViewById(R.id.tv_wish);
        boxItemViews.boxTipView = (TextView) view.findViewById(R.id.box_tip);
        operateView(boxItemViews, item, position);
    }
}
