/*
 * Shows a cinema's detail screen. The list header holds the cinema's name, ratings, address,
 * phone, note and feature tags. Below it is a paged list of user comments, and a bottom bar offers
 * comment and error-report buttons. Cinema info comes from a loader with id 1 that is started in
 * onActivityCreated and restarted by refresh; onLoadFinished stores it in cinemaInfo and binds it
 * into headerView. Comment pages come through the paged base class: createPager builds the
 * request, and convertData passes each page to bindCommentList, which updates the adapter and the
 * header count. onClick does nothing until cinemaInfo has loaded, and the pendingComment flag lets
 * refreshComments open the comment editor once the next comment list is shown.
 */
package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.movie.locate.MYLocationHelper;
import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.movie.model.datarequest.cinema.bean.FeatureTag;
import com.meituan.movie.model.dao.CinemaComment;
import com.meituan.movie.model.datarequest.cinema.CinemaCommentGetRequest;
import com.meituan.movie.model.datarequest.cinema.CinemaDetailRequest;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaCommentList;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.TagEcllipsisView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.PagedItemListFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.cinema.CinemaCommentActivity;
import com.sankuai.movie.cinema.ReportErrorActivity;
import com.sankuai.movie.cinema.adapter.CinemaCommentAdapter;
import com.sankuai.movie.cinema.store.CinemaCommentStore;
import com.sankuai.movie.location.LocationCheck;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.map.helper.MapInitializer;

import java.util.ArrayList;
import java.util.List;

