package com.sankuai.movie.movie.actor;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.rest.model.actor.AssistAssembleEntranceInfo;
import com.drarevel.rest.model.actor.AssistCelebrity;
import com.drarevel.rest.model.actor.AssistCelebrityList;
import com.drarevel.rest.model.actor.AssistCelebrityRankWrap;
import com.drarevel.rest.model.actor.AssistIdolsList;
import com.drarevel.rest.model.actor.AssistInfo;
import com.drarevel.rest.model.actor.AssistInfoListZip;
import com.drarevel.rest.model.actor.AssistTerm;
import com.drarevel.rest.model.actor.AssistTermWrap;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.repository.AssistRepository;
import com.sankuai.movie.serviceimpl.AssistDataService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AssistHomeFragment extends DrareVelPageRcFragment implements AssistIdolsAdapter.AssistPageCallback {
    public static ChangeQuickRedirect redirectTarget;
    public AssistRepository repository;
    public rx.subscriptions.CompositeSubscription subscriptions;
    public AssistTitleBar titleBar;
    public IdolsInfoCell myIdolsCell;
    public AssistIdolsAdapter.AssistPageCallback pageCallback;

    public AssistAssembleView assembleView;

    public AssistInfoCell hotCell;
    public AssistInfoCell onCell;
    public AssistInfoCell preCell;

    public TextView searchText;
    public TextView durationText;

    static final class CelebrityViewHolder {
        public static ChangeQuickRedirect redirect;

        public TextView nameText;
        public TextView popularityText;
        public AvatarView avatar;

        public CelebrityViewHolder(View parget, @IdRes int avatarId, @IdRes int nameId, @IdRes int popId) {
            if (PatchProxy.isSupport(new Object[]{parget, avatarId, nameId, popId}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{parget, avatarId, nameId, popId}, this, redirect, false, "");
                return;
            }
            avatar = (AvatarView) parget.findViewById(avatarId);
            nameText = (TextView) parget.findViewById(nameId);
            popularityText = (TextView) parget.findViewById(popId);
        }
    }

    public CelebrityViewHolder[] celebrityHolders;
    public boolean footerShown;
    public View footerView;

    public BroadcastReceiver receiver;

    public AssistHomeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        footerShown = false;
        footerView = null;
        celebrityHolders = new CelebrityViewHolder[3];
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, redirectTarget, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        repository = new AssistRepository(getContext());
        subscriptions = new rx.subscriptions.CompositeSubscription();
        pageCallback = this;
        receiver = new BroadcastReceiver() {

            public static ChangeQuickRedirect redirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, redirect, false, "");
                    return;
                }
                loadIdols();
            }
        };
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter(""));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, redirectTarget, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, redirectTarget, false, "");
        }
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        final View header = createHeader(inflater, mRcView);
        footerView = inflater.inflate(R.layout.assist_graphic_from_net, mRcView, false);
        mRcView.addHeader(header);
        setRefreshEnabled(false);
        root.addView(createTitleBar(inflater, root, header.findViewById(R.id.board_layout)));
        loadCelebrityList();
        loadTerms();
        loadAssistInfo();
        loadIdols();
        loadAssembleEntrance();

        return root;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        if (titleBar != null) {
            titleBar.destroy();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    private View createTitleBar(LayoutInflater inflater, ViewGroup parent, View board) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent, board}, this, redirectTarget, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent, board}, this, redirectTarget, false, "");
        }
        View view = inflater.inflate(R.layout.assist_home_titlebar, parent, false);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        searchText = (TextView) view.findViewById(R.id.tv_search);
        searchText.setOnClickListener(new android.view.View.OnClickListener() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Analyse.sendEvent("");
                Intent in = new Intent("");
                in.setData(MovieIntents.buildUri("", new String[0]));
                MovieIntents.startIntent(getContext(), in);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar = new AssistTitleBar(view, board);
        return view;
    }

    private View createHeader(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, redirectTarget, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, redirectTarget, false, "");
        }
        View view = inflater.inflate(R.layout.assist_home_header, parent, false);
        myIdolsCell = (IdolsInfoCell) view.findViewById(R.id.my_idols);
        hotCell = (AssistInfoCell) view.findViewById(R.id.assistInfoCellHot);
        onCell = (AssistInfoCell) view.findViewById(R.id.assistInfoCellOn);
        preCell = (AssistInfoCell) view.findViewById(R.id.assistInfoCellPre);
        durationText = (TextView) view.findViewById(R.id.dur);
        View board = view.findViewById(R.id.board_layout);
        celebrityHolders[0] = new CelebrityViewHolder(board, R.id.avatar_first, R.id.avatar_first_name, R.id.avatar_first_des);
        celebrityHolders[1] = new CelebrityViewHolder(board, R.id.avatar_second, R.id.avatar_second_name, R.id.avatar_second_des);
        celebrityHolders[2] = new CelebrityViewHolder(board, R.id.avatar_third, R.id.avatar_third_name, R.id.avatar_third_des);

        board.findViewById(R.id.all_board).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Analyse.sendEvent("");
                Intent intent = AssistActorListActivity.createIntent(getContext());
                MovieIntents.startIntent(getContext(), intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        assembleView = (AssistAssembleView) view.findViewById(R.id.assist_assemble_view);
        return view;
    }

    private void bindCelebrities(List<AssistCelebrity> celebrities) {
        if (PatchProxy.isSupport(new Object[]{celebrities}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{celebrities}, this, redirectTarget, false, "");
            return;
        }
        for (int i = 0; i < celebrityHolders.length; i++) {
            AssistCelebrity currentCelebrity = (celebrities != null && celebrities.size() > i ? celebrities.get(i) : null);
            if (currentCelebrity != null) {
                celebrityHolders[i].nameText.setText(TextUtils.isEmpty(currentCelebrity.cname) ? currentCelebrity.ename : currentCelebrity.cname);
                celebrityHolders[i].popularityText.setText(String.format(getResources().getString(R.string.actor_home_pop_num), CountFormatter.formatCount(currentCelebrity.popularValue)));
                AvatarView.AvatarUser owner = new AvatarView.AvatarUser();
                owner.userId = currentCelebrity.id;
                owner.avatarUrl = ImageUrlUtils.getResizedUrl(currentCelebrity.avatar, ImageConfig.AVATAR_SIZE);
                owner.awardRank = i + 1;
                celebrityHolders[i].avatar.setUser(owner);
            } else {
                AvatarView.AvatarUser owner = new AvatarView.AvatarUser();
                owner.awardRank = i + 1;
                celebrityHolders[i].avatar.setUser(owner);
                celebrityHolders[i].avatar.setImageResource(R.drawable.assist_home_avatar_default);
                celebrityHolders[i].nameText.setText("");
            }
            celebrityHolders[i].avatar.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect redirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (currentCelebrity == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Analyse.sendEvent("", new Object[]{});
                    Uri uri = MovieIntents.buildUri("", new String[]{});
                    Intent intent = new Intent("");
                    intent.setData(uri);
                    MovieIntents.startIntent(v.getContext(), intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void loadTerms() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        addSubscription(repository.getAssistTermList(1)
                .compose(RxUtils.applySchedulers())
                .subscribe(SubscriberUtils.fromOnNext(new rx.functions.Action1<AssistTermWrap>() {

                    public static ChangeQuickRedirect redirect;

                    @Override
                    public final void call(AssistTermWrap assistTermWrap) {
                        if (PatchProxy.isSupport(new Object[]{assistTermWrap}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{assistTermWrap}, this, redirect, false, "");
                            return;
                        }
                        if (assistTermWrap == null || CollectionUtils2.isEmpty(assistTermWrap.getTermList())) {
                            return;
                        }
                        loadRankingForTerm(assistTermWrap.getTermList().get(0));
                        showTermDate(assistTermWrap.getTermList().get(0));
                    }
                })));
    }

    private void showTermDate(AssistTerm assistTerm) {
        if (PatchProxy.isSupport(new Object[]{assistTerm}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assistTerm}, this, redirectTarget, false, "");
            return;
        }
        if (assistTerm == null || durationText == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("");
        String pat = "";
        durationText.setText(String.format(pat, sdf.format(new Date(assistTerm.startTime)), sdf.format(new Date(assistTerm.endTime))));
    }

    private void loadRankingForTerm(AssistTerm term) {
        if (PatchProxy.isSupport(new Object[]{term}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{term}, this, redirectTarget, false, "");
            return;
        }
        if (term == null) {
            return;
        }
        addSubscription(repository.getAssistCelebrities(term.term, term.type, 0, celebrityHolders.length)
                .compose(RxUtils.applySchedulers())
                .subscribe(new rx.Subscriber<AssistCelebrityRankWrap>() {

                    public static ChangeQuickRedirect redirect;

                    private void handleRank(AssistCelebrityRankWrap wrap) {
                        if (PatchProxy.isSupport(new Object[]{wrap}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{wrap}, this, redirect, false, "");
                            return;
                        }
                        if (wrap == null) {
                            return;
                        }
                        bindCelebrities(wrap.celebrityList);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public final void onNext(AssistCelebrityRankWrap wrap) {
                        handleRank(wrap);
                    }
                }));
    }

    private void loadCelebrityList() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        addSubscription(repository.getAssistCelebrities(3)
                .compose(RxUtils.applySchedulers())
                .subscribe(new rx.Subscriber<AssistCelebrityList>() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AssistCelebrityList celebrities) {
                        handleCelebrities(celebrities);

                    }

                    private void handleCelebrities(AssistCelebrityList celebrities) {
                        if (PatchProxy.isSupport(new Object[]{celebrities}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{celebrities}, this, redirect, false, "");
                            return;
                        }
                        if (celebrities == null || CollectionUtils2.isEmpty(celebrities.getCelebrityList())) {
                            return;
                        }
                        setSearchHint(celebrities.getCelebrityList().get(0).cname);
                    }
                }));
    }

    private void setSearchHint(String searchHint) {
        if (PatchProxy.isSupport(new Object[]{searchHint}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{searchHint}, this, redirectTarget, false, "");
            return;
        }
        searchText.setHint(TextUtils.isEmpty(searchHint) ? getString(R.string.find_your_idol) : searchHint);
    }

    private void loadIdols() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        addSubscription(repository.getIdols()
                .compose(RxUtils.applySchedulers())
                .subscribe(new rx.Subscriber<AssistIdolsList>() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AssistIdolsList assistIdolsList) {
                        handleIdols(assistIdolsList);
                    }

                    private void handleIdols(AssistIdolsList assistIdolsList) {
                        if (PatchProxy.isSupport(new Object[]{assistIdolsList}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{assistIdolsList}, this, redirect, false, "");
                            return;
                        }
                        if (assistIdolsList == null) {
                            return;
                        }
                        myIdolsCell.setTitle("");
                        myIdolsCell.setAssistAdapter(new AssistIdolsAdapter(getContext(), pageCallback));
                        myIdolsCell.setAssistList(assistIdolsList.list);
                    }
                }));
    }

    private void loadAssistInfo() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        addSubscription(repository.getAssistInfoLists()
                .compose(RxUtils.applySchedulers())
                .subscribe(new rx.Subscriber<AssistInfoListZip>() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AssistInfoListZip listZip) {
                        handleAssistInfo(listZip);
                    }

                    private void handleAssistInfo(AssistInfoListZip infoListZip) {
                        if (PatchProxy.isSupport(new Object[]{infoListZip}, this, redirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{infoListZip}, this, redirect, false, "");
                            return;
                        }
                        if (infoListZip == null) {
                            return;
                        }
                        hotCell.setTitle("");
                        hotCell.setAssistAdapter(new AssistInfoAdapter(getContext(), new AssistInfoAdapter.AssistInfoClickListener() {

                            public static ChangeQuickRedirect redirect;


                            @Override
                            public void onItemClick(AssistInfo info) {
                                if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                            }

                            @Override
                            public void onActionClick(AssistInfo info) {

                            }
                        }));
                        hotCell.setAssistList(infoListZip.assistHotList);
                        onCell.setTitle("");
                        onCell.setAssistAdapter(new AssistInfoAdapter(getContext(), new AssistInfoAdapter.AssistInfoClickListener() {

                            public static ChangeQuickRedirect redirect;

                            @Override
                            public void onItemClick(AssistInfo info) {
                                if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                            }

                            @Override
                            public void onActionClick(AssistInfo info) {

                            }
                        }));
                        onCell.setAssistList(infoListZip.assistOnList);
                        preCell.setTitle("");
                        preCell.setAssistAdapter(new AssistInfoAdapter(getContext(), new AssistInfoAdapter.AssistInfoClickListener() {
                            public static ChangeQuickRedirect redirect;

                            @Override
                            public void onItemClick(AssistInfo info) {
                                if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                            }

                            @Override
                            public void onActionClick(AssistInfo info) {
                                if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                            }
                        }));
                        preCell.setAssistList(infoListZip.assistPreList);

                    }
                }));
    }

    private void loadAssembleEntrance() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        addSubscription(new AssistDataService(getContext()).getAssembleEntranceInfo()
                .compose(RxUtils.applySchedulers())
                .subscribe(SubscriberUtils.fromOnNext(assembleEntranceInfo -> showAssembleEntrance(assembleEntranceInfo))));
    }

    private void showAssembleEntrance(AssistAssembleEntranceInfo assembleEntranceInfo) {
        if (PatchProxy.isSupport(new Object[]{assembleEntranceInfo}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assembleEntranceInfo}, this, redirectTarget, false, "");
            return;
        }
        if (assembleEntranceInfo == null || TextUtils.isEmpty(assembleEntranceInfo.homeUrl)) {
            return;
        }
        assembleView.setVisibility(View.VISIBLE);
        assembleView.setData(getString(R.string.assist_assemble_default_content),
                getString(R.string.assist_assemble_home_action_text),
                v -> onAssembleClick(assembleEntranceInfo, v));
    }

    private void onAssembleClick(AssistAssembleEntranceInfo assembleEntranceInfo, View v) {
        if (PatchProxy.isSupport(new Object[]{assembleEntranceInfo, v}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{assembleEntranceInfo, v}, this, redirectTarget, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Analyse.sendEvent("");
        MovieIntents.openUri(getActivity(), assembleEntranceInfo.homeUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final rx.Observable<? extends PageBase<AssistInfo>> doLoadPage(int start, int limit, long lastId, String page) {
        if (PatchProxy.isSupport(new Object[]{start, limit, new Long(lastId), page}, this, redirectTarget, false, "", 4611686018427387904L)) {
            return (rx.Observable<? extends PageBase<AssistInfo>>) PatchProxy.accessDispatch(new Object[]{start, limit, new Long(lastId), page}, this, redirectTarget, false, "");
        }
        return repository.getAssistList(start, limit);
    }

    @Override
    public final void preProcessingData(PageBase p) {
        if (PatchProxy.isSupport(new Object[]{p}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{p}, this, redirectTarget, false, "");
            return;
        }
        super.preProcessingData(p);
        // Add the footer once no more pages follow, otherwise drop it again
        if (!footerShown && (p == null || !p.hasMore())) {
            mRcView.addFooter(footerView);
            footerShown = true;
        } else if (footerShown) {
            mRcView.removeFooter(footerView);
            footerShown = false;
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
        }
        return new AssistInfoAdapter(getContext(), new AssistInfoAdapter.AssistInfoClickListener() {

            public static ChangeQuickRedirect redirect;

            @Override
            public void onItemClick(AssistInfo info) {
                if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[]{});
            }

            @Override
            public void onActionClick(AssistInfo info) {

            }
        });
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "");
            return;
        }
        loadCelebrityList();
        loadTerms();
        loadIdols();
        loadAssistInfo();
        loadAssembleEntrance();
        super.refresh();
    }

    @Override
    public final void onItemClick(long p) {
        if (PatchProxy.isSupport(new Object[]{new Long(p)}, this, redirectTarget, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(p)}, this, redirectTarget, false, "");
            return;
        }
        Uri uri = MovieIntents.buildUri("", new String[]{});
        Intent i = new Intent("");
        i.setData(uri);
        startActivity(i);
    }

    @Override
    public final int getRefreshViewType() {
        return 2;
    }

}
