package com.sankuai.movie.movie.bookdetail;

import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.EllipsisTextView;
import com.drarevel.android.common.view.WindowUtils;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.rest.model.bookdetail.Book;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.BookDetailStatusCountView;
import com.sankuai.common.views.BookReputationScoreView;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.ui.blockitemview.RxBlock;
import com.sankuai.movie.event.detail.DismissEvent;
import com.sankuai.movie.request.BookDetailRequest;
import com.sankuai.movie.movie.BlockedDetailView;
import com.sankuai.movie.movie.bookdetail.wishandchase.BookWishScoreRelativeLayout;

import rx.Observable;

public class BookDetailHeaderBlock extends RxBlock implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView authorText;
    public View typeLayout;
    public TextView translatorText;
    public TextView pressText;
    public LinearLayout pressLayout;
    public ImageView pressArrow;
    public TextView pubTimeText;
    public EllipsisTextView plotView;
    public LinearLayout statusContainer;
    public BookDetailStatusCountView statusCountView;
    public LinearLayout reputationContainer;
    public BookReputationScoreView reputationScoreView;
    public LinearLayout wishScoreContainer;
    public BookWishScoreRelativeLayout wishScoreLayout;
    public Book book;
    public View nameInfoView;
    public BroadcastReceiver wishReceiver;
    public BroadcastReceiver chasedReceiver;
    public BookDetailRequest bookLoader;
    public RoundImageView posterView;
    public ImageView playIcon;
    public View awardLink;
    public RelativeLayout ugcLayout;
    public DaoSession daoSession;
    public TextView subTitleText;
    public TextView mainTitleText;
    public View moreNameView;
    public long bookId;
    public BlockedDetailView listener;
    public long userId;

    // Accessors used by the inner classes.
    public static TextView getMainTitleText(BookDetailHeaderBlock block) {
        return block.mainTitleText;
    }

    public static View getMoreNameView(BookDetailHeaderBlock block) {
        return block.moreNameView;
    }

    public static DrareVelBaseActivity getActivity(BookDetailHeaderBlock block) {
        return block.activity;
    }

    public static BookDetailStatusCountView getStatusCountView(BookDetailHeaderBlock block) {
        return block.statusCountView;
    }

    public static DrareVelBaseActivity getActivityForReceiver(BookDetailHeaderBlock block) {
        return block.activity;
    }

    public static long getBookId(BookDetailHeaderBlock block) {
        return block.bookId;
    }

    public static EllipsisTextView getPlotView(BookDetailHeaderBlock block) {
        return block.plotView;
    }

    public static RoundImageView getPosterView(BookDetailHeaderBlock block) {
        return block.posterView;
    }

    public static BlockedDetailView getListener(BookDetailHeaderBlock block) {
        return block.listener;
    }

    class WishNumReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        final Book book;

        WishNumReceiver(Book book) {
            this.book = book;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                if (BookDetailHeaderBlock.getActivity(BookDetailHeaderBlock.this) != null && BookDetailHeaderBlock.getStatusCountView(BookDetailHeaderBlock.this) != null) {
                    BookDetailHeaderBlock.getStatusCountView(BookDetailHeaderBlock.this).bindWishCount(this.book);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "");
            }
        }
    }

    public BookDetailHeaderBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    public BookDetailHeaderBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    public BookDetailHeaderBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "");
        }
    }

    public BookDetailHeaderBlock(Context context, long bookId, BlockedDetailView bookHeaderListener) {
        this(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(bookId), bookHeaderListener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(bookId), bookHeaderListener}, this, changeQuickRedirect, false, "");
            return;
        }
        this.bookId = bookId;
        this.listener = bookHeaderListener;
        if (this.accountService != null) {
            this.userId = this.accountService.getUserId();
        }
    }

    @Override
    public final void onViewReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewReady();
        this.posterView = (RoundImageView) findViewById(R.id.iv_video);
        this.playIcon = (ImageView) findViewById(R.id.iv_play);
        this.authorText = (TextView) findViewById(R.id.tv_type);
        this.typeLayout = findViewById(R.id.ll_type);
        this.statusContainer = (LinearLayout) findViewById(R.id.ll_status_contrainer);
        this.translatorText = (TextView) findViewById(R.id.tv_area_len);
        this.pressText = (TextView) findViewById(R.id.tv_showtimes_loc);
        this.wishScoreContainer = (LinearLayout) findViewById(R.id.wish_score_layout);
        this.awardLink = findViewById(R.id.award_link);
        this.reputationContainer = (LinearLayout) findViewById(R.id.reputaton_score_view);
        this.ugcLayout = (RelativeLayout) findViewById(R.id.movie_baseinfo_ugc);
        this.subTitleText = (TextView) findViewById(R.id.enm);
        this.mainTitleText = (TextView) findViewById(R.id.cnm);
        this.moreNameView = findViewById(R.id.cnm_more);
        this.pressLayout = (LinearLayout) findViewById(R.id.tv_more_frstime);
        this.pressArrow = (ImageView) findViewById(R.id.tv_showtimes_arrow);
        this.pubTimeText = (TextView) findViewById(R.id.tv_update_time);
        this.plotView = (EllipsisTextView) findViewById(R.id.tv_plot);
        setOnClickListener(this);
        dispatchEvent();
    }

    @Override
    public final Observable<? extends Book> createObservable(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "");
        }
        return this.bookLoader.getBookDetail(this.bookId, "force_network").onErrorResumeNext(throwable -> fallbackToEmptyBook(throwable));
    }

    private static Observable fallbackToEmptyBook(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{th}, null, changeQuickRedirect, true, "");
        }
        return Observable.just(new Book());
    }

    @Override
    public final void bindData(Object data) {
        setBook((Book) data);
    }

    @Override
    public View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        initPresenter();
        return this.inflater.inflate(R.layout.layout_book_detail, this, false);
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.bookLoader = new BookDetailRequest(getContext());
        this.daoSession = DaoSessionManager.getInstance(getContext());
    }

    private void setBook(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (book != null) {
                if (book.bookId == 0) {
                    this.loadResult = 1;
                    return;
                }
                this.book = book;
                bindBook(this.book);
                this.listener.loadInfoSuccess(this.book);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindBook(Book book) {
        if (PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
            return;
        }
        bindBaseInfo(book);
        bindStatusCount(book);
        bindWishScore(book);
        bindReputation(book);
        bindPlot(book);
        bindPoster(book);
    }

    private void bindBaseInfo(final Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (!TextUtils.isEmpty(book.subTitle)) {
                this.activity.getSupportActionBar().setTitle(book.mainTitle + "\n" + book.subTitle);
            }
            this.mainTitleText.setText(book.mainTitle);
            this.subTitleText.setText(book.subTitle);
            this.mainTitleText.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        TextPaint paint = BookDetailHeaderBlock.getMainTitleText(BookDetailHeaderBlock.this).getPaint();
                        paint.setTextSize(BookDetailHeaderBlock.getMainTitleText(BookDetailHeaderBlock.this).getTextSize());
                        // Show the "more" button when the main title does not fit.
                        if (((int) paint.measureText(book.mainTitle)) > BookDetailHeaderBlock.getMainTitleText(BookDetailHeaderBlock.this).getWidth()) {
                            BookDetailHeaderBlock.getMoreNameView(BookDetailHeaderBlock.this).setVisibility(View.VISIBLE);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    }
                }
            });
            this.moreNameView.setOnClickListener(this);
            this.authorText.setText(book.author);
            boolean isEmpty = TextUtils.isEmpty(book.awardUrl);
            this.awardLink.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            this.awardLink.setTag(book.awardUrl);
            this.awardLink.setOnClickListener(this);
            this.translatorText.setText(book.translator);
            if (TextUtils.isEmpty(book.press)) {
                this.pressLayout.setVisibility(View.GONE);
            } else {
                this.pressText.setText(book.press);
            }
            if (TextUtils.isEmpty(book.pubTime)) {
                this.pubTimeText.setVisibility(View.GONE);
            } else {
                this.typeLayout.setPadding(0, DimensionUtils.dpToPx(6.0f), 0, 0);
                this.statusContainer.setPadding(0, DimensionUtils.dpToPx(5.0f), 0, 0);
                this.translatorText.setPadding(0, 0, 0, 0);
                this.pubTimeText.setVisibility(View.VISIBLE);
                this.pubTimeText.setText(book.pubTime);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindStatusCount(final Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.statusContainer.removeAllViews();
            if (book != null) {
                this.statusCountView = new BookDetailStatusCountView(this.activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.statusCountView.setData(book);
                this.statusContainer.addView(this.statusCountView, layoutParams);
                this.wishReceiver = new WishNumReceiver(book);
                this.chasedReceiver = new BroadcastReceiver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            if (BookDetailHeaderBlock.getActivityForReceiver(BookDetailHeaderBlock.this) != null && BookDetailHeaderBlock.getStatusCountView(BookDetailHeaderBlock.this) != null) {
                                BookDetailHeaderBlock.getStatusCountView(BookDetailHeaderBlock.this).bindChasedCount(book);
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "");
                        }
                    }
                };
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.wishReceiver, new IntentFilter("BookWishNumViewShouldRefresh"));
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.chasedReceiver, new IntentFilter("BookChasedNumViewShouldRefresh"));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindWishScore(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.wishScoreContainer.removeAllViews();
            if (book != null) {
                this.wishScoreLayout = new BookWishScoreRelativeLayout(this.activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.wishScoreLayout.bindBook(book);
                this.wishScoreContainer.addView(this.wishScoreLayout, layoutParams);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    public final void createEmptyView() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.book != null && this.wishScoreLayout != null) {
                this.wishScoreLayout.bindBook(this.book);
                refreshStatusCount();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    private void refreshStatusCount() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.statusCountView != null) {
                this.statusCountView.setData(this.book);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    private void bindReputation(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.reputationContainer.removeAllViews();
            if (book != null) {
                this.reputationScoreView = new BookReputationScoreView(this.activity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.reputationScoreView.setData(book);
                this.reputationContainer.addView(this.reputationScoreView, layoutParams);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindPlot(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (book == null) {
                this.plotView.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(book.desc)) {
                this.plotView.setVisibility(View.GONE);
            } else {
                showPlot();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
        }
    }

    private void showPlot() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.plotView.setVisibility(View.VISIBLE);
            this.plotView.setDesc(this.book.desc);
            this.plotView.setOnStateChanged(new EllipsisTextView.OnStateChangedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStateChanged(boolean z) {
                    if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        Analyse.sendEvent("", new Object[]{});
                    } else {
                        PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
                    }
                }
            });
            final LayoutTransition transition = new LayoutTransition();
            this.plotView.setOnClick(new EllipsisTextView.OnEllipsisClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            transition.enableTransitionType(4);
                            BookDetailHeaderBlock.getPlotView(BookDetailHeaderBlock.this).setLayoutTransition(transition);
                            // Drop the transition again once the expand animation has finished.
                            transition.addTransitionListener(new LayoutTransition.TransitionListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public final void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
                                }

                                @Override
                                public final void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int i) {
                                    if (!PatchProxy.isSupport(new Object[]{layoutTransition, viewGroup, view, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        if (!transition.isRunning()) {
                                            transition.removeTransitionListener(this);
                                            BookDetailHeaderBlock.getPlotView(BookDetailHeaderBlock.this).setLayoutTransition(null);
                                        }
                                    } else {
                                        PatchProxy.accessDispatch(new Object[]{layoutTransition, viewGroup, view, new Integer(i)}, this, changeQuickRedirect, false, "");
                                    }
                                }
                            });
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    }
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    private void bindPoster(final Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            this.posterView.setRadiusDp(2.0f);
            this.playIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(book.imageUrl)) {
                this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(book.imageUrl, ImageConfig.POSTER_SIZE), new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        if (!PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            try {
                                BookDetailHeaderBlock.getPosterView(BookDetailHeaderBlock.this).setImageBitmap(bitmap);
                                // The default placeholder poster is not passed on to the listener.
                                if (!book.imageUrl.equals("http://images.example/movie/__44270567__2692453.png") && BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this) != null) {
                                    BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this).loadBg(bitmap);
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                        }
                    }

                    @Override
                    public final void onError(Exception exc) {
                        if (!PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            BookDetailHeaderBlock.getPosterView(BookDetailHeaderBlock.this).setImageResource(R.drawable.bg_default_load_fail_big);
                            if (BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this) != null) {
                                BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this).loadBgErr();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, "");
                        }
                    }

                    @Override
                    public final void onLoadCancelled() {
                        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            if (BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this) != null) {
                                BookDetailHeaderBlock.getListener(BookDetailHeaderBlock.this).loadBgErr();
                            }
                        } else {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                        }
                    }
                });
                return;
            }
            this.posterView.setImageResource(R.drawable.bg_temp_no_book);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            int id = view.getId();
            if (id == R.id.load_error) {
                refresh();
            } else if (id == R.id.cnm_more) {
                if (this.book != null) {
                    showNameInfo(this.book);
                }
            } else if (id == R.id.award_link) {
                String str = (String) view.getTag();
                if (!TextUtils.isEmpty(str)) {
                    MovieIntents.startIntentWithCallback(getContext(), MovieIntents.resolveIntent(str), null);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
    }

    private void showNameInfo(Book book) {
        if (!PatchProxy.isSupport(new Object[]{book}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (this.nameInfoView == null) {
                this.nameInfoView = LayoutInflater.from(getContext()).inflate(R.layout.movie_detail_name_info, this, false);
                ((TextView) this.nameInfoView.findViewById(R.id.movie_cnm)).setText(book.mainTitle);
                TextView textView = (TextView) this.nameInfoView.findViewById(R.id.movie_enm);
                if (TextUtils.isEmpty(book.subTitle)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(book.subTitle);
                }
            }
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.type = 1000;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.packageName = getContext().getPackageName();
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            layoutParams.format = 1;
            int[] location = new int[2];
            this.moreNameView.getLocationOnScreen(location);
            layoutParams.token = this.moreNameView.getWindowToken();
            layoutParams.x = DimensionUtils.dpToPx(10.0f);
            layoutParams.y = location[1] + this.moreNameView.getHeight() + DimensionUtils.dpToPx(4.0f);
            WindowUtils.addViewSafely(this.activity.getWindowManager(), this.nameInfoView, layoutParams);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{book}, this, changeQuickRedirect, false, "");
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    public void onEventMainThread(DismissEvent event) {
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            hideNameInfo();
        } else {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "");
        }
    }

    private void hideNameInfo() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            WindowUtils.removeViewSafely(this.activity.getWindowManager(), this.nameInfoView);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            super.onDestroy();
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.wishReceiver);
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.chasedReceiver);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
    }

    @Override
    public final int getBusMode() {
        return 1;
    }
}
