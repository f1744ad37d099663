/*
 * Shows the outcome of a merchandise payment: the activity reads an order id from its intent,
 * fetches that order in a DrareVelAsyncTask, and swaps in one of three nested fragments depending
 * on the result. A paid order shows PaySuccessFragment. An unpaid order first schedules a delayed
 * re-fetch through PayResultHandler and afterwards falls back to PayFailedFragment, and an
 * exception reported to onException shows PayUnKnownFragment. The fields retrying and canRetry are
 * shared by the task callbacks and the handler; they decide whether another fetch is scheduled and
 * whether the progress dialog stays up between fetches. Each fragment parses the deal JSON handed
 * down by the activity into a BuyInfo, and its buttons either finish the activity or, in one case,
 * ask it to load again. Most methods first ask PatchProxy whether a patch replaces them and run
 * the patch instead of their body when one does.
 */
package com.sankuai.movie.merchandise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.order.GetGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.DrareVelAsyncTask;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.WeakHandler;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.event.pay.PayFinishEvent;
import de.greenrobot.event.EventBus;
import com.sankuai.movie.mine.mine.UserGoodsListActivity;
import com.sankuai.movie.pay.bean.BuyInfo;
import com.sankuai.movie.provider.GsonProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

public class PayResultActivity extends BaseActivity {

    /**
     * Robust patch hook: when PatchProxy finds a patch registered for a method id through this
     * field, that method's own body is skipped and the patch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static join point describing the execution of onCreate; it is built once in ajc$preClinit
     * and handed to Factory.makeJP on every onCreate call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Resolved once during class initialisation from the application context, so every instance of
     * this activity shares the same loader.
     */
    private static ImageLoader sharedImageLoader;

    /**
     * Serializes the fetched order for PaySuccessFragment, which reads it back with its own
     * injected GsonProvider, so both sides use the same kind of Gson.
     */
    @Inject
    GsonProvider movieGsonProvider;

    /**
     * Raw deal JSON from the launching intent; it is passed unchanged under the key "deal" to
     * whichever result fragment is shown, and each of them parses it into a BuyInfo.
     */
    @InjectExtra("deal")
    String dealJson;

    /**
     * Tapping this view hides it and starts a new load; the listener is installed in initDialog.
     */
    @InjectView(R.id.net_error)
    private View netErrorView;

    /**
     * Kept as text and parsed to a long only when the request is built, so a missing or
     * non-numeric extra fails inside the background call with NumberFormatException, not during
     * onCreate.
     */
    private String orderId;

    /**
     * True while a delayed retry is pending; onFinally leaves the progress dialog visible while it
     * is set, and the handler clears it just before reloading.
     */
    private boolean retrying;

    /**
     * Carries the delayed retry message; pending messages are removed in onDestroy so no reload
     * fires after the activity is gone.
     */
    private Handler retryHandler = new PayResultHandler(this);

    /**
     * Starts true and is cleared in onFinally after every load, so only a result handled during
     * the very first load can schedule a retry; later reloads from netErrorView or the unknown
     * fragment go straight to the failed or success screen.
     */
    private boolean canRetry = true;

    /**
     * Static so it holds no implicit reference to the activity; it reaches the activity through
     * the target field of WeakHandler, and every message it receives, whatever its what value,
     * triggers one reload.
     */
    private static final class PayResultHandler extends WeakHandler<PayResultActivity> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PayResultHandler(PayResultActivity owner) {
            super(owner);
        }

