/*
 * Screen for writing and sending a feedback message, with earlier messages shown by a
 * FeedbackListFragment in the feedback container. onCreate hands its body to ActivityCreateAspect
 * through an OnCreateClosure. That closure calls back into onCreate_aroundBody0, which inflates
 * the layout, adds the list fragment and wires the post button and the text watcher. Typing
 * toggles the button through onTextChanged, and a click runs postFeedback. postFeedback builds a
 * FeedbackForm for the service and a FeedbackWrapper for the list, and each Rx callback sets a
 * status on that wrapper before handing it to the fragment. Most methods first ask PatchProxy
 * whether a replacement is registered and, if so, dispatch to it instead of running their own
 * body.
 */
package com.sankuai.movie.mine.options.feedback;

import android.os.Build;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.movie.model.datarequest.options.bean.FeedbackBean;
import com.drarevel.rest.model.mine.FeedbackWrapper;
import com.drarevel.rest.responsekey.StatusBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.datarequest.options.bean.FeedbackForm;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.serviceimpl.FeedbackService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FeedbackActivity extends DrareVelBaseActivity implements TextWatcher {
    /**
     * Static description of the onCreate execution join point; ajc$preClinit fills it once during
     * class initialization, and every onCreate passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Redirect target passed to each PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both views are assigned in onCreate_aroundBody0 and stay null until then, so the listeners
     * and postFeedback depend on onCreate having run.
     */
    private EditText contentInput;
    private Button postButton;

    static {
        // When a patch covers static initialization, it runs instead of ajc$preClinit and
        // ajc$tjp_0 is left unset.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d819ccf5f07597cb6c3fe0190912d7c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d819ccf5f07597cb6c3fe0190912d7c1", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // A registered patch replaces the whole of onCreate, including the aspect and the
            // super call.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "328f7a47beb627e6f4de297eede1b157", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "328f7a47beb627e6f4de297eede1b157", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The AOP handler runs the real body through the closure, which calls onCreate_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            // The closure carries the activity, the bundle and the join point in that order, and
            // OnCreateClosure.run casts them back by index, so this order must not change.
            handler.aroundOnCreate(new OnCreateClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any checked exception from the aspect escapes unchanged, because the generic cast in
            // rethrow needs no throws clause.
            throw rethrow(thrown);
        }
    }

    public FeedbackActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29f287e7359e28477690e349017f1cbb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29f287e7359e28477690e349017f1cbb", new Class[0], Void.TYPE);
        }
    }

    /**
     * Holds the real onCreate body; it is static so the closure can call it with the activity
     * passed in as an argument.
     */
    public static final void onCreate_aroundBody0(final FeedbackActivity feedbackActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{feedbackActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "af22dea395be74efe0f1ff5d5c509862", 4611686018427387904L, new Class[]{FeedbackActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedbackActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "af22dea395be74efe0f1ff5d5c509862", new Class[]{FeedbackActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // The super.onCreate call must come before setContentView and the fragment transaction,
        // and it goes through callSuperOnCreate because a static method cannot call super.
        feedbackActivity.callSuperOnCreate(bundle);
        feedbackActivity.setContentView(R.layout.activity_feedback_new);
        feedbackActivity.contentInput = (EditText) feedbackActivity.findViewById(R.id.content);
        feedbackActivity.postButton = (Button) feedbackActivity.findViewById(R.id.post);
        feedbackActivity.getSupportActionBar().setTitle(R.string.title_feedback);
        // The fragment added here is looked up again by this container id in postFeedback;
        // commitAllowingStateLoss lets the commit go through even after the state has been saved.
        feedbackActivity.getSupportFragmentManager().beginTransaction().replace(R.id.feedback, new FeedbackListFragment()).commitAllowingStateLoss();
        // The button starts disabled because the input starts empty; onTextChanged enables it once
        // any character is present.
        feedbackActivity.postButton.setEnabled(false);
        feedbackActivity.postButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8ee38f07b2d3f849aa77e0d2837afe4b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8ee38f07b2d3f849aa77e0d2837afe4b", new Class[]{View.class}, Void.TYPE);
                } else {
                    // The text is read at click time and passes through the static helpers to
                    // reach the private postFeedback.
                    FeedbackActivity.postFeedbackFor(feedbackActivity, FeedbackActivity.getContentInput(feedbackActivity).getText().toString());
                }
            }
        });
        // The activity itself is the watcher, so onTextChanged runs on each edit.
        feedbackActivity.contentInput.addTextChangedListener(feedbackActivity);
    }

    /**
     * Builds the static part for onCreate with one Bundle parameter and a void result, once per
     * class load.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.mine.options.feedback.FeedbackActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    /**
     * Static bridges that let the anonymous click listener reach the private field and the private
     * postFeedback.
     */
    public static EditText getContentInput(FeedbackActivity feedbackActivity) {
        return feedbackActivity.contentInput;
    }

    public static void postFeedbackFor(FeedbackActivity feedbackActivity, String content) {
        feedbackActivity.postFeedback(content);
    }

    /**
     * Checks the text, clears the input and sends the form; a separate list entry built from the
     * same text is given to the fragment by whichever callback fires.
     */
    private void postFeedback(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "ef41f692c1fba254970c5ea873365708", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "ef41f692c1fba254970c5ea873365708", new Class[]{String.class}, Void.TYPE);
        } else if (content.trim().length() <= 0) {
            ToastUtils.show(getApplicationContext(), getString(R.string.txt_feedback_empty));
        } else {
            // The input is cleared before the request goes out, so after a failure the typed text
            // is not restored to the box.
            this.contentInput.setText("");
            // The callbacks below use this fragment, so it must still sit in the feedback
            // container when they run.
            final FeedbackListFragment feedbackListFragment = (FeedbackListFragment) getSupportFragmentManager().findFragmentById(R.id.feedback);
            FeedbackForm buildFeedbackForm = buildFeedbackForm();
            buildFeedbackForm.setContent(content);
            FeedbackBean feedbackBean = new FeedbackBean();
            // The create time is in seconds: a clock reading of 5,123 ms becomes 5.
            feedbackBean.setCreateTime(Clock.currentTimeMillis() / 1000);
            // buildFeedbackForm sets the user name only for a logged-in account.
            feedbackBean.setName(buildFeedbackForm.getUserName());
            feedbackBean.setType("Feedback");
            try {
                // The list copy holds URL-encoded text, for example "a b" becomes "a+b", while the
                // form keeps the raw content.
                feedbackBean.setContent(URLEncoder.encode(content, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
            final FeedbackWrapper feedbackWrapper = new FeedbackWrapper(feedbackBean);
            // The tag is the send time in milliseconds, unlike the create time in seconds above.
            feedbackWrapper.setTag(Clock.currentTimeMillis());
            // The service call is built from the form; all three callbacks act on the same wrapper
            // and fragment captured here.
            RxUtils.subscribe(new FeedbackService(getApplicationContext()).submitFeedback(buildFeedbackForm), new rx.functions.Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action0
                public final void call() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87e3ab0ab95f908c0c8afa5bfd418b8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87e3ab0ab95f908c0c8afa5bfd418b8e", new Class[0], Void.TYPE);
                        return;
                    }
                    // The callback that receives no value sets status 0 and adds the entry to the
                    // list.
                    feedbackWrapper.setStatus(0);
                    feedbackListFragment.addFeedback(feedbackWrapper);
                }
            }, new rx.functions.Action1<StatusBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(StatusBean statusBean) {
                    if (PatchProxy.isSupport(new Object[]{statusBean}, this, changeQuickRedirect, false, "db708d3f553eb0abee396ac389f0dfc8", 4611686018427387904L, new Class[]{StatusBean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{statusBean}, this, changeQuickRedirect, false, "db708d3f553eb0abee396ac389f0dfc8", new Class[]{StatusBean.class}, Void.TYPE);
                        return;
                    }
                    // A StatusBean sets status 2, adds the entry and closes the screen.
                    feedbackWrapper.setStatus(2);
                    feedbackListFragment.addFeedback(feedbackWrapper);
                    FeedbackActivity.this.finish();
                }
            }, new rx.functions.Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "611eaefca2460ffb887d82b39ec4fcc5", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "611eaefca2460ffb887d82b39ec4fcc5", new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // A Throwable sets status 1 and adds the entry; the screen stays open and
                    // shows the network toast.
                    feedbackWrapper.setStatus(1);
                    feedbackListFragment.addFeedback(feedbackWrapper);
                    ToastUtils.show(FeedbackActivity.this.getApplicationContext(), FeedbackActivity.this.getString(R.string.network_not_available));
                }
            }, null, this);
        }
    }

    /**
     * Collects device, build and app data for every submission, and adds name, email and phone
     * only when the account is logged in.
     */
    private FeedbackForm buildFeedbackForm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6360950b00f413bf50ef8fe04f6a4cd", 4611686018427387904L, new Class[0], FeedbackForm.class)) {
            return (FeedbackForm) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6360950b00f413bf50ef8fe04f6a4cd", new Class[0], FeedbackForm.class);
        }
        FeedbackForm feedbackForm = new FeedbackForm();
        feedbackForm.setChannel(DeviceInfo2.channel);
        feedbackForm.setAppVer(DeviceInfo2.versionName);
        feedbackForm.setDeviceModel(Build.MODEL);
        if (this.accountService.isLoggedIn()) {
            feedbackForm.setUserName(this.accountService.getUsername());
            feedbackForm.setEmail(this.accountService.getEmail());
            feedbackForm.setPhoneNum(this.accountService.getMobile());
        }
        feedbackForm.setDeviceId(DeviceInfo2.imei);
        // For example, brand X, release 12 and product Y give "X-12-Y".
        feedbackForm.setOsInfo(String.format("%s-%s-%s", Build.BRAND, Build.VERSION.RELEASE, Build.PRODUCT));
        feedbackForm.setClientType("android");
        return feedbackForm;
    }

    /**
     * Left empty; of the three watcher methods, only onTextChanged reacts to edits.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{sequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, "3a88146a4e6930b58c66109f1a0d7c7f", 4611686018427387904L, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, "3a88146a4e6930b58c66109f1a0d7c7f", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Any non-empty text enables the button, spaces included; postFeedback then rejects
            // text that trims to nothing.
            this.postButton.setEnabled(this.contentInput.getText().length() > 0);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the original throwable is thrown unchanged and the declared
        // RuntimeException return is never reached.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach super.onCreate.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
