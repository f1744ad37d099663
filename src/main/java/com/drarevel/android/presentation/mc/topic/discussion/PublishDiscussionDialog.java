/*
 * Shows a bottom-anchored dialog where the user writes a discussion entry for a movie topic,
 * either new or an edit of an existing comment, and sends it through a ShortCommentRepository.
 * onAttach reads a VoteResultItem from the arguments, and onViewCreated binds the views to it. A
 * TextWatcher keeps the item's content in step with the text box, so submit, sendRequest and the
 * draft methods all read that one shared item. For new entries, DraftTopicCache keeps the text per
 * user, movie and topic: it is restored on attach, saved or cleared on closing through
 * confirmThen, and cleared after a successful send.
 */
package com.drarevel.android.presentation.mc.topic.discussion;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.data.mc.bean.IdWrap;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.topic.discussion.cache.DraftTopicCache;
import com.drarevel.android.presentation.mc.topic.discussion.model.VoteResultItem;
import com.drarevel.android.presentation.mc.topic.discussion.widgets.ShowVoteResultToggleView;
import com.drarevel.android.presentation.mc.topic.discussion.widgets.VoteResultLabelView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Lifecycle order matters: onAttach sets context, repository, userId and discussionData before
 * onCreateDialog, onActivityCreated and onViewCreated use them. onViewCreated dereferences
 * discussionData directly, so the arguments must carry an item under the key that showDialog uses.
 */
public class PublishDiscussionDialog extends DialogFragment {

    /**
     * Static hook checked at the start of every method of the class except getWordCountHint and
     * the anonymous callbacks. When PatchProxy.isSupport reports support for a method, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onAttach; used for the dialog, the snackbars, the alert and DraftTopicCache, so it is
     * null before attach.
     */
    public Context context;

    /**
     * Shared item read from the arguments; the text watcher rewrites its content and the toggle
     * rewrites its showVote, and sendRequest sends those current values.
     */
    public VoteResultItem discussionData;

    /**
     * Created on each attach from the context; sendRequest calls either publishReply or
     * publishComment on it.
     */
    public ShortCommentRepository repository;

    /**
     * Created lazily by showProgress and set back to null by hideProgress after a successful
     * dismiss, so a later submit builds a fresh one.
     */
    public ProgressDialog progressDialog;

    /**
     * Stays -1 until onAttach reads the login session; it is passed with movieId and topicId as
     * the key for every DraftTopicCache call.
     */
    public long userId;

    /**
     * True when the incoming item has a positive commentId; editing skips draft loading and the
     * keep-draft prompt, and sends through publishComment instead of publishReply.
     */
    public boolean isEditing;

    /**
     * Set when loadArguments replaced the content with a stored draft; confirmThen then asks about
     * keeping the draft even if the box has since been emptied.
     */
    public boolean draftRestored;

    /*默认false，避免短时间内点击两次确认按钮，出现重复提交*/
    public boolean submitting;

    /**
     * Holds the send subscription; onDestroyView unsubscribes it, which stops the result callbacks
     * once the view is gone.
     */
    public CompositeSubscription subscriptions;