        @Override
        public final void handleWeakMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[] { msg }, this, changeQuickRedirect, false, 21766,
                new Class[] { Message.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { msg }, this, changeQuickRedirect, false, 21766,
                    new Class[] { Message.class }, Void.TYPE);
            } else {
                // Cleared before loadOrder so that the new load's onFinally is allowed to hide the
                // dialog when no further retry is scheduled.
                target.retrying = false;
                target.loadOrder();
            }
        }
    }

    static {
        // Must run before anything reads ajc$tjp_0, because onCreate builds its join point from
        // that static part.
        ajc$preClinit();
        sharedImageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
    }

    private static void ajc$preClinit() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21743,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21743,
                new Class[0], Void.TYPE);
        } else {
            // Describes onCreate(Bundle savedInstanceState) returning void, so the aspect receives
            // a join point for that method's execution.
            Factory factory = new Factory("PayResultActivity.java", PayResultActivity.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.merchandise.PayResultActivity",
                    "android.os.Bundle", "savedInstanceState", "", "void"), 71);
        }
    }

    /**
     * Body of onCreate, reached through the closure that onCreate hands to ActivityCreateAspect. The order
     * matters. super.onCreate comes before setContentView. orderId and the dialog must be set
     * before loadOrder, because its onPreExecute shows progressDialog and its request parses
     * orderId.
     */
    static final void initContent(PayResultActivity payResultActivity, Bundle b) {
        payResultActivity.callSuperOnCreate(b);
        payResultActivity.setContentView(R.layout.activity_seat_payresult);
        payResultActivity.getSupportActionBar().setTitle("\u652f\u4ed8\u7ed3\u679c");
        // Null when the intent lacks the extra; nothing checks it here, and the first use is
        // Long.parseLong inside the background request.
        payResultActivity.orderId = payResultActivity.getIntent().getStringExtra("orderId");
        payResultActivity.initDialog();
        payResultActivity.loadOrder();
    }

    @Override
    public void onCreate(Bundle b) {
        try {
            if (PatchProxy.isSupport(new Object[] { b }, this, changeQuickRedirect, false, 21734,
                    new Class[] { Bundle.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { b }, this, changeQuickRedirect, false, 21734,
                        new Class[] { Bundle.class }, Void.TYPE);
                return;
            }
            // The actual work runs in initContent through the woven aspect.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, b);
            // The aspect's around advice receives a closure holding this instance, the bundle and
            // the join point, and from it runs initContent for this activity.
            ActivityCreateAspect taskExecutor = ActivityCreateAspect.getInstance();
            Object[] closureArgs = { this, b, joinPoint };
            taskExecutor.aroundOnCreate(new PayResultActivityOnCreateClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves onCreate unchanged and
            // unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the dialog that every load shows; it cannot be cancelled by back or by touching
     * outside, so it stays on screen until onFinally hides it. The message text is a fixed escaped
     * literal.
     */
    private void initDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21735,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21735,
                new Class[0], Void.TYPE);
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("\u6b63\u5728\u68c0\u67e5\u652f\u4ed8\u7ed3\u679c\uff0c\u8bf7\u7a0d\u5019...");

        netErrorView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect,
                    false, 21711, new Class[] { View.class }, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect,
                        false, 21711, new Class[] { View.class }, Void.TYPE);
                } else {
                    // canRetry is already false once the first load has finished, so this reload
                    // shows the result directly and never schedules another delayed retry.
                    netErrorView.setVisibility(View.GONE);
                    loadOrder();
                }
            }
        });
    }

    /**
     * Public so PayResultHandler and PayUnKnownFragment can start a new fetch. Each call creates
     * and executes a fresh task: onPreExecute shows the dialog, call() performs the request, and
     * the callbacks update retrying, canRetry and the fragment in R.id.content_layout.
     */
    public final void loadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21736,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21736,
                new Class[0], Void.TYPE);
            return;
        }
        new DrareVelAsyncTask() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object result) {
                handleResult((GroupOrder) result);
            }

            @Override
            public final Object call() throws Exception {
                return fetchGroupOrder();
            }

            @Override
            public final void onPostExecute(Object result) {
                postResult((GroupOrder) result);
            }

            @Override
            public final void onException(Exception error) {
                if (PatchProxy.isSupport(new Object[] { error }, this,
                    changeQuickRedirect, false, 21771, new Class[] { Exception.class },
                    Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] { error }, this,
                        changeQuickRedirect, false, 21771, new Class[] { Exception.class },
                        Void.TYPE);
                } else {
                    showUnknownFragment();
                }
            }

            private GroupOrder fetchGroupOrder() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    21772, new Class[0], GroupOrder.class)) {
                    return (GroupOrder) PatchProxy.accessDispatch(new Object[0],
                        this, changeQuickRedirect, false, 21772, new Class[0], GroupOrder.class);
                } else {
                    // Long.parseLong throws NumberFormatException for a null or non-numeric
                    // orderId, so such an id never reaches the request.
                    return new GetGroupOrderDetailRequest(Long
                        .parseLong(PayResultActivity.this.orderId))
                        .execute(Request.Origin.NET);
                }
            }

            @Override
            public final void onPreExecute() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    21773, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        21773, new Class[0], Void.TYPE);
                } else {
                    // Runs at the start of every load, including the delayed retry and reloads
                    // started from netErrorView or PayUnKnownFragment.
                    PayResultActivity.this.progressDialog.show();
                }
            }

            @Override
            public final void onFinally() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    21774, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        21774, new Class[0], Void.TYPE);
                } else {
                    PayResultActivity.this.canRetry = false;
                    if (!PayResultActivity.this.retrying) {
                        PayResultActivity.this.progressDialog.hide();
                    }
                }
            }

            private void postResult(GroupOrder result) {
                if (PatchProxy.isSupport(new Object[] { result }, this,
                    changeQuickRedirect, false, 21775, new Class[] { GroupOrder.class },
                    Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] { result }, this,
                        changeQuickRedirect, false, 21775, new Class[] { GroupOrder.class },
                        Void.TYPE);
                } else {
                    // Inside this anonymous class, super refers to DrareVelAsyncTask, not to the
                    // activity.
                    super.onPostExecute(result);
                }
            }

            private void handleResult(GroupOrder order) {
                if (PatchProxy.isSupport(new Object[] { order }, this,
                    changeQuickRedirect, false, 21776, new Class[] { GroupOrder.class },
                    Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[] { order }, this,
                        changeQuickRedirect, false, 21776, new Class[] { GroupOrder.class },
                        Void.TYPE);
                } else {
                    // A paid order always goes to the success screen, whatever the retry state;
                    // the other two branches apply only to unpaid orders.
                    if (order.paySucceed()) {
                        showSuccess(order);
                    } else if (canRetry) {
                        // Payment not confirmed yet: ask once more after a short delay.
                        retrying = true;
                        // The handler receives this message 3000 ms later; its what value 0 is
                        // ignored by handleWeakMessage.
                        retryHandler.sendEmptyMessageDelayed(0, 3000);
                    } else {
                        // Failure text comes from the order and the title from its deal's
                        // smstitle, so getGroupDealInOrder must return a non-null deal here.
                        showFailedFragment(order.getFailtext(),
                            order.getGroupDealInOrder().getSmstitle());
                    }
                }
            }

        }.execute(new Void[0]);
    }

    /**
     * Puts the order JSON under "order" and the raw deal JSON under "deal", the two keys
     * PaySuccessFragment reads in its onCreate.
     */
    private void showSuccess(GroupOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, this, changeQuickRedirect,
            false, 21737, new Class[] { GroupOrder.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { order }, this, changeQuickRedirect,
                false, 21737, new Class[] { GroupOrder.class }, Void.TYPE);
        } else {
            PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order", movieGsonProvider.get().toJson(order));
            bundle.putString("deal", dealJson);
            paySuccessFragment.setArguments(bundle);

            // commitAllowingStateLoss lets the swap happen even when the result arrives after the
            // activity has saved its state; in that case the swap may be lost when the activity is
            // restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, paySuccessFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Passes "deal" and "orderId"; PayUnKnownFragment's own code reads only "deal".
     */
    private void showUnknownFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21738,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21738,
                new Class[0], Void.TYPE);
        } else {
            PayUnKnownFragment payUnKnownFragment = new PayUnKnownFragment();
            Bundle bundle = new Bundle();
            bundle.putString("deal", dealJson);
            bundle.putString("orderId", orderId);
            payUnKnownFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, payUnKnownFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Stores the two texts under "title" and "failText"; PayFailedFragment shows failText and
     * parses "deal" into a BuyInfo.
     */
    private void showFailedFragment(String failedText, String title) {
        if (PatchProxy.isSupport(new Object[] { failedText, title }, this, changeQuickRedirect,
            false, 21739, new Class[] { String.class, String.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { failedText, title }, this, changeQuickRedirect,
                false, 21739, new Class[] { String.class, String.class }, Void.TYPE);
        } else {
            PayFailedFragment payFailedFragment = new PayFailedFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("failText", failedText);
            bundle.putString("orderId", orderId);
            bundle.putString("deal", dealJson);
            payFailedFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, payFailedFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[] { keyCode, event }, this, changeQuickRedirect,
            false, 21740, new Class[] { int.class, KeyEvent.class }, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[] { keyCode, event }, this,
                changeQuickRedirect, false, 21740, new Class[] { int.class, KeyEvent.class },
                boolean.class)).booleanValue();
        }
        // Returning true reports the back key-down as handled, so super.onKeyDown never receives
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts PayFinishEvent on the default EventBus so subscribers learn the payment flow ended,
     * then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21741,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21741,
                new Class[0], Void.TYPE);
        } else {
            super.onBackPressed();
            EventBus.getDefault().post(new PayFinishEvent());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21742,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21742,
                new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Drops a pending retry message so the handler cannot call loadOrder on a destroyed
            // activity.
            retryHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without being
     * declared. The method never returns normally; its RuntimeException return type only lets
     * callers write throw rethrow(...), so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shows the failure text. payAgain finishes the activity without posting PayFinishEvent, while
     * finishBtn posts it first and then finishes.
     */
    public static class PayFailedFragment extends DrareVelBaseFragment implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @InjectView(R.id.editText)
        private TextView failTextView;

        @InjectView(R.id.finishBtn)
        private Button finishButton;

        @InjectView(R.id.payAgain)
        private Button payAgainButton;

        /**
         * Holds the parsed deal's id, or stays 0 when parsing fails or the BuyInfo has no deal.
         */
        private long dealId;

        @SuppressWarnings("unused")
        private BuyInfo buyInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this,
                changeQuickRedirect, false, 21762, new Class[] { Bundle.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this,
                    changeQuickRedirect, false, 21762, new Class[] { Bundle.class },
                    Void.TYPE);
            } else {
                super.onCreate(savedInstanceState);
                // Any failure here, such as a missing "deal" argument or a BuyInfo without a deal,
                // is swallowed, leaving buyInfo or dealId at their defaults.
                try {
                    Bundle arguments = getArguments();
                    buyInfo = GsonProvider.getDefaultGson().fromJson(
                        arguments.getString("deal"), BuyInfo.class);
                    dealId = buyInfo.getDeal().getDealId();
                } catch (Exception e) {
                    // in case of exception, do nothing
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { inflater, container,
                savedInstanceState }, this, changeQuickRedirect, false,
                21763, new Class[] { LayoutInflater.class, ViewGroup.class,
                    Bundle.class }, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[] { inflater,
                    container, savedInstanceState }, this, changeQuickRedirect,
                    false, 21763, new Class[] { LayoutInflater.class,
                        ViewGroup.class, Bundle.class }, View.class);
            } else {
                return inflater.inflate(R.layout.merchandise_order_failed, null);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { view, savedInstanceState },
                this, changeQuickRedirect, false, 21764, new Class[] {
                    View.class,
                Bundle.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { view, savedInstanceState },
                    this, changeQuickRedirect, false, 21764, new Class[] { View.class,
                        Bundle.class }, Void.TYPE);
            } else {
                super.onViewCreated(view, savedInstanceState);
                // Reads the "failText" argument set by showFailedFragment; if the key is absent,
                // setText receives null and the view shows empty text.
                failTextView.setText(getArguments().getString("failText"));
                payAgainButton.setOnClickListener(this);
                finishButton.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 21765, new Class[] { View.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect,
                    false, 21765, new Class[] { View.class }, Void.TYPE);
            } else {
                switch (v.getId()) {
                    case R.id.payAgain:
                        getActivity().finish();
                        break;
                    case R.id.finishBtn:
                        // eventBus is inherited from DrareVelBaseFragment.
                        eventBus.post(new PayFinishEvent());
                        getActivity().finish();
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the fetched order and the deal from its arguments, then shows the goods name,
     * image, unit price with count and the order amount.
     */
    public static class PaySuccessFragment extends DrareVelBaseFragment implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Inject
        GsonProvider gsonProvider;

        @InjectView(R.id.iv)
        private ImageView imageView;

        @InjectView(R.id.goods_name)
        private TextView goodsNameView;

        @InjectView(R.id.priceAndNum)
        private TextView priceAndNumView;

        @InjectView(R.id.totalMoney)
        private TextView totalMoneyView;

        @InjectView(R.id.seeOrder)
        private View seeOrderButton;

        @InjectView(R.id.finishBtn)
        private View finishButton;

        private GroupOrder groupOrder;

        private long dealId;

        private BuyInfo buyInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this,
                changeQuickRedirect, false, 21813, new Class[] { Bundle.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this,
                    changeQuickRedirect, false, 21813, new Class[] { Bundle.class },
                    Void.TYPE);
            } else {
                super.onCreate(savedInstanceState);
                try {
                    Bundle arguments = getArguments();
                    // Uses the injected provider to read what showSuccess wrote. Both parses share
                    // one try, so a failure here also skips the BuyInfo parse, leaving buyInfo
                    // null and making bindDealInfo return early.
                    groupOrder = gsonProvider.get().fromJson(
                        arguments.getString("order"), GroupOrder.class);

                    buyInfo = GsonProvider.getDefaultGson().fromJson(
                        arguments.getString("deal"), BuyInfo.class);
                    dealId = buyInfo.getDeal().getDealId();
                } catch (Exception e) {
                    // in case of exception, do nothing
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { inflater, container,
                savedInstanceState }, this, changeQuickRedirect, false,
                21814, new Class[] { LayoutInflater.class, ViewGroup.class,
                    Bundle.class }, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[] { inflater,
                    container, savedInstanceState }, this, changeQuickRedirect,
                    false, 21814, new Class[] { LayoutInflater.class,
                        ViewGroup.class, Bundle.class }, View.class);
            } else {
                return inflater.inflate(R.layout.merchandise_order_success, null);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { view, savedInstanceState },
                this, changeQuickRedirect, false, 21815, new Class[] {
                    View.class,
                Bundle.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { view, savedInstanceState },
                    this, changeQuickRedirect, false, 21815, new Class[] { View.class,
                        Bundle.class }, Void.TYPE);
            } else {
                super.onViewCreated(view, savedInstanceState);
                bindDealInfo();
                seeOrderButton.setOnClickListener(this);
                finishButton.setOnClickListener(this);
            }
        }

        private void bindDealInfo() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, 21816, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 21816, new Class[0], Void.TYPE);
            } else {
                // Without a parsed deal nothing is bound, and the views keep whatever the layout
                // gives them.
                if (buyInfo == null || buyInfo.getDeal() == null) {
                    return;
                }
                goodsNameView.setText(Html.fromHtml(buyInfo.getDeal().getTitle()));

                if (!TextUtils.isEmpty(buyInfo.getDeal().getSquareimgurl())) {
                    imageLoader.load(imageView, buyInfo.getDeal().getSquareimgurl());
                }

                if (groupOrder != null) {
                    // Starts from the deal price and switches to the order's price-calendar price
                    // when that lookup succeeds; for a deal price of 12.5 and a calendar price of
                    // 10.0 the string becomes "10.0" before stripTrailingZeros. Any exception in
                    // the lookup keeps the deal price.
                    String price = buyInfo.getDeal().getPrice() + "";
                    try {
                        price = groupOrder.getPricecalendar().getPrice() + "";
                    } catch (Exception e) {
                        // in case of exception, do nothing
                    }
                    // Joins the stripped price, a fixed literal ending in x, and the order count
                    // into one line.
                    priceAndNumView.setText(TimeFormatUtils.stripTrailingZeros(price) + "\u5143x"
                            + groupOrder.getCount());
                }

                // The amount is used as it comes from the order and is not passed through
                // stripTrailingZeros.
                totalMoneyView.setText(groupOrder.getAmount() + "\u5143");
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 21817, new Class[] { View.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect,
                    false, 21817, new Class[] { View.class }, Void.TYPE);
            } else {
                switch (v.getId()) {
                    case R.id.seeOrder:
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the goods list
                        // forward and finishes the activities above it in the task. PayFinishEvent
                        // is posted afterwards, and this activity finishes.
                        startActivity(new Intent(getActivity(),
                                UserGoodsListActivity.class).addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        eventBus.post(new PayFinishEvent());
                        getActivity().finish();
                        break;
                    case R.id.finishBtn:
                        eventBus.post(new PayFinishEvent());
                        getActivity().finish();
                        break;
                }
            }

        }
    }

    /**
     * Shown when the fetch failed. Because no fetched order exists here, its totals come from the
     * deal and from BuyInfo alone, and seeOrder asks the host activity to load the order again.
     */
    public static class PayUnKnownFragment extends DrareVelBaseFragment implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Inject
        GsonProvider gsonProvider;

        @InjectView(R.id.iv)
        private ImageView imageView;

        @InjectView(R.id.goods_name)
        private TextView goodsNameView;

        @InjectView(R.id.priceAndNum)
        private TextView priceAndNumView;

        @InjectView(R.id.totalMoney)
        private TextView totalMoneyView;

        @InjectView(R.id.seeOrder)
        private View seeOrderButton;

        @InjectView(R.id.finishBtn)
        private View finishButton;

        private long dealId;

        private BuyInfo buyInfo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this,
                changeQuickRedirect, false, 21717, new Class[] { Bundle.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this,
                    changeQuickRedirect, false, 21717, new Class[] { Bundle.class },
                    Void.TYPE);
            } else {
                super.onCreate(savedInstanceState);
                try {
                    Bundle arguments = getArguments();

                    // Only "deal" is parsed here; any failure is swallowed and leaves buyInfo or
                    // dealId at their defaults.
                    buyInfo = GsonProvider.getDefaultGson().fromJson(
                        arguments.getString("deal"), BuyInfo.class);
                    dealId = buyInfo.getDeal().getDealId();
                } catch (Exception e) {
                    // in case of exception, do nothing
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { inflater, container,
                savedInstanceState }, this, changeQuickRedirect, false,
                21718, new Class[] { LayoutInflater.class, ViewGroup.class,
                    Bundle.class }, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[] { inflater,
                    container, savedInstanceState }, this, changeQuickRedirect,
                    false, 21718, new Class[] { LayoutInflater.class,
                        ViewGroup.class, Bundle.class }, View.class);
            } else {
                return inflater.inflate(R.layout.merchandise_order_unknown, null);
            }
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[] { view, savedInstanceState },
                this, changeQuickRedirect, false, 21719, new Class[] {
                    View.class,
                Bundle.class }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { view, savedInstanceState },
                    this, changeQuickRedirect, false, 21719, new Class[] { View.class,
                        Bundle.class }, Void.TYPE);
            } else {
                super.onViewCreated(view, savedInstanceState);
                bindDealInfo();
                seeOrderButton.setOnClickListener(this);
                finishButton.setOnClickListener(this);
            }
        }

        private void bindDealInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, 21720, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 21720, new Class[0], Void.TYPE);
            } else {
                // Only buyInfo and its deal are checked, so getOrder and getDelivery must return
                // non-null values for the lines below.
                if (buyInfo == null || buyInfo.getDeal() == null) {
                    return;
                }

                goodsNameView.setText(Html.fromHtml(buyInfo.getDeal().getTitle()));

                if (!TextUtils.isEmpty(buyInfo.getDeal().getSquareimgurl())) {
                    imageLoader.load(imageView, buyInfo.getDeal().getSquareimgurl());
                }

                // Unit price comes from the deal and the count from BuyInfo's own order, not from
                // a fetched GroupOrder.
                priceAndNumView.setText(TimeFormatUtils.stripTrailingZeros(buyInfo.getDeal()
                        .getPrice() + "") + " \u5143x" + buyInfo.getOrder().getCount());

                // Total is price times count plus freight; for example, 12.5 times 2 plus 5.0
                // gives 30.0, whose text "30.0" is then passed to stripTrailingZeros.
                double totalFee = buyInfo.getDeal().getPrice() * buyInfo.getOrder()
                        .getCount() + buyInfo.getDelivery().getFreight();

                totalMoneyView.setText(TimeFormatUtils.stripTrailingZeros(totalFee + "") + "\u5143");
            }
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[] { v }, this,
                changeQuickRedirect, false, 21721, new Class[] { View.class },
                Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect,
                    false, 21721, new Class[] { View.class }, Void.TYPE);
            } else {
                switch (v.getId()) {
                    case R.id.seeOrder:
                        ((PayResultActivity) getActivity()).loadOrder();
                        break;
                    case R.id.finishBtn:
                        // Here finishBtn, not seeOrder, opens the goods list; it then posts
                        // PayFinishEvent and finishes the activity.
                        startActivity(new Intent(getActivity(),
                                UserGoodsListActivity.class).addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        eventBus.post(new PayFinishEvent());
                        getActivity().finish();
                        break;
                }
            }

        }
    }

    /**
     * Lets the static initContent reach BaseActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
