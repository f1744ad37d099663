package com.sankuai.movie.mine.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.rx.RxUtils;
import com.drarevel.rest.model.community.UserVO;
import com.meituan.movie.model.datarequest.mine.bean.UserModifyResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.common.utils.PhotoCaptureHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.AvatarImage;
import com.sankuai.common.wheelview.OnWheelChangedListener;
import com.sankuai.common.wheelview.WheelAdapter;
import com.sankuai.common.wheelview.WheelView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.BaseListAdapter;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.event.user.UserInfoEvent;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.request.CertificationRequest;
import com.sankuai.movie.net.asynctask.AsyncUploadTask;
import com.sankuai.movie.net.MultipartUploader;

import de.greenrobot.event.EventBus;
import rx.functions.Action0;
import rx.functions.Action1;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserCenterActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CertificationRequest userRequestManager;
    public AvatarImage avatarView;
    public TextView genderView;
    public TextView nickNameView;
    public TextView birthdayView;
    public TextView cityView;
    public CityController cityManager;
    public MultipartUploader settingsRequest;
    public PhotoCaptureHelper photoHelper;
    public SpannableString placeholderText;
    public LinearLayout signatureLayout;
    public TextView signatureView;
    public LinearLayout birthdayLayout;
    public LinearLayout marriageLayout;
    public TextView marriageView;
    public LinearLayout occupationLayout;
    public TextView occupationView;
    public LinearLayout nickNameLayout;
    public LinearLayout interestLayout;
    public TextView interestView;
    public LinearLayout addressLayout;
    public int interestRequestCode;
    public String[] jobCategories;
    public String[][] jobs;
    public String[] marriageOptions;
    public View.OnClickListener clickListener;

    public UserCenterActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        interestRequestCode = 17;
        jobCategories = new String[]{"", "", "",
                "", "", "",
                "", "", "",
                "", "", ""};
        jobs = new String[][]{{""},
                {"", "", "", "", ""},
                {"", "", "", "", ""},
                {"", "", "", "", "",
                "", "", "", ""},
                {"", "", "", ""},
                {"", "", "", "", "",
                ""},
                {"", "", "", "",
                ""},
                {"", "", "", "",
                "", ""},
                {"", "", "", ""},
                {"", "", "", "", "",
                ""}, {""}, {""}};
        marriageOptions = new String[]{"", "", "", ""};
        clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                switch (view.getId()) {
                    case R.id.address_layout: {
                        Analyse.sendEvent("");
                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme("meituanmovie").authority("").appendEncodedPath("web");
                        builder.appendQueryParameter("url", "http://m.movie.example/profile/address?_v_=yes");
                        builder.appendQueryParameter("swipepop", "false");
                        Intent intent = new Intent("android.intent.action.VIEW", builder.build());
                        UserCenterActivity.this.startActivity(intent);
                        break;
                    }
                    case R.id.interest_layout: {
                        Analyse.sendEvent("");
                        UserCenterActivity activity = UserCenterActivity.this;
                        activity.startActivityForResult(new Intent(activity, UserInterestActivity.class), 17);
                        return;
                    }
                    case R.id.llUserBirthday:
                        Analyse.sendEvent("");
                        showBirthdayPicker();
                        return;
                    case R.id.llUserNickName: {
                        Analyse.sendEvent("");
                        Intent intent = new Intent(UserCenterActivity.this, ModifyUserInfoActivity.class);
                        intent.putExtra("type", 1);
                        UserCenterActivity.this.startActivity(intent);
                        return;
                    }
                    case R.id.llUserSignature: {
                        Analyse.sendEvent("");
                        Intent intent = new Intent(UserCenterActivity.this, ModifyUserInfoActivity.class);
                        intent.putExtra("type", 3);
                        UserCenterActivity.this.startActivity(intent);
                        return;
                    }
                    case R.id.marriage_layout: {
                        Analyse.sendEvent("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
                        UserCenterActivity activity = UserCenterActivity.this;
                        MarriageAdapter marriageAdapter = activity.new MarriageAdapter(activity);
                        marriageAdapter.setData(Arrays.asList(UserCenterActivity.this.marriageOptions));
                        builder.setTitle(UserCenterActivity.this.getString(R.string.user_life_title))
                                .setAdapter(marriageAdapter, new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                                postMarriage(UserCenterActivity.this.marriageOptions[i]);
                            }
                        }).show().setCanceledOnTouchOutside(true);
                        return;
                    }
                    case R.id.occupation_layout:
                        Analyse.sendEvent("");
                        showJobPicker();
                        return;
                    case R.id.user_gender_l: {
                        Analyse.sendEvent("");
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserCenterActivity.this);
                        UserCenterActivity activity = UserCenterActivity.this;
                        GenderAdapter genderAdapter = activity.new GenderAdapter(activity);
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(Integer.valueOf(0));
                        list.add(Integer.valueOf(1));
                        genderAdapter.setData(list);
                        builder.setTitle(UserCenterActivity.this.getString(R.string.choose_sex))
                                .setAdapter(genderAdapter, new DialogInterface.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                                    return;
                                }
                                if (i != 0) {
                                    if (i == 1) {
                                        Analyse.sendEvent("", new Object[]{});
                                        postGender(2);
                                    }
                                    return;
                                }
                                Analyse.sendEvent("", new Object[]{});
                                postGender(1);
                            }
                        }).show().setCanceledOnTouchOutside(true);
                        return;
                    }
                    case R.id.user_img_l:
                        Analyse.sendEvent("");
                        UserCenterActivity.this.photoHelper.showChooser("", "", "");
                        return;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public final void onLoginSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(this.userRequestManager.getUserInfo(this.accountService.getToken2(), "force_network"), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                UserCenterActivity.this.showProgress(UserCenterActivity.this.getString(R.string.sync_info));
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onUserInfoLoaded((UserVO) obj);
            }

            private void onUserInfoLoaded(UserVO userVO) {
                if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
                } else if (userVO != null && userVO.user != null) {
                    UserCenterActivity.this.accountService.setMarriage(userVO.user.marriage);
                    UserCenterActivity.this.accountService.setOccupation(userVO.user.occupation);
                    UserCenterActivity.this.accountService.setInterest(userVO.user.interest);
                    UserCenterActivity.this.accountService.saveUserInfo(userVO.user);
                    UserCenterActivity.this.accountService.setAssistAwardInfo(userVO.user.assistAwardInfo);
                    refreshProfileViews();
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                UserCenterActivity.this.dismissProgressDialog();
            }
        }, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_usercenter);
        initViews();
        getSupportActionBar().setTitle(R.string.mine_info);
        this.cityManager = CityController.getInstance(MovieApplication.getInstance());
        this.userRequestManager = new CertificationRequest(getApplicationContext());
        this.settingsRequest = new MultipartUploader(String.format(MovieIntents.buildUrl("/user/settings/%s"), this.accountService.getUserId()), new String[]{"avatartype", "255"});
        this.photoHelper = new PhotoCaptureHelper(this);
        bindClickListeners();
        if (!this.accountService.isLoggedIn()) {
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
        }
        this.placeholderText = new SpannableString(getString(R.string.user_to_fill_in));
        this.placeholderText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hex_dd403b)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.genderView = (TextView) findViewById(R.id.user_gender);
        this.avatarView = (AvatarImage) findViewById(R.id.user_img);
        this.cityView = (TextView) findViewById(R.id.tvUserCity);
        this.signatureLayout = (LinearLayout) findViewById(R.id.llUserSignature);
        this.signatureView = (TextView) findViewById(R.id.tvUserSignature);
        this.birthdayLayout = (LinearLayout) findViewById(R.id.llUserBirthday);
        this.birthdayView = (TextView) findViewById(R.id.tvUserBirthday);
        this.nickNameLayout = (LinearLayout) findViewById(R.id.llUserNickName);
        this.nickNameView = (TextView) findViewById(R.id.tvUserNickName);
        this.marriageLayout = (LinearLayout) findViewById(R.id.marriage_layout);
        this.marriageView = (TextView) findViewById(R.id.tv_marriage);
        this.occupationLayout = (LinearLayout) findViewById(R.id.occupation_layout);
        this.occupationView = (TextView) findViewById(R.id.tv_occupation);
        this.interestLayout = (LinearLayout) findViewById(R.id.interest_layout);
        this.interestView = (TextView) findViewById(R.id.tv_interest);
        this.addressLayout = (LinearLayout) findViewById(R.id.address_layout);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onSaveInstanceState(bundle);
        if (this.photoHelper != null && this.photoHelper.getCaptureFileName() != null) {
            bundle.putString("CapturePicFileName", this.photoHelper.getCaptureFileName());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
            return;
        }
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            this.photoHelper.setCaptureFileName(bundle.getString("CapturePicFileName"));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onResume();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.avatarView.loadImage(0, this.accountService.getAvatarUrl()).loadImage();
        String nickName = this.accountService.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = this.accountService.getUsername();
        }
        this.nickNameView.setText(nickName);
        if (this.accountService.getBirthday() != 0) {
            String birthday = TimeFormatUtils.formatDate(this.accountService.getBirthday());
            if (birthday.compareTo("") >= 0) {
                this.birthdayView.setText(birthday);
            } else {
                this.birthdayView.setText(this.placeholderText);
            }
        } else {
            this.birthdayView.setText(this.placeholderText);
        }
        this.cityView.setText(this.cityManager.getCity().getNm());
        refreshProfileViews();
        applyGender(this.accountService.getGender(), () -> resetGenderText());
    }

    private void resetGenderText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.genderView.setText(this.placeholderText);
        }
    }

    private void applyGender(int i, Action0 onUnknownGender) {
        String result;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), onUnknownGender}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), onUnknownGender}, this, changeQuickRedirect, false, "");
            return;
        }
        String status = "success";
        String type = "gender";
        if (i == 1) {
            result = "";
        } else {
            result = "";
        }
        trackEvent(status, type, result);
        if (i == 1) {
            this.genderView.setText(getString(R.string.male));
            this.genderView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_man_big, 0, 0, 0);
        } else if (i == 2) {
            this.genderView.setText(getString(R.string.female));
            this.genderView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_woman_big, 0, 0, 0);
        } else {
            onUnknownGender.call();
        }
    }

    private void refreshProfileViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        String interest = this.accountService.getInterest();
        if (!TextUtils.isEmpty(interest)) {
            if (interest.contains(",")) {
                String[] split = interest.split(",");
                if (split.length > 3) {
                    interest = split[0] + "," + split[1] + "," + split[2] + "...";
                    this.interestView.setText(interest);
                } else {
                    this.interestView.setText(interest);
                }
            } else {
                this.interestView.setText(interest);
            }
        } else {
            this.interestView.setText(this.placeholderText);
        }
        if (!TextUtils.isEmpty(this.accountService.getMarriage())) {
            this.marriageView.setText(this.accountService.getMarriage());
        } else {
            this.marriageView.setText(this.placeholderText);
        }
        if (!TextUtils.isEmpty(this.accountService.getOccupation())) {
            this.occupationView.setText(this.accountService.getOccupation());
        } else {
            this.occupationView.setText(this.placeholderText);
        }
        String signature = this.accountService.getSignature();
        if (TextUtils.isEmpty(signature)) {
            signature = this.accountService.getTmpSignature();
        }
        if (TextUtils.isEmpty(signature)) {
            this.signatureView.setText(this.placeholderText);
        } else {
            this.signatureView.setText(signature);
        }
        if (!this.accountService.isSignatureApproved() && !this.accountService.isSignaturePending()) {
            this.signatureLayout.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        findViewById(R.id.user_img_l).setOnClickListener(this.clickListener);
        findViewById(R.id.user_gender_l).setOnClickListener(this.clickListener);
        this.birthdayLayout.setOnClickListener(this.clickListener);
        this.signatureLayout.setOnClickListener(this.clickListener);
        this.nickNameLayout.setOnClickListener(this.clickListener);
        this.marriageLayout.setOnClickListener(this.clickListener);
        this.interestLayout.setOnClickListener(this.clickListener);
        this.occupationLayout.setOnClickListener(this.clickListener);
        this.addressLayout.setOnClickListener(this.clickListener);
    }

    final class GenderAdapter extends BaseListAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GenderAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{UserCenterActivity.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterActivity.this, context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final int getViewTypeCount() {
            return 1;
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "");
            }
            if (view == null) {
                view = inflater.inflate(R.layout.mine_modifysex_item, viewGroup, false);
                view.setTag(new ViewHolder(view));
            }
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            Drawable drawable = UserCenterActivity.this.getResources().getDrawable(R.drawable.ic_gender_man_big);
            Drawable drawable2 = UserCenterActivity.this.getResources().getDrawable(R.drawable.ic_gender_woman_big);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
            switch (i) {
                case 0:
                    viewHolder.textView.setText(UserCenterActivity.this.getString(R.string.male));
                    viewHolder.textView.setCompoundDrawables(drawable, null, null, null);
                    break;
                case 1:
                    viewHolder.textView.setText(UserCenterActivity.this.getString(R.string.female));
                    viewHolder.textView.setCompoundDrawables(drawable2, null, null, null);
                    break;
                default:
                    return new TextView(context);
            }
            return view;
        }

        @Override
        public final int getItemViewType(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "")).intValue();
            }
            getItem(i);
            return i;
        }
    }

    static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView textView;

        public ViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                return;
            }
            this.textView = (TextView) view.findViewById(R.id.mine_modifysex_item);
        }
    }

    final class MarriageAdapter extends BaseListAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MarriageAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{UserCenterActivity.this, context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UserCenterActivity.this, context}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "");
            }
            if (view == null) {
                view = inflater.inflate(R.layout.mine_modifysex_item, viewGroup, false);
                view.setTag(new ViewHolder(view));
            }
            ((ViewHolder) view.getTag()).textView.setText(UserCenterActivity.this.marriageOptions[i]);
            return view;
        }

        @Override
        public final int getItemViewType(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "")).intValue();
            }
            getItem(i);
            return i;
        }

        @Override
        public final int getViewTypeCount() {
            return 1;
        }
    }

    private void showBirthdayPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        if (this.accountService.getBirthday() != 0) {
            if (this.accountService.getBirthday() >= -2209017600000L) {
                instance.setTimeInMillis(this.accountService.getBirthday());
            } else {
                instance.setTimeInMillis(631123200000L);
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, null, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        if (instance.getTime().getTime() >= System.currentTimeMillis()) {
            instance.add(Calendar.MONTH, 1);
        } else {
            instance.setTimeInMillis(System.currentTimeMillis());
        }
        datePickerDialog.setButton(-1, "", new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                    return;
                }
                Analyse.sendEvent("", new Object[]{});
                DatePicker datePicker = datePickerDialog.getDatePicker();
                postBirthday(new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()).getTimeInMillis());
            }
        });
        datePickerDialog.setButton(-2, "", (dialog, which) -> onBirthdayCancel(dialog, which));
        datePickerDialog.getDatePicker().setMaxDate(instance.getTime().getTime());
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    private static void onBirthdayCancel(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            Analyse.sendEvent("");
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, null, changeQuickRedirect, true, "");
        }
    }

    private void postGender(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(new MovieSnsRepository(getApplicationContext()).modifyUserInfo2("gender", String.valueOf(i), 0), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                UserCenterActivity.this.showProgress(UserCenterActivity.this.getString(R.string.submit_text));
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onGenderSaved((UserVO) obj);
            }

            private void onGenderSaved(UserVO userVO) {
                if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (userVO != null && userVO.user != null) {
                    UserCenterActivity.this.accountService.saveGender(userVO.user.getGender());
                    EventBus.getDefault().post(new UserInfoEvent(1, userVO.user));
                    // an unknown gender leaves the current text unchanged
                    applyGender(userVO.user.getGender(), () -> { });
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                if (!UserCenterActivity.this.isDestroyed()) {
                    trackEvent("false", "gender", "");
                    UserCenterActivity.this.dismissProgressDialog();
                }
            }
        }, this);
    }

    private void postBirthday(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "");
            return;
        }
        RxUtils.subscribe(new MovieSnsRepository(getApplicationContext()).modifyUserInfo2("birthday", String.valueOf(j), 0), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                UserCenterActivity.this.showProgress(UserCenterActivity.this.getString(R.string.submit_text));
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onBirthdaySaved((UserVO) obj);
            }

            private void onBirthdaySaved(UserVO userVO) {
                if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (userVO != null && userVO.user != null) {
                    UserCenterActivity.this.accountService.saveBirthday(userVO.user.getBirthday());
                    UserCenterActivity.this.birthdayView.setText(TimeFormatUtils.formatDate(userVO.user.getBirthday()));
                    EventBus.getDefault().post(new UserInfoEvent(3, userVO.user));
                    trackEvent("success", "birthday", TimeFormatUtils.formatDate(userVO.user.getBirthday()));
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                if (!UserCenterActivity.this.isDestroyed()) {
                    trackEvent("false", "birthday", "");
                    UserCenterActivity.this.dismissProgressDialog();
                }
            }
        }, this);
    }

    private void postMarriage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else {
            RxUtils.subscribe(this.userRequestManager.modifyProfile(null, str, null), () -> showLoadingMarriage(), vo -> onMarriageSaved(vo), e -> onMarriageError(e), () -> onMarriageFailed(), this);
        }
    }

    private void showLoadingMarriage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            showProgress(getString(R.string.submit_text));
        }
    }

    private void onMarriageSaved(UserVO userVO) {
        if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
            return;
        }
        trackEvent("success", "marriage", userVO.user.marriage);
        this.accountService.setMarriage(userVO.user.marriage);
        this.marriageView.setText(userVO.user.marriage);
    }

    private void onMarriageError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
            return;
        }
        handleError(th, null);
    }

    private void onMarriageFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        trackEvent("false", "marriage", "");
        dismissProgressDialog();
    }

    private void trackEvent(String str, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, str3}, this, changeQuickRedirect, false, "");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", str);
        hashMap.put("type", str2);
        hashMap.put("result", str3);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setPageName("").setEventName("click").setParams(hashMap).build();
        ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(event);
    }

    private void postOccupation(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        } else {
            RxUtils.subscribe(this.userRequestManager.modifyProfile(str, null, null), () -> showLoadingOccupation(), vo -> onOccupationSaved(vo), e -> onOccupationError(e), this::dismissProgressDialog, this);
        }
    }

    private void showLoadingOccupation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            showProgress(getString(R.string.submit_text));
        }
    }

    private void onOccupationSaved(UserVO userVO) {
        if (PatchProxy.isSupport(new Object[]{userVO}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userVO}, this, changeQuickRedirect, false, "");
            return;
        }
        trackEvent("success", "occupation", userVO.user.occupation);
        this.accountService.setOccupation(userVO.user.occupation);
        this.occupationView.setText(userVO.user.occupation);
    }

    private void onOccupationError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "");
            return;
        }
        handleError(th, null);
        trackEvent("false", "occupation", "");
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, changeQuickRedirect, false, "");
        } else if (i2 == Activity.RESULT_CANCELED) {
            if (i == 100) {
                finish();
            } else {
                super.onActivityResult(i, i2, intent);
            }
        } else if (i2 == Activity.RESULT_OK) {
            switch (i) {
                case 1:
                    if (intent != null) {
                        this.photoHelper.cropPhoto(intent.getData());
                        return;
                    }
                    return;
                case 2:
                    this.photoHelper.cropCapturedPhoto();
                    return;
                case 3:
                    uploadAvatar(this.photoHelper.getCropUri());
                    return;
                case 17:
                    refreshProfileViews();
                    return;
                default:
                    super.onActivityResult(i, i2, intent);
                    return;
            }
        }
    }

    private void uploadAvatar(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, "");
        } else if (uri == null) {
            ToastUtils.showToast(getApplicationContext(), R.string.user_icon_modify_fail);
        } else {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                InputStream inputStream = getContentResolver().openInputStream(uri);
                Bitmap decodeStream;
                try {
                    decodeStream = BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                    IoUtils.closeQuietly(inputStream);
                }
                new AsyncUploadTask() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private void onAvatarUploaded(UserModifyResult userModifyResult) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{userModifyResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{userModifyResult}, this, changeQuickRedirect, false, "");
                        } else if (userModifyResult != null) {
                            UserCenterActivity.this.accountService.saveAvatarType(userModifyResult.getAvatartype());
                            UserCenterActivity.this.accountService.saveAvatarUrl(userModifyResult.getAvatarurl());
                            UserCenterActivity.this.avatarView.loadImage(0, userModifyResult.getAvatarurl()).loadImage();
                            ToastUtils.showToast(UserCenterActivity.this.getApplicationContext(), R.string.user_info_modify_success);
                            trackEvent("success", "photo", userModifyResult.getAvatarurl());
                            EventBus.getDefault().post(new UserInfoEvent(4));
                        } else {
                            ToastUtils.showToast(UserCenterActivity.this.getApplicationContext(), R.string.user_icon_modify_fail);
                            trackEvent("false", "photo", "");
                        }
                    }

                    private UserModifyResult uploadAvatarBitmap() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            return (UserModifyResult) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        }
                        String response = UserCenterActivity.this.settingsRequest.upload("", decodeStream, "utf-8");
                        if (response == null) {
                            return null;
                        }
                        JsonObject asJsonObject = new JsonParser().parse(response).getAsJsonObject();
                        if (asJsonObject.has("error")) {
                            JsonObject asJsonObject2 = asJsonObject.get("error").getAsJsonObject();
                            int asInt = asJsonObject2.get("code").getAsInt();
                            throw new ServerLogicException(asInt, asJsonObject2.get("message").getAsString());
                        }
                        return UserCenterActivity.this.movieDataManager.getGsonInstance().fromJson(asJsonObject.get("user").getAsJsonObject(), UserModifyResult.class);
                    }

                    @Override
                    public final void onPreExecute() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        UserCenterActivity.this.showProgress(UserCenterActivity.this.getString(R.string.upload_picture));
                    }

                    @Override
                    public final void onSuccess(Object obj) throws Exception {
                        onAvatarUploaded((UserModifyResult) obj);
                    }

                    @Override
                    public final void onException(Exception exc) throws RuntimeException {
                        if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "");
                            return;
                        }
                        UserCenterActivity.this.handleError(exc, null);
                    }

                    @Override
                    public final void onFinally() throws RuntimeException {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                            return;
                        }
                        UserCenterActivity.this.dismissProgressDialog();
                        decodeStream.recycle();
                    }

                    @Override
                    public final Object call() throws Exception {
                        return uploadAvatarBitmap();
                    }
                }.execute();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(getApplicationContext(), R.string.user_icon_modify_fail);
            }
        }
    }

    private void showJobPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        AlertDialog create = new AlertDialog.Builder(this).create();
        View inflate = getLayoutInflater().inflate(R.layout.job_layout, null);
        WheelView wheelView = (WheelView) inflate.findViewById(R.id.wheelone);
        WheelView wheelView2 = (WheelView) inflate.findViewById(R.id.wheeltwo);
        wheelView.setVisibleItems(5);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new WheelAdapter<>(this.jobCategories));
        wheelView2.setVisibleItems(5);
        wheelView2.setCyclic(false);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(WheelView changedWheel, int i, int i2) {
                if (PatchProxy.isSupport(new Object[]{changedWheel, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{changedWheel, Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, false, "");
                    return;
                }
                wheelView2.setAdapter(new WheelAdapter<>(UserCenterActivity.this.jobs[i2]));
                wheelView2.setCurrentItem(0);
            }
        });
        if (TextUtils.isEmpty(this.accountService.getOccupation())) {
            wheelView2.setAdapter(new WheelAdapter<>(this.jobs[0]));
            wheelView2.setCurrentItem(0);
        } else {
            Pair<Integer, Integer> findJobPosition = findJobPosition(this.accountService.getOccupation());
            if (findJobPosition != null) {
                wheelView.setCurrentItem(findJobPosition.first.intValue());
                wheelView2.setAdapter(new WheelAdapter<>(this.jobs[findJobPosition.first.intValue()]));
                wheelView2.setCurrentItem(findJobPosition.second.intValue());
            }
        }
        inflate.findViewById(R.id.job_ok).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                String str = UserCenterActivity.this.jobs[wheelView.getCurrentItem()][wheelView2.getCurrentItem()];
                Analyse.sendEvent("", new Object[]{});
                if (str.equals(UserCenterActivity.this.getString(R.string.please_choose))) {
                    UserCenterActivity activity = UserCenterActivity.this;
                    ToastUtils.showToastText(activity, activity.getString(R.string.choose_job));
                    return;
                }
                postOccupation(str);
                create.dismiss();
            }
        });
        create.setView(inflate);
        create.setCanceledOnTouchOutside(true);
        create.show();
    }

    private Pair<Integer, Integer> findJobPosition(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        int length = this.jobs.length;
        // row 0 only holds the default entry, so the search starts at row 1
        for (int i = 1; i < length; i++) {
            for (int i2 = 0; i2 < this.jobs[i].length; i2++) {
                if (str.equals(this.jobs[i][i2])) {
                    return new Pair<>(Integer.valueOf(i), Integer.valueOf(i2));
                }
            }
        }
        return null;
    }
}
