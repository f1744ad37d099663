/*
 * Shows a bottom-anchored dialog where the user writes a new short comment on a topic, or edits an
 * existing one, and publishes it, optionally with a vote-result toggle. start passes a
 * TakePartParams through the fragment arguments; onAttach reads it, treats a positive editId as an
 * edit, and for a new post replaces the content with a saved draft. A text watcher keeps
 * wrapper.content, the word counter and the submit button state in step, and submit sends wrapper
 * through the repository off the main thread. Closing can save or clear the draft, which
 * DraftTopicCache keys by user, movie and topic, and postMge reports analytics events at view,
 * toggle, close and submit.
 */
package com.drarevel.android.presentation.mc.topic.discussion;

import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;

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
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
import com.drarevel.android.presentation.mc.topic.discussion.model.TakePartParams;
import com.drarevel.android.presentation.mc.topic.discussion.cache.DraftTopicCache;
import com.drarevel.android.presentation.mc.topic.discussion.widgets.ShowVoteResultToggleView;
import com.drarevel.android.presentation.mc.topic.discussion.widgets.VoteResultLabelView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * < 发布评论 >
 */
public class TakePartInDialogFragment extends DialogFragment {
    /**
     * Bundle key under which start stores the TakePartParams and initParams reads it back.
     */
    public static final String KEY_DATA_WRAPPER = "key_data_wrapper";

    public Context context;
    public ShortCommentRepository repository;

    public TakePartParams wrapper;
    public ProgressDialog progressDialog;
    /**
     * Stays -1 until onAttach reads the logged-in user; with movieId and topicId it forms the
     * draft cache key.
     */
    public long userId = -1;
    /**
     * True when wrapper.editId is positive; picks publishComment over publishReply and turns off
     * draft loading and the keep-draft prompt.
     */
    public boolean isEdit = false;
    /**
     * Set only when a non-empty draft was loaded into wrapper.content, so closing still asks about
     * the draft even after the text is cleared.
     */
    public boolean isHistory = false;
    /**
     * Guards submit against a second request while one is in flight; both result callbacks reset
     * it.
     */
    public boolean isSubmitting = false;

