/*
 * Lists the people who hold one job category in one movie. newInstance packs the duty type, movie
 * name and movie id into arguments, and onCreate reads them back. onCreateLoader requests that
 * person list through a RequestLoader and hides the list during a non-refresh load. convertData
 * hands the rows to the CrListAdapter made in createAdapter. Tapping a row logs an event and opens
 * that person's page. A page session runs from onResume to onPause.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.drarevel.utils.MovieIntents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.movie.model.datarequest.movie.MovieActorDutyListRequest;
import com.meituan.movie.model.datarequest.movie.bean.Actor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PageSessionAnalyser;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderPullToRefreshListFragment;
import com.sankuai.movie.base.RequestLoader;

import java.util.List;

public class CrListFragment extends LoaderPullToRefreshListFragment {
    // When set and supporting a call, the call is handed to the patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Job category code, taken from the "crDutyType" argument and sent with the request.
     */
    private int dutyType;
    private String movieName;
    private long movieId;
    CrListAdapter adapter = null;

    /**
     * Starts in onResume and ends in onPause, so each visible period is one session.
     */
    PageSessionAnalyser pageSessionAnalyse = new PageSessionAnalyser();

    public static CrListFragment newInstance(int dutyType, String movieName, long movieId) {
        CrListFragment fragment;
        // The patch check passes null as the target and true as the last argument, because this
        // method is static and has no instance.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(dutyType), movieName, new Long(movieId)}, null, changeQuickRedirect, true)) {
            fragment = (CrListFragment) PatchProxy.accessDispatch(new Object[]{new Integer(dutyType), movieName, new Long(movieId)}, null, changeQuickRedirect, true);
        } else {
            fragment = new CrListFragment();
            Bundle args = new Bundle();
            // These keys must match the ones onCreate reads. A mismatch would leave the fields at
            // their getInt, getString or getLong defaults.
            args.putInt("crDutyType", dutyType);
            args.putString("movieName", movieName);
            args.putLong("movieId", movieId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public final List convertData(Object obj) {
        return filterActors((List) obj);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onViewCreated(view, savedInstanceState);
            getListView().setDividerHeight(0);
            getListView().setBackgroundColor(getResources().getColor(R.color.background));
            // Only a pull down from the top of the list triggers a refresh.
            this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            super.onResume();
            // The session is tagged with this page's label and the movie id.
            this.pageSessionAnalyse.startPageSession("影人列表页", this.movieId);
        }
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            super.onPause();
            // Ending here pairs with the start in onResume, so a paused fragment does not keep a
            // session open.
            this.pageSessionAnalyse.endPageSession();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            this.dutyType = arguments.getInt("crDutyType");
            this.movieName = arguments.getString("movieName");
            this.movieId = arguments.getLong("movieId");
        }
    }

    @Override
    public final void onListItemClick(AbsListView parent, View view, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false);
        } else {
            super.onListItemClick(parent, view, position, id);
            // Rows come from the adapter kept in the field. createAdapter must have run before the
            // first click.
            Actor actor = this.adapter.getItem(position);
            // The event carries the movie id plus the tapped person's id as a string.
            StatUtils.logEvent(Long.valueOf(this.movieId), "影人列表页", "点击单个影人", String.valueOf(actor.getId()));
            // The page title is the Chinese name alone when the English name is empty. Otherwise
            // both names are joined by a line break, so cnm "A" with enm "B" gives "A\nB".
            startActivity(MovieIntents.openCelebrityMrn(actor.getId(),
                    TextUtils.isEmpty(actor.getEnm()) ? actor.getCnm() : actor.getCnm() + "\n" + actor.getEnm()));
        }
    }

    @Override
    public final ItemListAdapter<Actor> createAdapter() {
        ItemListAdapter listAdapter;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            listAdapter = (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Kept in a field because onListItemClick reads rows from this adapter.
            this.adapter = new CrListAdapter(this, getActivity());
            listAdapter = this.adapter;
        }
        return listAdapter;
    }

    private static List<Actor> filterActors(List<Actor> actors) {
        return actors;
    }

    @Override
    public final Loader<List<Actor>> onCreateLoader(int id, Bundle args) {
        FragmentActivity activity = getActivity();
        MovieActorDutyListRequest request = new MovieActorDutyListRequest(this.movieId, this.dutyType);
        // A refresh uses Origin.NET. Any other load uses Origin.UNSPECIFIED.
        Request.Origin origin = isRefresh(args) ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        // A pulled refresh keeps the list in view; other loads show the progress view.
        if (!this.refreshing) {
            setListShown(false);
        }
        return new RequestLoader<>(activity, request, origin);
    }
}
