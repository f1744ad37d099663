package com.sankuai.movie.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.KeyboardUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.UploadImageService;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.task.ImageUploadTask;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieSnsRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SubmitLongMovieCommentActivity extends DrareVelBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ARG_MOVIE_ID = "arg_movie_id";
    public static final String ARG_MOVIE_SCORE = "arg_movie_score";
    public ImageAddFragment imageAddFragment;
    public ImageView imageView;
    public Subscription submitSubscription;
    public Subscription commentSubscription;

    public long movieId;
    public float movieScore;
    public EditText titleEdit;
    public TextView titleNum;
    public EditText contentEdit;
    public TextView contentNum;
    public RatingBar ratingBar;
    public TextView ratingText;

    public CompositeSubscription subscriptions;

    public int maxImages;

    public Handler handler;

    public SubmitLongMovieCommentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3297147)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3297147);
            return;
        }
        subscriptions = new CompositeSubscription();
        maxImages = 4;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0 && imageAddFragment.getImageCount() > 0) {
                    imageAddFragment.showGrid();
                }
            }
        };
    }

    public static Intent newIntent(Context context, long movieId, float score) {
        if (PatchProxy.isSupport(new Object[]{context, movieId, score}, null, changeQuickRedirect, 6306719)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, movieId, score}, null, changeQuickRedirect, 6306719);
        }
        Intent intent = new Intent(context, SubmitLongMovieCommentActivity.class);
        intent.putExtra(ARG_MOVIE_ID, movieId);
        intent.putExtra(ARG_MOVIE_SCORE, score);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8554031)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8554031);
            return;

        }
        super.onCreate(savedInstanceState);
        movieId = getIntent().getExtras().getLong(ARG_MOVIE_ID, 0);
        movieScore = getIntent().getExtras().getFloat(ARG_MOVIE_SCORE, 0);
        setContentView(R.layout.long_movie_comment);
        bindViews();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.write_long_movie_comment));
        }

        this.imageAddFragment = new ImageAddFragment();
        this.imageAddFragment.setSelectorView(imageView);
        this.imageAddFragment.setSelectedId(movieId);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_image_select, this.imageAddFragment).commitAllowingStateLoss();

        setupListeners();

        titleEdit.setOnFocusChangeListener(this);
        contentEdit.setOnFocusChangeListener(this);
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6123574)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6123574);
            return;

        }
        ratingBar = (RatingBar) findViewById(R.id.rating_star);
        ratingText = (TextView) findViewById(R.id.rating_text);
        titleEdit = (EditText) findViewById(R.id.title);
        titleNum = (TextView) findViewById(R.id.title_num);
        contentEdit = (EditText) findViewById(R.id.content);
        contentNum = (TextView) findViewById(R.id.content_num);
        imageView = (ImageView) findViewById(R.id.image);
    }

    private void loadMyComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8530850)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8530850);
            return;

        }
        MovieDataRepository movieDataRepository = new MovieDataRepository(getApplicationContext());
        movieDataRepository.loadMovieComments(movieId, 0, "0", 0, 1, "force_network")
                .compose(RxUtils.applySchedulers())
                .subscribe(new MyCommentLoadSubscriber(this));
    }

    private void setupListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9081639)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9081639);
            return;

        }
        subscriptions.add(com.jakewharton.rxbinding.widget.RxRatingBar.ratingChanges(ratingBar)
                .doOnNext(new Action1<Float>() {
                    @Override
                    public void call(Float aFloat) {
                        Analyse.sendEvent("", new Object[]{});
                    }
                })
                .map(new Func1<Float, SpannableString>() {
                    @Override
                    public SpannableString call(Float rating) {
                        return buildRatingText(rating);
                    }
                })
                .subscribe(ratingText::setText));
        subscriptions.add(com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(titleEdit)
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent event) {
                        updateTitleCount(event);
                    }
                })
        );

        subscriptions.add(com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(contentEdit)
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent event) {
                        updateContentCount(event);

                    }
                })
        );

        imageView.setOnClickListener(this);

        // 监听软键盘显示和隐藏
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public boolean onVisibilityChanged(boolean isOpen, int keyboardHeight) {
                if (!isOpen) {
                    if (isFinishing()) {
                        return false;
                    }
                    handler.sendEmptyMessage(0);
                }
                return false;
            }
        });

        if (movieScore > 0) {
            applyRating(movieScore);
        } else {
            loadMyComment();
        }
    }

    void updateTitleCount(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3624390)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3624390);
            return;

        }
        Editable editable = event.editable();
        if (editable.length() > 36) {
            titleNum.setVisibility(View.VISIBLE);
            titleNum.setText(String.format("", editable.length()));
        } else {
            titleNum.setVisibility(View.INVISIBLE);
        }
    }

    void updateContentCount(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 21176)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 21176);
            return;

        }
        Editable editable = event.editable();
        contentNum.setText(String.format("", editable.length()));
    }

    /**
     * 应用评分
     */
    private void applyRating(float rating) {
        if (PatchProxy.isSupport(new Object[]{rating}, this, changeQuickRedirect, 16136232)) {
            PatchProxy.accessDispatch(new Object[]{rating}, this, changeQuickRedirect, 16136232);
            return;

        }
        ratingBar.setRating(rating);
        ratingText.setText(buildRatingText(rating));
        if (accountService.isLoggedIn() && rating > 0) {
            ratingBar.setEnabled(false);
        }
    }

    SpannableString buildRatingText(float rating) {
        if (PatchProxy.isSupport(new Object[]{rating}, this, changeQuickRedirect, 9264996)) {
            return (SpannableString) PatchProxy.accessDispatch(new Object[]{rating}, this, changeQuickRedirect, 9264996);
        }
        String ratingTextUnit = MovieUtils.getRatingTextByRate(getApplicationContext(), rating);
        if (!TextUtils.isEmpty(ratingTextUnit)) {
            SpannableString unitSpanString = new SpannableString((int) (rating * 2) + "" + ratingTextUnit);
            unitSpanString.setSpan(new TextAppearanceSpan(null, 0, DimensionUtils.spToPx(19.0F), null, null),
                    0, unitSpanString.toString().indexOf(""),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return unitSpanString;
        }
        return new SpannableString("");
    }

    private void toggleImagePicker(boolean open) {
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, 5271405)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, 5271405);
            return;

        }
        if (this.imageAddFragment.isGridShown()) {
            if (imageAddFragment.getImageCount() > 0) {
                return;
            }
            imageAddFragment.showPickOptions();
        } else {
            if (imageAddFragment.getImageCount() > 0) {
                if (getWindow() != null) {
                    KeyboardUtils.hideKeyboard(getWindow().getDecorView());
                }
            } else {
                imageAddFragment.showPickOptions();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 16208134)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 16208134);
            return;

        }
        if (v.getId() == R.id.image) {
            toggleImagePicker(true);
            Analyse.sendEvent("", new Object[]{});
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 12034667)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 12034667);
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        menu.findItem(R.id.action_text).setTitle(getString(R.string.community_topic_action));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 1636777)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 1636777);
        }
        if (item.getItemId() == R.id.action_text) {
            float rating = ratingBar.getRating();
            if (accountService.isLoggedIn() && rating <= 0) {
                SnackbarUtils.showResource(this,
                        R.string.movie_detail_score_activity_submission_prompt);
                return true;
            }
            if (titleEdit.getText().length() < 4) {
                SnackbarUtils.show(this, String.format(getString(R.string.community_topic_title_notice_atlest), 4));
                return true;
            }
            if (titleEdit.getText().length() > 40) {
                SnackbarUtils.show(this, String.format(getString(R.string.community_topic_title_notice_atmost), 40));
                return true;
            }
            if (contentEdit.getText().length() < 300) {
                SnackbarUtils.show(this, String.format(getString(R.string.long_movie_comment_content_notice), 300));
                return true;
            }
            List<Uri> urls = null;
            if (this.imageAddFragment != null) {
                urls = this.imageAddFragment.getSelectedUris();
                if (!CollectionUtils2.isEmpty(urls)) {
                    urls.remove(ImageAddFragment.addPlaceholder);
                }
            }
            submitComment(urls, titleEdit.getText().toString().trim(), contentEdit.getText().toString().trim(), rating);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void submitComment(List<Uri> urls, final String title, final String content, final float rating) {
        if (PatchProxy.isSupport(new Object[]{urls, title, content, new Float(rating)}, this, changeQuickRedirect, 97643)) {
            PatchProxy.accessDispatch(new Object[]{urls, title, content, new Float(rating)}, this, changeQuickRedirect, 97643);
            return;

        }
        List<Observable<String>> uploadObservables = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(urls)) {
            for (Uri uri : urls) {
                uploadObservables.add(Observable.<String>create(subscriber -> uploadImage(uri, subscriber))
                        .retry(3)
                        .subscribeOn(Schedulers.io()));
            }
        } else {
            uploadObservables.add(Observable.just(""));
        }

        submitSubscription = ZipUtils.zipIterable(uploadObservables, SubmitLongMovieCommentActivity::joinObjects)
                .doOnSubscribe(this::scheduleKeyboardCheck)
                .subscribeOn(Schedulers.io())
                .subscribe(images -> postComment(title, content, rating, images), this::onSubmitError);
        subscriptions.add(submitSubscription);
    }

    void uploadImage(Uri uri, Subscriber<? super String> subscriber) {
        if (PatchProxy.isSupport(new Object[]{uri, subscriber}, this, changeQuickRedirect, 12108691)) {
            PatchProxy.accessDispatch(new Object[]{uri, subscriber}, this, changeQuickRedirect, 12108691);
            return;

        }
        try {
            new UploadImageService(this).uploadPic(ImageUploadTask.compressImage(getContentResolver(), uri), "file", "filename.jpg")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<UploadResultModelWrap>() {
                        @Override
                        public void call(UploadResultModelWrap uploadResultModel) {
                            StringBuilder sb = new StringBuilder();
                            if (uploadResultModel != null && uploadResultModel.data != null) {
                                sb.append(uploadResultModel.data.url).append(';');
                            }
                            subscriber.onNext(sb.toString());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            subscriber.onError(throwable);
                        }
                    });
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

    static String joinObjects(Object[] objects) {
        if (PatchProxy.isSupport(new Object[]{objects}, null, changeQuickRedirect, 4557855)) {
            return (String) PatchProxy.accessDispatch(new Object[]{objects}, null, changeQuickRedirect, 4557855);
        }
        StringBuilder sb = new StringBuilder();
        for (Object object : objects) {
            sb.append(object.toString());
        }
        return sb.toString();
    }

    private void postComment(String title, String content, float rating, String images) {
        if (PatchProxy.isSupport(new Object[]{title, content, new Float(rating), images}, this, changeQuickRedirect, 9444499)) {
            PatchProxy.accessDispatch(new Object[]{title, content, new Float(rating), images}, this, changeQuickRedirect, 9444499);
            return;

        }
        MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
        double longitude = location != null ? location.getLongitude() : 0D;
        double latitude = location != null ? location.getLatitude() : 0D;

        MovieSnsRepository snsRepository = new MovieSnsRepository(getApplicationContext());

        commentSubscription = snsRepository.postSubject(title, content, rating, movieId, longitude, latitude, images)
                .compose(RxUtils.applySchedulers())
                .subscribe(this::onSubmitSuccess, this::onSubmitError);
        subscriptions.add(commentSubscription);
    }

    void scheduleKeyboardCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7941176)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7941176);
            return;

        }
        handler.post(this::showSubmittingDialog);

    }

    void showSubmittingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9652324)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9652324);
            return;

        }
        showProgressDialog(getString(R.string.comment_submitting), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelRequests(dialog);
            }
        });
    }

    void cancelRequests(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, 15433664)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, 15433664);
            return;

        }
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        if (commentSubscription != null) {
            commentSubscription.unsubscribe();
        }
    }

    /**
     * 提交成功
     *
     * @param post 提交成功返回的帖子实体
     */
    void onSubmitSuccess(Post post) {
        if (PatchProxy.isSupport(new Object[]{post}, this, changeQuickRedirect, 13631670)) {
            PatchProxy.accessDispatch(new Object[]{post}, this, changeQuickRedirect, 13631670);
            return;

        }
        SnackbarUtils.showLong(this, "");
        dismissProgressDialog();
        Analyse.sendEvent("", new Object[]{});
        finish();
    }

    /**
     * 提交失败
     *
     * @param e 错误信息
     */
    void onSubmitError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 12980269)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 12980269);
            return;

        }
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14490836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14490836);
            return;

        }
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        CommunityExitDialog.showExitDialog(this, title, content, this::exitAndTrack,
                this::superOnBackPressed);
    }

    void exitAndTrack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14619584)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14619584);
            return;

        }
        Analyse.sendEvent("", new Object[]{});
        finish();
    }

    void superOnBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3956688)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3956688);
            return;

        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4014812)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4014812);
            return;

        }
        super.onDestroy();
        subscriptions.unsubscribe();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 37222)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, 37222);
            return;

        }
        if (hasFocus) {
            if (imageAddFragment != null && imageAddFragment.isAdded() && imageAddFragment.isGridShown()) {
                imageAddFragment.hideGrid();
            }
        }
        if (!hasFocus) {
            if (imageAddFragment.getImageCount() > 0) {
                imageAddFragment.showGrid();
            }
        } else {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isFocused() && SubmitLongMovieCommentActivity.this.imageAddFragment.isGridShown()) {
                        SubmitLongMovieCommentActivity.this.imageAddFragment.hideGrid();
                    }
                }
            });
        }
    }

    public static void showLoadingDialog(SubmitLongMovieCommentActivity activity, String message,
                                         DialogInterface.OnCancelListener listener) {
        activity.showProgressDialog(message, listener);
    }

    public static void applyLoadedRating(SubmitLongMovieCommentActivity activity, float rating) {
        activity.applyRating(rating);
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4653542)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4653542);
        }
        return "";
    }
}
