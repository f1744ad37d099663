/*
 * Shows one movie board by id. The activity reads "boardId" from its intent extras and hosts
 * BoardDetailFragment, which loads the board through MovieBoardDetailService, turns it into three
 * sections (header, divider, movie list) and renders them with BoardSectionAdapter. The movie-list
 * section nests a BoardMovieAdapter that shows each movie's score or its wish count, chosen by
 * release time. The fragment keeps the last loaded board for the share menu, reloads on login or
 * logout, and re-notifies the nested adapter when onReturn is called.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.dao.MovieBoard;
import com.meituan.movie.model.datarequest.movie.MovieBoardDetailService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.common.views.ShowAllListView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.base.BaseImageListAdapter;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.PullToRefreshListFragment;
import com.sankuai.movie.base.adapter.AdapterViewHolder;
import com.sankuai.movie.base.adapter.PositionedItem;
import com.sankuai.movie.base.adapter2.TypedListAdapter;
import com.sankuai.movie.share.builder.BoardShare;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Host screen that expects a "boardId" long in its intent extras; with no extras at all it closes
 * itself at once.
 */
public class MovieListMoreBoardDetailActivity extends DrareVelBaseActivity {
    /**
     * Every method below checks this field first: when PatchProxy.isSupport reports a replacement
     * for the method, the call is forwarded through accessDispatch and the method's own body is
     * skipped, so the code after each check runs only in the normal case.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11031583)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11031583);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        setTitle(getString(R.string.drarevel_board));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "boardId" key yields 0, and that value is passed on to the fragment
            // unchanged.
            long j = extras.getLong("boardId");
            // On recreation the fragment manager restores the existing fragment, so a new one is
            // added only on first creation; adding it again would stack two fragments in
            // content_layout.
            if (bundle == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_layout, BoardDetailFragment.newInstance(j));
                transaction.commit();
                return;
            }
            return;
        }
        // No extras means there is no board to show, so the activity finishes.
        finish();
    }

    /**
     * Pull-to-refresh list whose single data item is a MovieBoard; convert maps it to section
     * items, and the adapter from createAdapter renders them.
     */
    public static class BoardDetailFragment extends PullToRefreshListFragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Last board passed to buildItemList, read by the share action; it is null before the
         * first load.
         */
        public MovieBoard board;
        public long boardId;
        /**
         * Created on the first share tap and reused afterwards, so it keeps the id, image and
         * title of the board seen at that moment.
         */
        public BoardShare shareHelper;
        /**
         * Set to true through setLoadedFlag once a board arrives from the service; nothing here
         * resets it.
         */
        public boolean loadedFlag;

        @Override
        public final List convert(Object obj) {
            return buildItemList((MovieBoard) obj);
        }

        /**
         * Marks the fragment as loaded and returns true, whatever the second argument; the success
         * callback in createDataSource calls it before publishing the board.
         */
        public static boolean setLoadedFlag(BoardDetailFragment fragment, boolean z) {
            fragment.loadedFlag = true;
            return true;
        }

        /**
         * The board id goes into the arguments under the same "boardId" key that onCreate reads
         * back.
         */
        public static BoardDetailFragment newInstance(long j) {
            Object[] objArr = {Long.valueOf(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9635200)) {
                return (BoardDetailFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9635200);
            }
            BoardDetailFragment boardDetailFragment = new BoardDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("boardId", j);
            boardDetailFragment.setArguments(bundle);
            return boardDetailFragment;
        }

