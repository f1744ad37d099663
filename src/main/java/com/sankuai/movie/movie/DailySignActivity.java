package com.sankuai.movie.movie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.utils.BitmapSaver;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.movie.DailiSignResult;
import com.meituan.movie.model.datarequest.movie.DailiSignVo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.CustomRoundImageView;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.ApproveButton;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.serviceimpl.DailySignService;
import com.sankuai.movie.share.member.DailySignShareHelper;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import rx.functions.Action1;

public class DailySignActivity extends DrareVelBaseActivity implements View.OnClickListener, DailySignAdapter.OnPosterLoadedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View actionBarView;
    private ImageView closeButton;
    private int currentPosition;
    private ImageView down;
    private ImageView share;
    private DailySignApproveView signButton;
    private DailySignAdapter signPostAdapter;
    private ArrayList<DailiSignVo> signVos;
    private Bitmap signWallBitmap;
    private View topBar;
    private LinearLayout topLayout;
    private ViewPager vp;

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return "";
    }

    // Completion of the sign data request needs no extra handling.
    private static void onLoadComplete() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onCreate(bundle);
            setContentView(R.layout.daily_sign_activity);
            initActionBar();
            this.topLayout = (LinearLayout) findViewById(R.id.activit_back);
            this.topBar = findViewById(R.id.bottom_layout);
            this.signButton = (DailySignApproveView) findViewById(R.id.daily_sign_approve);
            this.vp = (ViewPager) findViewById(R.id.vp_still);
            this.down = (ImageView) findViewById(R.id.button_download);
            this.share = (ImageView) findViewById(R.id.button_share);
            this.down.setOnClickListener(this);
            this.share.setOnClickListener(this);
            loadSignData();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "");
    }

    private void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_daily_sign, null);
        this.closeButton = (ImageView) this.actionBarView.findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        getSupportActionBar().setCustomView(this.actionBarView, layoutParams);
    }

    private void loadSignData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        addSubscription(new DailySignService(this).getDailySigns(30, 0, 0L).compose(RxUtils.applySchedulers()).subscribe(new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object obj) {
                onSignResult((DailiSignResult) obj);
            }

            private void onSignResult(DailiSignResult dailiSignResult) {
                if (!PatchProxy.isSupport(new Object[]{dailiSignResult}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    DailiSignVo dailiSignVo = new DailiSignVo();
                    dailiSignVo.isPleaseWait = true;
                    if (dailiSignResult == null || CollectionUtils2.isEmpty(dailiSignResult.data)) {
                        DailySignActivity.this.signVos = new ArrayList();
                        dailiSignVo.dateTime = Calendar.getInstance().getTimeInMillis();
                        DailySignActivity.this.signVos.add(dailiSignVo);
                        setupViewPager();
                        return;
                    }
                    DailySignActivity.this.signVos = new ArrayList();
                    if (dailiSignResult.timestamp != 0) {
                        dailiSignVo.dateTime = dailiSignResult.timestamp + 86400000;
                    } else {
                        dailiSignVo.dateTime = Calendar.getInstance().getTimeInMillis() + 86400000;
                    }
                    for (int size = dailiSignResult.data.size() - 1; size >= 0; size--) {
                        DailySignActivity.this.signVos.add(dailiSignResult.data.get(size));
                    }
                    DailySignActivity.this.signVos.add(dailiSignVo);
                    setupViewPager();
                    return;
                }
                PatchProxy.accessDispatch(new Object[]{dailiSignResult}, this, changeQuickRedirect, false, "");
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Load errors are ignored.
            @Override
            public final void call(Object obj) {
            }
        }, () -> onLoadComplete()));
    }

    public final void setupViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.signPostAdapter = new DailySignAdapter(this.signVos, this, this.imageLoader, this);
        this.vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    AnalyseEvent analyse = AnalyseManager.newEvent();
                    analyse.setCategory("");
                    analyse.setEventType("");
                    HashMap hashMap = new HashMap(1);
                    hashMap.put("", Integer.valueOf(i));
                    analyse.setParams(hashMap);
                    AnalyseManager.report(analyse);
                    DailySignActivity.this.currentPosition = i;
                    DailySignActivity.this.approveSign(DailySignActivity.this.signVos.get(DailySignActivity.this.currentPosition).dailyTagId, DailySignActivity.this.signVos.get(DailySignActivity.this.currentPosition).totalApprovedNum);
                    DailySignActivity.this.signPostAdapter.onPageSelected(i, true);
                    if (i == DailySignActivity.this.signVos.size() - 1) {
                        DailySignActivity.this.topBar.setVisibility(View.INVISIBLE);
                    } else {
                        DailySignActivity.this.topBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "");
                }
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        });
        this.vp.setAdapter(this.signPostAdapter);
        this.vp.setOffscreenPageLimit(2);
        this.vp.setPageTransformer(true, new DailySignPagerTransFormer());
        if (this.signVos.size() == 1) {
            this.vp.setCurrentItem(0);
            this.topBar.setVisibility(View.INVISIBLE);
            return;
        }
        this.vp.setCurrentItem(this.signVos.size() - 2);
        this.topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPosterLoaded(Bitmap bitmap, int position) {
        if (!PatchProxy.isSupport(new Object[]{bitmap, Integer.valueOf(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.signVos.get(position).isPleaseWait || bitmap == null) {
                this.topLayout.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_33323c)));
                this.signWallBitmap = null;
                return;
            }
            this.signWallBitmap = bitmap;
            Bitmap blurred = BitmapBlurUtils.blur(this, BitmapBlurUtils.resize(bitmap, bitmap.getWidth() / 6, bitmap.getHeight() / 6), 120);
            this.topLayout.setBackgroundDrawable(makeDimmedDrawable(blurred));
            BitmapBlurUtils.recycle(blurred);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bitmap, Integer.valueOf(position)}, this, changeQuickRedirect, false, "");
    }

    public final void approveSign(long tagId, int approvedCount) {
        if (!PatchProxy.isSupport(new Object[]{new Long(tagId), Integer.valueOf(approvedCount)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            DailiSignVo signVo = this.signVos.get(this.currentPosition);
            LikeHelper.bindLikeButton(this, tagId, signVo.userApproved == DailiSignVo.STATUS_APPROVED, approvedCount, ApproveButton.create(this.signButton), DailySignApproveHelper.getApproveType(), new LikeHelper.LikeCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLikeChanged(boolean approved) {
                    if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        if (approved) {
                            Analyse.sendEvent("", new Object[]{});
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(approved ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
                    }
                }
            });
            if (!this.accountService.isLoggedIn()) {
                this.signButton.setOnClickListener(this);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(tagId), Integer.valueOf(approvedCount)}, this, changeQuickRedirect, false, "");
    }

    private Drawable makeDimmedDrawable(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
        }
        Bitmap copy = Bitmap.createBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.hex_33000000));
        canvas.drawRect(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), paint);
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(copy);
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            AnalyseEvent analyse = AnalyseManager.newEvent();
            analyse.setCategory("");
            int id = view.getId();
            if (id == R.id.button_share) {
                analyse.setEventType("");
                shareDailySign(true, this);
            } else if (id == R.id.button_download) {
                analyse.setEventType("");
                shareDailySign(false, this);
            } else if (id == R.id.close) {
                analyse.setEventType("");
                finish();
            } else if (id == R.id.daily_sign_approve && !this.accountService.isLoggedIn()) {
                startActivityForResult(MovieIntents.openSignIn(), 100);
                ToastUtils.showWithDuration(this, "", 0);
                Toast.makeText(this, "", Toast.LENGTH_SHORT);
            }
            AnalyseManager.report(analyse);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && requestCode == 100) {
                DailiSignVo signVo = this.signVos.get(this.currentPosition);
                LikeHelper.bindLikeButton(this, signVo.dailyTagId, signVo.userApproved == DailiSignVo.STATUS_APPROVED, signVo.totalApprovedNum, ApproveButton.create(this.signButton), DailySignApproveHelper.getApproveType(), null);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, "");
    }

    private String saveBitmapToFile(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
        }
        File dir = FileUtils.getDirectory(this, "");
        if (dir != null) {
            return PickImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, new File(dir, this.signVos.get(this.currentPosition).dateTime + ""));
        }
        return null;
    }

    private void shareDailySign(final boolean isShare, final Activity activity) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(isShare ? (byte) 1 : 0), activity}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (!CollectionUtils2.isEmpty(this.signVos)) {
                if (!TextUtils.isEmpty(this.signVos.get(this.currentPosition).qrcodeUrl)) {
                    this.imageLoader.loadTarget(this.signVos.get(this.currentPosition).qrcodeUrl + "", new BitmapCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onError(Exception exc) {
                            if (!PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                DailySignActivity.this.shareOrSave(isShare);
                            } else {
                                PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "");
                            }
                        }

                        @Override
                        public final void onSuccess(Bitmap bitmap) {
                            DailySignShareHelper shareHelper;
                            if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                Bitmap composeShareImage = DailySignActivity.this.composeShareImage(DailySignActivity.this.signWallBitmap, bitmap);
                                if (isShare) {
                                    if (composeShareImage != null) {
                                        String path = DailySignActivity.this.saveBitmapToFile(composeShareImage);
                                        shareHelper = new DailySignShareHelper(activity, DailySignActivity.this.signVos.get(DailySignActivity.this.currentPosition), path, composeShareImage);
                                        shareHelper.setPageSource(true, "");
                                        shareHelper.show();
                                    }
                                } else if (composeShareImage != null) {
                                    DailySignActivity.this.saveBitmapWithPermission(composeShareImage);
                                }
                            } else {
                                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                            }
                        }
                    });
                } else {
                    shareOrSave(isShare);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isShare ? (byte) 1 : 0), activity}, this, changeQuickRedirect, false, "");
        }
    }

    public final void shareOrSave(boolean isShare) {
        if (!PatchProxy.isSupport(new Object[]{Byte.valueOf(isShare ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            Bitmap composeShareImage = composeShareImage(this.signWallBitmap, null);
            if (isShare) {
                if (composeShareImage != null) {
                    DailySignShareHelper shareHelper = new DailySignShareHelper(this, this.signVos.get(this.currentPosition), saveBitmapToFile(composeShareImage), composeShareImage);
                    shareHelper.setPageSource(true, "");
                    shareHelper.show();
                }
            } else if (composeShareImage != null) {
                saveBitmapWithPermission(composeShareImage);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isShare ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
    }

    public final Bitmap composeShareImage(Bitmap bitmap, Bitmap bitmap2) {
        if (PatchProxy.isSupport(new Object[]{bitmap, bitmap2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, bitmap2}, this, changeQuickRedirect, false, "");
        }
        try {
            View inflate = LayoutInflater.from(this).inflate(R.layout.daily_sign_share, null);
            if (bitmap != null) {
                Bitmap blurred = BitmapBlurUtils.blur(this, BitmapBlurUtils.resize(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2), 120);
                inflate.findViewById(R.id.share_bg).setBackgroundDrawable(makeDimmedDrawable(blurred));
                ((CustomRoundImageView) inflate.findViewById(R.id.share_poster_image)).setImageBitmap(ShareCardUtils.toRoundedCorners(bitmap, 5));
            } else {
                inflate.findViewById(R.id.share_bg).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_33323c)));
                ((CustomRoundImageView) inflate.findViewById(R.id.share_poster_image)).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_32313C)));
            }
            if (bitmap2 == null) {
                ((ImageView) inflate.findViewById(R.id.share_qrcode)).setBackgroundResource(R.drawable.drarevel_qrcode);
            } else {
                ((ImageView) inflate.findViewById(R.id.share_qrcode)).setImageBitmap(bitmap2);
            }
            ((TextView) inflate.findViewById(R.id.share_title_one)).setText(this.signVos.get(this.currentPosition).content);
            ((TextView) inflate.findViewById(R.id.share_title_two)).setText(MessageFormat.format("", this.signVos.get(this.currentPosition).movieName));
            ((TextView) inflate.findViewById(R.id.share_title_bottom)).setText(this.signVos.get(this.currentPosition).title);
            ((TextView) inflate.findViewById(R.id.share_date_one)).setText(this.signPostAdapter.handleDay(this.signVos.get(this.currentPosition).dateTime));
            ((TextView) inflate.findViewById(R.id.share_date_one)).setTypeface(Typeface.createFromAsset(getAssets(), ""));
            ((TextView) inflate.findViewById(R.id.share_date_two)).setText(this.signPostAdapter.hadnleYearMonth(this.signVos.get(this.currentPosition).dateTime));
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return BitmapBlurUtils.fromView(inflate, inflate.getMeasuredWidth(), inflate.getMeasuredHeight(), R.color.white);
        } catch (Exception unused) {
            return null;
        }
    }

    private void saveBitmapWithPermission(final Bitmap bitmap) {
        if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PermissionHelper.runWithPermission(this, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        DailySignActivity.this.saveImage(bitmap);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                }
            }, "");
        } else {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
        }
    }

    public final void saveImage(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
            return;
        }
        try {
            String path = BitmapSaver.saveBitmap(this, bitmap, currentTimeString());
            if (!TextUtils.isEmpty(path)) {
                ToastUtils.show(this, getString(R.string.image_sava_success) + path);
                return;
            }
            throw new Exception();
        } catch (Exception unused) {
            ToastUtils.show(this, getString(R.string.image_sava_fail));
        }
    }

    private String currentTimeString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return SntpClock.currentTimeMillis() + "";
    }
}
