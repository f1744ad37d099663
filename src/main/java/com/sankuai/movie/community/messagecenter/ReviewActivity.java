/*
 * Hosts a ReviewFragment and a reply bar where a logged-in user types a reply, may attach images,
 * and sends it to the backend that sourceType selects. onCreate reads the intent's "type"
 * parameter to choose the fragment's tab. The send bar, the ImageAddFragment and the click and
 * text listeners are set up only when a non-empty List<SystemNoticeNew> arrives on the EventBus.
 * Comment, news and video replies drive the progress dialog themselves through RxUtils or an
 * AsyncRequestTask. Topic replies run as a TopicCommentTask on RemoteTaskExecutor and report back
 * through ReplySubmittedEvent, ReplyCompletedEvent and ReplyFailedEvent, while Boolean and Integer
 * events show or hide the image panel.
 */
package com.sankuai.movie.community.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.VideoCommentReplyRequest;
import com.meituan.movie.model.datarequest.community.bean.SystemNoticeNew;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.remoteservice.callback.RequestCallback;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.utils.ReplySender;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ResizeRelativeLayout;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.AsyncRequestTask;
import com.sankuai.movie.community.bean.CommentBean;
import com.sankuai.movie.community.bean.CommentReplyContent;
import com.sankuai.movie.community.bean.VideoCommentContent;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ReviewActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Patch hook passed to each PatchProxy.isSupport check in this class. When a check reports a
     * patch, PatchProxy.accessDispatch runs instead and the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with the task's comment id in the reply events, and passed to TopicCommentTask and
     * ReplySender as the comment being answered.
     */
    public long commentId;
    /**
     * Supplies the comment id and reply id for sourceType 4 replies; sendCommentReply dereferences
     * it, so it must be set before such a send.
     */
    public CommentBean commentBean;
    public int mode;
    /**
     * Chooses the send path in onClick: 4 comment, 9 news, 5 or 13 topic, 12 video. Any other
     * value makes the send button do nothing once the login and length checks pass.
     */
    public int sourceType;
    private ReviewFragment reviewFragment;
    /**
     * Topic id passed with topic replies; it starts at 0 from the constructor.
     */
    public long topicId;
    public ViewGroup sendLayout;
    /**
     * Height the send layout reports at the moment it is made visible in the List event handler,
     * before any later layout pass.
     */
    public int sendLayoutHeight;
    /**
     * Created only by the non-empty List event. togglePanel, sendTopicComment and the completed
     * and failed reply handlers use it without a null check, so that event must come first. The
     * Boolean and Integer handlers do check for null.
     */
    private ImageAddFragment imageAddFragment;
    public ImageView imageButton;
    public int replyPosition;
    /**
     * Tracks whether the image panel is meant to be showing: false after a Boolean true or an
     * Integer 0 event, true after a Boolean false event.
     */
    public boolean panelShown;
    /**
     * Keeps the send button enabled only while the trimmed input is non-empty; it is attached to
     * replyEditText by bindInputListeners.
     */
    private TextWatcher inputWatcher;
    public EditText replyEditText;
    public View commentPanel;
    /**
     * Video id and comment id read by sendVideoReply when sourceType is 12.
     */
    public VideoCommentContent videoReplyBean;
    /**
     * News id and comment id for sourceType 9. Both are strings that sendNewsReply passes to
     * Long.parseLong, so a non-numeric value throws NumberFormatException at send time.
     */
    public CommentReplyContent newsReplyBean;
    public ResizeRelativeLayout resizeLayout;
    /**
     * Same checks as onClick, except that topic replies (5 or 13) go through ReplySender.send with
     * the current ImageAddFragment instead of sendTopicComment.
     */
    public View.OnClickListener replyClickListener;

    public ReviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49a10bca57ba6a0bd82403a39ae36fe5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49a10bca57ba6a0bd82403a39ae36fe5", new Class[0], Void.TYPE);
            return;
        }
        // Defaults: topic 0, mode 0, panel hidden, and sourceType 4, so unless something changes
        // it, send posts a comment reply.
        this.topicId = 0L;
        this.mode = 0;
        this.panelShown = false;
        this.sourceType = 4;
        this.replyClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e541b9b02bd57e711977e6bff1bbf4bf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e541b9b02bd57e711977e6bff1bbf4bf", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Order matters for both buttons: the login check runs first. A logged-out user
                // gets a toast and the login screen with request code 100, and nothing is sent.
                switch (view.getId()) {
                    case R.id.image:
                        if (!ReviewActivity.this.accountService.isLoggedIn()) {
                            ToastUtils.show(ReviewActivity.this, ReviewActivity.this.getResources().getString(R.string.login_tip_reftopic));
                            ReviewActivity.this.startActivityForResult(new Intent(ReviewActivity.this, DrarevelLoginActivity.class), 100);
                            return;
                        }
                        ReviewActivity.doTogglePanel(ReviewActivity.this, true);
                        return;
                    case R.id.send_btn:
                        if (!ReviewActivity.this.accountService.isLoggedIn()) {
                            ToastUtils.show(ReviewActivity.this, ReviewActivity.this.getResources().getString(R.string.login_tip_reftopic));
                            ReviewActivity.this.startActivityForResult(new Intent(ReviewActivity.this, DrarevelLoginActivity.class), 100);
                            return;
                        } else if (ReviewActivity.this.replyEditText.getText().toString().trim().length() <= 1) {
                            ToastUtils.show(ReviewActivity.this, ReviewActivity.this.getString(R.string.community_reply_limit));
                            return;
                        } else if (4 == ReviewActivity.this.sourceType) {
                            ReviewActivity.doSendCommentReply(ReviewActivity.this, ReviewActivity.this.commentBean);
                            return;
                        } else if (9 == ReviewActivity.this.sourceType) {
                            ReviewActivity.doSendNewsReply(ReviewActivity.this);
                            return;
                        } else if (5 != ReviewActivity.this.sourceType && 13 != ReviewActivity.this.sourceType) {
                            if (12 == ReviewActivity.this.sourceType) {
                                ReviewActivity.doSendVideoReply(ReviewActivity.this);
                                return;
                            }
                            return;
                        } else {
                            ReplySender.send(view.getContext(), ReviewActivity.this.replyEditText.getText().toString().trim(), ReviewActivity.getImageAddFragment(ReviewActivity.this), ReviewActivity.this.topicId, ReviewActivity.this.commentId);
                            return;
                        }
                    default:
                        return;
                }
            }
        };
        this.inputWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, false, "7fb0356af037d51a489ab4d37b5c8cd4", 4611686018427387904L, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, false, "7fb0356af037d51a489ab4d37b5c8cd4", new Class[]{Editable.class}, Void.TYPE);
                } else if (editable.toString().trim().length() > 0) {
                    ReviewActivity.this.findViewById(R.id.send_btn).setEnabled(true);
                } else {
                    ReviewActivity.this.findViewById(R.id.send_btn).setEnabled(false);
                }
            }
        };
    }

    /**
     * Static bridges that let the anonymous listeners reach the private send methods and the
     * private fragment field.
     */
    public static void doSendCommentReply(ReviewActivity reviewActivity, CommentBean commentBean) {
        reviewActivity.sendCommentReply(commentBean);
    }

    public static void doSendNewsReply(ReviewActivity reviewActivity) {
        reviewActivity.sendNewsReply();
    }

    public static void doSendVideoReply(ReviewActivity reviewActivity) {
        reviewActivity.sendVideoReply();
    }

    /**
     * Opens the image panel on the given activity by calling togglePanel(true).
     */
    public static void doTogglePanel(ReviewActivity reviewActivity, boolean z) {
        reviewActivity.togglePanel(true);
    }

    public static ImageAddFragment getImageAddFragment(ReviewActivity reviewActivity) {
        return reviewActivity.imageAddFragment;
    }

    public final int getPageType() {
        return 1;
    }

    @Override
    public final String getCid() {
        return "c_0wdf32ec";
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "a686685f3d9ed54f19708b6454bf6701", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "a686685f3d9ed54f19708b6454bf6701", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_review);
        this.imageButton = (ImageView) findViewById(R.id.image);
        this.replyEditText = (EditText) findViewById(R.id.edit);
        this.commentPanel = findViewById(R.id.comment_panel);
        this.sendLayout = (ViewGroup) findViewById(R.id.layout_send);
        this.resizeLayout = (ResizeRelativeLayout) findViewById(R.id.resize_layout);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Tab type 8 is used when the intent has no data Uri.
        int i = 8;
        if (getIntent() != null && getIntent().getData() != null) {
            // The "type" query parameter is read by MovieIntents.getIntParam, which is given
            // onDefaultAction as its callback.
            i = MovieIntents.getIntParam(getIntent().getData(), "type", this::onDefaultAction);
        }
        this.reviewFragment = new ReviewFragment();
        // Maps the type to the fragment's tab: 8 gives 0, 4 gives 1, 5 gives 2. For example, a Uri
        // with type=4 opens tab 1. Any other value leaves typeIndex at the fragment's own default.
        if (i == 8) {
            this.reviewFragment.typeIndex = 0;
        } else if (i == 4) {
            this.reviewFragment.typeIndex = 1;
        } else if (i == 5) {
            this.reviewFragment.typeIndex = 2;
        }
        // commitNow attaches the fragment before onCreate returns, so the content view holds the
        // ReviewFragment as soon as the activity is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.reviewFragment).commitNow();
    }

    /**
     * Callback handed to MovieIntents.getIntParam in onCreate; it calls the base class's
     * handleInvalidParams.
     */
    public final void onDefaultAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f55661bd36d790e268a879d47eba4b3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f55661bd36d790e268a879d47eba4b3", new Class[0], Void.TYPE);
        } else {
            handleInvalidParams();
        }
    }

    /**
     * For z true, whichever earlier branches run, the method ends with a showGrid call; a grid
     * that was already open is hidden first and then shown again. For z false it only hides the
     * grid. It needs imageAddFragment to exist.
     */
    private void togglePanel(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "36c1e6aa7c01067a027f329f616e03c2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "36c1e6aa7c01067a027f329f616e03c2", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (z) {
            if (this.imageAddFragment.isGridShown()) {
                this.imageAddFragment.hideGrid();
            }
            if (this.imageAddFragment.isGridShown() && this.imageAddFragment.getImageCount() > 0) {
                this.imageAddFragment.showGrid();
            }
            this.imageAddFragment.showGrid();
        } else {
            this.imageAddFragment.hideGrid();
        }
    }

    /**
     * The activity itself becomes the click listener for the image and send buttons, so clicks go
     * through onClick below. It runs on each non-empty List event, and each run adds the text
     * watcher to the field again.
     */
    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ebe89eaa525cdd529f87a81d15d4474a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ebe89eaa525cdd529f87a81d15d4474a", new Class[0], Void.TYPE);
            return;
        }
        bindInputListeners();
        this.imageButton.setOnClickListener(this);
        findViewById(R.id.send_btn).setOnClickListener(this);
    }

    private void bindInputListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e64e4b7d6b278c7c865af9fbc1c67340", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e64e4b7d6b278c7c865af9fbc1c67340", new Class[0], Void.TYPE);
            return;
        }
        // Looks the field up again if it was not already found in onCreate.
        if (this.replyEditText == null) {
            this.replyEditText = (EditText) findViewById(R.id.edit);
        }
        this.replyEditText.addTextChangedListener(this.inputWatcher);
        this.replyEditText.setHint("\u6dfb\u52a0\u56de\u590d");
        // Tapping the field while logged out shows the login toast and opens the login screen with
        // request code 100; while logged in, the tap does nothing extra.
        this.replyEditText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "095bb0f54984008e29eb588dd125aa4c", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "095bb0f54984008e29eb588dd125aa4c", new Class[]{View.class}, Void.TYPE);
                } else if (!ReviewActivity.this.accountService.isLoggedIn()) {
                    ToastUtils.show(ReviewActivity.this, ReviewActivity.this.getResources().getString(R.string.login_tip_reftopic));
                    ReviewActivity.this.startActivityForResult(new Intent(ReviewActivity.this, DrarevelLoginActivity.class), 100);
                }
            }
        });
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    // Reply events only concern the current user and the comment shown here.
    public void onEventMainThread(ReplySubmittedEvent replySubmittedEvent) {
        if (PatchProxy.isSupport(new Object[]{replySubmittedEvent}, this, changeQuickRedirect, false, "bc78ad3f1a99bccf1f6c09d52f9dbbc1", 4611686018427387904L, new Class[]{ReplySubmittedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replySubmittedEvent}, this, changeQuickRedirect, false, "bc78ad3f1a99bccf1f6c09d52f9dbbc1", new Class[]{ReplySubmittedEvent.class}, Void.TYPE);
        } else if (replySubmittedEvent.getTask().getUserId() == this.accountService.getUserId() && replySubmittedEvent.getTask().getCommentId() == this.commentId) {
            showProgress("\u6b63\u5728\u56de\u590d\uff0c\u8bf7\u7a0d\u540e");
        }
    }

    public void onEventMainThread(List<SystemNoticeNew> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "d7aa0e1d93a497bddfad72ffe37802c1", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "d7aa0e1d93a497bddfad72ffe37802c1", new Class[]{List.class}, Void.TYPE);
        } else if (list.size() != 0) {
            this.sendLayout.setVisibility(View.VISIBLE);
            this.sendLayoutHeight = this.sendLayout.getHeight();
            // Each non-empty event puts a new ImageAddFragment into the fragment container in
            // place of the previous one. The field then points at the new instance, and images
            // selected in the old one are no longer reached through it.
            this.imageAddFragment = new ImageAddFragment();
            this.imageAddFragment.setSelectorView(this.imageButton);
            // commitNow attaches the fragment before bindClickListeners runs, so later clicks find
            // it in place.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, this.imageAddFragment).commitNow();
            bindClickListeners();
        } else {
            this.sendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the image panel and false shows it again. The null checks let this event arrive
     * before the List event has created the fragment.
     */
    public void onEventMainThread(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "d7cfc80ddb522999b4e2ed00c6682d8c", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "d7cfc80ddb522999b4e2ed00c6682d8c", new Class[]{Boolean.class}, Void.TYPE);
        } else if (bool.booleanValue()) {
            this.panelShown = false;
            if (this.imageAddFragment != null) {
                // commitAllowingStateLoss lets the hide run even after the activity's state has
                // been saved, instead of throwing.
                getSupportFragmentManager().beginTransaction().hide(this.imageAddFragment).commitAllowingStateLoss();
            }
        } else {
            if (this.imageAddFragment != null) {
                this.imageAddFragment.setSelectorView(this.imageButton);
                // Keeps the image button's selected state in step with whether the grid is open,
                // so the button reflects the restored panel.
                if (this.imageAddFragment.isGridShown()) {
                    this.imageButton.setSelected(true);
                } else {
                    this.imageButton.setSelected(false);
                }
            }
            this.panelShown = true;
            if (this.imageAddFragment != null) {
                getSupportFragmentManager().beginTransaction().show(this.imageAddFragment).commitAllowingStateLoss();
            }
        }
    }

    public void onEventMainThread(Integer num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, "e9204938167a96d4f72fa03ed685ef12", 4611686018427387904L, new Class[]{Integer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, "e9204938167a96d4f72fa03ed685ef12", new Class[]{Integer.class}, Void.TYPE);
        } else if (num.intValue() == 0 && (this.imageAddFragment == null || !this.imageAddFragment.isGridShown())) {
            this.commentPanel.setVisibility(View.GONE);
            this.panelShown = false;
            if (this.imageAddFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(this.imageAddFragment).commitAllowingStateLoss();
            }
        }
    }

    public void onEventMainThread(ReplyCompletedEvent replyCompletedEvent) {
        if (PatchProxy.isSupport(new Object[]{replyCompletedEvent}, this, changeQuickRedirect, false, "a339a98ab84575b47932888e9df337cc", 4611686018427387904L, new Class[]{ReplyCompletedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replyCompletedEvent}, this, changeQuickRedirect, false, "a339a98ab84575b47932888e9df337cc", new Class[]{ReplyCompletedEvent.class}, Void.TYPE);
        } else if (replyCompletedEvent.getTask().getUserId() == this.accountService.getUserId() && replyCompletedEvent.getTask().getCommentId() == this.commentId) {
            this.replyEditText.setText("");
            ToastUtils.show(this, "\u56de\u590d\u6210\u529f");
            this.imageAddFragment.clearImages();
            dismissProgressDialog();
            this.imageButton.setSelected(false);
            togglePanel(false);
            this.imageAddFragment.hideGrid();
            this.imageAddFragment.reset();
        }
    }

    public void onEventMainThread(ReplyFailedEvent replyFailedEvent) {
        if (PatchProxy.isSupport(new Object[]{replyFailedEvent}, this, changeQuickRedirect, false, "febae928fd2a17530fdbdf3e2f1e51b5", 4611686018427387904L, new Class[]{ReplyFailedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{replyFailedEvent}, this, changeQuickRedirect, false, "febae928fd2a17530fdbdf3e2f1e51b5", new Class[]{ReplyFailedEvent.class}, Void.TYPE);
        } else if (replyFailedEvent.getTask().getUserId() == this.accountService.getUserId() && replyFailedEvent.getTask().getCommentId() == this.commentId) {
            dismissProgressDialog();
            this.replyEditText.setText("");
            ToastUtils.show(this, replyFailedEvent.getError().getMessage());
            this.imageButton.setSelected(false);
            this.imageAddFragment.clearImages();
            this.imageAddFragment.hideGrid();
            this.imageAddFragment.reset();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e3eda6b63ab6d74a43195fbfcc0c3d4d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e3eda6b63ab6d74a43195fbfcc0c3d4d", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only the image button and send button are wired to this listener by bindClickListeners;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.image:
                if (!this.accountService.isLoggedIn()) {
                    ToastUtils.show(this, getResources().getString(R.string.login_tip_reftopic));
                    startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
                    return;
                }
                togglePanel(true);
                return;
            case R.id.send_btn:
                // The reply target depends on sourceType: 4 comment, 9 news, 5/13 topic, 12 video.
                if (!this.accountService.isLoggedIn()) {
                    ToastUtils.show(this, getResources().getString(R.string.login_tip_reftopic));
                    startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
                    return;
                } else if (this.replyEditText.getText().toString().trim().length() <= 1) {
                    ToastUtils.show(this, getString(R.string.community_reply_limit));
                    return;
                } else if (4 == this.sourceType) {
                    sendCommentReply(this.commentBean);
                    return;
                } else if (9 == this.sourceType) {
                    sendNewsReply();
                    return;
                } else if (5 != this.sourceType && 13 != this.sourceType) {
                    if (12 == this.sourceType) {
                        sendVideoReply();
                        return;
                    }
                    return;
                } else {
                    // Topic replies get the trimmed text. Comment, news and video sends read the
                    // field as typed, including surrounding spaces.
                    sendTopicComment(this.replyEditText.getText().toString().trim());
                    return;
                }
            default:
                return;
        }
    }

    private void sendCommentReply(CommentBean commentBean) {
        if (PatchProxy.isSupport(new Object[]{commentBean}, this, changeQuickRedirect, false, "78145897173f9a834e4260063c4c10e5", 4611686018427387904L, new Class[]{CommentBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentBean}, this, changeQuickRedirect, false, "78145897173f9a834e4260063c4c10e5", new Class[]{CommentBean.class}, Void.TYPE);
        } else {
            // Sends the field text as typed, with the comment id and reply id taken from
            // commentBean, which must be non-null. The start and end actions show and hide the
            // progress dialog; a failure hides it too and toasts the error's message.
            RxUtils.subscribe(new MovieDataRepository(getApplicationContext()).addCommentReply(commentBean.getCommentId(), this.replyEditText.getText() + "", commentBean.getReplyId()), this::onReplyStart, this::onReplyResult, th -> {
                onReplyEnd();
                ToastUtils.show(this, th.getMessage());
            }, this::onReplyEnd, this);
        }
    }

    /**
     * Start action of the comment-reply subscription; it shows the submit progress dialog.
     */
    public final void onReplyStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fdee692cc768d91c4b99505764d63f6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fdee692cc768d91c4b99505764d63f6", new Class[0], Void.TYPE);
        } else {
            showProgress(getString(R.string.submit_text));
        }
    }

    /**
     * Success action for comment replies. It clears the field and toasts a fixed message using the
     * application instance as context. The dialog is closed by onReplyEnd, not here.
     */
    public final void onReplyResult(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "69d78a4bbfbab635a3bb0a670cf9c214", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "69d78a4bbfbab635a3bb0a670cf9c214", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        this.replyEditText.setText("");
        ToastUtils.show(MovieApplication.getInstance(), "\u56de\u590d\u6210\u529f");
    }

    private void sendNewsReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6960ebfbaf91e7e1c46f061fde5f7e0c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6960ebfbaf91e7e1c46f061fde5f7e0c", new Class[0], Void.TYPE);
        } else {
            // Same flow as sendCommentReply but through MovieSnsRepository. The ids come from
            // newsReplyBean as strings and are parsed to long before the request is built.
            RxUtils.subscribe(new MovieSnsRepository(getApplicationContext()).addReplyComment(Long.parseLong(this.newsReplyBean.getNewsId()), this.replyEditText.getText() + "", Long.parseLong(this.newsReplyBean.getCommentId())), this::onNewsReplyStart, this::onNewsReplyResult, th -> {
                // On error the dialog is closed here, because the completion action may not run
                // after a failure, and the error's message is toasted.
                onNewsReplyEnd();
                ToastUtils.show(this, th.getMessage());
            }, this::onNewsReplyEnd, this);
        }
    }

    /**
     * Used both as the completion action and from the error lambda in sendCommentReply, so the
     * progress dialog closes whether the reply succeeds or fails.
     */
    public final void onReplyEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b878a6ab2cec4a75b0ec2d283e51b8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b878a6ab2cec4a75b0ec2d283e51b8c", new Class[0], Void.TYPE);
        } else {
            dismissProgressDialog();
        }
    }

    public final void onNewsReplyStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "db2b25569a6f967d9a1bbdaa8546f5ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "db2b25569a6f967d9a1bbdaa8546f5ca", new Class[0], Void.TYPE);
        } else {
            showProgress(getString(R.string.submit_text));
        }
    }

    /**
     * Success action for news replies: it clears the field and toasts the same fixed message as
     * the other reply paths.
     */
    public final void onNewsReplyResult(NewsComment newsComment) {
        if (PatchProxy.isSupport(new Object[]{newsComment}, this, changeQuickRedirect, false, "311f419dd1a1aad2a0297e5fef69cc2e", 4611686018427387904L, new Class[]{NewsComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newsComment}, this, changeQuickRedirect, false, "311f419dd1a1aad2a0297e5fef69cc2e", new Class[]{NewsComment.class}, Void.TYPE);
            return;
        }
        this.replyEditText.setText("");
        ToastUtils.show(MovieApplication.getInstance(), "\u56de\u590d\u6210\u529f");
    }

    /**
     * Completion action for news replies, also called from the news error lambda, so the dialog
     * closes on both outcomes.
     */
    public final void onNewsReplyEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a043f917005353e00fe2e31b38053a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a043f917005353e00fe2e31b38053a7", new Class[0], Void.TYPE);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Topic replies report progress only through EventBus events, so the dialog and reset logic
     * live in the ReplySubmitted, Completed and Failed handlers, which match the task's user id
     * and comment id.
     */
    private void sendTopicComment(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b31a87e33bd6b2ae1186613882097912", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b31a87e33bd6b2ae1186613882097912", new Class[]{String.class}, Void.TYPE);
            return;
        }
        List<ImageUploadTask> uploadTasks = new ArrayList<>();
        // When no images are selected, the batch is built from an empty task list and only the
        // text is sent.
        List imageUris = this.imageAddFragment.getSelectedUris();
        if (!CollectionUtils.isEmpty(imageUris)) {
            // Drop the "add image" placeholder before uploading.
            imageUris.remove(ImageAddFragment.addPlaceholder);
            // Each remaining Uri gets an upload task carrying its position and the constant 3. For
            // example, [uriA, placeholder, uriB] becomes tasks for uriA at 0 and uriB at 1,
            // because the placeholder is removed before indexing.
            for (int i = 0; i < imageUris.size(); i++) {
                uploadTasks.add(new ImageUploadTask(getContentResolver(), (Uri) imageUris.get(i), i, 3));
            }
        }
        ImageUploadBatch imageUploadBatch = new ImageUploadBatch(uploadTasks);
        // The task carries commentId and the current user id, which the event handlers compare
        // against to decide whether an event belongs to this screen.
        final TopicCommentTask topicCommentTask = new TopicCommentTask(imageUploadBatch, this.commentId, this.topicId, str, this.accountService.getUserId());
        final EventBus eventBus = EventBus.getDefault();
        // Turns the task's callbacks into bus events: onStart posts Submitted, onFailure posts
        // Failed, and onResult posts Completed or Failed depending on its success flag.
        topicCommentTask.setCallback(new RequestCallback<TopicComment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onFailure(Context context, Throwable th) {
                if (PatchProxy.isSupport(new Object[]{context, th}, this, changeQuickRedirect, false, "d4c310743da1e10d6ee41a36e32478d5", 4611686018427387904L, new Class[]{Context.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, th}, this, changeQuickRedirect, false, "d4c310743da1e10d6ee41a36e32478d5", new Class[]{Context.class, Throwable.class}, Void.TYPE);
                    return;
                }
                eventBus.post(new ReplyFailedEvent(topicCommentTask, th));
            }

            @Override
            public final void onStart(Context context) {
                if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bdd2bf3d839514d6705fd0120f74c48d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bdd2bf3d839514d6705fd0120f74c48d", new Class[]{Context.class}, Void.TYPE);
                    return;
                }
                eventBus.post(new ReplySubmittedEvent(topicCommentTask));
            }

            @Override
            public final void onResult(Context context, boolean z, TopicComment topicComment, Throwable th) {
                Object[] objArr = {context, new Byte(z ? (byte) 1 : (byte) 0), topicComment, th};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c71c532be13e7a42dd6d9ad37023b2fa", 4611686018427387904L, new Class[]{Context.class, Boolean.TYPE, TopicComment.class, Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, new Byte(z ? (byte) 1 : (byte) 0), topicComment, th}, this, changeQuickRedirect, false, "c71c532be13e7a42dd6d9ad37023b2fa", new Class[]{Context.class, Boolean.TYPE, TopicComment.class, Throwable.class}, Void.TYPE);
                    return;
                }
                if (z) {
                    eventBus.post(new ReplyCompletedEvent(topicCommentTask, topicComment));
                } else {
                    // A result whose success flag is false is reported as a failure with the
                    // throwable the task supplied, and the Failed handler toasts that throwable's
                    // message.
                    eventBus.post(new ReplyFailedEvent(topicCommentTask, th));
                }
            }
        });
        // The callback is set before execute, so the task's onStart can already post its event
        // when it runs.
        RemoteTaskExecutor.execute(topicCommentTask);
    }

    private void sendVideoReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "113b71db2b70d2ea3f6eaa0fbb169ab8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "113b71db2b70d2ea3f6eaa0fbb169ab8", new Class[0], Void.TYPE);
        } else {
            // onPreExecute shows the dialog, doRequest sends the reply, onSuccess clears the field
            // and toasts, and onFinish closes the dialog. onException hands the error to the base
            // class's handleError.
            new AsyncRequestTask<Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPreExecute() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a19cfeaf33a3ca8ab2d0cd9776715cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a19cfeaf33a3ca8ab2d0cd9776715cb", new Class[0], Void.TYPE);
                        return;
                    }
                    super.onPreExecute();
                    ReviewActivity.this.showProgress(ReviewActivity.this.getString(R.string.submit_text));
                }

                @Override
                public final Boolean doRequest() throws Exception {
                    // The request is built from the video id and comment id in videoReplyBean, the
                    // untrimmed field text and the user id, and is executed with origin NET.
                    return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6340edd9eb6ae11b11f8a3e5e8a8b4e", 4611686018427387904L, new Class[0], Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6340edd9eb6ae11b11f8a3e5e8a8b4e", new Class[0], Boolean.class) : new VideoCommentReplyRequest(ReviewActivity.this.videoReplyBean.getVideoId(), ReviewActivity.this.videoReplyBean.getCommentId(), ReviewActivity.this.replyEditText.getText().toString(), ReviewActivity.this.accountService.getUserId()).execute(Request.Origin.NET);
                }

                @Override
                public final void onSuccess(Boolean bool) {
                    if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "6d24c052a10caafccb8f368e07819950", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "6d24c052a10caafccb8f368e07819950", new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    super.onSuccess(bool);
                    ReviewActivity.this.replyEditText.setText("");
                    ToastUtils.show(MovieApplication.getInstance(), "\u56de\u590d\u6210\u529f");
                }

                @Override
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2767de08ddeb478ca8e34f3ff576e040", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2767de08ddeb478ca8e34f3ff576e040", new Class[0], Void.TYPE);
                        return;
                    }
                    super.onFinish();
                    ReviewActivity.this.dismissProgressDialog();
                }

                @Override
                public final void onException(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "d7235cb12c36834c509a2b8eb0a52bac", 4611686018427387904L, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "d7235cb12c36834c509a2b8eb0a52bac", new Class[]{Exception.class}, Void.TYPE);
                        return;
                    }
                    super.onException(exc);
                    // handleError is called with a null second argument; the dialog is closed
                    // separately in onFinish.
                    ReviewActivity.this.handleError(exc, null);
                }
            }.start(new Void[0]);
        }
    }

    /**
     * Swallows the throwable: apart from the PatchProxy check, the body does nothing with it.
     */
    public static final void ignoreError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "f08f44a1f900b46d014a137aff6d8318", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "f08f44a1f900b46d014a137aff6d8318", new Class[]{Throwable.class}, Void.TYPE);
        }
    }
}
