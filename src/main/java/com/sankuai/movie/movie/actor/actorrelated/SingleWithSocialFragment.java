/*
 * Shows the social list for one actor tag in a plain ListView; the activity uses it for the "life"
 * and "effect" tags. onCreate reads the arguments set by newInstance. onCreateView inflates the
 * layout, optionally builds the same "add" header as CommonActorRelatedFragment, and binds a
 * SocialAdapter that holds this fragment. Loading starts in onActivityCreated through a
 * LoadDataTask that is given this fragment, after the adapter is already in place.
 */
package com.sankuai.movie.movie.actor.actorrelated;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.account.Login;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SingleWithSocialFragment extends DrareVelBaseFragment {

    /**
     * Unlike the other fields, actorId and tag are package-visible.
     */
    long actorId;
    String tag;

    ArrayList<String> tags = new ArrayList<String>();
    List<Long> ids = new ArrayList<Long>();

    SocialAdapter adapter;
    private ListView listView;
    private LinearLayout headerView;
    private boolean isOpen;
    private String url;

    public static SingleWithSocialFragment newInstance(long actorId, String tag, boolean isOpen, String url) {
        Bundle bundle = new Bundle();
        SingleWithSocialFragment fragment = new SingleWithSocialFragment();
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
        // Reads 0 when the key is absent, not -1 as in CommonActorRelatedFragment.
        this.actorId = getArguments().getLong("actor_id");
        this.tag = getArguments().getString("tag");
        this.isOpen = getArguments().getBoolean("isOpen", false);
        // A missing or null url becomes "", so onAddClicked's empty check covers both cases.
        this.url = getArguments().getString("url", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from a container.
        View view = inflater.inflate(2130903151, null);

        listView = (ListView) view.findViewById(R.id.detail_list);

        // Must follow the listView lookup, because the header is inflated against listView to get
        // list layout params.
        addHeader();
        adapter = new SocialAdapter(this, getContext());
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        if (headerView != null) {
            // A header is added only when isOpen produced one in addHeader.
            listView.addHeaderView(headerView);
        }
        return view;
    }

    private void addHeader() {
        if (isOpen) {
            // Inflated with attachToRoot false; the header enters the list only through
            // addHeaderView.
            headerView = (LinearLayout) layoutInflater.inflate(
                    2130903552, listView, false);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            // AbsListView params give full width and wrap-content height, as a ListView row
            // requires.
            headerView.setLayoutParams(layoutParams);
            ((TextView) headerView.findViewById(R.id.add_more)).setText(
                    getResources().getString(2131101298, CommonActorRelatedFragment.getTagTitle(tag)));
            headerView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.add_more).setOnClickListener(v -> onAddClicked());
        }
    }

    /**
     * Same flow as CommonActorRelatedFragment.onAddClicked. Logged in with an empty url does
     * nothing. A logged-out user gets a toast and Login, with request code 100, started through
     * the activity.
     */
    final void onAddClicked() {
        if (accountService.isLoggedIn()) {
            if (!TextUtils.isEmpty(url)) {
                StatUtils.logEvent(String.valueOf(actorId), CommonActorRelatedFragment.getTagTitle(tag) + "页",
                        "点击添加" + CommonActorRelatedFragment.getTagTitle(tag));
                getActivity().startActivity(MovieIntents.resolveIntent(url));
            }
        } else {
            ToastUtils.makeToast(getActivity(),
                    getResources().getString(2131101312, CommonActorRelatedFragment.getTagTitle(tag))).show();
            getActivity().startActivityForResult(new Intent(getActivity(), Login.class), 100);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so listView and adapter already exist when
        // loading starts.
        loadData();
    }

    private void loadData() {
        // Each call starts a new task with a reference to this fragment.
        new LoadDataTask(this).execute();
    }
}
