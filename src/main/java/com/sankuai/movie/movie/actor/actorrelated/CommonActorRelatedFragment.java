/*
 * Loads an actor's related items for one tag into a RecyclerView and displays them through
 * ActorRelatedAdapter. newInstance packs the actor id, tag, open flag and url into arguments, and
 * onCreate unpacks them and derives a numeric tag type. When the open flag is set, an "add" header
 * is inflated before the superclass builds the view and is attached to the list in onViewCreated.
 * Tapping it opens the url for a logged-in user or sends anyone else to Login. onCreateLoader
 * builds an ActorRelatedSecondaryRequest from actorId and tag and wraps it in a RequestLoader. The
 * static getTagTitle turns tags into display titles for all three classes.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.ActorRelatedSecondaryRequest;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedItem;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.base.rc.fragments.LoaderRcListFragment;
import com.sankuai.movie.base.RequestLoader;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CommonActorRelatedFragment extends LoaderRcListFragment {

    protected long actorId;
    protected String tag;
    /**
     * Set to 1 for quotes, evaluation and trivia, 2 for yearbook and -1 for other tags. It stays 0
     * when the tag is empty or the arguments are missing.
     */
    protected int tagType;

    /**
     * Non-null only when isOpen is true; onViewCreated uses null to skip attaching it.
     */
    private LinearLayout headerView;
    private boolean isOpen;
    private String url;

    public static CommonActorRelatedFragment newInstance(long actorId, String tag, boolean isOpen, String url) {
        CommonActorRelatedFragment fragment = new CommonActorRelatedFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("actor_id", actorId);
        bundle.putString("tag", tag);
        bundle.putBoolean("isOpen", isOpen);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys give -1, false and "". A url stored as null also reads back as "".
            actorId = getArguments().getLong("actor_id", -1);
            tag = getArguments().getString("tag");
            isOpen = getArguments().getBoolean("isOpen", false);
            url = getArguments().getString("url", "");
            if (!TextUtils.isEmpty(tag)) {
                tagType = typeCodeOf(tag);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the header before the superclass creates the view, so it is ready when
        // onViewCreated attaches it.
        addHeader();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (headerView != null) {
            // Runs after super.onViewCreated, once the list view exists.
            getRecyclerView().addHeader(headerView);
        }
    }

    @Override
    public final BaseRecyclerAdapter<ActorRelatedItem, ?> createListAdapter() {
        // The adapter receives the numeric tagType and the display title, not the raw tag.
        return new ActorRelatedAdapter(getActivity(), tagType, actorId, getTagTitle(tag));
    }

    @Override
    public final Loader<List<ActorRelatedItem>> onCreateLoader(int id, Bundle bundle) {
        FragmentActivity activity = getActivity();
        ActorRelatedSecondaryRequest request = new ActorRelatedSecondaryRequest(actorId, tag);
        Request.Origin origin = Request.Origin.UNSPECIFIED;
        // The list is marked as loading when the loader is created, before any data arrives.
        setState(STATE_LOADING);
        return new RequestLoader<>(activity, request, origin);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // Both adapter hooks hand out the same kind of adapter, so either path builds an
        // ActorRelatedAdapter.
        return createListAdapter();
    }

    @Override
    public final List extractList(Object data) {
        // The loader already delivers the item list, so it is returned unchanged.
        return toItemList((List<ActorRelatedItem>)data);
    }

    private static List<ActorRelatedItem> toItemList(List<ActorRelatedItem> list) {
        return list;
    }

    @Override
    public final View createListView() {
        HeaderFooterRcview recyclerView = new HeaderFooterRcview(getActivity());
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    private void addHeader() {
        if (isOpen) {
            // Inflated with attachToRoot false, so it enters the list only through addHeader. Its
            // layout params are then replaced with full width and wrap-content height.
            headerView = (LinearLayout) layoutInflater.inflate(2130903552, getRecyclerView(), false);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(layoutParams);
            ((TextView) headerView.findViewById(R.id.add_more)).setText(
                    getResources().getString(2131101298, getTagTitle(tag)));
            headerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            // The click is routed to onAddClicked, which decides between the url and the login
            // screen.
            headerView.findViewById(R.id.add_more).setOnClickListener(v -> onAddClicked());
        }
    }

    /**
     * When the user is logged in and url is empty, nothing happens. Otherwise it logs a stat event
     * keyed by the actor id, with the page "<title>页" and the action "点击添加<title>", then opens the
     * intent resolved from url. A logged-out user gets a toast and Login, started through the
     * activity with request code 100, so the result goes to the activity.
     */
    final void onAddClicked() {
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(url)) {
                StatUtils.logEvent(String.valueOf(actorId), getTagTitle(tag) + "页", "点击添加" + getTagTitle(tag));
                getActivity().startActivity(MovieIntents.resolveIntent(url));
            }
        } else {
            ToastUtils.makeToast(getActivity(), getResources().getString(2131101312, getTagTitle(tag))).show();
            getActivity().startActivityForResult(
                new Intent(getActivity(), Login.class), 100);
        }
    }

    /**
     * For example, "trivia" gives 1, "yearbook" gives 2, and "life" or "effect" gives -1.
     */
    private static int typeCodeOf(String tag) {
        int code = -1;
        if (TextUtils.equals(tag, "quotes") ||
                TextUtils.equals(tag, "evaluation") ||
                TextUtils.equals(tag, "trivia")) {
            code = 1;
        } else if (TextUtils.equals(tag, "yearbook")) {
            code = 2;
        }
        return code;
    }

    /**
     * An empty or unknown tag returns "" without touching resources. A known tag resolves through
     * the application instance, so no fragment or context is needed. For example, "quotes" returns
     * its string resource and "foo" returns "".
     */
    public static String getTagTitle(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        int tagTitle = -1;
        switch (tag) {
            case "evaluation":
                tagTitle = 2131101301;
                break;
            case "life":
                tagTitle = 2131101302;
                break;
            case "trivia":
                tagTitle = 2131101305;
                break;
            case "effect":
                tagTitle = 2131101304;
                break;
            case "quotes":
                tagTitle = 2131101303;
                break;
            case "yearbook":
                tagTitle = 2131101306;
                break;
            default:
                break;
        }
        return tagTitle == -1 ? "" : MovieApplication.getInstance().getString(tagTitle);
    }
}
