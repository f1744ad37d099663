package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.serviceimpl.CommentService;
import com.sankuai.movie.serviceimpl.MessageService;

import java.util.Map;

import org.json.JSONObject;

public class SystemNoticeFragment extends DrareVelPageRcFragment<SystemNoticeNew> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int noticeType;
    private MessageService noticeService;
    private String sessionId;
    private String title;

    public SystemNoticeFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public static SystemNoticeFragment newInstance(int type, String sessionId, String title) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), sessionId, title}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, String.class}, SystemNoticeFragment.class)) {
            return (SystemNoticeFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), sessionId, title}, null, changeQuickRedirect, true, "", new Class[]{Integer.TYPE, String.class, String.class}, SystemNoticeFragment.class);
        }
        SystemNoticeFragment fragment = new SystemNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("sessionId", sessionId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (this.noticeType == 0) {
            setTitle(getString(R.string.offical_notify));
        } else if (1 == this.noticeType) {
            setTitle(getString(R.string.active_broadcast));
        } else if (2 == this.noticeType) {
            setTitle(getString(R.string.cinema_report));
        } else if (3 == this.noticeType && !TextUtils.isEmpty(this.title)) {
            setTitle(this.title);
        }
        AnalyseManager.onPageResume(this);
    }

    @Override
    public final void onNext(PageBase<SystemNoticeNew> pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{PageBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, false, "", new Class[]{PageBase.class}, Void.TYPE);
            return;
        }
        super.onNext(pageBase);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], BaseRecyclerAdapter.class) ? (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], BaseRecyclerAdapter.class) : new NoticeAdapter(getActivity());
    }

    @Override
    public final boolean isPageEmpty() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Boolean.TYPE)).booleanValue() : CollectionUtils.isEmpty(mData) || getAdapter().getData().size() <= 0;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, false, "", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(rootView, savedInstanceState);
        getRcView().setBackgroundDrawable(null);
    }

    @Override
    public final rx.Observable<? extends PageBase<SystemNoticeNew>> doLoadPage(int offset, int limit, long firstToken, String cache) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(firstToken), cache}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(firstToken), cache}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class}, rx.Observable.class);
        }
        this.noticeType = getArguments().getInt("type");
        this.sessionId = getArguments().getString("sessionId");
        this.title = getArguments().getString("title");
        return new CommentService(getContext()).getSystemNotices(this.sessionId, offset, limit);
    }

    @Override
    public final String getEmptyText() {
        return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], String.class) ? this.noticeType == 0 ? getString(R.string.txt_page_message_system) : super.getEmptyText() : (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class);
    }

    public final String getSubtitle() {
        return "";
    }

    @Override
    public final int getEmptyIconRes() {
        return R.drawable.ic_no_news;
    }

    public final Map<String, Object> getRequestParams() {
        return null;
    }

    @Override
    public final int getPagingLimit() {
        return 20;
    }

    final class NoticeAdapter extends HeaderFooterAdapter<SystemNoticeNew> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoticeAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{SystemNoticeFragment.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{SystemNoticeFragment.class, Context.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{SystemNoticeFragment.this, context}, this, changeQuickRedirect, false, "", new Class[]{SystemNoticeFragment.class, Context.class}, Void.TYPE);
            }
        }

        @Override
        public final View createDataItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            return this.mInflater.inflate(R.layout.warnting_notice_item, parent, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[]{RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "", new Class[]{RecyclerViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            TextView warningTitle = (TextView) holder.getView(R.id.tv_warning_title);
            TextView warningDes = (TextView) holder.getView(R.id.tv_warning_des);
            TextView warningTime = (TextView) holder.getView(R.id.tv_warning_time);
            ImageView arrowRightImg = (ImageView) holder.getView(R.id.arrow_right_img);
            SystemNoticeNew community = getItem(position);
            Analyse.sendEvent("", new Object[0]);
            if (TextUtils.isEmpty(community.getUri())) {
                arrowRightImg.setVisibility(View.GONE);
            } else {
                arrowRightImg.setVisibility(View.VISIBLE);
            }
            warningTitle.setText(community.getTitle());
            String tempDesc = "";
            try {
                tempDesc = new JSONObject(community.getContent()).getString("text");
            } catch (Exception e) {
            }
            warningDes.setText(tempDesc);
            warningTime.setText(RelativeTimeFormatter.getRelativeTime(community.getCreateTime()));
            holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect longClickRedirect;

                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, longClickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, longClickRedirect, false, "", new Class[]{View.class}, Boolean.TYPE)).booleanValue();
                    }
                    SystemNoticeFragment.this.noticeService = new MessageService(SystemNoticeFragment.this.getContext());
                    MovieUtils.showDrarevelDialog(SystemNoticeFragment.this.getActivity(), SystemNoticeFragment.this.getString(R.string.make_sure_del), null, 0, SystemNoticeFragment.this.getString(R.string.delete), SystemNoticeFragment.this.getString(R.string.button_cancel), new Runnable() {
                        public static ChangeQuickRedirect runnableRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, runnableRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, runnableRedirect, false, "", new Class[0], Void.TYPE);
                                return;
                            }
                            RxUtils.subscribe(SystemNoticeFragment.this.noticeService.deleteNotice(community.getId()), this::onDeleteSuccess, rx.functions.Actions.empty(), rx.functions.Actions.empty(), SystemNoticeFragment.this);
                        }

                        public final void onDeleteSuccess(SuccessBean bean) {
                            if (PatchProxy.isSupport(new Object[]{bean}, this, runnableRedirect, false, "", 4611686018427387904L, new Class[]{SuccessBean.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bean}, this, runnableRedirect, false, "", new Class[]{SuccessBean.class}, Void.TYPE);
                            } else if (SystemNoticeFragment.this.getAdapter().getData().size() == 1) {
                                // the last notice was deleted, so leave the page
                                SystemNoticeFragment.this.getActivity().onBackPressed();
                            } else {
                                SystemNoticeFragment.this.refresh();
                            }
                        }
                    }, null).show();
                    return true;
                }
            });
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect clickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, clickRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, clickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Analyse.sendEvent("", new Object[0]);
                    String uri = community.getUri();
                    if (!TextUtils.isEmpty(uri)) {
                        Uri.Builder strUri = Uri.parse(uri).buildUpon();
                        Intent intent = new Intent("android.intent.action.VIEW", strUri.build());
                        MovieIntents.startIntent(SystemNoticeFragment.this.getContext(), intent);
                    }
                }
            });
        }
    }
}
