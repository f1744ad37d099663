/*
 * Shows the comments for one little video in a vertical recycler list, and handles posting,
 * replying, liking, deleting and reporting them. getInstance packs the list params, comment count
 * and page cid into the arguments, and init reads them back in onCreate. onViewCreated then wires
 * the list, the adapter and the view model, and redraws the list from each page the view model
 * emits. The adapter reports user actions back through the CommentActionListener methods: each
 * checks login, sends a view model request, and on success updates the adapter data in place and
 * tells the ReplyListener the new total. Most methods first ask PatchProxy whether to dispatch the
 * call elsewhere, and run their own body only when it does not.
 */
package com.drarevel.android.presentation.littlevideo.page;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.ListDialog;
import com.drarevel.android.common.view.ReportDialog;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.compat.ResourceViewFactory;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoDataSource;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.drarevel.android.presentation.littlevideo.viewmodel.CommentViewModel;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * The generic types make the list request carry CommentListParams and each loaded page a PageBase
 * of VideoComment. The fragment passes itself to the adapter as that adapter's action listener.
 */
public class LittleVideoComListFragment extends QuickFragment<LittleVideoDataSource.CommentListParams, PageBase<VideoComment>> implements LittleVideoCommentsAdapter.CommentActionListener {
    /**
     * Passed to each PatchProxy.isSupport check below together with the call's arguments. The
     * static field of the same name on each anonymous class does the same for that class's
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TYPE_REQUEST_VIDEO = "3";
    public ILoginSession loginSession;
    public IAnalyseClient iAnalyseClient;
    /**
     * Bounds that checkSubmit applies to the text length after all whitespace is stripped. Both
     * are mutable statics, so a change applies to every instance of the fragment.
     */
    public static int MIN_WORDS = 1;
    public static int MAX_WORDS = 300;
    public LittleVideoCommentsAdapter adapter;
    public CommentViewModel videoCommentVm;
    public LinearLayoutManager linearLayoutManager;
    public HeaderFooterRcview littleVideoRcview;
    public PageableView pageableView;
    /**
     * List params from the "ext_p" argument. Its videoId goes into new comments, replies and click
     * logs, and the whole object seeds the first page request and each refresh.
     */
    public LittleVideoDataSource.CommentListParams extP;
    /**
     * Set through setListener. Posting, reply clicks and deletions call it without a null check,
     * so the host must set it before any of those can happen.
     */
    public ReplyListener listener;
    /**
     * Created lazily by showProgress and set back to null by hideProgress after a dismiss, so the
     * next report gets a fresh dialog with its own message.
     */
    public ProgressDialog progressDialog;
    /**
     * Running comment total, starting from the "com_num" argument. It goes up by one per posted
     * comment and down by one per deletion, and each change is pushed to listener.totalNum.
     */
    public int commentNum;
    /**
     * Page name used by point; when this is empty or null, point logs nothing.
     */
    public String mPageCid;
    /**
     * Same text as the argument key that getInstance and init write out as literals.
     */
    public static final String EXT_P = "ext_p";

    /**
     * Builds the fragment with its state in the arguments Bundle, so it survives recreation and
     * init can read it back. The keys "ext_p", "com_num" and "page_cid" here must match those in
     * init.
     */
    public static LittleVideoComListFragment getInstance(LittleVideoDataSource.CommentListParams extP, int commentNum, String pageCid) {
        Object[] params = new Object[]{extP, commentNum, pageCid};
        // When PatchProxy reports support for this call, the result comes from accessDispatch and
        // the normal construction below is skipped. The same pattern guards most methods in this
        // class.
        if (PatchProxy.isSupport(params, (Object)null, changeQuickRedirect, true, "fd2f6fe215427cc0958f55f6dd18f898", 4611686018427387904L)) {
            return (LittleVideoComListFragment)PatchProxy.accessDispatch(params, (Object)null, changeQuickRedirect, true, "fd2f6fe215427cc0958f55f6dd18f898");
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ext_p", extP);
            bundle.putInt("com_num", commentNum);
            bundle.putString("page_cid", pageCid);
            LittleVideoComListFragment fragment = new LittleVideoComListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Plain setter with no PatchProxy guard. A second call replaces the earlier listener.
     */
    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = new Object[]{savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "80862261c5d15a4f9b6afad0f55bcd1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "80862261c5d15a4f9b6afad0f55bcd1e");
        } else {
            super.onCreate(savedInstanceState);
            // The services are looked up before init runs. onSubmit, the like, overflow and delete
            // paths, and both logging helpers read loginSession or iAnalyseClient with no null
            // check.
            this.loginSession = ServiceLoaderFacade.load(this.getContext(), ILoginSession.class);
            this.iAnalyseClient = ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class);
            this.init();
        }
    }

