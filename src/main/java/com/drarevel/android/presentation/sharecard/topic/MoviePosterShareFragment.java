/*
 * Builds a share card for one movie poster. A static factory stores the movie id, background
 * color, title, content and share URL in the fragment arguments, and onCreate copies them back
 * into fields. The view model wraps a use case that emits a single null, and that data reaching
 * the setupCardLayout subscription triggers initChannelItems. That method restyles the inherited
 * header view, draws a QR code for the movie and applies the shared static poster bitmap.
 * onViewCreated separately follows load states to update the view holder and pad the content above
 * the share dialog. Each method that builds an argument array first offers the call to PatchProxy
 * and skips its own body when a redirect handles it.
 */
package com.drarevel.android.presentation.sharecard.topic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.presentation.sharecard.share.ShareCardFragment;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class MoviePosterShareFragment extends ShareCardFragment<Void, Object> {

    /**
     * Static, so every instance shares it. It has to be assigned before the data emission reaches
     * initChannelItems, or the card gets neither a poster image nor a poster background.
     */
    public static Bitmap posterBitmap;
    /**
     * Handed to each PatchProxy check below, together with that method's argument array and
     * numeric key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String backgroundColor;
    public String title;
    public String content;
    public String shareUrl;
    /**
     * Copy of the params of content_layout, built in initChannelItems with 30dp margins on the
     * left, top and right and 15dp at the bottom.
     */
    public RelativeLayout.LayoutParams contentLayoutParams;

    /**
     * Packs the arguments under the keys onCreate reads back: str is the background color, str2
     * the title, str3 the content and str4 the share URL.
     */
    public static MoviePosterShareFragment newInstance(long kid, String str, String str2, String str3, String str4) {
        Object[] objArr = {new Long(kid), str, str2, str3, str4};
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        // When a redirect supports this call, the fragment it returns replaces the normal
        // construction.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13432190)) {
            return (MoviePosterShareFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13432190);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("movie_id", kid);
        bundle.putString("backgroundColor", str);
        bundle.putString("title", str2);
        bundle.putString("content", str3);
        bundle.putString("share_url", str4);
        MoviePosterShareFragment moviePosterShareFragment = new MoviePosterShareFragment();
        moviePosterShareFragment.setArguments(bundle);
        return moviePosterShareFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12271372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12271372);
            return;
        }
        super.onCreate(bundle);
        // Without arguments the string fields stay null and movieId keeps its prior value; a null
        // backgroundColor later selects the fallback color.
        if (getArguments() != null) {
            this.movieId = getArguments().getLong("movie_id");
            this.title = getArguments().getString("title");
            this.content = getArguments().getString("content");
            this.shareUrl = getArguments().getString("share_url");
            this.backgroundColor = getArguments().getString("backgroundColor");
        }
    }

    /**
     * Supplies the stored share URL as the share title value.
     */
    @Override
    public final String getShareTitle() {
        return this.shareUrl;
    }

    /**
     * Ignores the view and returns the title argument.
     */
    @Override
    public final String getShareDescription(View view) {
        return this.title;
    }

    @Override
    public final void setupCardLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16508581)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16508581);
        } else {
            // Each data emission, bound to the fragment lifecycle, rebuilds the card header; the
            // emitted value itself is ignored.
            this.viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(new Action1<Object>() {
                @Override
                public final void call(Object object) {
                    initChannelItems();
                }
            }));
        }
    }

    private void initChannelItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11303244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11303244);
            return;
        }
        // Copies the current params of content_layout, changes the margins on the copy and sets it
        // back. The cast throws ClassCastException unless those params are RelativeLayout params.
        this.contentLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) this.headerView.findView(R.id.content_layout).getLayoutParams());
        this.contentLayoutParams.setMargins(DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(15.0f));
        this.headerView.findView(R.id.content_layout).setLayoutParams(this.contentLayoutParams);
        // Hides the QR code block and the footer description, then sets the card title to a fixed
        // text.
        this.headerView.setViewVisibility(R.id.ll_qrcode, View.GONE);
        this.headerView.setViewVisibility(R.id.tv_share_page_footer_desc, View.GONE);
        this.headerView.setTextOf(R.id.share_card_title, "分享海报");
        // An empty or null color falls back to a fixed dark color. A non-empty value goes straight
        // to Color.parseColor, which throws IllegalArgumentException on an unrecognized format.
        if (TextUtils.isEmpty(this.backgroundColor)) {
            this.headerView.setBackgroundColor2(R.id.poster_title_container, Color.parseColor("#182037"));
        } else {
            this.headerView.setBackgroundColor2(R.id.poster_title_container, Color.parseColor(this.backgroundColor));
        }
        // Formats movieId into the share link (id 42 fills the %d as 42) and has ShareCardUtils
        // render a 90dp by 90dp QR image for it. The returned path is then decoded into the bitmap
        // for the QR image view.
        this.headerView.setImageBitmap2(R.id.screen_shot_share_qrcode_img, BitmapFactory.decodeFile(ShareCardUtils.saveQrCodeImage(getContext(), String.format("http://share.example/s/movie/%d?share=Android", Long.valueOf(this.movieId)), DimensionUtils.dpToPx(90.0f), DimensionUtils.dpToPx(90.0f), null)));
        // One static bitmap serves as both the card background and the poster image; when it is
        // null, both steps are skipped.
        if (posterBitmap != null) {
            setCardBackground(posterBitmap);
            this.headerView.setImageBitmap2(R.id.iv_poster, posterBitmap);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7803072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7803072);
            return;
        }
        super.onViewCreated(view, bundle);
        // States are observed until the view is destroyed and delivered on the main thread,
        // because the callbacks touch views; errors and completion also go to the view holder.
        this.viewModel.observeStates().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public final void call(Object object) {
                LoadState loadState = (LoadState) object;
                MoviePosterShareFragment.this.viewHolder.setState(loadState);
                // Only the NORMAL state starts the padding pass.
                if (loadState == LoadState.NORMAL) {
                    final View dialogView = MoviePosterShareFragment.this.headerView.findView(R.id.share_bottom_dialog);
                    // Pad the content so its bottom is not covered by the share dialog
                    dialogView.post(new Runnable() {
                        @Override
                        public final void run() {
                            // The height is read inside a posted runnable so the dialog has been
                            // through layout first; read directly, it could still be zero.
                            int measuredHeight = dialogView.getMeasuredHeight();
                            RelativeLayout relativeLayout = (RelativeLayout) MoviePosterShareFragment.this.headerView.findView(R.id.rl_content);
                            // Bottom padding is the dialog height minus the scroll view's bottom
                            // margin, since that margin already keeps part of the dialog clear.
                            // For example, a 480px dialog and a 120px margin give 360px of
                            // padding.
                            relativeLayout.setPadding(relativeLayout.getPaddingLeft(), relativeLayout.getPaddingTop(), relativeLayout.getPaddingRight(), measuredHeight - ((ViewGroup.MarginLayoutParams) MoviePosterShareFragment.this.headerView.findView(R.id.scrollview).getLayoutParams()).bottomMargin);
                        }
                    });
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object object) {
                MoviePosterShareFragment.this.viewHolder.onError((Throwable) object);
            }
        }, new Action0() {
            @Override
            public final void call() {
                MoviePosterShareFragment.this.viewHolder.onCompleted();
            }
        });
    }

    @Override
    public final void inflateCardBody(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13504178)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13504178);
        } else {
            // Inflates the poster layout and attaches it to viewGroup at once, because
            // attachToRoot is true.
            layoutInflater.inflate(R.layout.drarevel_sc_movie_poster_share, viewGroup, true);
        }
    }

    @Override
    public final View getCardView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 578230)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 578230);
        }
        // Returns content_layout, the same view whose margins initChannelItems adjusts.
        return this.headerView.findView(R.id.content_layout);
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10147352)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10147352);
        }
        // Adds the movie id into whatever map the superclass returns, so the superclass parameters
        // are kept.
        Map<String, Object> analyticsParams = super.getAnalyticsParams();
        analyticsParams.put("movie_id", Long.valueOf(this.movieId));
        return analyticsParams;
    }

    @Override
    public final ViewModel<Void, Object> createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8134691)) {
            return (ViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8134691);
        }
        // The use case ignores its page params and emits one null before completing, which is
        // enough to drive the data subscription in setupCardLayout.
        return new SimpleViewModel<>(new UseCase<Void, Object>() {
            @Override
            public final Observable<?> createObservable(PageParams<Void> pageParams) {
                return Observable.just(null);
            }
        });
    }

    @Override
    public final PageParams<Void> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePosterShareFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 704415)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 704415);
        }
        // Null page content, matching the Void parameter that the use case never reads.
        return new PageParams<>(null);
    }

    @Override
    public final boolean hasCardContent() {
        // Always reports that the card has no content of its own.
        return false;
    }
}
