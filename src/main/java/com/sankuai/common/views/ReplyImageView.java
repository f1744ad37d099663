/*
 * A reply bar where a logged-in user types a reply to a post, attaches up to ten images from the
 * gallery or camera, and submits both as one background task. Taps on every child view go through
 * one shared listener that asks for a login first, and a text watcher turns the submit button on
 * while the trimmed text is non-blank. Chosen images live in imageUris, which ends with a null
 * entry while fewer than ten are held, so the grid can show an add cell; counting, uploading and
 * handing the list to the picker each skip or strip that entry first. The picker, camera and login
 * screens are started on the host activity with request codes 6, 5 and 100, and their results
 * reach this view only when the host forwards them to onActivityResult. Submitting builds one
 * upload task per image, wraps them with the text in a comment task, and reports start, success
 * and failure only as events on the default EventBus.
 */
package com.sankuai.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.KeyboardUtils;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.remoteservice.RemoteTaskExecutor;
import com.sankuai.common.remoteservice.callback.RequestCallback;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.ImageCaptureUtils;
import com.sankuai.movie.community.images.ImageSelectionListener;
import com.sankuai.movie.community.images.pickimages.ImagePickActivity;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.community.task.ImageUploadBatch;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.task.TopicCommentTask;
import com.sankuai.movie.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives onAddRequested and onImageRemoved as an ImageSelectionListener; showImageGrid passes
 * this view to PicGridAdapter along with the activity.
 */
public class ReplyImageView extends LinearLayout implements ImageSelectionListener {
    // Null entry that marks the trailing "add image" cell in the image list.
    public static final Uri addPlaceholder = null;
    /**
     * Read by the guard at the top of each method: when PatchProxy.isSupport accepts the call,
     * accessDispatch runs instead and the method returns without running its own body. Each
     * anonymous class below declares its own field of the same name, which shadows this one inside
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public DrareVelBaseActivity activity;
    /**
     * Target URI returned by ImageCaptureUtils.takePhoto in getFromPhoto and read back when
     * request code 5 returns OK; it is never cleared here, only replaced by the next capture.
     */
    public Uri cameraUri;
    public View.OnClickListener clickListener;
    public int commentCount;
    public FrameLayout commentCountLayout;
    public TextView commentCountText;
    /**
     * Optional handler for taps on the comment-count area; while it is null,
     * dispatchCommentCountClick does nothing.
     */
    public View.OnClickListener commentCountClick;
    /**
     * Created lazily by showImageGrid and set back to null by resetImages, so the grid gets a
     * fresh adapter the next time it is shown; hasImages reads its item count.
     */
    public PicGridAdapter imageAdapter;
    public ImageView imageAdd;
    public ImageView imageButton;
    /**
     * Real image URIs in display order, followed by the null placeholder while fewer than ten are
     * held. setImageList swaps in a new list object, so no other code should keep a reference to
     * an earlier list.
     */
    public ArrayList<Uri> imageUris;
    public RelativeLayout layoutEmpty;
    public LinearLayout layoutFull;
    public GridView gridPic;
    /**
     * Shown by ensureLoggedIn before the login screen opens; initView loads a default string,
     * setLoginTip may replace it, and null or empty means no toast.
     */
    public String loginTip;
    public ILoginSession loginSession;
    /**
     * Sent with every reply built in submitReply, together with refId.
     */
    public long postId;
    public EditText replyEdit;
    /**
     * Sent with every reply; resetWithHint sets it back to 0.
     */
    public long refId;
    public Button submitButton;
    public TextWatcher textWatcher;
    public TextView textNum;
    public FrameLayout imagePart;
    /**
     * Read from the inflated EditText in initView, before setInputEnable can change the type to 0,
     * so setInputEnable can restore it when typing is turned back on.
     */
    public int inputType;
    /**
     * Captured alongside inputType and reapplied by setInputEnable when input is enabled.
     */
    public int maxLines;