    /**
     * Copies the three arguments into fields. With no arguments the fields keep their defaults:
     * extP stays null, commentNum stays 0 and mPageCid stays null, and a null mPageCid makes point
     * skip its logging.
     */
    public void init() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "20bdb65e64ece8c9395800f20a12db27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "20bdb65e64ece8c9395800f20a12db27");
        } else {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                this.extP = (LittleVideoDataSource.CommentListParams)bundle.getSerializable("ext_p");
                this.commentNum = bundle.getInt("com_num");
                // The "" default applies only when the bundle exists but lacks this key.
                this.mPageCid = bundle.getString("page_cid", "");
            }

        }
    }

    /**
     * Keeps the new CommentViewModel in videoCommentVm as well as returning it. Every request in
     * this fragment goes through that field, and the returned object is the same instance.
     */
    @Override
    public BaseViewModel2 createViewModel() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b73a5752b0eca4fc2d1e114490ea9e20", 4611686018427387904L)) {
            return (BaseViewModel2)PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b73a5752b0eca4fc2d1e114490ea9e20");
        } else {
            this.videoCommentVm = new CommentViewModel(this.getContext());
            return this.videoCommentVm;
        }
    }

    @Override
    public ViewFactory createViewFactory() {
        Object[] params = new Object[0];
        // Inflates drarevel_littlevideo_rc, the layout in which onViewCreated looks up
        // movie_littlevideo_rc.
        return (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7bde9ee732236f28ecc0b069e4aa1f9c", 4611686018427387904L) ? (ViewFactory)PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7bde9ee732236f28ecc0b069e4aa1f9c") : new ResourceViewFactory(R.layout.drarevel_littlevideo_rc));
    }

    @Override
    public PageRequest<LittleVideoDataSource.CommentListParams> initParams() {
        Object[] params = new Object[0];
        // The first page request wraps extP as it is, so a null extP gives a request with null
        // params.
        return (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "0927ae95b0785e158995fbdd056741d3", 4611686018427387904L) ? (PageRequest)PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "0927ae95b0785e158995fbdd056741d3") : new PageRequest(this.extP));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] params = new Object[]{view, savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b7bcff7b6ebaf2d6069c66542b8a74a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b7bcff7b6ebaf2d6069c66542b8a74a9");
        } else {
            super.onViewCreated(view, savedInstanceState);
            // The recycler gets a vertical LinearLayoutManager before its adapter is set.
            this.littleVideoRcview = (HeaderFooterRcview)view.findViewById(R.id.movie_littlevideo_rc);
            this.linearLayoutManager = new LinearLayoutManager(this.getContext());
            this.linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.littleVideoRcview.setLayoutManager(this.linearLayoutManager);
            this.pageableView = new PageableView(this.littleVideoRcview);
            // PageGuideHelper.bind links the PageableView built around the recycler with the
            // comment view model.
            PageGuideHelper.bind(this.pageableView, this.videoCommentVm);
            // The adapter is given this fragment, so taps on reply, like, refresh and overflow
            // arrive in the listener methods below.
            this.adapter = new LittleVideoCommentsAdapter(this.getContext(), this);
            this.littleVideoRcview.setAdapter(this.adapter);
            // Each page the view model emits replaces the adapter contents. A null page is
            // ignored; otherwise the adapter state becomes NORMAL when the page has items and
            // EMPTY when it has none, and then the data is set.
            this.videoCommentVm.observeData().compose(this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<PageBase<VideoComment>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(PageBase<VideoComment> stringPageBase) {
                    Object[] params = new Object[]{stringPageBase};
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e70e8a5b14b09fb6e700417d65982aeb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e70e8a5b14b09fb6e700417d65982aeb");
                    } else if (stringPageBase != null) {
                        if (stringPageBase.getPagingOffest() == 0) {
                            CollectionUtils2.isEmpty(stringPageBase.getData());
                        }

                        // The copy is built from getData() and handed to setData, so the page's
                        // own list is not passed on.
                        List<VideoComment> listData = new ArrayList(stringPageBase.getData());
                        if (!CollectionUtils2.isEmpty(listData)) {
                            LittleVideoComListFragment.this.adapter.setViewState(LoadState.NORMAL);
                        } else {
                            LittleVideoComListFragment.this.adapter.setViewState(LoadState.EMPTY);
                        }

                        LittleVideoComListFragment.this.adapter.setData(listData);
                    }
                }
            }));
            this.videoCommentVm.observeStates().compose(this.bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<LoadState>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(LoadState viewState) {
                }
            }));
        }
    }

    /**
     * Logs a click first, whatever the outcome. The text is sent only when the user is logged in
     * and checkSubmit passes. A parentId above 0 makes it a reply to that comment, so 42 goes to
     * refComment; 0 or less makes it a new top-level comment.
     */
    public void onSubmit(CharSequence s, long parentId) {
        Object[] params = new Object[]{s, parentId};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d1b7aa0a599092734fe8b7b745e3e1bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d1b7aa0a599092734fe8b7b745e3e1bf");
        } else {
            this.clikeMgeIcon("b_3doiuhp3");
            // When the user is logged in but the text fails, checkSubmit has already shown its
            // toast and nothing else happens.
            if (this.loginSession.isLogin() && this.checkSubmit(s)) {
                if (parentId > 0L) {
                    this.refComment(s, parentId);
                } else {
                    this.addComment(s);
                }
            } else if (!this.loginSession.isLogin()) {
                ToastUtils.show(this.getActivity(), "登录后可评论");
                this.loginSession.login(this.getContext(), (ILoginSession.LoginCallback)null);
            }

        }
    }

    /**
     * Posts a new top-level comment through loadReplies with AddCommentParams of the video id, the
     * text and "1". The view model emits the saved VideoComment, which is handled in
     * onCommentPosted.
     */
    private void addComment(CharSequence s) {
        Object[] params = new Object[]{s};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "024ef13c1df6fa9bfc60fe054de57307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "024ef13c1df6fa9bfc60fe054de57307");
        } else {
            // extP comes only from the "ext_p" argument. A fragment made without getInstance has a
            // null extP, and this line, refComment and clikeMgeIcon fail on extP.videoId.
            this.videoCommentVm.loadReplies(new LittleVideoDataSource.AddCommentParams(this.extP.videoId, s.toString(), "1")).compose(this.<VideoComment>bindToLifecycle()).subscribe(new Subscriber<VideoComment>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    Object[] params = new Object[0];
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "281f843c45f2a56ecb0db29da7ae4218", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "281f843c45f2a56ecb0db29da7ae4218");
                    } else {
                        super.onStart();
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(LittleVideoComListFragment.this.getContext(), "发送失败");
                }

                @Override
                public void onNext(VideoComment comment) {
                    this.onCommentPosted(comment);
                }

                // A null result is dropped with no toast at all. A non-null result shows the
                // success toast, tells the listener with a null comment and show true, and then
                // inserts the comment through onCommentSuccess.
                private void onCommentPosted(VideoComment result) {
                    Object[] params = new Object[]{result};
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4815e727bb9cf5062c2a6fd50792a88c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4815e727bb9cf5062c2a6fd50792a88c");
                    } else if (result != null) {
                        ToastUtils.show(LittleVideoComListFragment.this.getContext(), "发送成功");
                        LittleVideoComListFragment.this.listener.replyClicked((VideoComment)null, true);
                        LittleVideoComListFragment.this.onCommentSuccess(result);
                    }

                }
            });
        }
    }

    /**
     * Same flow as addComment but through loadComments with ReplyCommentParams, which carries the
     * parent id as a decimal string, so 42 becomes "42". The posted reply is inserted at the top
     * of this flat list, just like a new comment.
     */
    private void refComment(CharSequence s, long parentId) {
        Object[] params = new Object[]{s, parentId};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "1a96965bad117a1d158be16fd308c460", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "1a96965bad117a1d158be16fd308c460");
        } else {
            this.videoCommentVm.loadComments(new LittleVideoDataSource.ReplyCommentParams(this.extP.videoId, s.toString(), "1", "" + parentId)).compose(this.<VideoComment>bindToLifecycle()).subscribe(new Subscriber<VideoComment>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                    Object[] params = new Object[0];
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f3fd4d376250b51ff7eb809c663a2e1a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f3fd4d376250b51ff7eb809c663a2e1a");
                    } else {
                        super.onStart();
                    }
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(LittleVideoComListFragment.this.getContext(), "发送失败");
                }

                @Override
                public void onNext(VideoComment comment) {
                    this.onCommentPosted(comment);
                }

                private void onCommentPosted(VideoComment result) {
                    Object[] params = new Object[]{result};
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d341ac40925743f8ed7d8c49741ca1c5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d341ac40925743f8ed7d8c49741ca1c5");
                    } else if (result != null) {
                        ToastUtils.show(LittleVideoComListFragment.this.getContext(), "发送成功");
                        LittleVideoComListFragment.this.listener.replyClicked((VideoComment)null, true);
                        LittleVideoComListFragment.this.onCommentSuccess(result);
                    }

                }
            });
        }
    }

    /**
     * Dismisses the dialog only while it is showing. If dismiss throws, the exception is swallowed
     * and progressDialog keeps the old dialog, which the next showProgress then reuses.
     */
    private void hideProgress() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3650136dbf6d1b98ee507e12d2caeb9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3650136dbf6d1b98ee507e12d2caeb9c");
        } else {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                    // Clearing the field makes the next showProgress build a new dialog, so that
                    // call's message is applied.
                    this.progressDialog = null;
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Does nothing once the fragment is detached or has no activity. The message is set only when
     * the dialog is created, so a new msg is ignored while an old dialog is still held. The dialog
     * can be cancelled with back but not by touching outside it.
     */
    private void showProgress(String msg) {
        Object[] params = new Object[]{msg};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "8e7be245f3511381be56fb531bb17e11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "8e7be245f3511381be56fb531bb17e11");
        } else {
            if (this.isAdded() && this.getActivity() != null) {
                if (this.progressDialog == null) {
                    this.progressDialog = new ProgressDialog(this.getActivity());
                    this.progressDialog.setIndeterminate(true);
                    this.progressDialog.setCancelable(true);
                    this.progressDialog.setCanceledOnTouchOutside(false);
                    this.progressDialog.setMessage(msg);
                }

                this.progressDialog.show();
            }

        }
    }

    /**
     * Returns true only for text that, after all whitespace is removed, has between MIN_WORDS and
     * MAX_WORDS characters inclusive. Each rejection shows its own toast and returns false. The
     * stripped copy is used only for this check, and onSubmit still sends the original s. For
     * example, " a b " strips to "ab", length 2, and passes; 301 non-space characters exceed 300
     * and fail with the too-long toast.
     */
    private boolean checkSubmit(CharSequence s) {
        Object[] params = new Object[]{s};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "de6fe8a99176036477b44ede669a4c84", 4611686018427387904L)) {
            return (Boolean)PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "de6fe8a99176036477b44ede669a4c84");
        } else {
            if (TextUtils.isEmpty(s)) {
                ToastUtils.show(this.getContext(), "您还没有写回复");
            } else {
                // \s* matches any run of whitespace, newlines included, so replaceAll("") removes
                // all of it, and text made only of spaces becomes empty.
                Pattern p = Pattern.compile("\\s*|\n");
                Matcher m = p.matcher(s);
                s = m.replaceAll("");
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(this.getContext(), "您还没有写回复");
                } else if (s.length() < MIN_WORDS) {
                    ToastUtils.show(this.getContext(), String.format("请至少输入%d个字", MIN_WORDS));
                } else {
                    if (s.length() <= MAX_WORDS) {
                        return true;
                    }

                    ToastUtils.show(this.getContext(), String.format("提交失败，您输入的太长了，请控制在%d个字", MAX_WORDS));
                }
            }

            return false;
        }
    }

    @Override
    public void onReplyClicked(VideoComment comment, String eventAction, int index) {
        Object[] params = new Object[]{comment, eventAction, index};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "fe89a0ef59234a108c8bd66b5cf366bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "fe89a0ef59234a108c8bd66b5cf366bb");
        } else {
            if (!TextUtils.isEmpty(eventAction)) {
                this.point(TextUtils.equals(eventAction, "REPLAY_BTN_VIEW") ? "b_6zwjb383" : "b_movie_zidtz2el_mc", "click", false, "", index, comment);
            }

            this.listener.replyClicked(comment, true);
        }
    }

    @Override
    public void onRefreshClicked() {
        Object[] params = new Object[0];
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "bbc536374e3a5cba8db1c096696a9bda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "bbc536374e3a5cba8db1c096696a9bda");
        } else {
            // Refresh reloads from a fresh PageParams on extP, the same request initParams
            // builds.
            this.videoCommentVm.load(new PageParams<>(this.extP));
        }
    }

    /**
     * A logged-in user likes at once. Otherwise a login prompt opens, and the like is sent only if
     * login succeeds.
     */
    @Override
    public void onLikeClicked(VideoComment videoComment, RecyclerViewHolder recyclerViewHolder, int position) {
        Object[] params = new Object[]{videoComment, recyclerViewHolder, position};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4ce3d66c0c20b36ba044c848fab27f45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4ce3d66c0c20b36ba044c848fab27f45");
        } else if (this.loginSession.isLogin()) {
            this.internalOnLikeClicked(videoComment, recyclerViewHolder, position);
        } else {
            this.loginSession.login(this.getContext(), new ILoginSession.LoginCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void loginSucess() {
                    Object[] params = new Object[0];
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "32adffcc8dfcd089da81937faccd3ed7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "32adffcc8dfcd089da81937faccd3ed7");
                    } else {
                        // Runs after login with the same comment, holder and position the user
                        // tapped.
                        LittleVideoComListFragment.this.internalOnLikeClicked(videoComment, recyclerViewHolder, position);
                    }

                }

                @Override
                public void loginFail() {
                }
            });
        }

    }

    /**
     * Sends the comment id, the current liked flag and the login token, with "3". The local count
     * and flag change only in onNext, so an error leaves the row as it was.
     */
    private void internalOnLikeClicked(final VideoComment videoComment, final RecyclerViewHolder recyclerViewHolder, final int position) {
        Object[] params = new Object[]{videoComment, recyclerViewHolder, position};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ab7637dddc8782c1f92038e28eeb6fba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ab7637dddc8782c1f92038e28eeb6fba");
        } else {
            this.videoCommentVm.postComment(new LittleVideoDataSource.ApproveCommentParams(String.valueOf(videoComment.getId()), videoComment.likedByCurrentUser, this.loginSession.getToken(), "3")).compose(this.bindToLifecycle()).subscribe(new Subscriber<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onStart() {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object liked) {
                    Object[] params = new Object[]{liked};
                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "082548cc23e376cfe719bdcd0f5f285e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "082548cc23e376cfe719bdcd0f5f285e");
                    } else {
                        // The count moves against the old flag: a liked comment loses one and an
                        // unliked one gains one. For example, 5 ups on an unliked comment become
                        // 6.
                        if (videoComment.likedByCurrentUser) {
                            VideoComment comment = videoComment;
                            comment.setUpCount(comment.getUpCount() - 1L);
                        } else {
                            VideoComment comment = videoComment;
                            comment.setUpCount(comment.getUpCount() + 1L);
                        }

                        // point runs before the flag is flipped, so "support" is logged when the
                        // user did not yet like the comment and "unsupport" when they did.
                        LittleVideoComListFragment.this.point("b_r5la53hj", "click", true, videoComment.likedByCurrentUser ? "unsupport" : "support", position, videoComment);
                        videoComment.likedByCurrentUser = !videoComment.likedByCurrentUser;
                        // Only the tapped row's holder is redrawn; the adapter list itself is not
                        // reset.
                        LittleVideoComListFragment.this.adapter.showUpAndCommentCount(videoComment, recyclerViewHolder);
                    }
                }
            });
        }
    }

    /**
     * Logs a click under a fixed page name, with bid as the page id and the video id as a string
     * under "id". extP must be set, since its videoId is read directly.
     */
    private void clikeMgeIcon(String bid) {
        Object[] params = new Object[]{bid};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "d0ab87a92b380e06dc98202c7991799c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "d0ab87a92b380e06dc98202c7991799c");
        } else {
            Map<String, Object> ma = new HashMap();
            ma.put("id", extP.videoId + "");
            IAnalyseClient.AnalyseEvent event = (new IAnalyseClient.AnalyseEventBuilder()).setPageName("c_movie_kpxsdonc").setPageId(bid).setEventName("click").setParams(ma).build();
            this.iAnalyseClient.advancedLogMge(event);
        }
    }

    @Override
    public void onOverflowClicked(final VideoComment comment, final int index) {
        Object[] params = new Object[]{comment, index};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ad08edb9b6646f07f91d21c4c71ab749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ad08edb9b6646f07f91d21c4c71ab749");
        } else {
            if (comment.getAuthor() != null) {
                this.point("b_movie_6m8g5jpf_mc", "click", false, "", index, comment);
                final boolean deleteMode = comment.getAuthor().getId() == this.loginSession.getUserId();
                final String[] options = deleteMode ? new String[]{"删除"} : new String[]{"举报"};
                final ListDialog dialog = new ListDialog(this.getActivity(), options);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), id}, this, changeQuickRedirect, false, "bb1af6b84db935d8fb8641b85e5dd754", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), id}, this, changeQuickRedirect, false, "bb1af6b84db935d8fb8641b85e5dd754");
                        } else {
                            dialog.dismiss();
                            if (LittleVideoComListFragment.this.loginSession.isLogin()) {
                                if (deleteMode) {
                                    LittleVideoComListFragment.this.showDeleteDialog(comment);
                                } else {
                                    LittleVideoComListFragment.this.point("b_movie_p91ew73e_mc", "click", false, "", index, comment);
                                    LittleVideoComListFragment.this.showSpamDialog(comment);
                                }
                            } else {
                                // options holds a single entry, so options[0] names the action the
                                // user picked in the toast.
                                ToastUtils.show(LittleVideoComListFragment.this.getContext(), "登录之后才能" + options[0]);
                                LittleVideoComListFragment.this.loginSession.login(LittleVideoComListFragment.this.getContext(), (ILoginSession.LoginCallback)null);
                            }

                        }
                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * Opens a confirm dialog only when the context is an Activity; otherwise the tap does nothing.
     * Cancel closes the dialog without a listener.
     */
    private void showDeleteDialog(final VideoComment item) {
        Object[] params = new Object[]{item};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "82de8664bfc98fc21bd437d263c0d714", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "82de8664bfc98fc21bd437d263c0d714");
        } else {
            if (this.getContext() instanceof Activity) {
                (new AlertDialog.Builder(this.getContext())).setMessage("要删除回复吗？").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Object[] params = new Object[]{dialog, which};
                        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "2baad20d97e04d42629e5baf634e25d1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "2baad20d97e04d42629e5baf634e25d1");
                        } else if (item.getAuthor() != null) {
                            // Deletion goes through togglePraise with DeleteCommentParams of the
                            // comment id and 1, and the Boolean that the view model emits decides
                            // the outcome.
                            LittleVideoComListFragment.this.videoCommentVm.togglePraise(new LittleVideoDataSource.DeleteCommentParams(item.getId(), 1)).compose(LittleVideoComListFragment.this.<Boolean>bindToLifecycle()).subscribe(new Subscriber<Boolean>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onCompleted() {
                                    Object[] params = new Object[0];
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "41a14cd5e3c4c6fa15bad75f318788a3", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "41a14cd5e3c4c6fa15bad75f318788a3");
                                    } else {
                                        // hideProgress closes whatever progressDialog is showing,
                                        // if any; this flow never opens one itself.
                                        LittleVideoComListFragment.this.hideProgress();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(LittleVideoComListFragment.this.getContext(), "删除失败");
                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    Object[] params = new Object[]{aBoolean};
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "71ef7541c9fb7e3f401d56e500594356", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "71ef7541c9fb7e3f401d56e500594356");
                                    } else if (Boolean.TRUE.equals(aBoolean)) {
                                        ToastUtils.show(LittleVideoComListFragment.this.getContext(), "删除成功");
                                        LittleVideoComListFragment.this.deleteSuccess(item);
                                    } else {
                                        ToastUtils.show(LittleVideoComListFragment.this.getContext(), "删除失败");
                                    }

                                }
                            });
                        }

                    }
                }).setNegativeButton("取消", (DialogInterface.OnClickListener)null).show();
            }

        }
    }

    /**
     * Decrements and reports the total before touching the list, so the total changes even when
     * the adapter has no data. The comment is removed by equals from the adapter's own data, which
     * is cast to ArrayList. Example: with commentNum 1 and one row, the total becomes 0, the list
     * empties, the state turns EMPTY, and a blank VideoComment is added before setData.
     */
    private void deleteSuccess(VideoComment comment) {
        Object[] params = new Object[]{comment};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "19eb6acc68db44650076f537221be227", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "19eb6acc68db44650076f537221be227");
        } else {
            --this.commentNum;
            this.listener.totalNum(this.commentNum);
            ArrayList<VideoComment> dataList = (ArrayList)this.adapter.getData();
            if (dataList == null) {
                return;
            }

            dataList.remove(comment);
            if (dataList.size() == 0) {
                this.adapter.setViewState(LoadState.EMPTY);
                // The blank VideoComment means setData receives one entry while the adapter is in
                // the EMPTY state, not an empty list.
                dataList.add(new VideoComment());
            }

            this.adapter.setData(dataList);
        }
    }

    /**
     * Skipped when the fragment is detached or the adapter does not exist yet, and in that case
     * commentNum is not counted either. Otherwise the count goes up by one, the listener gets the
     * new total, and the comment is put at index 0 so it shows first.
     */
    public void onCommentSuccess(VideoComment result) {
        Object[] params = new Object[]{result};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "db0e42c618f553fcf0689e0003c1fc2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "db0e42c618f553fcf0689e0003c1fc2b");
        } else {
            if (this.isAdded() && this.adapter != null) {
                ++this.commentNum;
                this.listener.totalNum(this.commentNum);
                ArrayList<VideoComment> dataList = (ArrayList)this.adapter.getData();
                if (dataList == null) {
                    dataList = new ArrayList();
                }

                // The adapter is cleared while it shows EMPTY, since its data may then be the
                // blank entry that deleteSuccess adds.
                if (this.adapter.getViewStage() == LoadState.EMPTY) {
                    this.adapter.clear();
                }

                dataList.add(0, result);
                this.adapter.setViewState(LoadState.NORMAL);
                this.adapter.setData(dataList);
                // The page-level state view held by the base class is set back to NORMAL along
                // with the adapter.
                this.mStateView.setState(LoadState.NORMAL);
            }

        }
    }

    /**
     * Opens the report dialog only when the context is an Activity. A submitted reason sends a
     * report for comments that have an author; dismiss and tips clicks do nothing.
     */
    private void showSpamDialog(final VideoComment comment) {
        Object[] params = new Object[]{comment};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f2bef56fc3fd861612dfa4a1e77a90e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "f2bef56fc3fd861612dfa4a1e77a90e6");
        } else {
            if (this.getContext() instanceof Activity) {
                ReportDialog reportDialog = new ReportDialog(this.getContext());
                reportDialog.setListener(new ReportDialog.ReportListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubmit(View v, String reason, int index) {
                        Object[] params = new Object[]{v, reason, index};
                        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "eff80465988f0ea07b20d4ed0bf91865", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "eff80465988f0ea07b20d4ed0bf91865");
                        } else if (comment.getAuthor() != null) {
                            // SpamCommentParams carries 3, the comment id and the chosen reason
                            // text, and the view model emits a String result.
                            LittleVideoComListFragment.this.videoCommentVm.loadVideoList(new LittleVideoDataSource.SpamCommentParams(3, comment.getId(), reason)).compose(LittleVideoComListFragment.this.<String>bindToLifecycle()).subscribe(new Subscriber<String>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onStart() {
                                    Object[] params = new Object[0];
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "70e04128dda4e2312b7f65d537edcaef", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "70e04128dda4e2312b7f65d537edcaef");
                                    } else {
                                        // The progress dialog opens when the request subscribes,
                                        // and closes both on completion and on error.
                                        LittleVideoComListFragment.this.showProgress("正在举报");
                                    }

                                }

                                @Override
                                public void onCompleted() {
                                    Object[] params = new Object[0];
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "9e5a2bd98e688c1b0cd1a68853c1e617", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "9e5a2bd98e688c1b0cd1a68853c1e617");
                                    } else {
                                        LittleVideoComListFragment.this.hideProgress();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Object[] params = new Object[]{e};
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "4c53eea6bdd295afbe2eff383a2a5abc", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "4c53eea6bdd295afbe2eff383a2a5abc");
                                    } else {
                                        LittleVideoComListFragment.this.hideProgress();
                                    }

                                }

                                @Override
                                public void onNext(String result) {
                                    Object[] params = new Object[]{result};
                                    if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e42a3e5f3feb50d9ed85526a742fe38b", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e42a3e5f3feb50d9ed85526a742fe38b");
                                    } else {
                                        // When the emitted text is non-empty it is shown as a
                                        // toast; an empty result shows nothing.
                                        if (!TextUtils.isEmpty(result)) {
                                            ToastUtils.show(LittleVideoComListFragment.this.getActivity(), result);
                                        }
                                    }

                                }
                            });
                        }

                    }

                    @Override
                    public void onDismiss(boolean cancelled) {
                    }

                    @Override
                    public void onTipsClick() {
                    }
                });
                reportDialog.show();
            }

        }
    }

    /**
     * Logs an analytics event under mPageCid, and only when that is non-empty. The map always
     * holds index, holds commentId only for a non-null comment, and holds support only when
     * spportSpectial is true. For example, liking an unliked comment sends support "support".
     */
    private void point(String eventId, String eventType, boolean spportSpectial, String support, int index, VideoComment comment) {
        Object[] params = new Object[]{eventId, eventType, spportSpectial ? (byte)1 : 0, support, index, comment};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "7f3b42dd3316663576067fe00f425f88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "7f3b42dd3316663576067fe00f425f88");
        } else {
            if (!TextUtils.isEmpty(this.mPageCid)) {
                Map<String, Object> allMap = new HashMap();
                allMap.put("index", index);
                if (comment != null) {
                    allMap.put("commentId", comment.getId());
                }

                if (spportSpectial) {
                    allMap.put("support", support);
                }

                IAnalyseClient.AnalyseEvent event = (new IAnalyseClient.AnalyseEventBuilder()).setPageName(this.mPageCid).setPageId(eventId).setEventName(eventType).setParams(allMap).build();
                this.iAnalyseClient.advancedLogMge(event);
            }

        }
    }

    /**
     * Host callbacks. replyClicked receives the comment to reply to, or null after a post
     * succeeds, and every call in this class passes show true. totalNum receives commentNum after
     * each successful post or delete.
     */
    public interface ReplyListener {
        void replyClicked(VideoComment comment, boolean show);

        void totalNum(int total);
    }
}