    public CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Shows a new instance with params in its arguments, tagged with the class's simple name.
     */
    public static void start(FragmentManager fragmentManager, TakePartParams params) {
        TakePartInDialogFragment fragment = new TakePartInDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA_WRAPPER, params);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TakePartInDialogFragment.class.getSimpleName());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        repository = ShortCommentRepositoryProvider.createRepository(context);
        userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        // Runs before onViewCreated, which reads wrapper without a null check, so the arguments
        // must hold a TakePartParams.
        initParams();
    }

    private void initParams() {
        if (getArguments() == null) {
            return;
        }
        wrapper = (TakePartParams) getArguments().getSerializable(KEY_DATA_WRAPPER);
        if (wrapper == null) {
            return;
        }
        // A zero or negative editId means a new post.
        isEdit = wrapper.editId > 0;
        if (!isEdit) {
            // Drafts apply only to new posts; a non-empty draft overwrites whatever content the
            // caller passed in.
            String history = loadHistory();
            if (!TextUtils.isEmpty(history)) {
                wrapper.content = history;
                isHistory = true;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(context, R.style.drarevel_mc_take_part_in_dialog_style);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The window only exists once the dialog has been created, so sizing is done here rather
        // than in onCreateDialog.
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // height scaled from a 375-wide design where the dialog is 290 high
            params.height = (int) (DimensionUtils.getScreenWidth() / 375f * 290);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.drarevel_mc_take_part_in_dialog_animation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drarevel_mc_fragment_take_part_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        postMge("b_movie_awujglk0_mv", "view", new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> map) {
                map.put("movie_id", wrapper.movieId);
                map.put("topic_id", wrapper.topicId);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports the click first, then goes through the keep-draft prompt before
                // dismissing.
                postMge("b_movie_awujglk0_mc", "click", new Action1<Map<String, Object>>() {
                    @Override
                    public void call(Map<String, Object> map) {
                        map.put("movie_id", wrapper.movieId);
                        map.put("topic_id", wrapper.topicId);
                    }
                });
                onRemindDismiss();
            }
        });
        VoteResultLabelView viewVoteResultLabel = view.findViewById(R.id.view_vote_result_label);
        final ShowVoteResultToggleView viewVoteResultToggle = view.findViewById(R.id.view_show_vote_result_toggle);
        // The vote label and toggle appear only for a positive voteId; otherwise both are GONE.
        if (wrapper.voteId > 0) {
            viewVoteResultLabel.setVisibility(View.VISIBLE);
            viewVoteResultLabel.bind(wrapper.voteResult);
            viewVoteResultToggle.setVisibility(View.VISIBLE);
            postMge("b_movie_mprhb0zw_mv", "view", new Action1<Map<String, Object>>() {
                @Override
                public void call(Map<String, Object> map) {
                    map.put("movie_id", wrapper.movieId);
                    map.put("topic_id", wrapper.topicId);
                    map.put("vote_id", wrapper.voteId);
                    map.put("title", wrapper.title);
                    map.put("item_id", wrapper.itemId);
                    map.put("status", wrapper.selected ? "select" : "noselect");
                }
            });
            // The toggle starts from wrapper.selected, and each change writes back into it, so the
            // value sent on submit is the last toggle state.
            viewVoteResultToggle.setExpanded(wrapper.selected);
            viewVoteResultToggle.setOnToggleListener(new Action1<Boolean>() {
                @Override
                public void call(Boolean checked) {
                    wrapper.selected = checked;
                    postMge("b_movie_mprhb0zw_mc", "click", new Action1<Map<String, Object>>() {
                        @Override
                        public void call(Map<String, Object> map) {
                            map.put("movie_id", wrapper.movieId);
                            map.put("topic_id", wrapper.topicId);
                            map.put("title", wrapper.title);
                            map.put("vote_id", wrapper.voteId);
                            map.put("item_id", wrapper.itemId);
                            map.put("status", wrapper.selected ? "select" : "noselect");
                        }
                    });
                }
            });
        } else {
            viewVoteResultLabel.setVisibility(View.GONE);
            viewVoteResultToggle.setVisibility(View.GONE);
        }
        EditText edtContent = view.findViewById(R.id.edt_content);
        final TextView tvWordsCount = view.findViewById(R.id.tv_words_count);
        final Button btnSubmit = view.findViewById(R.id.btn_submit);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Content is trimmed before it is counted and stored, so leading and trailing
                // spaces never reach the server or the draft.
                String content = s.toString().trim();
                // The button is marked selected when the trimmed text is empty or longer than 500;
                // lengths 1 to 500 leave it unselected.
                btnSubmit.setSelected(!(content.length() > 0 && content.length() <= 500));
                String text = buildCountText(content.length());
                tvWordsCount.setText(text);
                wrapper.content = content;
            }

            // Picks a message by trimmed length: 12 gives a prompt to write 18 more characters,
            // 200 falls in the 120 to 399 band, 450 leaves 50 to go, 520 reports 20 over, and 0
            // returns an empty string.
            private String buildCountText(int length) {
                if (length > 0 && length <= 29) {
                    return "加油！再写" + (30 - length) + "个字，有机会被推荐";
                } else if (length >= 30 && length <= 119) {
                    return "厉害！已写" + length + "个字";
                } else if (length >= 120 && length < 400) {
                    return "棒极了！已写" + length + "个字";
                } else if (length >= 400 && length <= 500) {
                    return "还可写" + (500 - length) + "个字";
                } else if (length > 500) {
                    return "哎呀，已超出" + (length - 500) + "个字了";
                }
                return "";
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // preCheck repeats the 1 to 500 rule with a toast, since the button stays
                // clickable while selected.
                if (preCheck(wrapper.content.length())) {
                    submit();
                }
            }
        });
        // setText fires afterTextChanged, so the counter, button state and trimmed wrapper.content
        // are set up from the initial or draft text.
        edtContent.setText(TextUtils.isEmpty(wrapper.content) ? "" : wrapper.content);
        KeyboardUtils.showKeyboardDelayed(edtContent, true);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it; any exception from either
            // step is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the trimmed length from wrapper.content; zero and over-500 each get their own toast
     * and block submission.
     */
    private boolean preCheck(int length) {
        if (length <= 0) {
            ToastUtils.show(context, "请先输入文字");
            return false;
        }
        if (length > 500) {
            ToastUtils.show(context, "最多限制500个字哦～");
            return false;
        }
        return true;
    }

    public void submit() {
        if (isSubmitting) {
            return;
        }
        // Without a network the request is never sent; the failure toast appears and isSubmitting
        // stays false so the user can retry.
        if (!DeviceUtils.isNetworkAvailable(context)) {
            ToastUtils.show(context, "发布失败，请重试");
            isSubmitting = false;
            return;
        }
        // The flag is set before the async call so repeated taps are ignored until a callback
        // runs.
        isSubmitting = true;
        showProgress();
        postMge("b_movie_mwvu68ft_mc", "click", new Action1<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> map) {
                map.put("movie_id", wrapper.movieId);
                map.put("topic_id", wrapper.topicId);
            }
        });
        submitAsync(new Action1<IdWrap>() {
            @Override
            public void call(IdWrap id) {
                isSubmitting = false;
                hideProgress();
                // Success requires a positive id. Only then is the draft deleted and the dialog
                // closed. The error path logs and shows a failure message.
                if (id != null && id.id > 0) {
                    removeHistory();
                    ToastUtils.show(context, "发布成功");
                    dismiss();
                } else {
                    ToastUtils.show(context, "发布失败，请重试");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isSubmitting = false;
                hideProgress();
                // Any thrown error is logged and treated like a failed publish; the draft is kept.
                throwable.printStackTrace();
                ToastUtils.show(context, "发布失败，请重试");
            }
        });
    }

    private void submitAsync(Action1<IdWrap> onNext, Action1<Throwable> onError) {
        // Edits go to publishComment with editId, new posts to publishReply; both carry content
        // and the vote toggle state.
        Subscription subscribe = (isEdit ?
                repository.publishComment(wrapper.movieId, wrapper.topicId, wrapper.editId, wrapper.content, wrapper.selected) :
                repository.publishReply(wrapper.movieId, wrapper.topicId, wrapper.content, wrapper.selected))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
        // Holding the subscription lets onDestroyView cancel a pending request so its callbacks do
        // not run against a torn-down view.
        subscription.add(subscribe);
    }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private void showProgress() {
        // Skipped when the fragment is not attached, since getActivity would then have no host for
        // the progress dialog.
        if (!isAdded()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("提交中...");
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog == null) {
            return;
        }
        // dismiss can throw IllegalArgumentException; it is printed and the reference is then
        // kept, otherwise it is cleared so the next showProgress builds a fresh dialog.
        try {
            progressDialog.dismiss();
            progressDialog = null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for user-initiated closing; the prompt may delay dismiss until a button is
     * chosen.
     */
    public void onRemindDismiss() {
        remind(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        });
    }

    private void remind(final Action0 onDismiss) {
        // Prompts only for new posts that had a loaded draft or have text: an edit always closes
        // at once, and a new post with no draft and empty text also closes at once.
        boolean preHis = !isEdit && (isHistory || !TextUtils.isEmpty(wrapper.content));
        if (!preHis) {
            onDismiss.call();
            return;
        }
        // The prompt asks whether to keep the edited content; the negative-slot button, labelled
        // yes, saves wrapper.content, and the positive-slot button, labelled no, clears the stored
        // draft. Either way the dialog then closes.
        new AlertDialog.Builder(context)
                .setMessage("是否保留已编辑内容？")
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveHistory(wrapper.content);
                        onDismiss.call();
                    }
                }).setPositiveButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeHistory();
                onDismiss.call();
            }
        })
                .show();
    }

    private void saveHistory(String content) {
        DraftTopicCache.getInstance(context).saveContent(userId, wrapper.movieId, wrapper.topicId, content);
    }

    private String loadHistory() {
        return DraftTopicCache.getInstance(context).getContent(userId, wrapper.movieId, wrapper.topicId);
    }

    private void removeHistory() {
        DraftTopicCache.getInstance(context).clearContent(userId, wrapper.movieId, wrapper.topicId);
    }

    /**
     * Builds a fresh map per event, lets the caller fill its labels, then reports it under one
     * fixed page identifier with the given event id and action.
     */
    private void postMge(String bid, String act, final Action1<Map<String, Object>> labels) {
        Map<String, Object> map = new HashMap<>();
        labels.call(map);
        MgeReporter.report(context, "c_movie_2egtypx8", bid, act, map);
    }
}
