package com.sankuai.movie.movie.idols;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Spanned;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.rest.model.actor.AssistPushStatus;
import com.drarevel.rest.model.idols.StarsSignIn;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.PushOptionService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.functions.Action0;
import rx.functions.Action1;

public class StarsSignInSuccessFragment extends DialogFragment {
	public static ChangeQuickRedirect patchRedirect;

    public TextView popValueView;
    public TextView popOnTimeView;
    public TextView weekPopValueView;
    public TextView sayHelloView;
    public ImageView aniOneView;
    public ImageView aniTwoView;
    public ImageView shareView;
    public AvatarView avatarView;
    public TextView signInDescView;
    public TextView closeView;

    public LinearLayout pushLayout;
    public CheckBox pushSwitch;
    public TextView pushToastView;

    public AnimatorSet rotateAnimatorSet;
    public ObjectAnimator animator;

    public StarsSignIn starsSignIn;
    public PushOptionService assistPushRepository;

    public long idolId;
    public String idolName;

    public StarsActionListener listener;

    public final void setListener(StarsActionListener starsActionListener) {
        this.listener = starsActionListener;
    }

    public static StarsSignInSuccessFragment newInstance(StarsSignIn starsSignIn, long idolId, String name) {
        if (PatchProxy.isSupport(new Object[]{starsSignIn, new Long(idolId), name}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (StarsSignInSuccessFragment) PatchProxy.accessDispatch(new Object[]{starsSignIn, new Long(idolId), name}, null, patchRedirect, true, "");
        }
        StarsSignInSuccessFragment starsSignInSuccessFragment = new StarsSignInSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stars_sign_in", starsSignIn);
        bundle.putLong("idol_id", idolId);
        bundle.putString("idol_name", name);
        starsSignInSuccessFragment.setArguments(bundle);
        return starsSignInSuccessFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        this.assistPushRepository = new PushOptionService(getContext());
        this.starsSignIn = (StarsSignIn) getArguments().getSerializable("stars_sign_in");
        this.idolId = getArguments().getLong("idol_id");
        this.idolName = getArguments().getString("idol_name");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "");
        }
        getDialog().requestWindowFeature(1);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.stars_sign_in_popup, container, false);
    }

    @Override
    public void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(params);
            super.onResume();
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.popValueView = (TextView) view.findViewById(R.id.tv_pop_value);
        this.popOnTimeView = (TextView) view.findViewById(R.id.tv_pop_ontime);
        this.weekPopValueView = (TextView) view.findViewById(R.id.tv_week_pop_value);
        this.sayHelloView = (TextView) view.findViewById(R.id.tv_stars_say_hello);
        this.aniOneView = (ImageView) view.findViewById(R.id.iv_ani_one);
        this.aniTwoView = (ImageView) view.findViewById(R.id.iv_ani_two);
        this.shareView = (ImageView) view.findViewById(R.id.iv_share);
        this.avatarView = (AvatarView) view.findViewById(R.id.iv_stars_avatar);
        this.signInDescView = (TextView) view.findViewById(R.id.tv_sign_in_desc);
        this.closeView = (TextView) view.findViewById(R.id.tv_close);
        this.pushSwitch = (CheckBox) view.findViewById(R.id.push_switch);
        this.pushToastView = (TextView) view.findViewById(R.id.tv_push_setting_toast);
        this.pushLayout = (LinearLayout) view.findViewById(R.id.ll_push);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

	/* 初始化推送开关 */
	private void initPushSwitch() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            RxUtils.subscribe(this.assistPushRepository.getAssistPushStatus(), new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    handleStatus((AssistPushStatus) obj);
                }

                private void handleStatus(AssistPushStatus status) {
                    if (!PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        if (status != null) {
                            if (status.status) {
                                pushLayout.setVisibility(View.INVISIBLE);
                                pushToastView.setVisibility(View.INVISIBLE);
                                return;
                            }
                            pushLayout.setVisibility(View.VISIBLE);
                            pushSwitch.setChecked(status.status);
                            return;
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false, "");
                }
            }, this);
            this.pushSwitch.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        requestPushSetting();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
    }

    /* 更新状态 */
    private void requestPushSetting() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            RxUtils.subscribe(this.assistPushRepository.setAssistPushStatus(this.pushSwitch.isChecked() ? 1 : 0), new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    handleStatus((AssistPushStatus) obj);
                }

                private void handleStatus(AssistPushStatus status) {
                    if (!PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        pushSwitch.setChecked(status.status);
                        pushToastView.setVisibility(View.VISIBLE);
                        Analyse.sendEvent("", new Object[]{});
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false, "");
                }
            }, new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    handleError((Throwable) obj);
                }

                private void handleError(Throwable err) {
                    if (!PatchProxy.isSupport(new Object[]{err}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        pushSwitch.setChecked(!pushSwitch.isChecked());
                        pushToastView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{err}, this, patchRedirect, false, "");
                }
            }, new Action0() {
                @Override
                public final void call() {
                }
            }, this);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (this.starsSignIn != null) {
            this.avatarView.setAvatarUrl(ImageUrlUtils.getResizedUrl(this.starsSignIn.celebrityAvatar, ImageConfig.AVATAR_SIZE));
            this.popValueView.setText(getString(R.string.stars_sign_in_success_tips_value, String.valueOf(this.starsSignIn.popValue)));
            this.weekPopValueView.setText(getString(R.string.stars_sign_in_month_value, String.valueOf(this.starsSignIn.totalPopValue)));
            if (TextUtils.isEmpty(this.starsSignIn.tagGreetings)) {
                this.sayHelloView.setVisibility(View.GONE);
            } else {
                this.sayHelloView.setText(this.starsSignIn.tagGreetings);
            }
            if (this.starsSignIn.remainderTagTime == 0) {
                String desc = getString(R.string.stars_sign_in_first, new Object[]{String.valueOf(this.starsSignIn.continuousTagDays)});
                SpannableString descStr = new SpannableString(desc);
                descStr.setSpan(new TextAppearanceSpan(getContext(), R.style.stars_red_font), 5, desc.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.signInDescView.setText(descStr);
            } else if (this.starsSignIn.remainderTagTime != 1 || this.starsSignIn.remainderTime >= 60) {
                String desc2 = getString(R.string.stars_sign_in_first_time);
                SpannableString descStr2 = new SpannableString(desc2);
                descStr2.setSpan(new TextAppearanceSpan(getContext(), R.style.stars_red_font), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                this.signInDescView.setText(descStr2);
            } else {
                this.signInDescView.setText(getString(R.string.stars_sign_in_after_22));
            }
            this.closeView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        StarsSignInSuccessFragment.this.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ObjectAnimator clockwise = ObjectAnimator.ofFloat(this.aniOneView, "rotation", new float[]{0.0f, 360.0f});
            clockwise.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator anticlockwise = ObjectAnimator.ofFloat(this.aniTwoView, "rotation", new float[]{0.0f, -360.0f});
            anticlockwise.setRepeatCount(ValueAnimator.INFINITE);
            this.rotateAnimatorSet = new AnimatorSet();
            this.rotateAnimatorSet.playTogether(new Animator[]{clockwise, anticlockwise});
            this.rotateAnimatorSet.setDuration(51000);
            this.rotateAnimatorSet.start();
            if (this.starsSignIn.onTime == 1) {
                this.popOnTimeView.setVisibility(View.VISIBLE);
                this.popOnTimeView.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void run() {
                        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.8f, 1.0f});
                            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f});
                            ObjectAnimator scaleInAnimation = ObjectAnimator.ofPropertyValuesHolder(StarsSignInSuccessFragment.this.popOnTimeView, scaleX, alpha);
                            scaleInAnimation.setDuration(300);
                            scaleInAnimation.start();
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                    }
                }, 100);
            }
            /* 初始化推送开关 */
            initPushSwitch();
            this.shareView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        if (StarsSignInSuccessFragment.this.listener != null) {
                            StarsSignInSuccessFragment.this.listener.onShare();
                            Analyse.sendEvent("", new Object[]{});
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            super.onDestroy();
            if (this.rotateAnimatorSet != null && this.rotateAnimatorSet.isRunning()) {
                this.rotateAnimatorSet.cancel();
            }
            if (this.animator != null) {
                this.animator.cancel();
            }
            if (this.listener != null) {
                this.listener = null;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
