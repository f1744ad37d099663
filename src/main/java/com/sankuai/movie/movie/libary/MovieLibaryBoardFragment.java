/*
 * Shows the paged list of movies on one board. createPager builds a PageCursor over a
 * MovieLibaryBoardRequest for the board id taken from the arguments and asks the network for it.
 * Each loaded FixBoard passes through convertData to bindBoard, which gives the board to the
 * adapter, fills the header text, stores the board and runs any pending action before returning
 * the board's movies. The header is added in onCreateView, so it exists before bindBoard calls
 * updateHeader. Event handlers reload the list after comment or item updates, and a click opens
 * the selected movie's page.
 */
package com.sankuai.movie.movie.libary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryBoardRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PendingActionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.events.model.ClearPendingActionEvent;
import com.sankuai.movie.events.model.CommentAutoClickEvent;
import com.sankuai.movie.events.model.ItemUpdateEvent;
import com.sankuai.movie.movie.libary.adapter.MovieLibaryBoardAdapter;

import java.util.List;

public class MovieLibaryBoardFragment extends PagedItemListFragment {

    public static ChangeQuickRedirect changeQuickRedirect = null;

    /**
     * Inflated and attached to the list in onCreateView; updateHeader writes the board's content
     * into it.
     */
    public View headerView;

    /**
     * Set from the arguments in onCreate; it stays 0 when there are no arguments, and createPager
     * requests whatever id is held here.
     */
    public int boardId;

    /**
     * The board most recently bound by bindBoard.
     */
    public FixBoard fixBoard;