public class CinemaDetailFragment extends PagedItemListFragment<CinemaCommentList, CinemaComment>
        implements View.OnClickListener {

    /**
     * Static patch hook checked by PatchProxy.isSupport at the top of each guarded method in this
     * class; the inner classes each declare their own.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Latest cinema details from the loader. It stays null until the first non-null result
     * arrives, and onClick ignores every click while it is null.
     */
    private CinemaInfo cinemaInfo;
    private View headerView;
    /**
     * Set by bindFeatureTags once cinema info is bound; the toFeature scroll runnable keeps
     * polling until this is non-null.
     */
    LinearLayout featureTagLayout;
    /**
     * Read from the "toFeature" argument; when true, onViewCreated schedules a scroll that brings
     * the feature tags to the top of the list.
     */
    private boolean toFeature;
    /**
     * Pending scroll task. It is cleared after it runs or in onDestroy, so a non-null value means
     * a scroll is still scheduled.
     */
    private Runnable scrollRunnable;
    /**
     * Shared location helper; its last known location, if any, becomes the map route's starting
     * point.
     */
    MYLocationHelper local = MYLocationHelper.getInstance();
    @Inject
    LocationLoaderFactory locationLoaderFactory;
    /**
     * Both ids come from the fragment arguments and are passed to the detail request; only
     * cinemaId is used for the comment request and the comment editor.
     */
    private long cinemaId;
    private long poiId;

    /**
     * Loads the cinema header data, always from the network, and rebinds the header each time a
     * non-null result arrives.
     */
    private LoaderManager.LoaderCallbacks<CinemaInfo> loaderCallbacks = new LoaderManager.LoaderCallbacks<CinemaInfo>() {

        public static ChangeQuickRedirect redirectPatch;

        @Override
        public Loader<CinemaInfo> onCreateLoader(int id, Bundle args) {
            // As in every guarded method here, when PatchProxy reports support, the call is
            // dispatched through PatchProxy.accessDispatch and the body below is skipped.
            if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, redirectPatch, false, 19756,
                    new Class[]{int.class, Bundle.class}, Loader.class)) {
                return (Loader<CinemaInfo>) PatchProxy
                        .accessDispatch(new Object[]{new Integer(id), args}, this, redirectPatch, false, 19756,
                                new Class[]{int.class, Bundle.class}, Loader.class);
            }
            // The request carries the device IMEI along with both ids; the Bundle passed to
            // initLoader and restartLoader is empty and not read here.
            CinemaDetailRequest cinemaDetailRequest = new CinemaDetailRequest(DeviceInfo2.imei, cinemaId, poiId);
            // Request.Origin.NET is used here, unlike the comment pager, which uses NET only when
            // byNet is true.
            return new RequestLoader<CinemaInfo>(getActivity(), cinemaDetailRequest, Request.Origin.NET);
        }

        @Override
        public void onLoaderReset(Loader<CinemaInfo> loader) {
        }

        @Override
        public void onLoadFinished(Loader<CinemaInfo> loader, CinemaInfo data) {
            if (PatchProxy.isSupport(new Object[]{loader, data}, this, redirectPatch, false, 19757,
                    new Class[]{Loader.class, CinemaInfo.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{loader, data}, this, redirectPatch, false, 19757,
                        new Class[]{Loader.class, CinemaInfo.class}, void.class);
                return;
            }
            // A null result leaves the previous cinemaInfo and header contents in place.
            if (data != null) {
                CinemaDetailFragment.this.cinemaInfo = data;
                CinemaDetailFragment.this.bindCinemaInfo(headerView);
            }
        }
    };
    /**
     * Set by refreshComments and consumed by showCommentCount, which opens the comment editor once
     * and clears it.
     */
    private boolean pendingComment = false;
    /**
     * Runs the toFeature scroll on the main thread; onDestroy sets it to null only after removing
     * a pending scroll.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle icicle) {
        if (PatchProxy.isSupport(new Object[]{icicle}, this, redirectPatch, false, 19732, new Class[]{Bundle.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{icicle}, this, redirectPatch, false, 19732, new Class[]{Bundle.class},
                    void.class);
            return;
        }
        // The arguments are read before super.onCreate and again below; a missing "toFeature" key
        // reads as false.
        Bundle bundle = getArguments();
        super.onCreate(icicle);
        toFeature = bundle.getBoolean("toFeature");
        // -1 marks an id missing from the arguments. createPager checks cinemaId against
        // this value.
        poiId = getArguments().getLong("poiId", -1);
        cinemaId = getArguments().getLong("cinemaId", -1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectPatch, false, 19733,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectPatch, false, 19733,
                    new Class[]{Bundle.class}, void.class);
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // Loader id 1 is shared with restartLoader in refresh, so a refresh replaces this load
        // rather than starting a second one.
        getLoaderManager().initLoader(1, new Bundle(), loaderCallbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirectPatch, false,
                19734, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    redirectPatch, false, 19734,
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The base class's list view is wrapped in a FrameLayout so the bottom button bar is
        // layered over it.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout parentView = new FrameLayout(getActivity());
        View bottomView = inflater.inflate(com.sankuai.movie.R.layout.cinema_detail_bottom, parentView, false);
        // Children of a FrameLayout are drawn in insertion order, so adding the bottom bar second
        // keeps it above the list.
        parentView.addView(root);
        parentView.addView(bottomView);

        // Both bottom buttons route to onClick, which tells them apart by view id.
        bottomView.findViewById(com.sankuai.movie.R.id.tab_button_comment).setOnClickListener(this);
        bottomView.findViewById(com.sankuai.movie.R.id.tab_button_error).setOnClickListener(this);
        ListView listView = (ListView) root.findViewById(android.R.id.list);
        // headerView must exist before the loader result arrives, because onLoadFinished and
        // showCommentCount write into it.
        headerView = createHeaderView();
        // The header is added with isSelectable false, so taps on the header row itself are not
        // list item clicks; its address and phone views have their own listeners.
        listView.addHeaderView(headerView, null, false);
        // The footer is also added as non-selectable.
        listView.addFooterView(
                LayoutInflater.from(getActivity()).inflate(com.sankuai.movie.R.layout.cinema_comment_foot_empty, listView, false),
                null, false);
        // No divider line and a transparent selector, so rows show no built-in separator or press
        // highlight.
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirectPatch, false, 19735,
                new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, redirectPatch, false, 19735,
                    new Class[]{View.class, Bundle.class}, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A fresh CinemaCommentAdapter is installed here; bindCommentList, handleError,
        // showCommentCount and openCommentEditor all cast getListAdapter() to this type.
        final CinemaCommentAdapter adapter = new CinemaCommentAdapter(getActivity());
        setListAdapter(adapter);
        // The footer shows the loading text until showCommentCount clears it or handleError
        // replaces it.
        adapter.setFooterText(getString(com.sankuai.movie.R.string.page_footer_loading));

        // Starting with an empty list means getData() is non-null before the first page arrives.
        if (adapter.getData() == null) {
            adapter.setData(new ArrayList<CinemaComment>());
        }
        // The list is shown at once with its header and loading footer, rather than waiting for
        // the first comment page.
        setListShown(true);

        if (toFeature) {
            // Scroll the list so that the feature tags are at the top.
            scrollRunnable = new Runnable() {

                public static ChangeQuickRedirect redirectPatch;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19766, new Class[0],
                            void.class)) {
                        PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19766, new Class[0],
                                void.class);
                        return;
                    }
                    // Cinema info may not be bound yet, so the task re-posts itself every 300 ms
                    // until bindFeatureTags has set featureTagLayout.
                    if (featureTagLayout == null) {
                        handler.postDelayed(this, 300);
                        return;
                    }
                    // getTop is the layout's offset inside the header, which is list position 0.
                    int top = featureTagLayout.getTop();
                    // Placing position 0 at a negative offset scrolls the header up by that
                    // amount. For example, a top of 420 px puts the header at -420 px, so the
                    // feature layout lands at the top edge.
                    getListView().setSelectionFromTop(0, -top);
                    // Clearing the field tells onDestroy there is nothing left to cancel.
                    scrollRunnable = null;
                }
            };
            // The first try is also delayed 300 ms, leaving time for the view to be laid out.
            handler.postDelayed(scrollRunnable, 300);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19736, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19736, new Class[0], void.class);
            return;
        }
        super.onDestroy();
        // A scroll still waiting to run is removed so it cannot touch the list view after the
        // fragment is destroyed.
        if (handler != null && scrollRunnable != null) {
            handler.removeCallbacks(scrollRunnable);
            scrollRunnable = null;
            handler = null;
        }
    }

    private List<CinemaComment> bindCommentList(CinemaCommentList commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, redirectPatch, false, 19737,
                new Class[]{CinemaCommentList.class}, List.class)) {
            return (List<CinemaComment>) PatchProxy
                    .accessDispatch(new Object[]{commentList}, this, redirectPatch, false, 19737,
                            new Class[]{CinemaCommentList.class}, List.class);
        }
        // When a page arrives, the user's own comment is handed to the adapter, then the header
        // count and footer are updated, and the full comment list goes to the base class.
        if (commentList != null) {
            ((CinemaCommentAdapter) getListAdapter()).setMyComment(commentList.getMyComment());
            showCommentCount(commentList.getAllComments());
            return commentList.getAllComments();
        }
        // A null page yields a null list for the base class.
        return null;

    }

    @Override
    public final ItemListAdapter<CinemaComment> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19738, new Class[0],
                ItemListAdapter.class)) {
            return (ItemListAdapter<CinemaComment>) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false,
                    19738, new Class[0], ItemListAdapter.class);
        }
        // Returns a separate adapter instance from the one onViewCreated installs with
        // setListAdapter.
        return new CinemaCommentAdapter(getActivity());
    }

    @Override
    public final PageCursor<CinemaCommentList> createPager(boolean byNet) {
        if (PatchProxy.isSupport(new Object[]{new Byte(byNet?(byte)1:(byte)0)}, this, redirectPatch, false, 19739,
                new Class[]{boolean.class}, PageCursor.class)) {
            return (PageCursor<CinemaCommentList>) PatchProxy
                    .accessDispatch(new Object[]{new Byte(byNet?(byte)1:(byte)0)}, this, redirectPatch, false, 19739,
                            new Class[]{boolean.class}, PageCursor.class);
        }

        // With no "cinemaId" argument, the -1 default is kept and no pager is created, so no
        // comments are requested.
        if (cinemaId != -1) {
            CinemaCommentGetRequest cinemaCommentGetRequest = new CinemaCommentGetRequest(cinemaId);
            // byNet picks a network-only load or Origin.UNSPECIFIED; 25 is passed through to
            // PageCursor as given.
            return new PageCursor<CinemaCommentList>(cinemaCommentGetRequest,
                    byNet ? Request.Origin.NET : Request.Origin.UNSPECIFIED, 25);
        }
        return null;
    }

    @Override
    public final List<CinemaComment> convertData(CinemaCommentList obj) {
        // Delegates so the header and adapter are updated each time a page is converted.
        return bindCommentList(obj);
    }

    @Override
    public final void handleError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, redirectPatch, false, 19740, new Class[]{Throwable.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, redirectPatch, false, 19740, new Class[]{Throwable.class},
                    void.class);
            return;
        }

        // A non-zero pager start means a later page failed; only a real error is reported, through
        // showLoadFailed, and the loaded rows stay.
        if (pager != null && pager.getStart() != 0) {
            if (e != null) {
                showLoadFailed();
            }
        } else {
            // First-page case (no pager, or start 0): make sure the adapter holds a list before
            // its footer text is set.
            CinemaCommentAdapter adapter = (CinemaCommentAdapter) getListAdapter();
            if (adapter.getData() == null) {
                adapter.setData(new ArrayList<CinemaComment>());
            }
            // A null Throwable here stands for an empty first page, so the footer shows the
            // no-comments text.
            if (e == null) {
                adapter.setFooterText(getString(com.sankuai.movie.R.string.comment_empty));
            } else {
                // On a first-page error, the base class's footerView is removed and the adapter
                // footer goes back to the loading text.
                getListView().removeFooterView(footerView);
                adapter.setFooterText(getString(com.sankuai.movie.R.string.page_footer_loading));
            }
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19741, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19741, new Class[0], void.class);
            return;
        }

        super.refresh();
        // super.refresh runs first. Then the cinema-info loader restarts under the same id
        // 1, so the header is rebound along with the comments.
        getLoaderManager().restartLoader(1, new Bundle(), loaderCallbacks);
    }

    /**
     * Reloads the comments and cinema info, then flags that the comment editor should open once
     * the next comment list is shown.
     */
    public final void refreshComments() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19742, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19742, new Class[0], void.class);
            return;
        }
        refresh();
        // The flag is set after refresh() returns; the editor opens only when showCommentCount
        // next runs.
        pendingComment = true;
    }

    @Override
    public final void returnFragmentSuccess(int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), data}, this, redirectPatch, false, 19743,
                new Class[]{int.class, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), data}, this, redirectPatch, false, 19743,
                    new Class[]{int.class, Intent.class}, void.class);
            return;
        }
        // Any successful result reloads both the comment list and the cinema header.
        refresh();
    }

    private void showCommentCount(List<CinemaComment> comments) {
        if (PatchProxy.isSupport(new Object[]{comments}, this, redirectPatch, false, 19744, new Class[]{List.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{comments}, this, redirectPatch, false, 19744, new Class[]{List.class},
                    void.class);
            return;
        }

        // An empty or null list shows the plain title; otherwise the count goes into the format
        // string, so 12 comments give the numbered title with 12.
        if (CollectionUtils.isEmpty(comments)) {
            ((TextView) headerView.findViewById(com.sankuai.movie.R.id.user_comments_title)).
                    setText(getString(com.sankuai.movie.R.string.tip_movie_comments));
        } else {
            ((TextView) headerView.findViewById(com.sankuai.movie.R.id.user_comments_title)).
                    setText(String.format(getString(com.sankuai.movie.R.string.tip_movie_comments_num), comments.size()));
        }
        // A refreshComments call is honoured here, after the new list (and with it the user's own
        // comment) has reached the adapter.
        if (pendingComment) {
            openCommentEditor();
            pendingComment = false;
        }
        ((CinemaCommentAdapter) getListAdapter()).setFooterText((String) null);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, redirectPatch, false, 19745, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, redirectPatch, false, 19745, new Class[]{View.class},
                    void.class);
            return;
        }
        // Every button depends on cinemaInfo, so taps before the first load finishes are ignored.
        if (cinemaInfo == null) {
            return;
        }
        String phone;
        Intent appIntent;
        switch (v.getId()) {
            case com.sankuai.movie.R.id.tab_button_comment:
                // Taps are ignored while the base class reports a load in progress.
                if (loading) {
                    return;
                }
                // Logged-in users go straight to the editor. Others are sent to login with request
                // code 100 and shown a toast asking them to log in first.
                if (accountService.isLoggedIn()) {
                    openCommentEditor();
                } else {
                    startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
                    ToastUtils.makeText(getActivity(), getString(com.sankuai.movie.R.string.tip_login_before_comment)).show();
                }
                break;
            case com.sankuai.movie.R.id.tab_button_error:
                // The error report is keyed by the loaded cinemaInfo's id, not the cinemaId
                // argument.
                Intent intent = new Intent(getActivity(), ReportErrorActivity.class);
                intent.putExtra("cinemaId", cinemaInfo.getId());
                startActivity(intent);
                break;
            case com.sankuai.movie.R.id.cinema_address:
                // MapOpenTask runs a location check and calls onReady; the map opens only when
                // MovieUtils.isArmCpu() is true, and otherwise nothing happens.
                new MapOpenTask(new LocationCheck.Callback() {

                    public static ChangeQuickRedirect redirectPatch;

                    @Override
                    public final void onReady() {
                        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19775, new Class[0],
                                void.class)) {
                            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19775,
                                    new Class[0], void.class);
                            return;
                        }
                        if (MovieUtils.isArmCpu()) {

                            // Destination and source are both "lat,lng" strings.
                            String dest = cinemaInfo.lat + "," + cinemaInfo.lng;
                            // The source stays empty when no location is known, so the map intent
                            // gets only the destination.
                            String src = "";
                            if (CinemaDetailFragment.this.local != null && CinemaDetailFragment.this.local.getLocation() != null) {
                                src = CinemaDetailFragment.this.local.getLocation().getLatitude() + "," + CinemaDetailFragment.this.local.getLocation().getLongitude();
                            }

                            // Parentheses are stripped from the name, so "Cinema (East)" becomes
                            // the title "Cinema East".
                            String title =  cinemaInfo.name.replace("(","").replace(")","");

                            // The map helper is given the injected loader factory before the map
                            // intent starts.
                            MapInitializer.init(locationLoaderFactory);

                            startActivity(MovieIntents.createMapIntent(dest, src,
                                    CinemaDetailFragment.this.accountService.getUserId(),
                                    title,
                                    cinemaInfo.getId()));

                        }
                    }
                }).execute(this);
                break;
            case com.sankuai.movie.R.id.cinema_phone:
                // An empty number shows a toast and nothing else.
                phone = cinemaInfo.getTel();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.makeText(getActivity(), "没有电话").show();
                } else {
                    // The regex splits on a space or a slash, so "010-111 010-222" gives two
                    // entries and opens a chooser dialog instead of dialing.
                    String[] phoneArray = phone.split(" |/");
                    if (phoneArray.length > 1) {
                        MovieUtils.showPhonesDialog(getActivity(), phoneArray);
                        break;
                    }
                    // With one entry, the whole string is dialed through a DIAL intent, which
                    // opens the dialer without placing the call.
                    appIntent =
                            new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                    MovieIntents.startIntent(getContext(), appIntent);
                }
                break;
        }
    }

    /**
     * Opens the comment screen with request code 101, passing the user's existing comment as JSON
     * when there is one so it can be edited.
     */
    private void openCommentEditor() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19746, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19746, new Class[0], void.class);
            return;
        }

        // The adapter's own comment is set by bindCommentList from the last loaded page, so it is
        // null until a page with one arrives.
        CinemaComment myComment = ((CinemaCommentAdapter) getListAdapter()).getMyComment();
        Intent intent = new Intent(getActivity(), CinemaCommentActivity.class);
        if (myComment != null) {
            intent.putExtra("comment", gsonProvider.get().toJson(myComment));
        }
        // The editor gets the cinemaId argument, which stays -1 if that argument was missing.
        intent.putExtra("cinemaId", cinemaId);
        startActivityForResult(intent, 101);
    }

    /**
     * Inflates the header with the list view as its layout parent without attaching it;
     * onCreateView adds it as a list header.
     */
    private View createHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, 19747, new Class[0],
                View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, 19747, new Class[0],
                    View.class);
        }
        View v = LayoutInflater.from(getActivity()).inflate(com.sankuai.movie.R.layout.cinema_detail_header, getListView(), false);
        // Address and phone taps go to onClick along with the bottom bar buttons.
        v.findViewById(com.sankuai.movie.R.id.cinema_address).setOnClickListener(this);
        v.findViewById(com.sankuai.movie.R.id.cinema_phone).setOnClickListener(this);
        return v;
    }

    /**
     * Writes one sub-score line: appearance 1 to 3 picks the label string, and any other value
     * leaves the text unchanged but still sets the style.
     */
    private void bindRatingView(int appearance, TextView view, float score) {
        if (PatchProxy.isSupport(new Object[]{appearance, view, new Float(score)}, this, redirectPatch, false, 19748,
                new Class[]{int.class, TextView.class, float.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{appearance, view, new Float(score)}, this, redirectPatch, false,
                    19748, new Class[]{int.class, TextView.class, float.class}, void.class);
            return;
        }
        // The suffix is placed right after the number, for example label + " 4.6" + suffix.
        String scoreTxt = getString(com.sankuai.movie.R.string.movie_detail_score_score);

        switch (appearance) {

            case 1:
                view.setText(getString(com.sankuai.movie.R.string.cinema_comment_s1) + " " + score + scoreTxt);
                break;
            case 2:
                view.setText(getString(com.sankuai.movie.R.string.cinema_comment_s2) + " " + score + scoreTxt);
                break;
            case 3:
                view.setText(getString(com.sankuai.movie.R.string.cinema_comment_s3) + " " + score + scoreTxt);
                break;
        }
        // Strictly above 4.5 gets the orange style, so 4.6 is orange and 4.5 is gray.
        if (score > 4.5) {
            view.setBackgroundResource(com.sankuai.movie.R.drawable.action_txt_stroke_orange_full);
            view.setTextColor(getResources().getColor(com.sankuai.movie.R.color.hex_ff9900));
        } else {
            view.setBackgroundResource(com.sankuai.movie.R.drawable.action_txt_stroke_gray_full);
            view.setTextColor(getResources().getColor(com.sankuai.movie.R.color.hex_999999));
        }
    }

    /**
     * Fills every header field from cinemaInfo; it is called from onLoadFinished only after
     * cinemaInfo has been set.
     */
    private void bindCinemaInfo(View headerView) {
        if (PatchProxy.isSupport(new Object[]{headerView}, this, redirectPatch, false, 19749, new Class[]{View.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{headerView}, this, redirectPatch, false, 19749,
                    new Class[]{View.class}, void.class);
            return;
        }
        ((TextView) headerView.findViewById(com.sankuai.movie.R.id.cinema_nm)).setText(cinemaInfo.name);
        ((RatingBar) headerView.findViewById(com.sankuai.movie.R.id.ratingbar)).setRating((float) (cinemaInfo.score / 2.0));
        ((TextView) headerView.findViewById(com.sankuai.movie.R.id.comment_num)).setText(getString(com.sankuai.movie.R.string.show_cinema_comment_num,
                CinemaCommentStore.getInstance(this.getActivity()).isCommented(cinemaInfo.getId()) ? (cinemaInfo.getSnum() + 1) : cinemaInfo.getSnum()));
        // Each sub-score is rounded to one decimal: 4.56 becomes 45.6, rounds to 46, and divides
        // back to 4.6.
        bindRatingView(1, (TextView) headerView.findViewById(com.sankuai.movie.R.id.rating1), Math.round(cinemaInfo.getS1() * 10) / 10f);
        bindRatingView(2, (TextView) headerView.findViewById(com.sankuai.movie.R.id.rating2), Math.round(cinemaInfo.getS2() * 10) / 10f);
        bindRatingView(3, (TextView) headerView.findViewById(com.sankuai.movie.R.id.rating3), Math.round(cinemaInfo.getS3() * 10) / 10f);
        ((TextView) headerView.findViewById(com.sankuai.movie.R.id.cinema_address)).setText(cinemaInfo.addr);
        // An empty phone hides both the phone row and its divider line.
        if (TextUtils.isEmpty(cinemaInfo.getTel())) {
            headerView.findViewById(com.sankuai.movie.R.id.cinema_phone).setVisibility(View.GONE);
            headerView.findViewById(com.sankuai.movie.R.id.phone_line).setVisibility(View.GONE);
        } else {
            ((TextView) headerView.findViewById(com.sankuai.movie.R.id.cinema_phone)).setText(cinemaInfo.getTel());
        }
        // A blank note hides the whole note section; otherwise the HTML is turned into plain text
        // and trimmed.
        if (TextUtils.isEmpty(cinemaInfo.getNote().trim())) {
            headerView.findViewById(com.sankuai.movie.R.id.favor_layout).setVisibility(View.GONE);
        } else {
            EllipsisTextView note = (EllipsisTextView) headerView.findViewById(com.sankuai.movie.R.id.favor_content);
            note.setDesc(Html.fromHtml(cinemaInfo.getNote()).toString().trim());
        }
        // Feature tags are bound last; this sets featureTagLayout, which the toFeature scroll
        // waits for.
        bindFeatureTags(cinemaInfo, headerView);
    }

    /**
     * Rebuilds the feature tag rows from cinemaInfo.featureTags, hiding the whole section when the
     * list is null or empty.
     */
    private void bindFeatureTags(CinemaInfo cinemaInfo, View headerView) {
        if (PatchProxy.isSupport(new Object[]{cinemaInfo, headerView}, this, redirectPatch, false, 19750,
                new Class[]{CinemaInfo.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{cinemaInfo, headerView}, this, redirectPatch, false, 19750,
                    new Class[]{CinemaInfo.class, View.class}, void.class);
            return;
        }
        List<FeatureTag> featureTags = cinemaInfo.featureTags;
        // Stored in the field so the toFeature scroll runnable can read its position.
        featureTagLayout = (LinearLayout) headerView.findViewById(com.sankuai.movie.R.id.feature_tag_layout);
        featureTagLayout.setVisibility(View.VISIBLE);
        LinearLayout featureTagListLayout = (LinearLayout) headerView.findViewById(com.sankuai.movie.R.id.feature_tag_list);
        // Old rows are removed first, so binding again after a refresh does not duplicate tags.
        featureTagListLayout.removeAllViews();

        if (featureTags != null && featureTags.size() > 0) {
            featureTagLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < featureTags.size(); i++) {
                FeatureTag featureTagsBean = featureTags.get(i);
                // Tags with an empty desc are skipped.
                if (!TextUtils.isEmpty(featureTagsBean.desc)) {
                    View featureView = createFeatureTagView(featureTagsBean, headerView.findViewById(com.sankuai.movie.R.id.feature_tag_list));
                    // The split line is made invisible on the row for the list's last index, so no
                    // separator follows the final tag.
                    if (i == featureTags.size() - 1) {
                        featureView.findViewById(com.sankuai.movie.R.id.split).setVisibility(View.INVISIBLE);
                    }
                    featureTagListLayout.addView(featureView);
                }
            }
        }

        // A null or empty list hides the section, overriding the VISIBLE set above.
        boolean isListEmpty = featureTags == null || featureTags.size() == 0;
        if (isListEmpty) {
            featureTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns on the right arrow and the click handler for a tag; createFeatureTagView calls it only
     * when the tag has a url.
     */
    private void bindFeatureTag(final FeatureTag featureTagsBean, View featureTagView) {
        if (PatchProxy.isSupport(new Object[]{featureTagsBean, featureTagView}, this, redirectPatch, false, 19751,
                new Class[]{FeatureTag.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{featureTagsBean, featureTagView}, this, redirectPatch, false, 19751,
                    new Class[]{FeatureTag.class, View.class}, void.class);
            return;
        }

        TagEcllipsisView tagEcllipsisView = (TagEcllipsisView) featureTagView.findViewById(com.sankuai.movie.R.id.iev_item);
        tagEcllipsisView.setTagTheme(1);
        tagEcllipsisView.setShowRightArrow(true);
        // Each row gets its own listener holding that row's FeatureTag.
        featureTagView.setOnClickListener(FeatureTagClickListener.create(this, featureTagsBean));
    }

    /** Forwards clicks on a feature tag view to the fragment. */
    private static final class FeatureTagClickListener implements View.OnClickListener {

        /**
         * Named activity but holds the fragment; clicks are forwarded to its onFeatureTagClick.
         */
        private CinemaDetailFragment activity;

        private FeatureTag bean;

        private FeatureTagClickListener(CinemaDetailFragment activity, FeatureTag bean) {
            this.activity = activity;
            this.bean = bean;
        }

        public void onClick(View v) {
            this.activity.onFeatureTagClick(this.bean, v);
        }

        /**
         * Static factory used by bindFeatureTag to build one listener per tag.
         */
        static View.OnClickListener create(CinemaDetailFragment activity, FeatureTag bean) {
            return new FeatureTagClickListener(activity, bean);
        }
    }

    /**
     * Opens the tag's link: the url is turned into an Intent by MovieIntents.resolveIntent and
     * started.
     */
    final void onFeatureTagClick(FeatureTag featureTagBean, View featureTagView) {
        if (PatchProxy.isSupport(new Object[]{featureTagBean, featureTagView}, this, redirectPatch, false, 19753,
                new Class[]{FeatureTag.class, View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{featureTagBean, featureTagView}, this, redirectPatch, false, 19753,
                    new Class[]{FeatureTag.class, View.class}, void.class);
            return;
        }
        // Tags without a url do nothing, although rows without one get no listener anyway.
        if (!TextUtils.isEmpty(featureTagBean.url)) {
            String url = featureTagBean.url;
            Intent intent = MovieIntents.resolveIntent(url);
            MovieIntents.startIntent(getContext(), intent);
        }

    }

    /**
     * Builds one tag row showing the tag text and desc, with the row's view tag set to the tag
     * text.
     */
    private View createFeatureTagView(FeatureTag featureTagBean, View parent) {
        if (PatchProxy.isSupport(new Object[]{featureTagBean, parent}, this, redirectPatch, false, 19752,
                new Class[]{FeatureTag.class, View.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{featureTagBean, parent}, this, redirectPatch, false,
                    19752, new Class[]{FeatureTag.class, View.class}, View.class);
        }
        // Inflated with feature_tag_list as the layout parent but not attached; bindFeatureTags
        // adds it afterwards.
        View featureTagView = LayoutInflater.from(this.getActivity()).inflate(com.sankuai.movie.R.layout.cinema_feature_item, (LinearLayout) parent.findViewById(com.sankuai.movie.R.id.feature_tag_list), false);
        TagEcllipsisView tagEcllipsisView = (TagEcllipsisView) featureTagView.findViewById(com.sankuai.movie.R.id.iev_item);
        tagEcllipsisView.setTagText(featureTagBean.tag);
        tagEcllipsisView.setContentText(featureTagBean.desc);
        // The arrow starts hidden and is turned on in bindFeatureTag only for tags with a url.
        tagEcllipsisView.setShowRightArrow(false);
        featureTagView.setTag(featureTagBean.tag);
        // Only rows with a url get the arrow and a click listener.
        if (!TextUtils.isEmpty(featureTagBean.url)) {
            bindFeatureTag(featureTagBean, featureTagView);
        }
        return featureTagView;
    }


}
