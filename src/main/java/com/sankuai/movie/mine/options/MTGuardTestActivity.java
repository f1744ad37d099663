/*
 * Test screen that requests a TestBean from the injected TestService and shows it twice: as
 * received, and after MovieUtils.decryptStr is applied to its encryptToBase64String field.
 * sendRequest makes a new PublishSubject, attaches two subscribers to it and only then starts the
 * request. emitResult pushes the request's result into that subject. All three subscriptions go
 * into one CompositeSubscription, which onDestroy unsubscribes.
 */
package com.sankuai.movie.mine.options;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.rest.service.TestService;
import com.drarevel.rest.service.TestService.TestBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.base.BaseActivity;

import roboguice.inject.InjectView;

public class MTGuardTestActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131558797)
    private TextView decryptedTextView;
    @InjectView(2131558796)
    private TextView encryptedTextView;
    @Inject
    private TestService testService;

    /**
     * Replaced on every sendRequest; emitResult pushes into whichever subject is current.
     */
    rx.subjects.PublishSubject<TestBean> resultSubject;

    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903129);
    }

    @Override
    public void onDestroy() {
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }

    public void sendRequest(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
            return;
        }
        this.resultSubject = rx.subjects.PublishSubject.create();
        // Both subscribers are attached before the request starts, because a PublishSubject does
        // not replay items to later subscribers.
        this.subscriptions.add(this.resultSubject.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showEncryptedBean));
        // The map step runs on whatever thread emitResult is called from, and observeOn moves only
        // the display step to the main thread.
        this.subscriptions.add(this.resultSubject.map(MTGuardTestActivity::decryptBean).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showDecryptedBean));
        // request errors are ignored
        this.subscriptions.add(this.testService.getTestResult("http://203.0.113.10:8080/api/test/encrypt").subscribeOn(rx.schedulers.Schedulers.io()).subscribe(this::emitResult, throwable -> {
        }));
    }

    final void showEncryptedBean(TestBean testBean) {
        this.encryptedTextView.setText(testBean.toString());
    }

    /**
     * Builds a new TestBean from the encrypted one and sets only its encryptToBase64String to the
     * decrypted text. The input bean's field is left as it was.
     */
    static TestBean decryptBean(TestBean encryptedTestBean) {
        TestBean decryptedBean = new TestBean(encryptedTestBean);
        decryptedBean.encryptToBase64String = MovieUtils.decryptStr(encryptedTestBean.encryptToBase64String);
        return decryptedBean;
    }

    final void showDecryptedBean(TestBean testBean) {
        this.decryptedTextView.setText(testBean.toString());
    }

    private void emitResult(TestBean testBean) {
        this.resultSubject.onNext(testBean);
    }
}