    /**
     * The argument key "board_id" must match the one onCreate reads.
     */
    public static MovieLibaryBoardFragment newInstance(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "38f9dc5e53b01a5c0d87fb164730faf5", 4611686018427387904L)) {
            return (MovieLibaryBoardFragment) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, "38f9dc5e53b01a5c0d87fb164730faf5");
        }
        MovieLibaryBoardFragment movieLibaryBoardFragment = new MovieLibaryBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("board_id", i);
        movieLibaryBoardFragment.setArguments(bundle);
        return movieLibaryBoardFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "cb646a2fc72c7a4c7298ab7f294182a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "cb646a2fc72c7a4c7298ab7f294182a5");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.boardId = getArguments().getInt("board_id");
        }
    }

    @Override
    public final PageCursor<FixBoard> createPager(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "415f904eb04cb7e9e74c99232d555ebd", 4611686018427387904L)) {
            return (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "415f904eb04cb7e9e74c99232d555ebd");
        }
        // The boolean argument is not read; each call builds a pager for the same board, taken
        // from the network, with the count 10.
        return new PageCursor<>(new MovieLibaryBoardRequest(this.boardId), Request.Origin.NET, 10);
    }

    @Override
    public final ItemListAdapter<Movie> createAdapter() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cc74cf0761d227353acef4268c278aac", 4611686018427387904L) ? (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cc74cf0761d227353acef4268c278aac") : new MovieLibaryBoardAdapter(getActivity(), this);
    }

    @Override
    public final List convertData(Object obj) {
        // The cast has no check, so the loaded object must be a FixBoard; the result is the
        // board's movie list, after bindBoard has updated the adapter and header.
        return bindBoard((FixBoard) obj);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "2352f8c15dc91d62f25b62d046d61d92", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "2352f8c15dc91d62f25b62d046d61d92");
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ListView listView = (ListView) onCreateView.findViewById(defaultListId());
        // Inflated with the list as parent only for layout parameters (attach is false);
        // addHeaderView then attaches it.
        this.headerView = layoutInflater.inflate(R.layout.view_movie_library_board_header, listView, false);
        listView.addHeaderView(this.headerView);
        return onCreateView;
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9448f6e945e85b0cd0b859bb5f3f46eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9448f6e945e85b0cd0b859bb5f3f46eb");
        } else {
            super.onResume();
            // Redraws the rows that are already loaded when the screen returns, without reloading
            // them.
            refreshAdapter();
        }
    }

    /**
     * The adapter must already be a MovieLibaryBoardAdapter and headerView must already exist, or
     * the cast or updateHeader throws. The pending action runs only after the board has been
     * stored and shown.
     */
    private List<Movie> bindBoard(FixBoard fixBoard) {
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "2870c441cc921919e701db5f2e6c281a", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect, false, "2870c441cc921919e701db5f2e6c281a");
        }
        ((MovieLibaryBoardAdapter) getListAdapter()).setBoard(fixBoard);
        updateHeader(fixBoard);
        this.fixBoard = fixBoard;
        checkPendingAction();
        return fixBoard.getMovies();
    }

    private void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fe3228f309b1fc5b8534f9089a2a99d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fe3228f309b1fc5b8534f9089a2a99d");
        } else {
            // A missing or empty adapter is skipped; notifyDataSetChanged is called only when rows
            // exist.
            if (getListAdapter() == null || getListAdapter().getCount() == 0) {
                return;
            }
            ((ItemListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    public void onEventMainThread(CommentAutoClickEvent commentAutoClickEvent) {
        if (PatchProxy.isSupport(new Object[]{commentAutoClickEvent}, this, changeQuickRedirect, false, "c25daf2240ef74344c0c8f9ac9848ac6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commentAutoClickEvent}, this, changeQuickRedirect, false, "c25daf2240ef74344c0c8f9ac9848ac6");
            return;
        }
        // The list reloads only when the event is not yet handled; markHandled flags it so a later
        // receiver of the same event skips the reload. A sticky copy is removed either way, so
        // later registrations do not receive it again.
        if (!commentAutoClickEvent.isHandled()) {
            refresh();
            commentAutoClickEvent.markHandled();
        }
        if (commentAutoClickEvent.isSticky()) {
            eventBus.removeStickyEvent(commentAutoClickEvent);
        }
    }

    public void onEventMainThread(ItemUpdateEvent itemUpdateEvent) {
        if (PatchProxy.isSupport(new Object[]{itemUpdateEvent}, this, changeQuickRedirect, false, "549cdd4861e78a1b1018f8638c72029e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemUpdateEvent}, this, changeQuickRedirect, false, "549cdd4861e78a1b1018f8638c72029e");
            return;
        }
        // The list reloads when the event has not been processed, and the event is then marked; a
        // sticky copy is removed so it is not delivered again.
        if (!itemUpdateEvent.isProcessed()) {
            refresh();
            itemUpdateEvent.markHandled();
        }
        if (itemUpdateEvent.isSticky()) {
            eventBus.removeStickyEvent(itemUpdateEvent);
        }
    }

    public void onEventMainThread(ClearPendingActionEvent clearPendingActionEvent) {
        if (PatchProxy.isSupport(new Object[]{clearPendingActionEvent}, this, changeQuickRedirect, false, "bd771221f30e62f6bfebd37c48563a5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{clearPendingActionEvent}, this, changeQuickRedirect, false, "bd771221f30e62f6bfebd37c48563a5e");
        } else {
            // Drops the stored pending action, so the checkPendingAction run by the next bindBoard
            // does nothing, then removes the sticky event.
            PendingActionUtils.pendingAction = null;
            eventBus.removeStickyEvent(clearPendingActionEvent);
        }
    }

    private void checkPendingAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4289b171f5d36f85734cce8829748d11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4289b171f5d36f85734cce8829748d11");
        } else if (PendingActionUtils.pendingAction != null) {
            PendingActionUtils.performPendingAction();
        }
    }

    private void updateHeader(FixBoard fixBoard) {
        if (PatchProxy.isSupport(new Object[]{fixBoard}, this, changeQuickRedirect, false, "0045f17b54760f22c70d1dbe084f20da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fixBoard}, this, changeQuickRedirect, false, "0045f17b54760f22c70d1dbe084f20da");
        } else if (TextUtils.isEmpty(fixBoard.getContent())) {
            this.headerView.findViewById(R.id.content).setVisibility(View.GONE);
        } else {
            this.headerView.findViewById(R.id.content).setVisibility(View.VISIBLE);
            ((TextView) this.headerView.findViewById(R.id.content)).setText(fixBoard.getContent());
        }
    }

    public final int getLayoutType() {
        return 4;
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{absListView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, "1e86f4f33c326dbd55c00205c23035fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{absListView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, "1e86f4f33c326dbd55c00205c23035fa");
            return;
        }
        super.onListItemClick(absListView, view, i, j);
        // Only a non-null Movie opens a page, built from its id and name; no callback is passed.
        Movie movie = (Movie) getListAdapter().getItem(i);
        if (movie != null) {
            Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), null);
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