        @Override
        public void onCreate(Bundle bundle) {
            Object[] objArr = {bundle};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1510759)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1510759);
                return;
            }
            super.onCreate(bundle);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Without arguments, boardId keeps its default of 0.
                this.boardId = arguments.getLong("boardId");
            }
            observeLoginEvents();
            // The share menu stays off until buildItemList receives a board and decides from its
            // shareHidden flag.
            setHasOptionsMenu(false);
        }

        // Reloads the board whenever the user logs in or out.
        private void observeLoginEvents() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5672282)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5672282);
            } else {
                BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observeWith(this, new Observer<LoginEventModel>() {

                    private void __onChanged(LoginEventModel loginEventModel) {
                        BoardDetailFragment.this.refresh();
                    }

                    @Override
                    public final void onChanged(LoginEventModel loginEventModel) {
                        __onChanged(loginEventModel);
                    }
                });
                BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observeWith(this, new Observer<LogoutEventModel>() {

                    private void __onChanged(LogoutEventModel logoutEventModel) {
                        BoardDetailFragment.this.refresh();
                    }

                    @Override
                    public final void onChanged(LogoutEventModel logoutEventModel) {
                        __onChanged(logoutEventModel);
                    }
                });
            }
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
            Object[] objArr = {menu, menuInflater};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1844093)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1844093);
                return;
            }
            super.onCreateOptionsMenu(menu, menuInflater);
            // Adds the share action that onOptionsItemSelected handles.
            menuInflater.inflate(R.menu.share_actions, menu);
        }

        @Override
        public final void onReturn() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12583440)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12583440);
                return;
            }
            super.onReturn();
            // Rebinds the nested movie rows with their current data without loading the board
            // again.
            refreshMovieList();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem menuItem) {
            Object[] objArr = {menuItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13253908)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13253908)).booleanValue();
            }
            // The share item is consumed (returns true) even when nothing is shown because the
            // board or its movie list is missing or empty.
            if (menuItem.getItemId() == R.id.action_share) {
                MovieBoard movieBoard = this.board;
                if (!(movieBoard == null || movieBoard.getMovieList() == null || this.board.getMovieList().size() <= 0)) {
                    // The first movie's image becomes the share image, which is why sharing needs
                    // a non-empty list.
                    String img = this.board.getMovieList().get(0).getImg();
                    if (this.shareHelper == null) {
                        this.shareHelper = new BoardShare(getActivity(), this.board.getId(), img, this.board.getTitle());
                    }
                    this.shareHelper.show();
                }
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        }

        @Override
        public final BaseImageListAdapter<PositionedItem> createAdapter() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6936898)) {
                return (BaseImageListAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6936898);
            }
            // The inherited lock object is handed to the section adapter, which stores it as data
            // and forwards it to each BoardMovieAdapter.
            return new BoardSectionAdapter(requireActivity(), this.lock);
        }

        // Sections in display order: header, divider, movie list.
        private List<PositionedItem> buildItemList(MovieBoard movieBoard) {
            Object[] objArr = {movieBoard};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 542180)) {
                return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 542180);
            }
            // A null board leaves the menu state unchanged but still yields the three items;
            // bindSectionItem then skips them because their item is null.
            if (movieBoard != null) {
                // A shareHidden of 1 hides the share menu; any other value, for example 0, shows
                // it.
                setHasOptionsMenu(movieBoard.getShareHidden() != 1);
            }
            ArrayList arrayList = new ArrayList();
            // Each item's position field is its section type (2 header, 1 divider, 0 movie list),
            // matching layoutFor and itemTypeOf.
            arrayList.add(new PositionedItem(2, movieBoard));
            arrayList.add(new PositionedItem(1, movieBoard));
            arrayList.add(new PositionedItem(0, movieBoard));
            // Kept for the share action in onOptionsItemSelected.
            this.board = movieBoard;
            return arrayList;
        }

        @Override
        public final void createDataSource() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3449691)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3449691);
            } else {
                // The board arrives in the success callback, which flags the fragment as loaded
                // and pushes the board into the inherited subject; any error goes to onLoadError
                // instead.
                new MovieBoardDetailService(MovieApplication.getInstance()).queryMovieBoardDetail(true, this.boardId).subscribe(new Action1<MovieBoard>() {

                    private void __call(MovieBoard movieBoard) {
                        BoardDetailFragment.setLoadedFlag(BoardDetailFragment.this, true);
                        BoardDetailFragment.this.subject.onNext(movieBoard);
                    }

                    @Override
                    public final void call(MovieBoard movieBoard) {
                        __call(movieBoard);
                    }
                }, new Action1<Throwable>() {

                    private void __call(Throwable th) {
                        BoardDetailFragment.this.onLoadError(th);
                    }

                    @Override
                    public final void call(Throwable th) {
                        __call(th);
                    }
                });
            }
        }

        private void refreshMovieList() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1793074)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1793074);
                return;
            }
            // The instanceof test already rules out null; a count of 0 means the sections are not
            // built yet, so there is no nested adapter to notify.
            if (getListAdapter() instanceof BoardSectionAdapter && getListAdapter() != null && getListAdapter().getCount() != 0) {
                ((BoardSectionAdapter) getListAdapter()).refreshAdapter();
            }
        }

        /**
         * Renders the three section items, each with its own view type and layout, and owns the
         * nested movie adapter of the list section.
         */
        final class BoardSectionAdapter extends TypedListAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Lock object from the fragment, passed to every BoardMovieAdapter this adapter
             * creates.
             */
            public Object data;
            /**
             * Replaced on every bind of the list section; refreshAdapter and the row click handler
             * both use the latest instance.
             */
            public MovieListAdapter movieAdapter;
            /**
             * Uniform header padding: 14 dp converted to pixels once, at construction.
             */
            public int padding;

            @Override
            public final int getItemType(Object obj) {
                return itemTypeOf((PositionedItem) obj);
            }

            @Override
            public final int getLayoutId(Object obj) {
                return layoutFor((PositionedItem) obj);
            }

            @Override
            public final void bindViewHolder(AdapterViewHolder adapterViewHolder, Object obj, int i) {
                bindSectionItem(adapterViewHolder, (PositionedItem) obj, i);
            }

            public final void refreshAdapter() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8849125)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8849125);
                    return;
                }
                MovieListAdapter movieListAdapter = this.movieAdapter;
                // Stays null until the list section has been bound at least once.
                if (movieListAdapter != null) {
                    movieListAdapter.notifyDataSetChanged();
                }
            }

            public BoardSectionAdapter(Context context, Object obj) {
                super(context);
                Object[] objArr = {BoardDetailFragment.this, context, obj};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3674321)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3674321);
                    return;
                }
                this.padding = DimensionUtils.dpToPx(14.0f);
                this.data = obj;
            }

            private int layoutFor(PositionedItem positionedItem) {
                Object[] objArr = {positionedItem};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16627717)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16627717)).intValue();
                }
                int position = positionedItem.getPosition();
                if (position == 0) {
                    return R.layout.layout_list_view;
                }
                if (position == 1) {
                    return R.layout.layout_dividing_gray_15;
                }
                // Any position other than 0, 1 or 2 gets -1 as its layout id.
                if (position != 2) {
                    return -1;
                }
                return R.layout.movie_list_more_hot_list_head;
            }

            private void bindSectionItem(AdapterViewHolder adapterViewHolder, PositionedItem positionedItem, int i) {
                Object[] objArr = {adapterViewHolder, positionedItem, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3174932)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3174932);
                    return;
                }
                Object item = positionedItem.getItem();
                // The item is null when buildItemList received a null board, and nothing is bound
                // then.
                if (item == null) {
                    return;
                }
                MovieBoard movieBoard = (MovieBoard) item;
                int position = positionedItem.getPosition();
                // The divider section (position 1) needs no binding.
                if (position != 0) {
                    if (position == 2) {
                        View header = adapterViewHolder.findView(R.id.hot_content);
                        int headerPadding = this.padding;
                        header.setPadding(headerPadding, headerPadding, headerPadding, headerPadding);
                        adapterViewHolder.setTextOf(R.id.hot_title, movieBoard.getTitle());
                        adapterViewHolder.setTextOf(R.id.hot_detail, movieBoard.getContent());
                        // The created value is shown as raw text, with no date formatting.
                        adapterViewHolder.setTextOf(R.id.create, String.valueOf(movieBoard.getCreated()));
                        adapterViewHolder.setTextOf(R.id.hot_writer, movieBoard.getWriter());
                    }
                    return;
                }
                (this.movieAdapter = new BoardMovieAdapter(BoardDetailFragment.this.requireActivity(),
                        BoardDetailFragment.this, movieBoard.getId(), this.data)).setData(movieBoard.getMovieList());
                // A new BoardMovieAdapter holding the board's movie list has just been stored in
                // movieAdapter; the nested list view is switched to expand mode and then takes
                // that adapter and a click handler.
                ShowAllListView listView = (ShowAllListView) adapterViewHolder.findView(R.id.list_view);
                listView.setShouldExpand(true);
                listView.setAdapter(this.movieAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                        // A row click looks the movie up in the current movieAdapter and opens its
                        // detail page by id and name; a null item is ignored.
                        Movie movie = BoardSectionAdapter.this.movieAdapter.getItem(itemPosition);
                        if (movie != null) {
                            Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), null);
                            MovieIntents.startIntentWithCallback(BoardDetailFragment.this.getActivity(), intent, null);
                        }
                    }
                });
            }

            private int itemTypeOf(PositionedItem positionedItem) {
                Object[] objArr = {positionedItem};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                // The view type equals the section position, so the adapter uses three types: 0, 1
                // and 2.
                return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5135132) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5135132)).intValue() : positionedItem.getPosition();
            }
        }
    }

    /**
     * Movie rows for a board: reuses MovieListAdapter's binding, then overrides the highlighted
     * figure and its label, actors, category, release time and wish button.
     */
    static final class BoardMovieAdapter extends MovieListAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long boardId;

        @Override
        public final void bindItem(MovieListAdapter.ViewHolder viewHolder, Movie movie, int i) {
            Object[] objArr = {viewHolder, movie, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8802670)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8802670);
                return;
            }
            // The base binding runs first, so the values set in bindMovieViews take precedence.
            super.bindItem(viewHolder, movie, i);
            bindMovieViews(movie, viewHolder);
        }

        private void bindMovieViews(Movie movie, MovieListAdapter.ViewHolder viewHolder) {
            Object[] objArr = {movie, viewHolder};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11074867)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11074867);
                return;
            }
            try {
                // With no release time, a positive score is shown, for example 8.5 gives "8.5"
                // with the goal label. With a score of 0, the local wish count is shown only if it
                // is above 0, for example 120; otherwise the views keep what the base binding set.
                if (TextUtils.isEmpty(movie.getReleaseTime())) {
                    if (movie.getScore() <= 0.0d) {
                        // wishCount is looked up twice, once for the check and once for the text.
                        if (ServiceLoaderFacade.load(context.getApplicationContext(),
                                LocalWishProvider.class).wishCount(movie.getId()) > 0) {
                            viewHolder.stress.setText(String.valueOf(ServiceLoaderFacade.load(context.getApplicationContext(),
                                    LocalWishProvider.class).wishCount(movie.getId())));
                            viewHolder.smallStress.setText(R.string.text_wish_people);
                        }
                    } else {
                        viewHolder.stress.setText(String.valueOf(movie.getScore()));
                        viewHolder.smallStress.setText(R.string.text_goal);
                    }
                } else if (TimeFormatUtils.dateFormat.get().parse(movie.getReleaseTime()).compareTo(new Date(System.currentTimeMillis())) == 1) {
                    // Not released yet: show the wish count instead of the score.
                    viewHolder.stress.setText(String.valueOf(ServiceLoaderFacade.load(context.getApplicationContext(),
                            LocalWishProvider.class).wishCount(movie.getId())));
                    viewHolder.smallStress.setText(R.string.text_wish_people);
                } else {
                    // Date.compareTo returns 1 only when the parsed release date is after now, so
                    // a release date now or in the past reaches this branch and shows the score
                    // with the goal label.
                    viewHolder.stress.setText(String.valueOf(movie.getScore()));
                    viewHolder.smallStress.setText(R.string.text_goal);
                }
            } catch (ParseException unused) {
                // An unparsable release time leaves the figure and its label as the base binding
                // set them; showings is cleared here and then set again below to the raw release
                // time.
                viewHolder.showings.setText("");
            }
            // With no star text only the category is set; otherwise the formatted actors also go
            // into comment, which is made visible.
            if (TextUtils.isEmpty(movie.getStar())) {
                MovieUtils.setTextIfNullUseEmptyStr(viewHolder.description, movie.getCat());
            } else {
                MovieUtils.setTextIfNullUseEmptyStr(viewHolder.comment, MovieUtils.movieActorFormat(movie.getStar()));
                viewHolder.comment.setVisibility(View.VISIBLE);
                MovieUtils.setTextIfNullUseEmptyStr(viewHolder.description, movie.getCat());
            }
            MovieUtils.setTextIfNullUseEmptyStr(viewHolder.showings, movie.getReleaseTime());
            // The wish button is bound by movie id, together with this activity's class name and a
            // fixed event id.
            WishUiUtils.bindWishButton(movie.getId(), viewHolder.action, MovieListMoreBoardDetailActivity.class.getName(), "b_n9bm7w6b");
        }

        /**
         * The board id is kept in boardId, while the context, fragment and lock object go to
         * MovieListAdapter.
         */
        public BoardMovieAdapter(Context context, BaseFragment baseFragment, long j, Object obj) {
            super(context, baseFragment, obj);
            Object[] objArr = {context, baseFragment, Long.valueOf(j), obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8612646)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8612646);
                return;
            }
            this.boardId = j;
        }
    }
}
