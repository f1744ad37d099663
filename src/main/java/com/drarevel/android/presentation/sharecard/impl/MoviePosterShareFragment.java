/*
 * Builds a share card showing a movie poster with a QR code that links to the movie. newsInstance
 * stores the movie id and background color in arguments, and onCreate reads them back.
 * createViewModel supplies a view model whose use case emits a single null value; each emission
 * observed in getContentData triggers bindShareContentData, which lays out the card, colors the
 * title strip, renders the QR code and draws the static POSTER_BITMAP if present. onViewCreated
 * separately follows load states, and once the state is NORMAL it pads the content so it clears
 * the bottom share dialog. Every method except getShareStateMgeMethod first offers its call to
 * PatchProxy and runs its own body only when PatchProxy.isSupport returns false.
 */
package com.drarevel.android.presentation.sharecard.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.sharecard.base.ShareCardHeaderFooterFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The Void and Object type arguments match the view model below: requests carry no parameters and
 * the loaded value is never read.
 */
@SuppressWarnings({"unchecked", "unused"})
public class MoviePosterShareFragment extends ShareCardHeaderFooterFragment<Void, Object> {

    // Argument key written by newsInstance and read by onCreate; the two must stay identical or
    // the field keeps its default.
    private static final String MOVIE_ID = "movie_id";
    // Argument key for the title strip color, written by newsInstance and read back in onCreate.
    private static final String BACKGROUND_COLOR = "backgroundColor";
    // Static, so one poster is shared by every instance; this class only reads it, and the poster
    // and blurred background are drawn only if it is non-null when binding runs.
    public static Bitmap POSTER_BITMAP;
    // Consulted by PatchProxy.isSupport in the outer class's methods; each anonymous class
    // declares its own field of the same name, which shadows this one inside it.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Rebuilt on every bindShareContentData call as a fresh copy of content_layout's current
    // params, with absolute margins, so repeated emissions do not stack changes.
    public RelativeLayout.LayoutParams showLayoutParams;
    // Null when no arguments were supplied, which selects the fixed default title color.
    public String backgroundColor;

