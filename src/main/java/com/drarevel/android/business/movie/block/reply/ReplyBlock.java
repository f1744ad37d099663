/*
 * Puts a reply behind sign-in, collects its text in a dialog and passes it to the Delegate, which
 * does the request and the reload. The Delegate's stream is subscribed on the io scheduler and
 * observed on the main thread, so onReplied, the scroll and the failure toast all run on the main
 * thread.
 */
package com.drarevel.android.business.movie.block.reply;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.business.movie.view.ReplyItemView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Writes a reply to an answer or to one of its replies: replyTo asks for the text, the delegate
 * sends it, and once it is sent the delegate reloads the list, which is scrolled back to its top.
 */
public class ReplyBlock {

    /**
     * Supplied by the page: submitReply builds the send request and onReplied refreshes whatever
     * list shows the replies.
     */
    public interface Delegate {
        Observable<?> submitReply(Context context, long refReplyId, String content);

        void onReplied();
    }

    private final Context context;
    private final Delegate delegate;
    /**
     * Null until bindRecyclerView is called; send checks it before scrolling, so a reply sent
     * before binding is still reported but nothing scrolls.
     */
    private RecyclerView recyclerView;

    public ReplyBlock(Context context, Delegate delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Without a signed-in user the sign-in starts instead.
     */
    public void replyTo(final Context context, final ReplyItemView.ReplyItem replyItem) {
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        if (!loginSession.isLogin()) {
            loginSession.login(context, null);
            return;
        }
        final EditText input = new EditText(context);
        // The hint names the person replied to only when the item carries a user.
        if (replyItem.user != null) {
            input.setHint("回复 " + replyItem.user.getNickName());
        }
        new AlertDialog.Builder(context)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed first, so input of only spaces counts as empty and
                        // the dialog closes without sending.
                        String content = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // The item's id becomes refReplyId and reaches the Delegate unchanged.
                            send(context, replyItem.id, content);
                        }
                    }
                })
                .show();
    }

    private void send(final Context context, long refReplyId, String content) {
        delegate.submitReply(context, refReplyId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // Called once for each item the submit stream emits.
                        delegate.onReplied();
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the list is neither reloaded nor scrolled.
                        Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
