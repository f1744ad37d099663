/*
 * Lists the job categories of one movie's cast and crew, taking the movie id and name from its
 * arguments. Loading is driven by the superclass: onCreateLoader builds a RequestLoader for a
 * MovieActorDutyNumListRequest, convertData passes the result to the adapter made in
 * createAdapter, and row taps arrive in onListItemClick. A tap swaps this fragment for a
 * CrListFragment of that category and puts the swap on the back stack. A back-stack listener is
 * attached in onActivityCreated and detached in onDestroy.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.meituan.movie.model.datarequest.movie.MovieActorDutyNumListRequest;
import com.meituan.movie.model.datarequest.movie.bean.ActorDutyNum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderPullToRefreshListFragment;
import com.sankuai.movie.base.RequestLoader;

import java.util.List;

public class ActorListFragment extends LoaderPullToRefreshListFragment {

    // When set and supporting a call, the call is handed to the patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Title of the row tapped most recently, set in onListItemClick.
	 */
	String movieName;
	private long movieId;
	private ActorDutyNumAdapter adapter;
	String selectedTitle;
	/**
	 * Registered with the fragment manager only while non-null. onDestroy clears it together with
	 * the registration.
	 */
	private ActorListFragmentListener backStackListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            // A missing movieId key reads as 0, which is the case when the activity had no id in
            // its URI.
            movieId = arguments.getLong("movieId");
            movieName = arguments.getString("movieName");
        }
    }

    @Override
	public void onViewCreated(View container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{container, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{container, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
		    super.onViewCreated(container, savedInstanceState);
		    getListView().setBackgroundColor(getResources().getColor(R.color.background));
		    getListView().setDividerHeight(0);
        }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
        } else {
		    super.onActivityCreated(savedInstanceState);
		    // The null guard keeps a single registration if this method runs more than once for
		    // the same instance.
		    if (backStackListener == null) {
		        backStackListener = new ActorListFragmentListener(this);
		        getFragmentManager().addOnBackStackChangedListener(backStackListener);
		    }
        }
	}

    @Override
    public void onDestroy() {
        // Removing the listener here stops the fragment manager from calling into this fragment
        // after it is destroyed. Setting the field to null lets a later onActivityCreated register
        // again.
        if (backStackListener != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroy();
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        FragmentActivity activity = getActivity();
        MovieActorDutyNumListRequest request = new MovieActorDutyNumListRequest(movieId);
        // isRefresh(args) picks Origin.NET for a refresh and Origin.UNSPECIFIED for any other
        // load.
        Request.Origin origin = isRefresh(args) ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        // A pulled refresh keeps the list in view; other loads show the progress view.
        if (!this.refreshing) {
            setListShown(false);
        }
        return new RequestLoader<>(activity, request, origin);
    }

    @Override
    public final List convertData(Object obj) {
        return filterActors((List)obj);
    }

    private static List<ActorDutyNum> filterActors(List<ActorDutyNum> actors) {
        return actors;
    }

    @Override
    public final ItemListAdapter createAdapter() {
        ItemListAdapter listAdapter;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            listAdapter = (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Stored in a field because onListItemClick looks up the tapped row through it.
            adapter = new ActorDutyNumAdapter(getActivity());
            listAdapter = adapter;
        }
        return listAdapter;
    }

	@Override
	public final void onListItemClick(AbsListView parent, View view, int position, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false);
        } else {
		    // The position is used as the adapter index as given.
		    ActorDutyNum actor = adapter.getItem(position);
		    selectedTitle = actor.getTitle();
		    // The new fragment receives the row's duty type plus this fragment's movie name and
		    // id. It then loads only the people under that one category.
		    CrListFragment fragment = CrListFragment.newInstance(actor.getCrDutyType(),movieName,movieId);
		    StatUtils.logEvent(String.valueOf(movieId), "演职人员列表页", "点击相应的职位", actor.getTitle() + "栏");
		    FragmentTransaction transaction = getFragmentManager().beginTransaction();
		    // Adding the replace to the back stack means Back brings this category list back. That
		    // back-stack change is what the listener registered above observes.
		    transaction.replace(R.id.fragment, fragment).addToBackStack(null).commit();
        }
	}

	/**
	 * The key is built from the movie id, for example "movieId=42".
	 */
	protected final String getRequestKey() {
        return "movieId=" + movieId;
	}
}
