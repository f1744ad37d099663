/*
 * Shows a paged vertical list of movie boards, each row a title bar above a horizontal strip of
 * movie posters. doLoadPage fetches boards from CommentService, formatData wraps each Board in an
 * IngeniousItem of type VIEW_LIST, and MoreAdapter renders those items. When MoreAdapter binds a
 * row, it either creates a MovieListMorePicAdapter for the row's inner RecyclerView or reuses the
 * one already attached. The adapters list is shared state: bind adds each new strip adapter to it,
 * formatData empties it, and refreshData notifies what it holds. Tapping a row opens the board
 * detail screen, and tapping a poster opens that movie.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.base.ingeniousadapter.IngeniousItem;
import com.sankuai.movie.serviceimpl.CommentService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MovieListMoreFragment extends DrareVelPageRcFragment<Board> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Strip adapters created in bindDataItem since the last formatData call. Reused adapters are
     * not added again, so after a clear this list can hold fewer adapters than the strips on
     * screen.
     */
    public ArrayList<MovieListMorePicAdapter> adapters;

    public MovieListMoreFragment() {
        // Each method here first asks PatchProxy.isSupport whether a redirect is registered for
        // it; if so, accessDispatch runs in its place and the method returns its result, skipping
        // the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c36a02447dcc0032d862cdac66ca1d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c36a02447dcc0032d862cdac66ca1d2");
            return;
        }
        adapters = new ArrayList<>();
    }

    @Override
    public Observable<? extends PageBase<Board>> doLoadPage(int offset, int limit, long lastTimeStamp, String cityCode) {
        if (PatchProxy.isSupport(new Object[]{offset, limit, lastTimeStamp, cityCode}, this, changeQuickRedirect, false, "86243f2d60da2e79b43488d8f5b4ea59", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{offset, limit, lastTimeStamp, cityCode}, this, changeQuickRedirect, false, "86243f2d60da2e79b43488d8f5b4ea59");
        }
        // A new CommentService is built with the fragment's context on every call. The request
        // asks for at most limit boards from offset for the given city, and lastTimeStamp is not
        // passed on.
        return new CommentService(getContext()).getBoardList(offset, limit, cityCode);
    }

    @Override
    public HeaderFooterAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e8f556f03e3dc8b579b43ee9ff0994f3", 4611686018427387904L)) {
            return (HeaderFooterAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e8f556f03e3dc8b579b43ee9ff0994f3");
        }
        // The adapter gets the hosting activity as its context. Each strip adapter gets mContext
        // later in bindDataItem.
        return new MoreAdapter(getActivity());
    }

    // Wraps every board as a list row; the horizontal adapters get rebuilt on bind.
    @Override
    public List formatData(List<Board> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "3df8fb742f789d17243296d6a9e577b6", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "3df8fb742f789d17243296d6a9e577b6");
        }
        List<IngeniousItem> result = new ArrayList<>();
        // Emptying the list here means refreshData only reaches strip adapters created after this
        // page of data was formatted.
        adapters.clear();
        for (int i = 0; i < list.size(); i++) {
            // Order is kept one to one. For example, three boards become three items of type
            // VIEW_LIST (0) at positions 0, 1 and 2, and no divider items are produced.
            result.add(new IngeniousItem(MoreAdapter.VIEW_LIST, list.get(i)));
        }
        return result;
    }

    private void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fcf1251289105fbe1bc017d52bdcb4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fcf1251289105fbe1bc017d52bdcb4a");
            return;
        }
        // Asks every tracked strip to rebind its posters from its current movieInfoList, which is
        // the same list object as its board's movies.
        for (MovieListMorePicAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getPagingLimit() {
        // Ten boards per page.
        return 10;
    }

    @Override
    public int getRequestCacheTime() {
        // Evaluates to 1800, the cache time this fragment reports for its board requests.
        return 30 * 60;
    }

    /**
     * Row adapter for the board list. It reads each row's view type from the wrapped
     * IngeniousItem's type rather than from its position.
     */
    class MoreAdapter extends HeaderFooterAdapter<IngeniousItem> {
        /**
         * The type values must match the types formatData gives its IngeniousItems. 0 inflates
         * movie_board_list and 1 inflates a one-pixel line.
         */
        public static final int VIEW_LIST = 0;
        public static final int VIEW_LIST_DIVIDER = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        public MoreAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{MovieListMoreFragment.this, context}, this, changeQuickRedirect, false, "c27ef936db921e38dcb224787a93388d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieListMoreFragment.this, context}, this, changeQuickRedirect, false, "c27ef936db921e38dcb224787a93388d");
            }
        }

        @Override
        public View createDataItemView(ViewGroup parent, int itemViewType) {
            if (PatchProxy.isSupport(new Object[]{parent, itemViewType}, this, changeQuickRedirect, false, "dfbab53086d1f62979071061b711ad5d", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, itemViewType}, this, changeQuickRedirect, false, "dfbab53086d1f62979071061b711ad5d");
            }
            View view = null;
            switch (itemViewType) {
                case VIEW_LIST:
                    // Inflating with a null parent ignores the layout_* attributes of the root in
                    // movie_board_list. Any type other than 0 or 1 returns a null view.
                    view = MovieListMoreFragment.this.layoutInflater.inflate(R.layout.movie_board_list, null);
                    break;
                case VIEW_LIST_DIVIDER:
                    view = MovieListMoreFragment.this.layoutInflater.inflate(R.layout.line_one_px, null);
                    break;
            }
            return view;
        }

        @Override
        public void bindDataItem(RecyclerViewHolder holder, final int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "14f7f9eeee838dd86b75d3799d8726ee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "14f7f9eeee838dd86b75d3799d8726ee");
                return;
            }
            // Only VIEW_LIST rows get data. A divider row is left exactly as inflated.
            final int viewType = getDataViewType(position);
            final IngeniousItem item = getItem(position);
            switch (viewType) {
                case VIEW_LIST:
                    // The listener is replaced on every bind so it captures this position's item,
                    // not the board a recycled view showed before.
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2a061daac5b0db8116308d194f018370", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2a061daac5b0db8116308d194f018370");
                                return;
                            }
                            int bid = ((Board) item.getData()).boardid;
                            // The int boardid is widened to long, because the detail screen gets
                            // it as a long extra under "boardId".
                            Intent intent = new Intent(getActivity(), MovieListMoreBoardDetailActivity.class).putExtra("boardId", (long) bid);
                            MovieListMoreFragment.this.startActivity(intent);
                        }
                    });
                    // A new manager is built on every bind, but it is only installed when the
                    // strip has no adapter yet.
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    Board board = (Board) item.getData();
                    TextView textView = (TextView) holder.getView(R.id.bar_text);
                    textView.setText(board.title);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_hot_movie_content);
                    // Fixes the strip at 157dp converted to pixels, with a width that fills the
                    // row.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(157f));
                    recyclerView.setLayoutParams(params);
                    recyclerView.setHasFixedSize(true);
                    // The first bind of a row view creates and registers a strip adapter. When a
                    // recycled row is bound again, its existing adapter is pointed at the new
                    // board and redrawn, so scrolling back from board A to board B reuses A's
                    // adapter for B.
                    if (recyclerView.getAdapter() == null) {
                        recyclerView.setLayoutManager(manager);
                        MovieListMorePicAdapter adapter = new MovieListMorePicAdapter(board, mContext);
                        recyclerView.setAdapter(adapter);
                        adapters.add(adapter);
                    } else {
                        MovieListMorePicAdapter adapter = (MovieListMorePicAdapter) recyclerView.getAdapter();
                        adapter.setData(board);
                        adapter.notifyDataSetChanged();
                    }
                    // Resets the horizontal scroll so a recycled strip does not keep the offset
                    // from the board it showed before.
                    recyclerView.scrollToPosition(0);
                    break;
            }
        }

        @Override
        public int getDataViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "dc807d05e569db7a0e2287eb666ff76d", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "dc807d05e569db7a0e2287eb666ff76d");
            }
            return getItem(position).getType();
        }
    }

    /**
     * Adapter for one board's poster strip. Its movieInfoList refers to the board's own movies
     * list; the list is not copied.
     */
    class MovieListMorePicAdapter extends RecyclerView.Adapter<MovieListMorePicAdapter.ViewHolder> {

        public List<Movie> movieInfoList;
        public Board mBoard;
        public Context context;
        public static ChangeQuickRedirect changeQuickRedirect;

        public MovieListMorePicAdapter(Board board, Context context) {
            // If the redirect runs, the assignments below are skipped and all three fields stay
            // null.
            if (PatchProxy.isSupport(new Object[]{MovieListMoreFragment.this, board, context}, this, changeQuickRedirect, false, "9f908d385f908000216e76909da1df0a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieListMoreFragment.this, board, context}, this, changeQuickRedirect, false, "9f908d385f908000216e76909da1df0a");
                return;
            }
            this.mBoard = board;
            this.movieInfoList = mBoard.movies;
            this.context = context;
        }


        /**
         * Swaps the board but does not notify. bindDataItem calls notifyDataSetChanged right after
         * this, and any other caller must do the same.
         */
        public void setData(Board board) {
            this.mBoard = board;
            this.movieInfoList = mBoard.movies;
        }

        @Override
        public MovieListMorePicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "26449826eabfb6c41d54dcb277c667bf", 4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "26449826eabfb6c41d54dcb277c667bf");
            }
            // Inflating against the parent with attachToRoot false applies the item's XML layout
            // params and leaves attaching to RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.movie_list_more_hot_list_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da11ece7494ccc57a43c837adcdf251f", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da11ece7494ccc57a43c837adcdf251f");
            }
            // A board without a movie list shows an empty strip.
            return movieInfoList == null ? 0 : movieInfoList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "fd0e75a616df67d09e7eaaff52352fba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "fd0e75a616df67d09e7eaaff52352fba");
                return;
            }
            // Also guards against a board whose movies is null, the same case in which
            // getItemCount reports zero.
            if (movieInfoList == null || movieInfoList.size() <= 0) {
                return;
            }
            Movie ms = movieInfoList.get(position);
            // A null entry clears the recycled view so it shows nothing from its previous movie.
            if (ms == null) {
                holder.imageView.setImageResource(R.drawable.bg_default_cat_gray);
                holder.textView.setText("");
                holder.view.setTag(null);
                return;
            }
            // The last item (if not also the first) gets right padding too.
            if (position != 0 && position == movieInfoList.size() - 1) {
                // With four movies, positions 0 to 2 get 10dp on the left only, and position 3
                // gets 10dp on both sides. A single movie at position 0 gets left padding only.
                holder.view.setPadding(DimensionUtils.dpToPx(10f), 0, DimensionUtils.dpToPx(10f), 0);
            } else {
                holder.view.setPadding(DimensionUtils.dpToPx(10f), 0, 0, 0);
            }
            // A null or empty image URL shows the gray default drawable directly. Otherwise the
            // resized URL loads, with the same drawable as its placeholder.
            if (!TextUtils.isEmpty(ms.getImg())) {
                MovieListMoreFragment.this.imageLoader.loadWithPlaceHolder(holder.imageView, ImageUrlUtils.getResizedUrl(ms.getImg()), R.drawable.bg_default_cat_gray);
            } else {
                holder.imageView.setImageResource(R.drawable.bg_default_cat_gray);
            }
            // The info line is hidden for every poster in this strip.
            holder.infoTxt.setVisibility(View.GONE);
            holder.textView.setText(ms.getNm());
            // The click listener reads the movie from this tag when it fires. Because the
            // null-entry branch sets the tag to null, a click on such a cleared view opens
            // nothing.
            holder.view.setTag(ms);
            holder.view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9fab914a16806865556a1915629087b7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9fab914a16806865556a1915629087b7");
                        return;
                    }
                    // holder.view was looked up by hot_list_item, so this case matches clicks on
                    // the view the listener is set on.
                    switch (v.getId()) {
                        case R.id.hot_list_item:
                            if (v.getTag() instanceof Movie) {
                                Movie movieShowListBean = (Movie) v.getTag();
                                // The intent is built from the tagged movie's id and name, with
                                // null as the third argument, and started with a null callback.
                                Intent intent = MovieIntents.openMovie(movieShowListBean.getId(), movieShowListBean.getNm(), null);
                                MovieIntents.startIntentWithCallback(getContext(), intent, null);
                            }
                        default:
                    }
                }
            });
        }

        /**
         * Looks up each poster's views once when the holder is created, so onBindViewHolder does
         * no findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            public static ChangeQuickRedirect changeQuickRedirect;

            public TextView textView;
            public ImageView imageView;
            public TextView infoTxt;
            public View view;
            public ImageView wishImage;

            public ViewHolder(View itemView) {
                super(itemView);
                if (PatchProxy.isSupport(new Object[]{MovieListMorePicAdapter.this, itemView}, this, changeQuickRedirect, false, "8863b4365eb4e64cafa9620a88f49ce6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{MovieListMorePicAdapter.this, itemView}, this, changeQuickRedirect, false, "8863b4365eb4e64cafa9620a88f49ce6");
                    return;
                }
                // Name, icon, info line and clickable container all come from
                // movie_list_more_hot_list_item. wishImage is not assigned here.
                textView = itemView.findViewById(R.id.movie_name);
                imageView = itemView.findViewById(R.id.movie_icon);
                infoTxt = itemView.findViewById(R.id.movie_info);
                view = itemView.findViewById(R.id.hot_list_item);
            }
        }


    }
}
