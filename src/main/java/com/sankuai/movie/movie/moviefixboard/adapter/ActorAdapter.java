/*
 * Binds BoardActor records into rows of the board_list_item layout for a RecyclerView list with
 * headers and footers. createDataItemView inflates a row. bindDataItem looks up the row's child
 * views and wires a throttled click that reports the actor and its position to the optional
 * ClickListener. It then calls operateView, which fills in the name, movies, rank arrow, position
 * badge, avatar and follower count. Each method first offers the call to PatchProxy and skips its
 * own body when the redirect takes it.
 */
package com.sankuai.movie.movie.moviefixboard.adapter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.movie.R;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ActorAdapter extends HeaderFooterAdapter<BoardActor> {

    /**
     * Holds one bind's child views. bindDataItem builds a new instance on every bind instead of
     * keeping it on the holder, so it lives only for that call.
     */
    static final class ActorItemViews {
        public ActionMovieWishView1 wishView;
        public TextView nameView = null;
        public TextView actorView = null;
        public TextView createView = null;
        public TextView rankView = null;
        public TextView boardNumView = null;
        public ImageView imageView = null;
        public TextView bigYellowView = null;
        public TextView smallYellowView = null;
        public TextView scoreTextView = null;

        public ActorItemViews() {
        }
    }

    /**
     * Receives the bound actor and the adapter position from bind time, since both are captured in
     * the click lambda.
     */
    public interface ClickListener {
        void clickItemBoardActor(BoardActor actor, int position);
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional. While it is null, row clicks do nothing. It may be set after rows are bound
     * because the click lambda reads this field when the click arrives.
     */
    public ClickListener clickListener;
    public ImageLoader imageLoader;
    public Resources resources;

    /**
     * Stores Resources for the color lookups in operateView and loads ImageLoader through
     * ServiceLoaderFacade with the application context. When the patch redirect handles the call,
     * neither field is assigned.
     */
    public ActorAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f908c2fb65e24c7e12147557071a0f30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f908c2fb65e24c7e12147557071a0f30");
            return;
        }
        this.resources = context.getResources();
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup parent, int itemType) {
        Object[] objArr = {parent, Integer.valueOf(itemType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76b8e7043a6ce759e6c6fccf10256128", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76b8e7043a6ce759e6c6fccf10256128");
        }
        return this.mInflater.inflate(R.layout.board_list_item, parent, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b72e43b1ad9b8783906458c8509a2db5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b72e43b1ad9b8783906458c8509a2db5");
            return;
        }
        // A null item returns before any wiring, so the row keeps whatever it was last bound with.
        BoardActor item = getItem(position);
        if (item == null) {
            return;
        }
        View view = holder.getItemView();
        // throttleFirst passes the first click and drops any others within the next 500 ms, so
        // taps at 0 ms and 300 ms report only once.
        com.jakewharton.rxbinding.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(v -> {
            Object[] clickArgs = {item, Integer.valueOf(position), v};
            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "2f4d41c535a5168ca977229d96a452c7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "2f4d41c535a5168ca977229d96a452c7");
            } else if (this.clickListener != null) {
                this.clickListener.clickItemBoardActor(item, position);
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                // errors from the click stream are ignored
            }
        });
        // Views are looked up again on every bind. operateView uses every one of them except
        // boardNumView, so the layout must provide those ids.
        ActorItemViews actorItemViews = new ActorItemViews();
        actorItemViews.nameView = (TextView) view.findViewById(R.id.name);
        actorItemViews.actorView = (TextView) view.findViewById(R.id.actor);
        actorItemViews.createView = (TextView) view.findViewById(R.id.create);
        actorItemViews.rankView = (TextView) view.findViewById(R.id.rank);
        actorItemViews.boardNumView = (TextView) view.findViewById(R.id.board_num);
        actorItemViews.bigYellowView = (TextView) view.findViewById(R.id.bigyellow);
        actorItemViews.smallYellowView = (TextView) view.findViewById(R.id.smallyellow);
        actorItemViews.imageView = (ImageView) view.findViewById(R.id.image);
        actorItemViews.scoreTextView = (TextView) view.findViewById(R.id.score_text);
        actorItemViews.wishView = (ActionMovieWishView1) view.findViewById(R.id.tv_wish);
        // GONE hides the wish button and also removes its space from actor rows.
        actorItemViews.wishView.setVisibility(View.GONE);
        operateView(actorItemViews, item, position);
    }

    public void operateView(ActorItemViews views, BoardActor data, int position) {
        Object[] objArr = {views, data, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30e45dbea4ce726791c6e1f8255e9828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30e45dbea4ce726791c6e1f8255e9828");
            return;
        }
        views.nameView.setText(data.getCnm());
        views.actorView.setText(data.getMovies());
        TextView textView = views.createView;
        // INVISIBLE hides the create line but keeps its layout space.
        textView.setVisibility(View.INVISIBLE);
        views.rankView.setText(data.getPos());
        // posState picks the drawable to the right of the rank: 1 sets board_new, 3 sets go_up, 4
        // sets go_down and 2 clears it. Any other value sets nothing, so a recycled row keeps the
        // drawable from its previous item.
        switch (data.getPosState()) {
            case 1:
                views.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.board_new, 0);
                break;
            case 3:
                views.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_up, 0);
                break;
            case 4:
                views.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.go_down, 0);
                break;
            case 2:
                views.rankView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        TextView textView2 = views.scoreTextView;
        textView2.setVisibility(View.VISIBLE);
        // Positions 0 to 2 get the hex_dd403b color and later ones hex_cccccc. From position 9 on,
        // where the badge reaches two digits ("10"), the size drops from 21 to 18.
        if (position < 3) {
            views.scoreTextView.setTextColor(this.resources.getColor(R.color.hex_dd403b));
        } else {
            views.scoreTextView.setTextColor(this.resources.getColor(R.color.hex_cccccc));
        }
        if (position > 8) {
            views.scoreTextView.setTextSize(18.0f);
        } else {
            views.scoreTextView.setTextSize(21.0f);
        }
        views.scoreTextView.setText(String.valueOf(position + 1));
        // An empty or null avatar skips the load and sets the gray default directly. Otherwise the
        // resized URL is loaded, with that drawable passed as the default.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageHelper.loadWithDefault(this.imageLoader, views.imageView, ImageUrlUtils.getResizedUrl(data.getAvatar()), R.drawable.bg_default_cat_gray);
        } else {
            views.imageView.setImageResource(R.drawable.bg_default_cat_gray);
        }
        // counts above 9999 are shown in units of ten thousand with one decimal
        if (data.getPv() > 9999) {
            Float f = data.getPv() / 10000.0f;
            views.bigYellowView.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(Math.round(f.floatValue() * 10.0f) / 10.0d)));
            views.smallYellowView.setText("万人关注");
            return;
        }
        // Up to 9999 the raw count is shown as is; for example, 9999 stays "9999" with the 人关注
        // unit.
        views.bigYellowView.setText(String.valueOf(data.getPv()));
        views.smallYellowView.setText("人关注");
    }
}
