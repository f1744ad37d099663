/*
 * Shows a coin-reward dialog whose layout, texts and button action follow a type code from the
 * fragment arguments: not logged in, new user, old user, sign-in, or share-to-earn. onCreate reads
 * the arguments, and onCreateView binds the views, lets configDialogType fill them, and starts a
 * count-up of the coin figure that hands over to a pulsing button. A button click reports an
 * analytics event, then goes to login, the coin center, a share or the invite page. Only a
 * successful share from the sign-in type switches the dialog in place to share-to-earn.
 */
package com.sankuai.movie.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.rest.model.gold.GoldMissionInfo;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.gold.GoldManager;
import com.sankuai.movie.share.ShareStateListener;
import com.sankuai.movie.share.type.WxShareWithUrl;

import java.util.Locale;
import java.util.Map;

public class GoldDialogFragment extends DialogFragment
        implements View.OnClickListener, PageAnalyseInfo {

    /**
     * Get New Coin Dialog
     */
    public static final long GOLD_DIALOG_TYPE_NO_LOGIN = 100L;//显示未登录弹框
    public static final long GOLD_DIALOG_TYPE_NEW_USER = 101L;//显示新人弹框
    public static final long GOLD_DIALOG_TYPE_OLD_USER = 102L;//显示老用户弹框
    public static final long GOLD_DIALOG_TYPE_SIGN = 103L;//签到弹框
    public static final long GOLD_DIALOG_TYPE_MAKE_MONEY = 104L;//赚钱

    /**
     * Argument keys read back in onCreate; a caller fills a Bundle with these keys before
     * attaching it with setArguments.
     */
    public static final String GOLD_COIN = "gold_coin";
    public static final String GOLD_DESC = "gold_desc";
    /**
     * The type code travels under this key even though it selects any of the five dialog types.
     */
    public static final String GOLD_DIALOG_TYPE = "gold_login_status";
    public static final String GOLD_SHARE_COIN = "gold_share_coin";

    /**
     * Base of the shared link; goShare appends GOLD_COIN_SHARE_USER_ID formatted with the current
     * user id.
     */
    public static final String GOLD_COIN_SHARE_LINK = "https://m.cinema.example/goldcoin/invite?lch=share&scene=appsignin";
    public static final String GOLD_COIN_SHARE_FRIEND_PAGE = "https://m.cinema.example/goldcoin/invite?lch=alert&scene=appsignin";
    /**
     * Format suffix taking one integer, for example userId 42 gives "&userId=42".
     */
    public static final String GOLD_COIN_SHARE_USER_ID = "&userId=%d";
    public static final String GOLD_COIN_SHARE_IMG = "http://img.cinema.example/scarlett/c474e4eb84ed5facf9007bcdd13eb3f567224.png";

    public static final String GOLD_COIN_USER_CENTER_PAGE = "https://m.cinema.example/goldcoin/center";

    public static final String TAG = "GoldDialogFragment";

    /**
     * Most methods below first ask PatchProxy whether a replacement is registered for their hash;
     * if it is, the replacement runs with the same arguments and the body below is skipped,
     * returning the replacement's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Button btnAction;
    public TextView tvNumber;
    public TextView tvDesc;
    public ImageView ivBg;
    public TextView tvCoinLeft;
    public TextView tvCountDown;
    public TextView tvSignTip;

    /**
     * Pulsing scale animation of the action button; built once and started only when
     * numberAnimator ends.
     */
    public AnimatorSet actionAnimatorSet;
    /**
     * Count-up animation of the coin figure into tvNumber; built and started once per instance.
     */
    public ValueAnimator numberAnimator;
    /**
     * Only created for the not-logged-in layout by getCountDownTime; cancelled and cleared in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;

    //弹框类型
    public long dialogType;
    //金币
    public long coin;
    //描述
    public String desc;
    //分享可赚的金币
    public long shareCoin;

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment;
     * state is carried only through arguments.
     */
    public GoldDialogFragment() {

    }

    /**
     * Returns a fragment with no arguments, so the caller must set arguments for the coin, text
     * and type to be anything but the field defaults.
     */
    public static GoldDialogFragment newInstance() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "8f9100be68180a6b3abd5a866e10afce", 4611686018427387904L)) {
            return (GoldDialogFragment) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "8f9100be68180a6b3abd5a866e10afce");
        }
        return new GoldDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b4884d9f086c314122e396e067b60e7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b4884d9f086c314122e396e067b60e7c");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their Java defaults, so dialogType stays 0 and
        // configDialogType falls into its last branch, the not-logged-in layout. With arguments, a
        // missing type key defaults to GOLD_DIALOG_TYPE_NO_LOGIN and a missing desc to an empty
        // string, which the branches below replace with a string resource.
        if (getArguments() != null) {
            coin = getArguments().getLong(GOLD_COIN, 0L);
            desc = getArguments().getString(GOLD_DESC, "");
            dialogType = getArguments().getLong(GOLD_DIALOG_TYPE, GOLD_DIALOG_TYPE_NO_LOGIN);
            shareCoin = getArguments().getLong(GOLD_SHARE_COIN, 0L);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b3cbd209e231ccbc8eb41f785d0605fc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "b3cbd209e231ccbc8eb41f785d0605fc");
        }
        // Every view field must be assigned before configDialogType and startNumberAnimator run,
        // since both write to these views straight away.
        View view = inflater.inflate(R.layout.fragment_gold_dialog_layout, container);
        view.findViewById(R.id.iv_gold_dialog_close).setOnClickListener(this);
        btnAction = view.findViewById(R.id.btn_gold_dialog);
        tvNumber = view.findViewById(R.id.tv_gold_dialog_content);
        tvDesc = view.findViewById(R.id.tv_gold_dialog_desc);
        ivBg = view.findViewById(R.id.iv_gold_dialog_bg);
        tvCoinLeft = view.findViewById(R.id.tv_gold_dialog_coin_left);
        tvCountDown = view.findViewById(R.id.tv_gold_dialog_count_down);
        tvSignTip = view.findViewById(R.id.tv_gold_dialog_sign_tip);
        btnAction.setOnClickListener(this);
        // Layout setup comes first so the coin text and button text are in place when the
        // animation starts.
        configDialogType();
        startNumberAnimator();
        return view;
    }



    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "75d0b4c9cbf69ae0441cb0fdfec38118", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "75d0b4c9cbf69ae0441cb0fdfec38118");
            return;
        }
        super.onResume();
        AnalyseManager.onPageResume(this);
    }
    /**
     * 开启动画
     */
    private void startNumberAnimator() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "f0a2d7c5dd3a92cec5841fd2de67893f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "f0a2d7c5dd3a92cec5841fd2de67893f");
            return;
        }
        if (actionAnimatorSet == null) {
            // Each cycle scales the button up by ten percent and back; setDuration on the set
            // below gives each child 800 ms per cycle, and INFINITE repeat keeps it pulsing until
            // cancelAnimator.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnAction, "scaleX", 1.0f, 1.1f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnAction,"scaleY", 1.0f, 1.1f, 1.0f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            actionAnimatorSet = new AnimatorSet();
            actionAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            actionAnimatorSet.setDuration(800);
        }
        if (numberAnimator == null) {
            // The count starts from the smallest number with the same digit count as coin, so the
            // animation only runs over the last stretch. Example: coin 358 has 3 digits, so the
            // start is 10^2 = 100 and tvNumber counts 100 to 358 over 1000 ms; coin 7 has 1 digit
            // and counts from 0.
            int coinNumber = String.valueOf(coin).length();
            int endValue = coinNumber <= 1 ? 0 : (int) Math.pow(10, coinNumber - 1);
            numberAnimator = ValueAnimator.ofInt(endValue, (int) coin);
            numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "c372b759e0571246024fb35b2fe8e48f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "c372b759e0571246024fb35b2fe8e48f");
                        return;
                    }
                    // Each frame shows the current interpolated integer as plain text.
                    tvNumber.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
            numberAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "1acb4b71c4e5744b8069f2e76745aa71", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "1acb4b71c4e5744b8069f2e76745aa71");
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // The button starts pulsing only after the coin count finishes, so the two
                    // animations never run at once from here.
                    actionAnimatorSet.start();
                }
            });
            numberAnimator.setDuration(1000);
            numberAnimator.start();
        }
    }

    /**
     * 配置不同类型展示给用户的弹框
     */
    private void configDialogType() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "badad3d4fb085974e9ca6c776c8da115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "badad3d4fb085974e9ca6c776c8da115");
            return;
        }
        // Each branch picks the background image, which extra text views are visible, the
        // description and the button label. A non-empty desc from the arguments overrides the
        // default description, except in the sign-in branch.
        if (GOLD_DIALOG_TYPE_NEW_USER == dialogType) {
            ivBg.setImageDrawable(getResources().getDrawable(R.drawable.gold_dialog_login_img));
            tvCoinLeft.setVisibility(View.INVISIBLE);
            tvCountDown.setVisibility(View.INVISIBLE);
            tvSignTip.setVisibility(View.INVISIBLE);
            tvDesc.setText(TextUtils.isEmpty(desc)?getString(R.string.gold_dialog_new_user_desc):desc);
            btnAction.setText(getString(R.string.gold_dialog_new_user_action_text));
        } else if (GOLD_DIALOG_TYPE_OLD_USER == dialogType) {
            ivBg.setImageDrawable(getResources().getDrawable(R.drawable.gold_dialog_login_img));
            tvCoinLeft.setVisibility(View.INVISIBLE);
            tvCountDown.setVisibility(View.INVISIBLE);
            tvSignTip.setVisibility(View.INVISIBLE);
            tvDesc.setText(TextUtils.isEmpty(desc)?getString(R.string.gold_dialog_old_user_desc):desc);
            btnAction.setText(getString(R.string.gold_dialog_old_user_action_text));
        } else if(GOLD_DIALOG_TYPE_SIGN == dialogType){
            // Sign-in is the only type that reports a view event here; share-to-earn reports its
            // view in onShareSuccess instead.
            AnalyseEvent event = AnalyseManager.newEvent();
            event.bid = "b_movie_jwe4nyia_mv";
            event.cid = "c_movie_koqs0c3f";
            event.eventType = "view";
            AnalyseManager.report(event);
            ivBg.setImageDrawable(getResources().getDrawable(R.drawable.gold_dialog_login_img));
            tvCoinLeft.setVisibility(View.INVISIBLE);
            tvCountDown.setVisibility(View.INVISIBLE);
            tvSignTip.setVisibility(View.VISIBLE);
            // In the sign-in layout the argument text goes to tvSignTip rather than tvDesc, and
            // the button label is formatted with the shareCoin reward.
            tvDesc.setText(getString(R.string.gold_dialog_sign_desc));
            tvSignTip.setText(desc);
            btnAction.setText(String.format(getString(R.string.gold_dialog_share_coin),shareCoin));
        }else {
            ivBg.setImageDrawable(getResources().getDrawable(R.drawable.gold_dialog_no_login_img));
            tvDesc.setText(TextUtils.isEmpty(desc)?getString(R.string.gold_dialog_no_login_desc):desc);
            tvCoinLeft.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvSignTip.setVisibility(View.VISIBLE);
            btnAction.setText(getString(R.string.gold_dialog_no_login_action_text));
            getCountDownTime();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5857cae815f4105cdc565f3e4ccff5d3", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "5857cae815f4105cdc565f3e4ccff5d3");
        }
        // The dialog has no title bar, closes on a touch outside (which reaches onCancel), and
        // gets a transparent window background, so only the inflated layout is drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "242d679d8a9838365cc1ee68b1b19d97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "242d679d8a9838365cc1ee68b1b19d97");
            return;
        }
        // Removing this fragment in its own transaction before showing it means a second call does
        // not add the same instance twice. Any exception from either step, such as one thrown
        // after the host's state has been saved, is printed and the dialog simply stays hidden.
        try {
            //防止重复添加
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "08c5cb28a2e51700793f2d03ea646193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "08c5cb28a2e51700793f2d03ea646193");
            return;
        }
        // Reaching the final dismissAllowingStateLoss needs a break. The close icon and every
        // action branch except sign-in dismiss, while sign-in, an unknown type and any other view
        // return and leave the dialog open.
        switch (v.getId()) {
            case R.id.btn_gold_dialog:
                //用户未登录去登录
                if (GOLD_DIALOG_TYPE_NO_LOGIN == dialogType) {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.bid = "b_movie_zjb8rhen_mc";
                    event.cid = "c_movie_691dxvll";
                    event.eventType = "click";
                    AnalyseManager.report(event);
                    goLogin();
                    //老用户去中心
                } else if (GOLD_DIALOG_TYPE_OLD_USER == dialogType) {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.bid = "b_movie_grun3zbv_mc";
                    event.cid = "c_movie_0npdlx95";
                    event.eventType = "click";
                    AnalyseManager.report(event);
                    goGoldCenter(dialogType);
                    //新用户去中心
                } else if (GOLD_DIALOG_TYPE_NEW_USER == dialogType) {
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.bid = "b_movie_4kbyyu7r_mc";
                    event.cid = "c_movie_h8o3leq5";
                    event.eventType = "click";
                    AnalyseManager.report(event);
                    goGoldCenter(dialogType);
                    //签到分享获金币
                } else if (GOLD_DIALOG_TYPE_SIGN == dialogType){
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.bid = "b_movie_jwe4nyia_mc";
                    event.cid = "c_movie_koqs0c3f";
                    event.eventType = "click";
                    AnalyseManager.report(event);
                    goShare();
                    return;
                    //分享赚钱
                }else if(GOLD_DIALOG_TYPE_MAKE_MONEY == dialogType){
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.bid = "b_movie_e9zml3d5_mc";
                    event.cid = "c_movie_koqs0c3f";
                    event.eventType = "click";
                    AnalyseManager.report(event);
                    goShareFriends();
                } else {
                    return;
                }
                break;
            case R.id.iv_gold_dialog_close:
                break;
            default:
                return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * 未登录去登录
     */
    private void goLogin() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "565133500963023d032d7c14796d62cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "565133500963023d032d7c14796d62cd");
            return;
        }
        // The type is checked again here, so a call made for any other type does nothing; a
        // detached fragment with no activity also does nothing.
        if (getActivity() != null && GOLD_DIALOG_TYPE_NO_LOGIN == dialogType) {
            Intent intent = new Intent(getActivity(), DrarevelLoginActivity.class);
            // Started from the activity rather than the fragment, so the result with request code
            // 103 goes to the host activity's onActivityResult.
            getActivity().startActivityForResult(intent, 103);
        }
    }

    /**
     * 跳转到金币中心
     * @param dialogType 弹框类型
     */
    private void goGoldCenter(long dialogType) {
        if (PatchProxy.isSupport(new Object[]{dialogType}, this, changeQuickRedirect, false, "45ad170545df6fd8c87e3bf283bb08de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogType}, this, changeQuickRedirect, false, "45ad170545df6fd8c87e3bf283bb08de");
            return;
        }
        // The parameter shadows the field of the same name; only the old-user and new-user codes
        // add a scene query, and any other code opens the plain center page.
        String url = GOLD_COIN_USER_CENTER_PAGE;
        if (GOLD_DIALOG_TYPE_OLD_USER == dialogType) {
            url = GOLD_COIN_USER_CENTER_PAGE + "?lch=alert&scene=olduser";
        } else if (GOLD_DIALOG_TYPE_NEW_USER == dialogType) {
            url = GOLD_COIN_USER_CENTER_PAGE + "?lch=alert&scene=newuser";
        }
        MovieIntents.openUri(getContext(), url);
    }

    /**
     * 跳转到金币邀请页，分享赚取金币
     */
    private void goShareFriends() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "97e807358ffdb9dc3c82e4f55a6ff8ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "97e807358ffdb9dc3c82e4f55a6ff8ab");
            return;
        }
        MovieIntents.openUri(this.getContext(), GOLD_COIN_SHARE_FRIEND_PAGE);
    }

    /**
     * 签到弹框的时候，吊起微信分享
     */
    private void goShare() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2c8d09f3d67d0edafb758aed96696224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2c8d09f3d67d0edafb758aed96696224");
            return;
        }
        WxShareWithUrl share = new WxShareWithUrl();
        //监听分享结果，成功的话去做分享任务并且更新弹框
        share.addChildShare(new ShareStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShareSuccess() {
                if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "034d03846f17a1738adb4f08395b5f31", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "034d03846f17a1738adb4f08395b5f31");
                    return;
                }
                //切换类型为分享赚钱
                dialogType = GOLD_DIALOG_TYPE_MAKE_MONEY;
                btnAction.setText(getString(R.string.gold_dialog_share_action_text));
                tvDesc.setText(getString(R.string.gold_dialog_share_desc));
                AnalyseEvent event = AnalyseManager.newEvent();
                event.bid = "b_movie_e9zml3d5_mv";
                event.cid = "c_movie_koqs0c3f";
                event.eventType = "view";
                AnalyseManager.report(event);
                shareMission();
            }
            @Override
            public void onShareStart() {

            }
            @Override
            public void onShareFailure() {

            }
        });
        share.setShareTitle(getString(R.string.gold_dialog_wx_share_title));
        share.setShareDesc(getString(R.string.gold_dialog_wx_share_content));
        share.setImagePath(GOLD_COIN_SHARE_IMG);
        // String.format with %d needs an integer user id; for id 42 the link ends in "&userId=42".
        share.setShareUrl(GOLD_COIN_SHARE_LINK + String.format(Locale.getDefault(), GOLD_COIN_SHARE_USER_ID, AccountService.getInstance().getUserId()));
        share.doShare(getActivity());
    }

    /**
     * 分享成功做分享赚钱的任务
     */
    private void shareMission() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "52df08af349e4861c9a43f32eac86a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "52df08af349e4861c9a43f32eac86a12");
            return;
        }
        // Skipped when the fragment is no longer attached, because the service needs the
        // application context from the activity. The mission result is received and ignored.
        if (getActivity() != null) {
            RxUtils.subscribe(new com.sankuai.movie.serviceimpl.GoldMissionServiceImpl(getActivity().getApplicationContext()).completeMission(7, 0L, 0L, 0L),
                    new rx.functions.Action1<GoldMissionInfo>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(GoldMissionInfo goldMissionInfo) {
                        }
                    }, getActivity());
        }
    }

    /**
     * 获取倒计时时间
     */
    private void getCountDownTime() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "da25a134e9cab10a5b85c58c9f6fd05d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "da25a134e9cab10a5b85c58c9f6fd05d");
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 24 hours, ticking once per second, counting down from the moment the
        // not-logged-in layout is configured; any earlier timer is cancelled first so two never
        // write to tvCountDown.
        countDownTimer = new CountDownTimer(1000 * 60 * 60 * 24L, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.isSupport(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, "fc6153576a9225d107780b42d7a3f770", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, "fc6153576a9225d107780b42d7a3f770");
                    return;
                }
                long day = 86400000;
                // Whole days are stripped first, then hours, minutes and seconds are peeled off in
                // turn. Example: 86,399,000 ms leaves 0 days, 23 hours (rest 3,599,000), 59
                // minutes (rest 59,000) and 59 seconds.
                millisUntilFinished -= millisUntilFinished / day * day;
                long hour = millisUntilFinished / (60 * 60 * 1000);
                millisUntilFinished -= hour * (60 * 60 * 1000);
                long minute = millisUntilFinished / (60 * 1000);
                millisUntilFinished -= minute * (60 * 1000);
                long second = millisUntilFinished / 1000;
                tvCountDown.setText(String.format(getString(R.string.gold_dialog_count_down), hour, minute, second));
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "08bc3b986a412abf47a5343a14cef73c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "08bc3b986a412abf47a5343a14cef73c");
            return;
        }
        // After the dismissal, GoldManager is notified and the animations are stopped; the
        // countdown timer is left to onDestroy.
        super.dismissAllowingStateLoss();
        // GoldManager is told here for dismissals routed through this method; onCancel covers the rest.
        GoldManager.getInstance().onDialogDismissed();
        cancelAnimator();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Touching outside or pressing back cancels the dialog without going through dismissAllowingStateLoss.
        GoldManager.getInstance().onDialogDismissed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b52a82e49840e05383f9bc68603cab2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b52a82e49840e05383f9bc68603cab2b");
            return;
        }
        // The timer is cleared before super.onDestroy so its ticks stop writing to views that are
        // being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        cancelAnimator();
        super.onDestroy();
    }

    /**
     * 释放动画
     */
    private void cancelAnimator() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4ea7e42aed0540867790d6aed750bc9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4ea7e42aed0540867790d6aed750bc9d");
            return;
        }
        // Each animator is cancelled only if it exists and is running, so this is harmless when
        // called from both dismissAllowingStateLoss and onDestroy.
        if (actionAnimatorSet != null && actionAnimatorSet.isRunning()) {
            actionAnimatorSet.cancel();
        }
        if (numberAnimator != null && numberAnimator.isRunning()) {
            numberAnimator.cancel();
        }
    }

    /**
     * Page id for the analytics reported in onResume; it tracks dialogType at call time, and
     * sign-in, share-to-earn and any other code share the last id, which matches the cid used in
     * their click and view events.
     */
    @Override
    public String getCid() {
        if (GOLD_DIALOG_TYPE_NO_LOGIN == dialogType){
            return "c_movie_691dxvll";
        }else if (GOLD_DIALOG_TYPE_NEW_USER == dialogType){
            return "c_movie_h8o3leq5";
        }else if (GOLD_DIALOG_TYPE_OLD_USER == dialogType){
            return "c_movie_0npdlx95";
        }else {
            return "c_movie_koqs0c3f";
        }
    }

    @Override
    public Map<String, Object> getValLab() {
        // No extra labels are supplied with the page analytics.
        return null;
    }
}