    public static MoviePosterShareFragment newsInstance(long movieId, String backgroundColor) {
        // When PatchProxy reports support, the fragment comes from accessDispatch and the bundle
        // code below is skipped; the movie id is boxed because the argument array holds objects.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), backgroundColor}, null, changeQuickRedirect, true, "4b80e22e71f04e0dd2d8fc957d3010c3", 4611686018427387904L)) {
            return (MoviePosterShareFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), backgroundColor}, null, changeQuickRedirect, true, "4b80e22e71f04e0dd2d8fc957d3010c3");
        }
        // Values travel in arguments rather than fields so they survive when the system recreates
        // the fragment.
        Bundle bundle = new Bundle();
        bundle.putLong(MOVIE_ID, movieId);
        bundle.putString(BACKGROUND_COLOR, backgroundColor);
        MoviePosterShareFragment fragment = new MoviePosterShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "af4960626bf7867814766c9862ade173", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "af4960626bf7867814766c9862ade173");
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments productionId and backgroundColor keep their defaults, so the QR link
        // uses the default id and the title strip falls back to the fixed color.
        if (getArguments() != null) {
            productionId = getArguments().getLong(MOVIE_ID);
            backgroundColor = getArguments().getString(BACKGROUND_COLOR);
        }
    }

    @Override
    public void getContentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ddb3b44ea354b88a63d9e1041d54a8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ddb3b44ea354b88a63d9e1041d54a8e");
            return;
        }
        // bindToLifecycle ends the subscription with the fragment's lifecycle; the emitted value
        // is ignored because the use case only emits null, so each emission just triggers a full
        // rebind.
        mBaseViewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberWrapper.wrap(new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ad154de5453bbf321dcfd3668f00793b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ad154de5453bbf321dcfd3668f00793b");
                    return;
                }
                bindShareContentData();
            }
        }));
    }

    private void bindShareContentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b10b1e797f2adaec1d7252deffb84ee2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b10b1e797f2adaec1d7252deffb84ee2");
            return;
        }
        // Copying content_layout's params keeps its RelativeLayout rules while only the margins
        // change: 30 dp on left, top and right, 15 dp at the bottom.
        showLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) binding.getView(R.id.content_layout).getLayoutParams());
        int margin30 = DimensionUtils.dpToPx(30.0F);
        int margin15 = DimensionUtils.dpToPx(15.0F);
        showLayoutParams.setMargins(margin30, margin30, margin30, margin15);
        binding.getView(R.id.content_layout).setLayoutParams(showLayoutParams);
        // The page's own QR block and footer description are hidden; the QR code is drawn into
        // screen_shot_share_qrcode_img further down instead.
        binding.setVisibility(R.id.ll_qrcode, View.GONE);
        binding.setVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        binding.setText(R.id.share_card_title, "分享海报");
        // A non-empty backgroundColor must be a string Color.parseColor accepts, such as
        // "#RRGGBB"; null or empty uses the fixed dark default.
        if (TextUtils.isEmpty(backgroundColor)) {
            binding.setBackgroundColor(R.id.poster_title_container, Color.parseColor("#182037"));
        } else {
            binding.setBackgroundColor(R.id.poster_title_container, Color.parseColor(backgroundColor));
        }

        // saveQrCodeImage receives the movie address formatted with productionId, a 90 dp square
        // size and null as its last argument, and the file at the returned path is decoded into
        // the image; for productionId 42 the %d slot becomes 42 before the share=Android query.
        binding.setImageBitmap(R.id.screen_shot_share_qrcode_img, BitmapFactory.decodeFile(ShareCardUtils.saveQrCodeImage(getContext(), String.format("http://cinema.example/s/movie/%d?share=Android", Long.valueOf(productionId)), DimensionUtils.dpToPx(90.0F), DimensionUtils.dpToPx(90.0F), null)));
        // The blurred background and the poster image come from the same bitmap, so they always
        // match; with no bitmap both are left as they were.
        if (POSTER_BITMAP != null) {
            setBlurBackground(POSTER_BITMAP);
            binding.setImageBitmap(R.id.iv_poster, POSTER_BITMAP);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3bc77ec7cad899aa4cd7bef8453827fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "3bc77ec7cad899aa4cd7bef8453827fc");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // bindUntilEvent(DESTROY_VIEW) stops updates once the view is gone, since every callback
        // here touches views; observeOn moves them to the main thread.
        mBaseViewModel.observeStates()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoadState>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(LoadState state) {
                        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "bb2f0451b1f67e8ef81bd73e7aa28603", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "bb2f0451b1f67e8ef81bd73e7aa28603");
                            return;
                        }
                        mStateView.setState(state);
                        // Loading and error states only update mStateView; padding is measured
                        // only once content reaches NORMAL.
                        if (state != LoadState.NORMAL) {
                            return;
                        }
                        final View bottomDialog = binding.getView(R.id.share_bottom_dialog);
                        // post queues the measurement behind pending work on the view's thread so
                        // getMeasuredHeight reflects a layout pass rather than an unmeasured zero.
                        bottomDialog.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f203811d4d9077c0a475ba9a6d8a185a", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f203811d4d9077c0a475ba9a6d8a185a");
                                    return;
                                }
                                // Pad the content so its bottom is not hidden behind the share dialog.
                                int bottomDialogHeight = bottomDialog.getMeasuredHeight();
                                RelativeLayout rlContent = (RelativeLayout) binding.getView(R.id.rl_content);
                                int paddingLeft = rlContent.getPaddingLeft();
                                int paddingTop = rlContent.getPaddingTop();
                                int paddingRight = rlContent.getPaddingRight();
                                View scrollView = binding.getView(R.id.scrollview);
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                                // Subtracting the scroll view's bottom margin avoids padding space
                                // the margin already clears: a 300 px dialog with a 100 px margin
                                // gives 200 px bottom padding, while the other three paddings are
                                // kept.
                                int scrollViewBottomMargin = layoutParams.bottomMargin;
                                rlContent.setPadding(paddingLeft, paddingTop, paddingRight,
                                        bottomDialogHeight - scrollViewBottomMargin);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Throwable error) {
                        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "4d8e3097ace6365dc0a5448f7e7c1e5a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "4d8e3097ace6365dc0a5448f7e7c1e5a");
                            return;
                        }
                        // Stream errors are handed to mStateView rather than thrown, so a failed
                        // state stream shows in the state view.
                        mStateView.onError(error);
                    }
                }, new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90920c1a78e0882de04d5dc9cab057a1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90920c1a78e0882de04d5dc9cab057a1");
                            return;
                        }
                        // Completion of the state stream is forwarded to mStateView as well.
                        mStateView.onCompleted();
                    }
                });
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "f54b361eaa9d014a3b45848ef1a8a641", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "f54b361eaa9d014a3b45848ef1a8a641");
            return;
        }
        // attachToRoot is true, so the card layout is added straight into the container passed in
        // and the returned view is not needed.
        inflater.inflate(R.layout.drarevel_sc_movie_poster_share, container, true);
    }

    @Override
    public View getDrawLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08eca21b806f3923003e1423d1522c7e", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08eca21b806f3923003e1423d1522c7e");
        }
        // This is the same content_layout whose margins bindShareContentData resets.
        return binding.getView(R.id.content_layout);
    }

    @Override
    public boolean getShareStateMgeMethod() {
        // Returns false directly without consulting PatchProxy, unlike the other methods.
        return false;
    }

    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c70deedef0dd74e06a6c6b52b5b4fd0", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c70deedef0dd74e06a6c6b52b5b4fd0");
        }
        // Adds movie_id to the superclass labels by writing into the returned map itself, so that
        // map must be mutable.
        Map<String, Object> val_cid = super.getValLab();
        val_cid.put("movie_id", productionId);
        return val_cid;
    }

    @Override
    public BaseViewModel2<Void, ?, Object> createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bccfd4cef7d9b2c77ecde2ccd4fc660", 4611686018427387904L)) {
            return (BaseViewModel2<Void, ?, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bccfd4cef7d9b2c77ecde2ccd4fc660");
        }
        // The use case ignores its page parameters and emits a single null before completing, so
        // no data is fetched for this card.
        return new SimpleViewModel<>(new UseCase<Void, Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<Object> createObservable(PageParams<Void> pageRequest) {
                if (PatchProxy.isSupport(new Object[]{pageRequest}, this, changeQuickRedirect, false, "9c6688ea24159c6a8b10df683c24d76e", 4611686018427387904L)) {
                    return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{pageRequest}, this, changeQuickRedirect, false, "9c6688ea24159c6a8b10df683c24d76e");
                }
                return Observable.just((Object) null);
            }
        });
    }

    @Override
    public PageRequest<Void> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d3827b43e15a1d06787b876f12a994c", 4611686018427387904L)) {
            return (PageRequest<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d3827b43e15a1d06787b876f12a994c");
        }
        // A request with null parameters fits the Void parameter type; the use case above never
        // reads it.
        return new PageRequest<>(null);
    }

    @Override
    public String createShareContent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d73234fbbff73176247c90b1c58333f7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d73234fbbff73176247c90b1c58333f7");
        }
        // Returns empty share text; createShareUrl below likewise returns an empty URL.
        return "";
    }

    @Override
    public String createShareUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f266eeefc670d5f7df103e9ccf9cd373", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f266eeefc670d5f7df103e9ccf9cd373");
        }
        return "";
    }

}
