/*
 * Connects the block to its DataSource. On each ON_START it pulls a draft and binds it into the
 * block. On submit it subscribes to the DataSource's Observable, switching the block's readiness
 * and toasts around the request. A success hands the emitted result to onSubmitSuccess and
 * finishes the host when that host is an Activity. The block creates this controller in its
 * initView, and both share one DataSource.
 */
package com.drarevel.android.business.movie.block.askAndAnswerEditor;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.widget.Toast;

import com.drarevel.android.business.movie.R;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;
import rx.Subscription;
import rx.Observable;

/**
 * Loads the draft into the block and runs the submission. It keeps the latest subscription so
 * ON_DESTROY can cancel it. The context must be castable to LifecycleOwner, or the constructor throws.
 */
public class AskAndAnswerEditorController implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AskAndAnswerEditorBlock block;
    private Context context;
    private AskAndAnswerEditorBlock.DataSource dataSource;
    private Subscription subscription;

    public AskAndAnswerEditorController(Context context, AskAndAnswerEditorBlock block, AskAndAnswerEditorBlock.DataSource dataSource) {
        if (PatchProxy.isSupportConstructor(new Object[]{context, block, dataSource}, this, changeQuickRedirect, false, "a1928dac70cc7eb370c463ebb054103c", new Class[]{Context.class, AskAndAnswerEditorBlock.class, AskAndAnswerEditorBlock.DataSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, block, dataSource}, this, changeQuickRedirect, false, "a1928dac70cc7eb370c463ebb054103c", new Class[]{Context.class, AskAndAnswerEditorBlock.class, AskAndAnswerEditorBlock.DataSource.class}, Void.TYPE);
            return;
        }
        this.dataSource = dataSource;
        this.context = context;
        this.block = block;
        ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    /**
     * A null draft is wrapped as is; bindContent treats it like an empty string and leaves the
     * field alone.
     */
    public final void loadDraft() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8242f1fc27e25d7bf1d1708bb1867a1f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8242f1fc27e25d7bf1d1708bb1867a1f", new Class[0], Void.TYPE);
            return;
        }
        AskAndAnswerEditorBlock.EditorContent editorContent = new AskAndAnswerEditorBlock.EditorContent();
        editorContent.content = this.dataSource.loadDraft(this.context);
        this.block.bindContent(editorContent);
    }

    /**
     * Called through AskAndAnswerEditorController_LifecycleAdapter. If submit never ran,
     * subscription is null and there is nothing to cancel.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bdef22f82a40dc45e3ec4d14ed008611", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bdef22f82a40dc45e3ec4d14ed008611", new Class[0], Void.TYPE);
        } else if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * A null Observable from the DataSource means no submission: nothing is subscribed, no toast
     * shows and readiness is not touched.
     */
    public final void submit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bee02bc11b261a1a3abec8d6c055000", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bee02bc11b261a1a3abec8d6c055000", new Class[0], Void.TYPE);
        } else if (this.dataSource.submit(this.context, this.block.text) != null) {
            Observable observable = this.dataSource.submit(this.context, this.block.text);
            Subscriber<Object> subscriber = new Subscriber<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0f4fc36dceb99a89841de20f1aeccd2", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0f4fc36dceb99a89841de20f1aeccd2", new Class[0], Void.TYPE);
                        return;
                    }
                    // Completion and failure both push true, marking the block ready again
                    // whatever the current text length, so another submit can follow.
                    block.dismissToast();
                    block.validitySubject.onNext(true);
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "2f4ad19bb64be79bf0104f9f00d53924", new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "2f4ad19bb64be79bf0104f9f00d53924", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // On failure, a long toast is shown and the host stays open.
                    Toast.makeText(context, "提交失败,可能是网络存在异常", Toast.LENGTH_LONG).show();
                    block.dismissToast();
                    block.validitySubject.onNext(true);
                }

                // Subscriber.onStart runs when subscribe is called, before any item arrives. The
                // block is therefore marked not ready, and the progress toast is shown, before the
                // result comes back.
                @Override
                public final void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2dd0c13943eca2936bb894aa4963b74", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2dd0c13943eca2936bb894aa4963b74", new Class[0], Void.TYPE);
                        return;
                    }
                    block.validitySubject.onNext(false);
                    block.showToast("提交中...");
                }

                @Override
                public final void onNext(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e5b95fd1238f8c87226697969ac708dc", new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e5b95fd1238f8c87226697969ac708dc", new Class[]{Object.class}, Void.TYPE);
                        return;
                    }
                    // Each emitted item shows the success toast, reaches onSubmitSuccess and then
                    // closes the host Activity. A context that is not an Activity is left open.
                    Toast.makeText(context, R.string.movie_detail_commentary_submit_success_first, Toast.LENGTH_LONG).show();
                    dataSource.onSubmitSuccess(context, obj);
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            };
            // The subscriber receives the stream after it has been composed with
            // RxUtils.applySchedulers.
            subscription = observable.compose(RxUtils.applySchedulers()).subscribe(subscriber);
        }
    }
}
