/*
 * Extends the blurred-background share card with helpers for movie and book cards. It loads a QR
 * code image into iv_qrcode, logs a share channel event, picks one of three rating bars, maps a 1
 * to 10 score to a drawable, and fetches the user's marked record count. subscribeData starts the
 * fetch, keeps the markedCount of the response and passes it to the abstract onScoreChanged, so
 * each subclass decides how the count is shown. The fields productionId, shareType, userId,
 * imageLoader and binding are inherited and must be set before these helpers run. Each method
 * checks its PatchProxy hook first.
 */
package com.drarevel.android.presentation.sharecard.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.presentation.sharecard.BitmapHelper;
import com.drarevel.android.presentation.sharecard.ShareCardProvider;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public abstract class ShareCardMovieBookFragment<P, D> extends ShareCardHeaderFooterShadowFragment<P, D> {
    /**
     * Hook used by this class's own methods in place of the inherited changeQuickRedirect, so the
     * two classes pass different static fields to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;
    public final void loadQrCode(String receiptId) {
        Object[] objArr = {receiptId};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85fedd675259558a83bdaf7f76ab94e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85fedd675259558a83bdaf7f76ab94e2");
            return;
        }
        ImageLoader imageLoader = this.imageLoader;
        // binding is used here with no null check, so this must run only once the view is bound.
        ImageView imageView = (ImageView) this.binding.getView(R.id.iv_qrcode);
        // One drawable serves as both placeholder and error image. The fixed suffix is appended to
        // receiptId as it stands, with no encoding.
        imageLoader.loadWithPlaceHoderAndError(imageView, receiptId + "@10_10_450_450a|150w_150h", R.drawable.drarevel_sc_ic_share_qrcode, R.drawable.drarevel_sc_ic_share_qrcode);
    }

    public final void logAnalytics(int channel) {
        Object[] objArr = {Integer.valueOf(channel)};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "335ba388bd7059b0c71af4555bda0d9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "335ba388bd7059b0c71af4555bda0d9e");
            return;
        }
        // The event carries a single parameter, channel, under a fixed page id. The analytics
        // client is looked up through ServiceLoaderFacade on every call.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("channel", Integer.valueOf(channel));
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId("b_euvlbte9").setParams(hashMap).build());
    }

    public final void showRating(RatingBar lowBar, RatingBar highBar, RatingBar midBar, float rating) {
        Object[] objArr = {lowBar, highBar, midBar, new Float(rating)};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "83ee916e8927451b2c34cb0df607b7d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "83ee916e8927451b2c34cb0df607b7d7");
        } else if (rating <= 1.0f) {
            lowBar.setVisibility(View.VISIBLE);
            highBar.setVisibility(View.GONE);
            midBar.setVisibility(View.GONE);
            lowBar.setRating(rating);
        } else if (rating <= 4.0f) {
            midBar.setVisibility(View.VISIBLE);
            lowBar.setVisibility(View.GONE);
            highBar.setVisibility(View.GONE);
            midBar.setRating(rating);
        } else {
            highBar.setVisibility(View.VISIBLE);
            lowBar.setVisibility(View.GONE);
            midBar.setVisibility(View.GONE);
            highBar.setRating(rating);
        }
    }

    public final void setScoreImage(ImageView imageView, int i) {
        Object[] objArr = {imageView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "557132ec01ad371e705d7c61ce33754d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "557132ec01ad371e705d7c61ce33754d");
            return;
        }
        // Scores 1 to 10 map one to one onto the score1 to score10 drawables. Any other value,
        // including 0 or a negative number, takes the default branch.
        switch (i) {
            case 1:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score1);
                return;
            case 2:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score2);
                return;
            case 3:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score3);
                return;
            case 4:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score4);
                return;
            case 5:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score5);
                return;
            case 6:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score6);
                return;
            case 7:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score7);
                return;
            case 8:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score8);
                return;
            case 9:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score9);
                return;
            case 10:
                imageView.setImageResource(R.drawable.drarevel_sc_ic_share_score10);
                return;
            default:
                imageView.setImageResource(-1);
                return;
        }
    }

    public final void subscribeData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeQuickRedirect2;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2b0c7f764b005fdc17ee8f8f8d02383e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2b0c7f764b005fdc17ee8f8f8d02383e");
        } else {
            // The score is the user's record count for the production, asked with the same
            // production id, share type and user id as the other record count cards, and tied to
            // the fragment's lifecycle.
            ShareCardProvider.provideShareCard(getContext())
                    .fetchRecordCount(new PageParams<>(new ShareCardRepository.TimeOrderRecordCountExtP(productionId, BitmapHelper.mapShareType(shareType), userId)))
                    .map(new Func1<RecordCountWrap, Integer>() {
                        // Only markedCount is kept from the response; the rest of RecordCountWrap
                        // is dropped.
                        @Override
                        public Integer call(RecordCountWrap recordCountWrap) {
                            return recordCountWrap.markedCount;
                        }
                    }).compose(bindToLifecycle()).subscribe(SubscriberUtils.fromAction(new Action1() {
                // The anonymous action has its own static hook, separate from the fields of both
                // enclosing classes.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    // The Action1 is raw, so the emitted value arrives as an Object and is cast
                    // back to the Integer produced by the map step.
                    handleScore((Integer) obj);
                }

                private void handleScore(Integer score) {
                    Object[] objArr = {score};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30a8fa4003def2e15356b1faed1e1915", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30a8fa4003def2e15356b1faed1e1915");
                    } else {
                        // intValue needs a non-null markedCount; the outer fragment's
                        // onScoreChanged receives the plain int.
                        ShareCardMovieBookFragment.this.onScoreChanged(score.intValue());
                    }
                }
            }));
        }
    }

    /**
     * Receives the marked count that subscribeData's request delivers.
     */
    public abstract void onScoreChanged(int i);
}