    public PublishDiscussionDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3030837)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3030837);
            return;
        }
        // These defaults hold until onAttach and loadArguments run; each instance gets its own
        // CompositeSubscription because one that is already unsubscribed unsubscribes anything
        // added to it later.
        this.userId = -1;
        this.isEditing = false;
        this.draftRestored = false;
        this.submitting = false;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Entry point for callers: packs the item under key_data_wrapper, the key loadArguments reads,
     * and shows the dialog through the overridden show with the class's simple name as tag.
     */
    public static void showDialog(FragmentManager fragmentManager, VoteResultItem dataWrapper) {
        Object[] objArr = {fragmentManager, dataWrapper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9297987)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9297987);
            return;
        }
        PublishDiscussionDialog dialog = new PublishDiscussionDialog();
        Bundle args = new Bundle();
        args.putSerializable("key_data_wrapper", dataWrapper);
        dialog.setArguments(args);
        dialog.show(fragmentManager, PublishDiscussionDialog.class.getSimpleName());
    }

    @Override
    public void onAttach(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15611403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15611403);
            return;
        }
        // Order matters: context and userId must be set before loadArguments, because loadDraft
        // uses both to build the draft key.
        super.onAttach(context2);
        this.context = context2;
        this.repository = ShortCommentRepositoryProvider.createRepository(context2);
        this.userId = ServiceLoaderFacade.load(context2, ILoginSession.class).getUserId();
        loadArguments();
    }

    /**
     * Decides between edit and new, and restores a draft only for new entries. Example: commentId
     * 0 with stored draft "abc" sets content to "abc" and draftRestored to true; commentId 12
     * keeps the incoming content and never reads the cache. An empty or missing draft leaves the
     * incoming content unchanged.
     */
    private void loadArguments() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8357061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8357061);
        } else if (getArguments() != null) {
            this.discussionData = (VoteResultItem) getArguments().getSerializable("key_data_wrapper");
            if (this.discussionData != null) {
                this.isEditing = this.discussionData.commentId > 0;
                if (!this.isEditing) {
                    String localContent = loadDraft();
                    if (!TextUtils.isEmpty(localContent)) {
                        this.discussionData.content = localContent;
                        this.draftRestored = true;
                    }
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16107534)) {
            return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16107534);
        }
        // Only the custom style is applied here; size, position and animation are set later in
        // onActivityCreated on this dialog's window.
        return new Dialog(this.context, R.style.drarevel_mc_take_part_in_dialog_style);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6817471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6817471);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Removing the decor padding keeps the window background's insets from narrowing
                // the MATCH_PARENT width set below.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Height scales with screen width at 290 per 375: a 1080-pixel-wide screen
                    // gives 1080 / 375 * 290 = 835.2, cast down to 835.
                    lp.height = (int) (((float) DimensionUtils.getScreenWidth()) / 375.0f * 290.0f);
                    // Anchors the window to the bottom edge, centred horizontally; the animation
                    // style is applied only when the attributes were available.
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.drarevel_mc_take_part_in_dialog_animation);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8259169)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8259169);
        }
        return inflater.inflate(R.layout.drarevel_mc_fragment_take_part_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10050788)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10050788);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        // View event for opening the dialog. Like every track call here, it fills movie_id and
        // topic_id from discussionData.
        track("b_movie_awujglk0_mv", "view", new Action1() {
            public final void call(Object obj) {
                fillParams((Map) obj);
            }

            // The callback receives a raw Map and casts it; these two keys are the pair that every
            // event in this class carries.
            private void fillParams(Map<String, Object> args) {
                args.put("movie_id", PublishDiscussionDialog.this.discussionData.movieId);
                args.put("topic_id", PublishDiscussionDialog.this.discussionData.topicId);
            }
        });
        // Closing through the icon goes through dismissDialog, which may first ask whether to keep
        // the draft.
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PublishDiscussionDialog.this.track("b_movie_awujglk0_mc", "click", new Action1() {
                    public final void call(Object obj) {
                        fillParams((Map) obj);
                    }

                    private void fillParams(Map<String, Object> args) {
                        args.put("movie_id", PublishDiscussionDialog.this.discussionData.movieId);
                        args.put("topic_id", PublishDiscussionDialog.this.discussionData.topicId);
                    }
                });
                PublishDiscussionDialog.this.dismissDialog();
            }
        });
        VoteResultLabelView vrLabelView = (VoteResultLabelView) view.findViewById(R.id.view_vote_result_label);
        ShowVoteResultToggleView showVoteResultToggle = (ShowVoteResultToggleView) view.findViewById(R.id.view_show_vote_result_toggle);
        // The vote label and toggle appear only when voteId is positive.
        // With no vote, showVote keeps its incoming value and is still sent with the request.
        if (this.discussionData.voteId > 0) {
            vrLabelView.setVisibility(View.VISIBLE);
            vrLabelView.bind(this.discussionData);
            showVoteResultToggle.setVisibility(View.VISIBLE);
            // Exposure event for the toggle, logging the current showVote as select or noselect
            // together with the vote and option fields.
            track("b_movie_mprhb0zw_mv", "view", new Action1() {
                public final void call(Object obj) {
                    fillParams((Map) obj);
                }

                private void fillParams(Map<String, Object> args) {
                    args.put("movie_id", PublishDiscussionDialog.this.discussionData.movieId);
                    args.put("topic_id", PublishDiscussionDialog.this.discussionData.topicId);
                    args.put("vote_id", PublishDiscussionDialog.this.discussionData.voteId);
                    args.put("title", PublishDiscussionDialog.this.discussionData.optionContent);
                    args.put("item_id", PublishDiscussionDialog.this.discussionData.optionId);
                    args.put("status", PublishDiscussionDialog.this.discussionData.showVote ? "select" : "noselect");
                }
            });
            // The toggle starts from the incoming showVote. Each change is written back to
            // discussionData before the click event is built, so the logged status is the new
            // value.
            showVoteResultToggle.setExpanded(this.discussionData.showVote);
            showVoteResultToggle.setOnToggleListener(new Action1() {
                public final void call(Object obj) {
                    onToggle((Boolean) obj);
                }

                private void onToggle(Boolean checked) {
                    PublishDiscussionDialog.this.discussionData.showVote = checked.booleanValue();
                    PublishDiscussionDialog.this.track("b_movie_mprhb0zw_mc", "click", new Action1() {
                        public final void call(Object obj) {
                            fillParams((Map) obj);
                        }

                        private void fillParams(Map<String, Object> args) {
                            args.put("movie_id", PublishDiscussionDialog.this.discussionData.movieId);
                            args.put("topic_id", PublishDiscussionDialog.this.discussionData.topicId);
                            args.put("title", PublishDiscussionDialog.this.discussionData.optionContent);
                            args.put("vote_id", PublishDiscussionDialog.this.discussionData.voteId);
                            args.put("item_id", PublishDiscussionDialog.this.discussionData.optionId);
                            args.put("status", PublishDiscussionDialog.this.discussionData.showVote ? "select" : "noselect");
                        }
                    });
                }
            });
        } else {
            vrLabelView.setVisibility(View.GONE);
            showVoteResultToggle.setVisibility(View.GONE);
        }
        EditText editText = (EditText) view.findViewById(R.id.edt_content);
        TextView tv = (TextView) view.findViewById(R.id.tv_words_count);
        Button submit = (Button) view.findViewById(R.id.btn_submit);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Selected marks an unusable trimmed length, either empty or over 500. It does not
                // block clicks, so validateCount checks the same bounds on submit. Example: "  hi
                // " trims to 2 characters and is not selected.
                submit.setSelected(content.length() <= 0 || content.length() > 500);
                tv.setText(PublishDiscussionDialog.getWordCountHint(content.length()));
                // Stores the trimmed text, so leading and trailing spaces are never sent or saved
                // as a draft.
                PublishDiscussionDialog.this.discussionData.content = content;
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // content is non-null here because the setText below runs this watcher once before
                // any click can happen.
                if (PublishDiscussionDialog.this.validateCount(PublishDiscussionDialog.this.discussionData.content.length())) {
                    PublishDiscussionDialog.this.submit();
                }
            }
        });
        // Setting the text after the watcher is attached runs the watcher once, so the counter,
        // the submit state and the trimmed content match the restored or incoming text from the
        // start.
        editText.setText(!TextUtils.isEmpty(this.discussionData.content) ? this.discussionData.content : "");
        KeyboardUtils.showKeyboardDelayed(editText, true);
    }

    /**
     * Maps the trimmed length to a hint. 1–29 counts what is left to reach 30 (10 gives 20);
     * 30–119 and 120–399 report the length; 400–500 counts down to the limit (450 gives 50); above
     * 500 reports the excess (520 gives 20). Zero or negative returns an empty string, which
     * clears the counter.
     */
    private static String getWordCountHint(int charLength) {
        if (charLength > 0 && charLength <= 29) {
            return "加油！再写" + (30 - charLength) + "个字，有机会被推荐";
        } else if (charLength >= 30 && charLength <= 119) {
            return "厉害！已写" + charLength + "个字";
        } else if (charLength >= 120 && charLength < 400) {
            return "棒极了！已写" + charLength + "个字";
        } else if (charLength >= 400 && charLength <= 500) {
            return "还可写" + (500 - charLength) + "个字";
        } else if (charLength > 500) {
            return "哎呀，已超出" + (charLength - 500) + "个字了";
        } else {
            return "";
        }
    }

    /* Removes any earlier instance of this fragment before showing it again. */
    @Override
    public void show(FragmentManager manager, String tag) {
        Object[] objArr = {manager, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3158735)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3158735);
            return;
        }
        // Any exception from the removal transaction or from showing is only printed, so callers
        // never see a failed show.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same bounds as the watcher to the trimmed length. 0 or less and over 500 each
     * show a snackbar and return false; 1 to 500 return true.
     */
    private boolean validateCount(int length) {
        Object[] objArr = {length};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13094603)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13094603)).booleanValue();
        } else if (length <= 0) {
            SnackbarUtils.show(this.context, "请先输入文字");
            return false;
        } else if (length <= 500) {
            return true;
        } else {
            SnackbarUtils.show(this.context, "最多限制500个字哦～");
            return false;
        }
    }

    public final void submit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5415198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5415198);
            return;
        }
        // Ignores a second tap while a request is running; the result or error callback clears the
        // flag.
        if (this.submitting) {
            return;
        }
        // Without a network, no progress dialog, event or request starts, and the failure message
        // is shown at once.
        if (!DeviceUtils.isNetworkAvailable(this.context)) {
            SnackbarUtils.show(this.context, "发布失败，请重试");
            this.submitting = false;
            return;
        }
        // Set before the request starts, so every later tap is ignored until one of the callbacks
        // runs.
        this.submitting = true;
        showProgress();
        track("b_movie_mwvu68ft_mc", "click", new Action1() {
            public final void call(Object obj) {
                fillParams((Map) obj);
            }

            private void fillParams(Map<String, Object> args) {
                args.put("movie_id", PublishDiscussionDialog.this.discussionData.movieId);
                args.put("topic_id", PublishDiscussionDialog.this.discussionData.topicId);
            }
        });
        // The success callback handles a delivered IdWrap and the error callback handles a thrown
        // failure; both run on the main thread because of sendRequest's scheduling.
        sendRequest(new Action1() {
            public final void call(Object obj) {
                handleResult((IdWrap) obj);
            }

            private void handleResult(IdWrap obj) {
                PublishDiscussionDialog.this.submitting = false;
                PublishDiscussionDialog.this.hideProgress();
                // Success requires a non-null result with a positive id. Otherwise the dialog
                // stays open with the same text and any stored draft is kept.
                if (obj != null && obj.id > 0) {
                    // Clears the draft only on success, then closes with dismiss rather than
                    // dismissDialog, so no keep-draft prompt appears after publishing.
                    PublishDiscussionDialog.this.clearDraft();
                    SnackbarUtils.show(PublishDiscussionDialog.this.context, "发布成功");
                    PublishDiscussionDialog.this.dismiss();
                    return;
                }
                SnackbarUtils.show(PublishDiscussionDialog.this.context, "发布失败，请重试");
            }
        }, new Action1() {
            public final void call(Object obj) {
                handleError((Throwable) obj);
            }

            // The error path resets the flag, hides the progress dialog and shows the failure
            // message. The dialog stays open with the text so the user can tap submit again.
            private void handleError(Throwable th) {
                PublishDiscussionDialog.this.submitting = false;
                PublishDiscussionDialog.this.hideProgress();
                SnackbarUtils.show(PublishDiscussionDialog.this.context, "发布失败，请重试");
                th.printStackTrace();
            }
        });
    }

    /**
     * Builds the request from the current state of discussionData and adds its subscription to the
     * shared CompositeSubscription.
     */
    private void sendRequest(Action1<IdWrap> onNext, Action1<Throwable> onError) {
        Object[] objArr = {onNext, onError};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10161404)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10161404);
            return;
        }
        // New entries call publishReply without a comment id; edits call publishComment with
        // commentId. Both send the trimmed content and the current showVote.
        Observable<IdWrap> observable = !this.isEditing ? this.repository.publishReply(this.discussionData.movieId, this.discussionData.topicId, this.discussionData.content, this.discussionData.showVote) : this.repository.publishComment(this.discussionData.movieId, this.discussionData.topicId, this.discussionData.commentId, this.discussionData.content, this.discussionData.showVote);
        // The request runs on the io scheduler and results come back on the main thread, where the
        // callbacks touch views and dialogs.
        this.subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    @Override
    public void onDestroyView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2602711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2602711);
            return;
        }
        // Cancels a pending send before the view is torn down, so its callbacks do not run against
        // a destroyed view.
        this.subscriptions.unsubscribe();
        super.onDestroyView();
    }

    private void showProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7985799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7985799);
        } else if (isAdded()) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(getActivity());
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCanceledOnTouchOutside(false);
                this.progressDialog.setMessage("提交中...");
            }
            this.progressDialog.show();
        }
    }

    private void hideProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 472380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 472380);
        } else if (this.progressDialog != null) {
            // The reference is reset only after dismiss succeeds. An IllegalArgumentException,
            // such as from a window that is no longer attached, is printed and the reference is
            // kept.
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by the close icon; dismisses directly or after the keep-draft choice in confirmThen.
     */
    public final void dismissDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6988761)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6988761);
        } else {
            confirmThen(new Action0() {
                public final void call() {
                    PublishDiscussionDialog.this.dismiss();
                }
            });
        }
    }

    /* For a new discussion with typed or restored content, asks whether to keep the draft before running the action. */
    private void confirmThen(final Action0 action) {
        boolean shouldConfirm = false;
        Object[] objArr = {action};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13974097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13974097);
            return;
        }
        // Example: a new entry whose box was emptied after a draft was restored still prompts,
        // because draftRestored stays true. An edit never prompts, whatever its content.
        if (!this.isEditing && (this.draftRestored || !TextUtils.isEmpty(this.discussionData.content))) {
            shouldConfirm = true;
        }
        if (!shouldConfirm) {
            action.call();
        } else {
            // The negative button saves the current content as the draft and the positive button
            // clears the stored draft. Each then runs the action, so the dialog closes with either
            // choice.
            new AlertDialog.Builder(this.context).setMessage("是否保留已编辑内容？").setNegativeButton("是", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PublishDiscussionDialog.this.saveDraft(PublishDiscussionDialog.this.discussionData.content);
                    action.call();
                }
            }).setPositiveButton("否", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    PublishDiscussionDialog.this.clearDraft();
                    action.call();
                }
            }).show();
        }
    }

    /**
     * saveDraft, loadDraft and clearDraft all key DraftTopicCache by userId, movieId and topicId,
     * so userId must be set by onAttach before any of them runs.
     */
    private void saveDraft(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10622059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10622059);
            return;
        }
        DraftTopicCache.getInstance(this.context).saveContent(this.userId, this.discussionData.movieId, this.discussionData.topicId, content);
    }

    private String loadDraft() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13241967)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13241967);
        }
        return DraftTopicCache.getInstance(this.context).getContent(this.userId, this.discussionData.movieId, this.discussionData.topicId);
    }

    private void clearDraft() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1917451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1917451);
            return;
        }
        DraftTopicCache.getInstance(this.context).clearContent(this.userId, this.discussionData.movieId, this.discussionData.topicId);
    }

    private void track(String eventType, String eventName, Action1<Map<String, Object>> fill) {
        Object[] objArr = {eventType, eventName, fill};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5402009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5402009);
            return;
        }
        // A fresh map per event is filled by the caller's callback. It is then logged with a fixed
        // identifier, the event id passed first and the action kind passed second.
        Map<String, Object> args = new HashMap<>();
        fill.call(args);
        MovieEventLogger.logEvent(this.context, "c_movie_2egtypx8", eventType, eventName, args);
    }
}