    /**
     * Constructor for code use. It sets defaults, builds the shared click listener and text
     * watcher, and calls initView last, because initView attaches those two objects to the
     * inflated views and would attach null if it ran earlier.
     */
    public ReplyImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "797a757c32bbe8123af600bdf3000f9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "797a757c32bbe8123af600bdf3000f9f");
            return;
        }
        // Views start as null and are looked up in initView; the image list starts empty, with no
        // placeholder.
        this.imageButton = null;
        this.replyEdit = null;
        this.submitButton = null;
        this.imagePart = null;
        this.layoutFull = null;
        this.textNum = null;
        this.gridPic = null;
        this.layoutEmpty = null;
        this.imageAdd = null;
        this.loginTip = null;
        this.imageUris = new ArrayList<>();
        this.commentCount = 0;
        // One listener serves every wired child and branches on view ID; actions that need an
        // account go through ensureLoggedIn, which opens login when needed and returns false until
        // the session reports logged in.
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa");
                    return;
                }
                switch (view.getId()) {
                    // Taps on the comment count skip the login check and go straight to the
                    // external handler.
                    case R.id.fl_comment_count:
                        ReplyImageView.this.dispatchCommentCountClick(view);
                        return;
                    // The add cell and the toolbar image button lead to the same source sheet, but
                    // only for a logged-in user.
                    case R.id.image_add:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    // A tap on the text field only serves to start login; the return value is
                    // ignored because while logged out the field's input type is 0 and typing is
                    // off anyway.
                    case com.drarevel.rest.R.id.reply_edit:
                        ReplyImageView.this.ensureLoggedIn();
                        return;
                    case com.drarevel.rest.R.id.reply_submit:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            // A reply needs at least two characters after trimming: "a " trims to
                            // length 1 and gets the limit toast, while "ok" passes. The keyboard
                            // is hidden before the request is built.
                            if (ReplyImageView.this.replyEdit.getText().toString().trim().length() > 1) {
                                KeyboardUtils.hideKeyboard(ReplyImageView.this);
                                ReplyImageView.this.submitReply(ReplyImageView.this.replyEdit.getText().toString().trim());
                                return;
                            } else {
                                ToastUtils.showToast(ReplyImageView.this.activity, ReplyImageView.this.getResources().getString(R.string.community_reply_limit));
                                return;
                            }
                        }
                        return;
                    // Discards every chosen image and hides the grid; the typed text is kept.
                    case R.id.text_close:
                        ReplyImageView.this.resetImages();
                        return;
                    case R.id.reply_img:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Keeps the submit button in step with the text after each edit: empty or whitespace-only
        // text turns it to the hex_999999 color and disables it, and any other text shows it in
        // place of the count area, colors it hex_f03d37 and enables it. It enables on one trimmed
        // character, while the submit tap itself still asks for two.
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d");
                } else if (editable.toString().trim().length() <= 0) {
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_999999));
                    ReplyImageView.this.submitButton.setEnabled(false);
                } else {
                    // Showing submit also hides the comment-count area, since the two share one
                    // slot.
                    ReplyImageView.this.showSubmitButton();
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyImageView.this.submitButton.setEnabled(true);
                }
            }
        };
        initView();
    }

    /**
     * Constructor used when the view is inflated from XML. Its body matches the code-only
     * constructor step for step, so any change to defaults, the listener or the watcher has to be
     * made in all three constructors.
     */
    public ReplyImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85fff6924562d24d85d58692a5e046e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85fff6924562d24d85d58692a5e046e0");
            return;
        }
        this.imageButton = null;
        this.replyEdit = null;
        this.submitButton = null;
        this.imagePart = null;
        this.layoutFull = null;
        this.textNum = null;
        this.gridPic = null;
        this.layoutEmpty = null;
        this.imageAdd = null;
        this.loginTip = null;
        // Starts with no placeholder; one is added only when images are first applied through
        // setImageList or addImage.
        this.imageUris = new ArrayList<>();
        this.commentCount = 0;
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa");
                    return;
                }
                switch (view.getId()) {
                    case R.id.fl_comment_count:
                        ReplyImageView.this.dispatchCommentCountClick(view);
                        return;
                    case R.id.image_add:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    case com.drarevel.rest.R.id.reply_edit:
                        ReplyImageView.this.ensureLoggedIn();
                        return;
                    // When ensureLoggedIn returns false nothing further happens on this tap; the
                    // later login result only re-enables typing through request code 100 and does
                    // not resubmit.
                    case com.drarevel.rest.R.id.reply_submit:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            if (ReplyImageView.this.replyEdit.getText().toString().trim().length() > 1) {
                                KeyboardUtils.hideKeyboard(ReplyImageView.this);
                                ReplyImageView.this.submitReply(ReplyImageView.this.replyEdit.getText().toString().trim());
                                return;
                            } else {
                                ToastUtils.showToast(ReplyImageView.this.activity, ReplyImageView.this.getResources().getString(R.string.community_reply_limit));
                                return;
                            }
                        }
                        return;
                    case R.id.text_close:
                        ReplyImageView.this.resetImages();
                        return;
                    case R.id.reply_img:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // If a patch handles afterTextChanged, none of the button updates below run for
                // that edit.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d");
                } else if (editable.toString().trim().length() <= 0) {
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_999999));
                    ReplyImageView.this.submitButton.setEnabled(false);
                } else {
                    ReplyImageView.this.showSubmitButton();
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyImageView.this.submitButton.setEnabled(true);
                }
            }
        };
        initView();
    }

    /**
     * Constructor with a default style attribute; it performs the same setup as the other two.
     */
    public ReplyImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "abd265ea6d12c1b47ed366555900bd5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "abd265ea6d12c1b47ed366555900bd5b");
            return;
        }
        this.imageButton = null;
        this.replyEdit = null;
        this.submitButton = null;
        this.imagePart = null;
        this.layoutFull = null;
        this.textNum = null;
        this.gridPic = null;
        this.layoutEmpty = null;
        this.imageAdd = null;
        this.loginTip = null;
        this.imageUris = new ArrayList<>();
        this.commentCount = 0;
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "80995025e2c9d4a0aa0ff477cfbf38fa");
                    return;
                }
                switch (view.getId()) {
                    case R.id.fl_comment_count:
                        ReplyImageView.this.dispatchCommentCountClick(view);
                        return;
                    case R.id.image_add:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    case com.drarevel.rest.R.id.reply_edit:
                        ReplyImageView.this.ensureLoggedIn();
                        return;
                    case com.drarevel.rest.R.id.reply_submit:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            if (ReplyImageView.this.replyEdit.getText().toString().trim().length() > 1) {
                                KeyboardUtils.hideKeyboard(ReplyImageView.this);
                                ReplyImageView.this.submitReply(ReplyImageView.this.replyEdit.getText().toString().trim());
                                return;
                            } else {
                                ToastUtils.showToast(ReplyImageView.this.activity, ReplyImageView.this.getResources().getString(R.string.community_reply_limit));
                                return;
                            }
                        }
                        return;
                    case R.id.text_close:
                        ReplyImageView.this.resetImages();
                        return;
                    // reply_img and image_add both end in onAddRequested, so both entry points
                    // lead to the same source sheet and the same camera limit check.
                    case R.id.reply_img:
                        if (ReplyImageView.this.ensureLoggedIn()) {
                            ReplyImageView.this.onAddRequested();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i2, int i22, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i2, int i22, int i3) {
            }

            // Runs after each edit, including programmatic ones from setText, so clearing the text
            // also disables submit.
            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr2 = {editable};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "711f8ae76fa37bfa00413f39bf0d6c0d");
                } else if (editable.toString().trim().length() <= 0) {
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_999999));
                    ReplyImageView.this.submitButton.setEnabled(false);
                } else {
                    ReplyImageView.this.showSubmitButton();
                    ReplyImageView.this.submitButton.setTextColor(ReplyImageView.this.getResources().getColor(R.color.hex_f03d37));
                    ReplyImageView.this.submitButton.setEnabled(true);
                }
            }
        };
        initView();
    }

    /**
     * Passing null makes taps on the comment-count area do nothing.
     */
    public void setOnCommentCountClick(View.OnClickListener onClickListener) {
        this.commentCountClick = onClickListener;
    }

    /**
     * Requires the view's context to be a DrareVelBaseActivity; the cast throws ClassCastException
     * for any other context, such as a theme wrapper around the activity.
     */
    private void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3538b21e2eebbf0a81ea866094ba644", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3538b21e2eebbf0a81ea866094ba644");
            return;
        }
        this.activity = (DrareVelBaseActivity) getContext();
        // The session is loaded once here and then queried on every gated tap, in setInputEnable
        // and when the login result returns.
        this.loginSession = ServiceLoaderFacade.load(this.activity, ILoginSession.class);
        setOrientation(LinearLayout.VERTICAL);
        // Sets full width and content height on this view directly, as part of construction.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.hex_f9f9f9);
        // Inflates the child layout into this LinearLayout; every findViewById below depends on
        // the IDs defined in image_add_reply_layout.
        inflate(this.activity, R.layout.image_add_reply_layout, this);
        this.imageButton = (ImageView) findViewById(R.id.reply_img);
        this.imageButton.setOnClickListener(this.clickListener);
        this.replyEdit = (EditText) findViewById(com.drarevel.rest.R.id.reply_edit);
        // Read before setInputEnable runs, so the configured type survives being replaced by 0 for
        // a logged-out user.
        this.inputType = this.replyEdit.getInputType();
        this.maxLines = this.replyEdit.getMaxLines();
        // Typing is on only if the session is already logged in; otherwise the field keeps its
        // click listener so a tap can start login.
        setInputEnable(this.loginSession.isLogin());
        this.replyEdit.setOnClickListener(this.clickListener);
        this.replyEdit.addTextChangedListener(this.textWatcher);
        this.commentCountLayout = (FrameLayout) findViewById(R.id.fl_comment_count);
        this.commentCountLayout.setOnClickListener(this.clickListener);
        this.commentCountText = (TextView) this.commentCountLayout.findViewById(com.drarevel.rest.R.id.tv_comment_count);
        this.submitButton = (Button) findViewById(com.drarevel.rest.R.id.reply_submit);
        this.submitButton.setOnClickListener(this.clickListener);
        // Stays disabled until the text watcher sees non-blank text.
        this.submitButton.setEnabled(false);
        this.imageAdd = (ImageView) findViewById(R.id.image_add);
        this.imageAdd.setOnClickListener(this.clickListener);
        this.imagePart = (FrameLayout) findViewById(R.id.image_part);
        // The image area starts hidden; showImageGrid reveals it once images are applied.
        this.imagePart.setVisibility(View.GONE);
        this.layoutFull = (LinearLayout) findViewById(R.id.layout_full);
        this.textNum = (TextView) findViewById(R.id.text_num);
        this.gridPic = (GridView) findViewById(R.id.grid_pic);
        this.layoutEmpty = (RelativeLayout) findViewById(R.id.layout_empty);
        findViewById(R.id.text_close).setOnClickListener(this.clickListener);
        // Default login tip, which setLoginTip can later replace.
        this.loginTip = this.activity.getString(R.string.login_tip_refcomment);
    }

    /**
     * Stored for the next submitReply; a task already built keeps the value it was given.
     */
    public void setPostId(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b86a731b640deec5593af8a08ab0e06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b86a731b640deec5593af8a08ab0e06");
        } else {
            this.postId = j;
        }
    }

    public void setRefId(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "edad559f946858830d752b7e88e8c5dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "edad559f946858830d752b7e88e8c5dd");
        } else {
            this.refId = j;
        }
    }

    /**
     * Reveals the image area and binds imageUris to the grid, building the adapter on first use or
     * after resetImages dropped it. It always shows the full layout and selects the image button,
     * even if the list holds only the placeholder.
     */
    public final void showImageGrid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7fd03de32a879b948ddb07cacd74c523", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7fd03de32a879b948ddb07cacd74c523");
            return;
        }
        this.imagePart.setVisibility(View.VISIBLE);
        if (this.imageAdapter == null) {
            this.imageAdapter = new PicGridAdapter(this.activity, this);
            this.gridPic.setAdapter(this.imageAdapter);
        }
        // Data is passed on every call because setImageList may have replaced imageUris with a new
        // list object since the adapter was last bound.
        this.imageAdapter.setData(this.imageUris);
        this.layoutFull.setVisibility(View.VISIBLE);
        this.layoutEmpty.setVisibility(View.GONE);
        if (this.imageButton != null) {
            this.imageButton.setSelected(true);
        }
        // The counter shows real images out of ten: for [a, b, null] getReallySelectImageCount
        // returns 2, so the text reads 2/10. Ten is the same cap used by setImageList, addImage
        // and getFromPhoto.
        this.textNum.setText(String.format("已选择%d/%d张", Integer.valueOf(getReallySelectImageCount()), 10));
    }

    /**
     * Hides the image area and, if an adapter exists, rebinds it to the current list; the chosen
     * images themselves are kept.
     */
    public final void hideImageGrid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2f256ed7c11caa6cf6f27bfc2e1dc61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2f256ed7c11caa6cf6f27bfc2e1dc61");
            return;
        }
        this.imagePart.setVisibility(View.GONE);
        if (this.imageAdapter != null) {
            this.imageAdapter.setData(this.imageUris);
        }
    }

    /**
     * The hint is applied only while the field is empty; with text present the call has no effect,
     * and the hint is not stored for later.
     */
    public void setHint(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57168933c30b8465b2d2635b34d6166c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57168933c30b8465b2d2635b34d6166c");
        } else if (this.replyEdit != null && TextUtils.isEmpty(this.replyEdit.getText())) {
            this.replyEdit.setHint(charSequence);
        }
    }

    /**
     * Returns the untrimmed text, or null if the field was never found.
     */
    public String getText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f36c654597627132e1b7dabfb9a4b72", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f36c654597627132e1b7dabfb9a4b72");
        }
        if (this.replyEdit == null) {
            return null;
        }
        return this.replyEdit.getText().toString();
    }

    /**
     * Goes through the field's normal setText, so the text watcher runs and updates the submit
     * button.
     */
    public void setText(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9865b863455268781a76db9a4b6ac211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9865b863455268781a76db9a4b6ac211");
        } else if (this.replyEdit != null) {
            this.replyEdit.setText(charSequence);
        }
    }

    public EditText getReplyEdit() {
        return this.replyEdit;
    }

    public void setLoginTip(String str) {
        this.loginTip = str;
    }

    /**
     * Clears the adapter and drops it before emptying the list, so hideImageGrid, called last,
     * finds no adapter to rebind, and the next showImageGrid builds a new one. imageButton must be
     * non-null here, unlike in showImageGrid, which checks it.
     */
    public final void resetImages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca77b466f7c70c95aade8b322baaafac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca77b466f7c70c95aade8b322baaafac");
            return;
        }
        if (this.imageAdapter != null) {
            this.imageAdapter.setData(null);
            this.imageAdapter = null;
        }
        this.imageUris.clear();
        this.imageButton.setSelected(false);
        hideImageGrid();
    }

    /**
     * Must be forwarded by the host activity, because the picker, camera and login screens are all
     * started on that activity. Only RESULT_OK is acted on; a cancelled pick or capture leaves
     * imageUris as it is, and a cancelled login leaves input as it was.
     */
    public final void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97d124061a78a0909901956fd68d9ed4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97d124061a78a0909901956fd68d9ed4");
        } else if (i2 == Activity.RESULT_OK) {
            switch (i) {
                // Camera, code 5 from getFromPhoto: adds the single captured URI to the selection,
                // then asks the media scanner to index the new file.
                case 5:
                    if (this.cameraUri != null) {
                        applyPickedImages(CollectionUtils.asList(new Uri[]{this.cameraUri}), false);
                        PickImageUtils.notifyMediaScanner(this.activity, this.cameraUri);
                        return;
                    }
                    return;
                // Picker, code 6 from getFromPic: the list under the EXTRA_STREAM key replaces the
                // current selection through setImageList.
                case 6:
                    if (intent != null) {
                        applyPickedImages(intent.getParcelableArrayListExtra("android.intent.extra.STREAM"), true);
                        return;
                    }
                    return;
                // Login, code 100 from ensureLoggedIn: re-reads the session so typing turns on
                // once the user is logged in.
                case 100:
                    setInputEnable(this.loginSession.isLogin());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Disabling sets input type 0, which Android treats as no text input, so no keyboard appears.
     * Enabling restores the type and max lines captured in initView; max lines are reapplied
     * because setInputType can change the field's line settings.
     */
    public void setInputEnable(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fce6d3b131a71663b6c8516d60be2364", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fce6d3b131a71663b6c8516d60be2364");
            return;
        }
        this.replyEdit.setInputType(z ? this.inputType : 0);
        if (z) {
            this.replyEdit.setMaxLines(this.maxLines);
        }
    }

    private void dispatchCommentCountClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d86e6dbaf1a4e7a63effef74d9d2819b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d86e6dbaf1a4e7a63effef74d9d2819b");
        } else if (this.commentCountClick != null) {
            this.commentCountClick.onClick(view);
        }
    }

    /**
     * Builds and starts the upload-and-post task for the trimmed text. It returns as soon as
     * RemoteTaskExecutor.execute is called; outcomes arrive only as EventBus events, and neither
     * the text nor the images are cleared here.
     */
    private void submitReply(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58323c1eb7769b59e144d0121b26b178", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58323c1eb7769b59e144d0121b26b178");
            return;
        }
        // The default bus is captured once and used by all three callback methods.
        final de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
        ArrayList<ImageUploadTask> arrayList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(this.imageUris)) {
            // The placeholder is stripped so every remaining URI becomes an ImageUploadTask, with
            // its list index as position: [a, b, null] yields a at 0 and b at 1. imageUris stays
            // without a placeholder after this call.
            this.imageUris.remove(addPlaceholder);
            for (int i = 0; i < this.imageUris.size(); i++) {
                arrayList.add(new ImageUploadTask(getContext().getContentResolver(), this.imageUris.get(i), i, 3));
            }
        }
        // A batch is built even when no images are chosen, so the comment task always receives
        // one, possibly empty.
        final ImageUploadBatch imageTaskList = new ImageUploadBatch(arrayList);
        ReplyImageView replyImageView = this;
        // refId, postId and the user ID are read now; changing them later does not affect this
        // task.
        final TopicCommentTask commentReplyRequest = new TopicCommentTask(imageTaskList, replyImageView.refId, replyImageView.postId, str, this.loginSession.getUserId());
        commentReplyRequest.setCallback(new RequestCallback<TopicComment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Context context, boolean z, TopicComment topicComment, Throwable th) {
                Object[] objArr2 = {context, z ? (byte) 1 : (byte) 0, topicComment, th};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7585077ca491ff2c9b56a4a54370d442", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7585077ca491ff2c9b56a4a54370d442");
                } else if (z) {
                    eventBus.post(new ReplyCompletedEvent(commentReplyRequest, topicComment));
                } else {
                    eventBus.post(new ReplyFailedEvent(commentReplyRequest, th));
                }
            }

            @Override
            public final void onFailure(Context context, Throwable th) {
                Object[] objArr2 = {context, th};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8c5346a44db1a12f22f87f0f9d4d659e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8c5346a44db1a12f22f87f0f9d4d659e");
                } else {
                    eventBus.post(new ReplyFailedEvent(commentReplyRequest, th));
                }
            }

            @Override
            public final void onStart(Context context) {
                Object[] objArr2 = {context};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7ce2100b3d39706587e5051cce708b0f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7ce2100b3d39706587e5051cce708b0f");
                } else {
                    eventBus.post(new ReplySubmittedEvent(commentReplyRequest));
                }
            }
        });
        RemoteTaskExecutor.execute(commentReplyRequest);
    }

    @Override
    public final void onImageRemoved(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bc66242152fb5eac7105c26f704329c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bc66242152fb5eac7105c26f704329c");
            return;
        }
        this.imageUris.remove(i);
        if (hasImages()) {
            this.layoutFull.setVisibility(View.VISIBLE);
            this.layoutEmpty.setVisibility(View.GONE);
            if (this.imageButton != null) {
                this.imageButton.setSelected(true);
            }
            // Refreshes the counter the same way showImageGrid does, so [a, null] after removing b
            // reads 1/10.
            this.textNum.setText(String.format("已选择%d/%d张", Integer.valueOf(getReallySelectImageCount()), 10));
            return;
        }
        // No items left: shows the empty layout and deselects the image button, while the image
        // area itself stays visible.
        this.layoutFull.setVisibility(View.GONE);
        this.layoutEmpty.setVisibility(View.VISIBLE);
        if (this.imageButton != null) {
            this.imageButton.setSelected(false);
        }
    }

    /**
     * Counts real images by discounting a trailing null: [a, b, null] gives 3 - 1 = 2, and a full
     * list of ten URIs gives 10. An empty list returns 0 before the last element is read, where
     * get(size - 1) would throw.
     */
    public int getReallySelectImageCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e91b1c56128d91dbdaa112c3acd47ea", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e91b1c56128d91dbdaa112c3acd47ea")).intValue();
        }
        if (CollectionUtils.isEmpty(this.imageUris)) {
            return 0;
        }
        int size = this.imageUris.size();
        return this.imageUris.get(size + (-1)) == addPlaceholder ? size - 1 : size;
    }

    @Override
    public final void onAddRequested() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dbe34f373fe5b4cefe2e1b6092f1414e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dbe34f373fe5b4cefe2e1b6092f1414e");
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * True only when an adapter exists and reports at least one item; after resetImages it stays
     * false until the grid is shown again.
     */
    private boolean hasImages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "660a47a99d03939115fa6bd4322174af", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "660a47a99d03939115fa6bd4322174af")).booleanValue();
        }
        return (this.imageAdapter == null || this.imageAdapter.getCount() == 0) ? false : true;
    }

    /**
     * Offers local images, which asks for storage permission before the picker, and taking a
     * photo, which asks for camera permission before capture; the cancel button is passed a null
     * action.
     */
    private void showImageSourceDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61fd99483e04029236fcf1c1fa691af5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61fd99483e04029236fcf1c1fa691af5");
        } else {
            new ActionSheetBuilder(this.activity).setTitle("请选择图片").addOption("选择本地图片", new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ff29fd39056d3541e8bde623c4c41a7b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ff29fd39056d3541e8bde623c4c41a7b");
                    } else {
                        ReplyImageView.this.requestPermissionForPick();
                    }
                }
            }).addOption("拍照", new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b938f23e154490ca0efd826e7a39e82a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b938f23e154490ca0efd826e7a39e82a");
                    } else {
                        ReplyImageView.this.openCamera();
                    }
                }
            }).addButton(R.string.button_cancel, null).show();
        }
    }

    /**
     * getFromPic is the action PermissionHelper runs once write-storage permission is held.
     */
    private void requestPermissionForPick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "188d1d22ad2b627bbf3963305da39c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "188d1d22ad2b627bbf3963305da39c06");
            return;
        }
        ReplyImageView replyImageView = this;
        PermissionHelper.runWithPermission(replyImageView.activity, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7f9ffa6a4ecaaecb3e48978379b98264", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7f9ffa6a4ecaaecb3e48978379b98264");
                } else {
                    ReplyImageView.this.getFromPic();
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * getFromPhoto is the action run once ImageCaptureUtils has camera permission.
     */
    private void openCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a50f8e121166a5cdc7694009c5d77328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a50f8e121166a5cdc7694009c5d77328");
            return;
        }
        ReplyImageView replyImageView = this;
        ImageCaptureUtils.requestCameraPermission(replyImageView.activity, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "779016596e9169c64dab7944e7cca460", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "779016596e9169c64dab7944e7cca460");
                } else {
                    ReplyImageView.this.getFromPhoto();
                }
            }
        });
    }

    /**
     * Strips the placeholder before sending imageUris to the picker under image_urls, so the
     * picker sees only real URIs; its result comes back through onActivityResult with code 6.
     * Until a successful result arrives, imageUris has no placeholder, and a cancelled pick leaves
     * it that way.
     */
    private void getFromPic() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5510c6273d8b36e88e7ea810139de650", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5510c6273d8b36e88e7ea810139de650");
            return;
        }
        Intent intent = new Intent(this.activity, ImagePickActivity.class);
        this.imageUris.remove(addPlaceholder);
        intent.putParcelableArrayListExtra("image_urls", this.imageUris);
        this.activity.startActivityForResult(intent, 6);
    }

    /**
     * With ten real images already chosen, shows a notice sheet and returns without opening the
     * camera.
     */
    private void getFromPhoto() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eff2dd4d619a1a04804b4910908dd974", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eff2dd4d619a1a04804b4910908dd974");
        } else {
            // The list may end with the add placeholder, so count only real images.
            if (this.imageUris != null && getReallySelectImageCount() >= 10) {
                new ActionSheetBuilder(this.activity).setTitle(String.format("最多支持%d张图片", 10)).addButton(R.string.button_known, null).show();
                return;
            }
            // Starts the capture with request code 5 and keeps the target URI for
            // onActivityResult.
            this.cameraUri = ImageCaptureUtils.takePhoto(new ImageCaptureUtils.CaptureLauncher(this.activity), 5);
        }
    }

    /**
     * Applies picker or camera results once write-storage permission is held: z true replaces the
     * whole selection with list, z false appends only list.get(0). Both paths end in
     * showImageGrid, so the grid and counter reflect the new list. The Runnable captures list and
     * z and applies them whenever PermissionHelper runs it.
     */
    private void applyPickedImages(final List<Uri> list, final boolean z) {
        Object[] objArr = {list, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ea1be9fd496f67550331cd83311794a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ea1be9fd496f67550331cd83311794a");
            return;
        }
        ReplyImageView replyImageView = this;
        PermissionHelper.runWithPermission(replyImageView.activity, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "1e5c15433b7780b794d13ad8f3f2868c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "1e5c15433b7780b794d13ad8f3f2868c");
                    return;
                }
                if (z) {
                    ReplyImageView.this.setImageList(list);
                } else {
                    ReplyImageView.this.addImage(list.get(0));
                }
                ReplyImageView.this.showImageGrid();
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * When logged out, shows the login tip if one is set and starts the login screen with request
     * code 100. The return value re-reads the session after that start; callers go on only when it
     * is true, and the login result is handled later in onActivityResult.
     */
    private boolean ensureLoggedIn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4089fae77d705ddc22fea4566e083a30", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4089fae77d705ddc22fea4566e083a30")).booleanValue();
        }
        if (!this.loginSession.isLogin()) {
            if (!TextUtils.isEmpty(this.loginTip)) {
                ToastUtils.showToast(this.activity, this.loginTip);
            }
            this.activity.startActivityForResult(new Intent(this.activity, DrarevelLoginActivity.class), 100);
        }
        return this.loginSession.isLogin();
    }

    /**
     * Copies list into a new ArrayList, so later changes to the caller's list do not reach
     * imageUris, then appends the placeholder while below ten entries: three picks give [u1, u2,
     * u3, null], ten give ten URIs with no placeholder. list must not be null, since the ArrayList
     * copy constructor throws NullPointerException on null.
     */
    private void setImageList(List<Uri> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d48652a4190bb67cc2b842be4bd594b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d48652a4190bb67cc2b842be4bd594b1");
            return;
        }
        this.imageUris = new ArrayList<>(list);
        if (this.imageUris.size() < 10) {
            this.imageUris.add(addPlaceholder);
        }
    }

    /**
     * Keeps the placeholder last by removing it, appending the URI and re-adding it: [a, b, null]
     * plus c becomes [a, b, c, null]. With nine images, [1..9, null] becomes ten URIs, and the
     * placeholder is not re-added because the size is no longer below ten.
     */
    private void addImage(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bb214fc4ea046a93ccade99f8ceae869", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bb214fc4ea046a93ccade99f8ceae869");
            return;
        }
        this.imageUris.remove(addPlaceholder);
        this.imageUris.add(uri);
        if (this.imageUris.size() < 10) {
            this.imageUris.add(addPlaceholder);
        }
    }

    /**
     * Readies the bar for a new reply: sets the hint, sets refId to 0, clears the text and drops
     * every image. Clearing through setText fires the text watcher, which disables the submit
     * button.
     */
    public final void resetWithHint(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ac728229ab793e76a011871127341cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ac728229ab793e76a011871127341cb");
            return;
        }
        setHint(str);
        setRefId(0L);
        setText("");
        resetImages();
    }

    /**
     * Submit and the comment-count area share one slot; showing submit hides the count area, and
     * visibility is the only thing changed here.
     */
    public final void showSubmitButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3864ab9432d73f187ca5190322f6d897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3864ab9432d73f187ca5190322f6d897");
            return;
        }
        this.submitButton.setVisibility(View.VISIBLE);
        this.commentCountLayout.setVisibility(View.GONE);
    }

    /**
     * Chooses between submit and the comment-count area from the trimmed text: non-blank text
     * shows submit, otherwise the count area returns. Unlike the text watcher, this leaves the
     * button's enabled state and color as they are.
     */
    public final void updateSubmitVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4206b927f3d8c48e2bcc6952454c0e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4206b927f3d8c48e2bcc6952454c0e45");
        } else if (this.replyEdit.getText().toString().trim().length() > 0) {
            showSubmitButton();
        } else {
            this.submitButton.setVisibility(View.GONE);
            this.commentCountLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Values below 1000 are shown as digits; 1000 or more show the text_more_than_nine_nine_nine
     * string instead, so 1500 never appears as a number. Zero or negative counts hide the text
     * view, while the surrounding count area stays as it is.
     */
    public void setCommentCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59bb3db0b81ec71e3fae172ceca2350c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59bb3db0b81ec71e3fae172ceca2350c");
            return;
        }
        this.commentCount = i;
        if (i < 1000) {
            this.commentCountText.setText(String.valueOf(i));
        } else {
            this.commentCountText.setText(getResources().getString(R.string.text_more_than_nine_nine_nine));
        }
        this.commentCountText.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
    }
}
