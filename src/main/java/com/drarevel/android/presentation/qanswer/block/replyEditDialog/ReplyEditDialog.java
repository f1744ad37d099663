/*
 * Collects a reply in an AlertDialog and posts it through QADataSource for the answer and movie
 * given at construction. showReply checks the login session first and only then shows the dialog.
 * send subscribes on an io thread and observes on the main thread: success reloads the fragment's
 * list and failure shows a toast. attach is optional and only supplies the view to scroll to the
 * top after success.
 */
package com.drarevel.android.presentation.qanswer.block.replyEditDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.data.qanswer.QADataSource;
import com.drarevel.android.presentation.qanswer.fragement.QAAnswerReplyListFragment;
import com.drarevel.android.presentation.qanswer.view.ReplyItemBlock;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Writes a reply to an answer or to one of its replies: showReply asks for the text and sends it;
 * once it is sent the list is reloaded and scrolled back to its top.
 */
public class ReplyEditDialog {
    private final QADataSource dataSource;
    private final long answerId;
    private final long movieId;
    private final QAAnswerReplyListFragment listFragment;
    /**
     * Null until attach, in which case send skips the scroll.
     */
    private View listView;

    public ReplyEditDialog(Context context, long answerId, long movieId, QAAnswerReplyListFragment listFragment) {
        this.dataSource = new QADataSource(context);
        this.answerId = answerId;
        this.movieId = movieId;
        this.listFragment = listFragment;
    }

    public void attach(View listView) {
        this.listView = listView;
    }

    /**
     * Without a signed-in user the sign-in starts instead.
     */
    public void showReply(final Context context, final ReplyItemBlock.ReplyData item) {
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        if (!loginSession.isLogin()) {
            loginSession.login(context, null);
            return;
        }
        // The EditText is the dialog's whole content; its hint names the author being answered
        // when the item has a user.
        final EditText input = new EditText(context);
        if (item.user != null) {
            input.setHint("回复 " + item.user.getNickName());
        }
        new AlertDialog.Builder(context)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so blank or whitespace-only input closes the dialog
                        // without sending.
                        String content = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // Replying to the answer itself sends 0 as the referenced reply. For
                            // example, with answerId 42, tapping the answer row (id 42) sends 0,
                            // while tapping reply 7 sends 7.
                            send(context, item.id == answerId ? 0 : item.id, content);
                        }
                    }
                })
                .show();
    }

    private void send(final Context context, long refReplyId, String content) {
        dataSource.replyAnswer(movieId, answerId, refReplyId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // The list is reloaded, then scrolled to the top only when the attached
                        // view is a RecyclerView.
                        listFragment.reload();
                        if (listView instanceof RecyclerView) {
                            ((RecyclerView) listView).scrollToPosition(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Every error from the request ends in the same toast, and nothing is
                        // retried.
                        Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
