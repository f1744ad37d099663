package com.sankuai.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.net.utils.NetErrorHandler;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieSeenModel;
import com.drarevel.events.adapter.model.MovieWishForUserCenterModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ImageAnimUtils;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;
import com.meituan.movie.model.datarequest.mine.WishService;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.metrics.WishRateReporter;
import com.sankuai.movie.notify.AccountNotifyManager;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class WishUiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void updateWishText(Context context, View view, boolean wished) {
        setWishText(context, view, wished);
    }

    public static void updateWishImage(Context context, View view, boolean wished, int imageSize) {
        setWishImage(context, view, wished, imageSize);
    }

    public static void showCancelTip(boolean wished) {
        showCancelSnackbar(wished);
    }

    public static void notifyWishChanged(boolean isWish, long movieId) {
        postWishEvent(isWish, movieId);
    }

    public static void updateWishImageState(boolean wished, ImageView wishImageView) {
        applyWishImageState(wished, wishImageView);
    }

    public static void updateWishStyle(boolean wished, TextView wishTextView, ShadowLayoutMY shadowLayout) {
        setWishStyle(wished, wishTextView, shadowLayout);
    }

    // Picks the wish icon for the given style type; -1 if the style has none.
    private static int getWishDrawable(View view, boolean wished, int imageSize) {
        Object[] objArr = {view, Byte.valueOf(wished ? (byte) 1 : (byte) 0), Integer.valueOf(imageSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11503199)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11503199)).intValue();
        }
        int drawableId = -1;
        if (imageSize == 1) {
            drawableId = wished ? R.drawable.ic_wish_small_on : R.drawable.ic_wish_small_off;
        } else if (imageSize == 2) {
            drawableId = wished ? R.drawable.ic_wish_on : R.drawable.ic_wish_off;
        } else if (imageSize == 3) {
            drawableId = wished ? R.drawable.board_like : R.drawable.board_unlike;
        } else if (imageSize == 4) {
            drawableId = wished ? R.drawable.ic_movie_detail_wish_on : R.drawable.ic_movie_detail_wish_off;
        } else if (imageSize == 5) {
            view.setVisibility(wished ? View.GONE : View.VISIBLE);
            drawableId = R.drawable.movie_detail_header_wish_off;
        }
        return drawableId;
    }

    private static void showCancelSnackbar(boolean wished) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15743704)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15743704);
            return;
        }
        if (!wished) {
            SnackbarUtils.show(MovieApplication.getInstance(), MovieApplication.getInstance().getString(R.string.wish_cancle));
        }
    }

    private static void setWishText(Context context, View view, boolean wished) {
        Object[] objArr = {context, view, Byte.valueOf(wished ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2090151)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2090151);
            return;
        }
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            String text = context.getResources().getString(wished ? R.string.text_have_wish_ : R.string.text_wish);
            ((TextView) view).setText(text);
        }
    }

    private static void setWishImage(Context context, View view, boolean wished, int imageSize) {
        Object[] objArr = {context, view, Byte.valueOf(wished ? (byte) 1 : (byte) 0), Integer.valueOf(imageSize)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9606021)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9606021);
            return;
        }
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            int drawableId = getWishDrawable(view, wished, imageSize);
            if (drawableId != -1) {
                if (imageSize == 3) {
                    ((ImageView) view).setImageDrawable(ContextCompat.getDrawable(context, drawableId));
                    return;
                }
                if (imageSize == 5) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(14.0F), DimensionUtils.dpToPx(14.0F)));
                    ((ImageView) view).setImageDrawable(ContextCompat.getDrawable(context, drawableId));
                    return;
                }
                ImageAnimUtils.animateDrawableSwap((ImageView) view, ContextCompat.getDrawable(context, drawableId), 800L, 1.5F);
            }
            return;
        }
        if (wished) {
            view.setBackgroundResource(R.drawable.action_movie_list_btn_wished);
            return;
        }
        view.setBackgroundResource(R.drawable.action_movie_list_btn_not_wish);
    }

    public static void toggleWish(Context context, long movieId, String source, String requestId, WishResultCallback wishResultCallback) {
        Object[] objArr = {context, new Long(movieId), source, requestId, wishResultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4108479)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4108479);
            return;
        }
        if (!MovieUtils.isNetworkAvailable()) {
            SnackbarUtils.show(context, context.getString(R.string.network_not_available));
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        boolean newStatus = !ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).isWished(movieId);
        // the target state is reported before the request completes
        wishResultCallback.onWishResult(false, newStatus);
        if (loginSession.isLogin()) {
            new WishToggleTask(context, movieId, newStatus, wishResultCallback, source, requestId);
            return;
        }
        wishResultCallback.onWishError(new AccountService.UnauthorizedException("\u6807\u8bb0\u60f3\u770b\u8bf7\u5148\u767b\u5f55"), !newStatus);
    }

    public static WishRequest requestWish(Context context, Movie movie, WishStateListener listener, View bulletWishView, View wishTextView, int imageSize, boolean showCancelTip, boolean secondaryFlag, String cid) {
        Object[] objArr = {context, movie, listener, bulletWishView, wishTextView, Integer.valueOf(5), Byte.valueOf((byte) 1), Byte.valueOf((byte) 0), cid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        WishRequest wishRequest = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11840694)) {
            return (WishRequest) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11840694);
        }
        if (movie == null) {
            return null;
        }
        if (ServiceLoaderFacade.load(context, ILoginSession.class).isLogin()) {
            if (!MovieUtils.isNetworkAvailableForWish()) {
                SnackbarUtils.show(context, context.getString(R.string.network_not_available));
                WishRateReporter.reportWish(false, false);
                return null;
            }
            boolean newStatus = !ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).isWished((int) movie.getId());
            if (newStatus) {
                Analyse.sendEvent("", new Object[]{});
            } else {
                Analyse.sendEvent("", new Object[]{});
            }
            wishRequest = new WishRequest(movie, newStatus, context, listener, bulletWishView, wishTextView, 5, true, cid, "");
        }
        return wishRequest;
    }

    public static void bindWishButton(long movieId, TextView wishTextView, String source, String requestId) {
        Object[] objArr = {new Long(movieId), wishTextView, source, requestId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15657108)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15657108);
        } else {
            bindWishButtonWithResult(movieId, wishTextView, source, requestId, null, null);
        }
    }

    private static void bindWishButtonWithResult(long movieId, TextView wishTextView, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback) {
        Object[] objArr = {new Long(movieId), wishTextView, source, requestId, null, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8687553)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8687553);
            return;
        }
        bindWishButtonWithCallback(movieId, wishTextView, source, requestId, null, null, null);
    }

    public static void bindWishButtonWithCallback(long movieId, TextView wishTextView, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, WishClickCallback wishClickCallback) {
        Object[] objArr = {new Long(movieId), wishTextView, source, requestId, aliveChecker, wishResultCallback, wishClickCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2870208)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2870208);
            return;
        }
        Context context = wishTextView.getContext();
        wishTextView.setBackgroundResource(R.drawable.action_movie_wish);
        wishTextView.setTextColor(AppCompatResources.getColorStateList(context, R.color.action_wish_text_color));
        boolean isWished = ServiceLoaderFacade.load(context, LocalWishProvider.class).isWished(movieId);
        wishTextView.setSelected(isWished);
        wishTextView.setText(isWished ? "" : "");
        if (wishClickCallback != null) {
            wishClickCallback.onWishInit(isWished);
        }
        wishTextView.setOnClickListener(new TextClickListener(wishClickCallback, isWished, context, movieId, source, requestId, aliveChecker, wishTextView, wishResultCallback));
    }

    private static void handleWishTextClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, TextView wishTextView, WishResultCallback wishResultCallback, View view) {
        Object[] objArr = {wishClickCallback, Byte.valueOf(z ? (byte) 1 : (byte) 0), context, new Long(movieId), source, requestId, aliveChecker, wishTextView, wishResultCallback, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4222458)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4222458);
            return;
        }
        if (wishClickCallback != null) {
            wishClickCallback.onWishUpdated(z);
        }
        toggleWish(context, movieId, source, requestId, new WishResultCallback() {
            @Override
            public final void onWishResult(boolean oldStatus, boolean newStatus) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                WishRateReporter.reportWish(newStatus, true);
                wishTextView.setSelected(newStatus);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishResult(oldStatus, newStatus);
                }
                wishTextView.setText(newStatus ? "" : "");
            }

            @Override
            public final void onWishError(Throwable e, boolean wished) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                handleWishError(context, e, wished);
                wishTextView.setSelected(true);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishError(e, wished);
                }
                wishTextView.setSelected(wished);
                wishTextView.setText(wished ? "" : "");
            }
        });
    }

    public static void bindWishLayout(long movieId, TextView wishTextView, ShadowLayout shadowLayout, ConstraintLayout wishLayout, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, WishClickCallback wishClickCallback) {
        Object[] objArr = {new Long(movieId), wishTextView, shadowLayout, wishLayout, source, requestId, aliveChecker, wishResultCallback, wishClickCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4468546)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4468546);
            return;
        }
        Context context = wishTextView.getContext();
        boolean isWished = ServiceLoaderFacade.load(context, LocalWishProvider.class).isWished(movieId);
        setWishLayoutStyle(isWished, wishTextView, shadowLayout, wishLayout);
        wishClickCallback.onWishInit(isWished);
        wishTextView.setOnClickListener(new ShadowConstraintClickListener(wishClickCallback, context, movieId, source, requestId, aliveChecker, wishResultCallback, wishTextView, shadowLayout, wishLayout));
    }

    private static void handleWishLayoutClick(WishClickCallback wishClickCallback, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, TextView wishTextView, ShadowLayout shadowLayout, ConstraintLayout wishLayout, View view) {
        Object[] objArr = {wishClickCallback, context, new Long(movieId), source, requestId, aliveChecker, wishResultCallback, wishTextView, shadowLayout, wishLayout, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2443133)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2443133);
            return;
        }
        if (wishClickCallback != null) {
            wishClickCallback.onWishUpdated(ServiceLoaderFacade.load(context, LocalWishProvider.class).isWished(movieId));
        }
        toggleWish(context, movieId, source, requestId, new WishResultCallback() {
            @Override
            public final void onWishResult(boolean oldStatus, boolean newStatus) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                WishRateReporter.reportWish(newStatus, true);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishResult(oldStatus, newStatus);
                }
                setWishLayoutStyle(newStatus, wishTextView, shadowLayout, wishLayout);
            }

            @Override
            public final void onWishError(Throwable e, boolean wished) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                handleWishError(context, e, wished);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishError(e, wished);
                }
                setWishLayoutStyle(wished, wishTextView, shadowLayout, wishLayout);
            }
        });
    }

    public static void bindWishShadowButton(long movieId, TextView wishTextView, ShadowLayoutMY shadowLayout, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, WishClickCallback wishClickCallback) {
        Object[] objArr = {new Long(movieId), wishTextView, shadowLayout, source, requestId, null, wishResultCallback, wishClickCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7728592)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7728592);
            return;
        }
        Context context = wishTextView.getContext();
        boolean isWished = ServiceLoaderFacade.load(context, LocalWishProvider.class).isWished(movieId);
        setWishStyle(isWished, wishTextView, shadowLayout);
        wishClickCallback.onWishInit(isWished);
        wishTextView.setOnClickListener(new ShadowTextClickListener(wishClickCallback, isWished, context, movieId, source, requestId, null, wishResultCallback, wishTextView, shadowLayout));
    }

    private static void handleWishShadowClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, TextView wishTextView, ShadowLayoutMY shadowLayout, View view) {
        Object[] objArr = {wishClickCallback, Byte.valueOf(z ? (byte) 1 : (byte) 0), context, new Long(movieId), source, requestId, aliveChecker, wishResultCallback, wishTextView, shadowLayout, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2767028)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2767028);
            return;
        }
        if (wishClickCallback != null) {
            wishClickCallback.onWishUpdated(z);
        }
        toggleWish(context, movieId, source, requestId, new WishResultCallback() {
            @Override
            public final void onWishResult(boolean oldStatus, boolean newStatus) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                WishRateReporter.reportWish(newStatus, true);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishResult(oldStatus, newStatus);
                }
                updateWishStyle(newStatus, wishTextView, shadowLayout);
            }

            @Override
            public final void onWishError(Throwable e, boolean wished) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                handleWishError(context, e, wished);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishError(e, wished);
                }
                updateWishStyle(wished, wishTextView, shadowLayout);
            }
        });
    }

    public static void bindWishImage(long movieId, View imageViewParent, ImageView wishImageView, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, WishClickCallback wishClickCallback) {
        Object[] objArr = {new Long(movieId), imageViewParent, wishImageView, source, requestId, null, wishResultCallback, wishClickCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2836916)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2836916);
            return;
        }
        Context context = wishImageView.getContext();
        boolean isWished = ServiceLoaderFacade.load(context, LocalWishProvider.class).isWished(movieId);
        applyWishImageState(isWished, wishImageView);
        wishClickCallback.onWishInit(isWished);
        imageViewParent.setOnClickListener(new ImageClickListener(wishClickCallback, isWished, context, movieId, source, requestId, null, wishResultCallback, wishImageView));
    }

    private static void handleWishImageClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, ImageView wishImageView, View view) {
        Object[] objArr = {wishClickCallback, Byte.valueOf(z ? (byte) 1 : (byte) 0), context, new Long(movieId), source, requestId, aliveChecker, wishResultCallback, wishImageView, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13126611)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13126611);
            return;
        }
        if (wishClickCallback != null) {
            wishClickCallback.onWishUpdated(z);
        }
        toggleWish(context, movieId, source, requestId, new WishResultCallback() {
            @Override
            public final void onWishResult(boolean oldStatus, boolean newStatus) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                WishRateReporter.reportWish(newStatus, true);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishResult(oldStatus, newStatus);
                }
                updateWishImageState(newStatus, wishImageView);
            }

            @Override
            public final void onWishError(Throwable e, boolean wished) {
                if (aliveChecker != null && !aliveChecker.isAlive()) {
                    return;
                }
                handleWishError(context, e, wished);
                if (wishResultCallback != null) {
                    wishResultCallback.onWishError(e, wished);
                }
                updateWishImageState(wished, wishImageView);
            }
        });
    }

    private static void setWishStyle(boolean wished, TextView wishTextView, ShadowLayoutMY shadowLayout) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0), wishTextView, shadowLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7990976)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7990976);
            return;
        }
        applyWishStyle(wished, wishTextView, shadowLayout, null, null);
    }

    private static void applyWishImageState(boolean wished, ImageView wishImageView) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0), wishImageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12669780)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12669780);
            return;
        }
        setWishImageResource(wished, wishImageView);
    }

    public static void setWishLayoutStyle(boolean wished, TextView wishTextView, ShadowLayout shadowLayout, ConstraintLayout wishLayout) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0), wishTextView, shadowLayout, wishLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8014967)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8014967);
            return;
        }
        applyWishStyle(wished, wishTextView, null, shadowLayout, wishLayout);
    }

    // Colors the wish button; the background goes on the layout when there is one, else on the text view.
    private static void applyWishStyle(boolean wished, TextView wishTextView, ShadowLayoutMY shadowLayoutMY, ShadowLayout shadowLayout, ConstraintLayout wishLayout) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0), wishTextView, shadowLayoutMY, shadowLayout, wishLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13613831)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13613831);
            return;
        }
        wishTextView.setText(wished ? "" : "");
        Context context = wishTextView.getContext();
        if (wished) {
            wishTextView.setTextColor(context.getResources().getColor(R.color.hex_666666));
            if (wishLayout != null) {
                wishLayout.setBackgroundColor(context.getResources().getColor(R.color.hex_ffffffff));
            } else {
                wishTextView.setBackgroundColor(context.getResources().getColor(R.color.hex_ffffffff));
            }
            if (shadowLayout != null) {
                shadowLayout.setShadowColor(context.getResources().getColor(R.color.hex_12000000));
                shadowLayout.setStrokeColor(context.getResources().getColor(R.color.hex_12000000));
                return;
            }
            if (shadowLayoutMY != null) {
                shadowLayoutMY.setShadowColor(context.getResources().getColor(R.color.hex_12000000));
                shadowLayoutMY.setStrokeColor(context.getResources().getColor(R.color.hex_12000000));
                return;
            }
        } else {
            wishTextView.setTextColor(context.getResources().getColor(R.color.hex_ffffffff));
            if (wishLayout != null) {
                wishLayout.setBackgroundColor(context.getResources().getColor(R.color.hex_faaf00));
            } else {
                wishTextView.setBackgroundColor(context.getResources().getColor(R.color.hex_faaf00));
            }
            if (shadowLayout != null) {
                shadowLayout.setShadowColor(context.getResources().getColor(R.color.hex_2efaaf00));
                shadowLayout.setStrokeColor(context.getResources().getColor(R.color.hex_2efaaf00));
                return;
            }
            if (shadowLayoutMY != null) {
                shadowLayoutMY.setShadowColor(context.getResources().getColor(R.color.hex_2efaaf00));
                shadowLayoutMY.setStrokeColor(context.getResources().getColor(R.color.hex_2efaaf00));
            }
        }
    }

    private static void setWishImageResource(boolean wished, ImageView wishImageView) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : (byte) 0), wishImageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4178583)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4178583);
            return;
        }
        if (wished) {
            wishImageView.setImageResource(R.drawable.movie_home_action_already_wantsee_btn);
            return;
        }
        wishImageView.setImageResource(R.drawable.movie_home_action_wantsee_btn);
    }

    private static void postWishEvent(boolean isWish, long movieId) {
        Object[] objArr = {Byte.valueOf(isWish ? (byte) 1 : (byte) 0), new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8969342)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8969342);
            return;
        }
        MovieWishForUserCenterModel model = new MovieWishForUserCenterModel();
        model.isWish = isWish;
        model.movieId = movieId;
        BusApiFactory.createProxy(EventStreams.class).observeMovieWishForUserCenter().post(model);
    }

    public static void handleWishError(Context context, Throwable th, boolean z) {
        Object[] objArr = {context, th, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11762054)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11762054);
        } else if (th instanceof AccountService.UnauthorizedException) {
            context.startActivity(new Intent(context, DrarevelLoginActivity.class));
            SnackbarUtils.show(context, th.getMessage());
            WishRateReporter.reportWish(z, false);
        } else {
            NetErrorHandler.handleError(context, th, new WishTokenFailListener(z, context, th));
        }
    }

    private static void handleWishFailure(boolean z, Context context, Throwable th) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), context, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15488014)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15488014);
            return;
        }
        WishRateReporter.reportWish(z, false);
        MovieUtils.checkToFinishTokenFailView(context);
        AccountService accountService = AccountService.getInstance();
        if (accountService != null && accountService.isLoggedIn()) {
            HashMap<String, String> buildRequestParams = accountService.buildRequestParams();
            if (buildRequestParams != null && th != null) {
                buildRequestParams.put("exception", th.getMessage());
            }
            LogoutInfo.DefaultData defaultData = new LogoutInfo.DefaultData("WishUiUtils 登出");
            AccountNotifyManager.getInstance().logout(new LogoutInfo("com.sankuai.movie", defaultData, buildRequestParams));
        }
        MovieUtils.showDrarevelDialog(context, context.getString(R.string.text_dialog_title), "", 0, context.getString(com.meituan.msi.R.string.login_signin), context.getString(R.string.button_cancel), new ContextRunnable(context), null).setCancelable(false).show();
    }

    private static void startLogin(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11114956)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11114956);
        } else {
            context.startActivity(new Intent(context, DrarevelLoginActivity.class));
        }
    }

    public static void editShortComment(Context context, long movieId, int source, Comment comment) {
        Object[] objArr = {context, new Long(movieId), Integer.valueOf(source), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6580529)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6580529);
            return;
        }
        MovieSeenModel movieSeenModel = new MovieSeenModel();
        movieSeenModel.movieSeeStates = true;
        BusApiFactory.createProxy(EventStreams.class).observeMovieSeen().post(movieSeenModel);
        MediumRouter.EditMovieShortCommentParams editMovieShortCommentParams = new MediumRouter.EditMovieShortCommentParams();
        editMovieShortCommentParams.movieId = movieId;
        editMovieShortCommentParams.score = 1;
        editMovieShortCommentParams.content = comment != null ? new Gson().toJson(comment) : "";
        ActivityLauncher.startActivitySafely(context, ServiceLoaderFacade.load(context, MediumRouter.class).editMovieShortComment(editMovieShortCommentParams));
    }

    public static int getWishCount(long movieId, int wishCount, Context context) {
        Object[] objArr = {new Long(movieId), Integer.valueOf(wishCount), context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 490396) ? ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 490396)).intValue() : ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).isWished(movieId) ? wishCount + 1 : wishCount;
    }

    public static void openLogin(Context context) {
        startLogin(context);
    }

    public static void onWishLayoutClick(WishClickCallback wishClickCallback, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, TextView wishTextView, ShadowLayout shadowLayout, ConstraintLayout wishLayout, View view) {
        handleWishLayoutClick(wishClickCallback, context, movieId, source, requestId, aliveChecker, wishResultCallback, wishTextView, shadowLayout, wishLayout, view);
    }

    public static void onWishTextClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, TextView wishTextView, WishResultCallback wishResultCallback, View view) {
        handleWishTextClick(wishClickCallback, z, context, movieId, source, requestId, aliveChecker, wishTextView, wishResultCallback, view);
    }

    public static void onWishImageClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, ImageView wishImageView, View view) {
        handleWishImageClick(wishClickCallback, z, context, movieId, source, requestId, aliveChecker, wishResultCallback, wishImageView, view);
    }

    public static void onWishShadowClick(WishClickCallback wishClickCallback, boolean z, Context context, long movieId, String source, String requestId, AliveChecker aliveChecker, WishResultCallback wishResultCallback, TextView wishTextView, ShadowLayoutMY shadowLayout, View view) {
        handleWishShadowClick(wishClickCallback, z, context, movieId, source, requestId, aliveChecker, wishResultCallback, wishTextView, shadowLayout, view);
    }

    public static void onWishFailure(boolean z, Context context, Throwable th) {
        handleWishFailure(z, context, th);
    }

    public static final class FragmentWishChecker implements AliveChecker {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Fragment fragment;

        public FragmentWishChecker(Fragment fragment) {
            Object[] objArr = {fragment};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9770568)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9770568);
            } else {
                this.fragment = fragment;
            }
        }

        @Override
        public final boolean isAlive() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1358052) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1358052)).booleanValue() : this.fragment != null && this.fragment.isAdded();
        }
    }

    public interface AliveChecker {
        boolean isAlive();
    }

    public static final class WishRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Subscription subscription;
        public Movie movie;
        public Context context;
        public WishStateListener listener;
        public boolean wished;
        public boolean showCancelTip;
        public View bulletWishView;
        public View wishTextView;
        public int imageSize;
        public String cid;
        public String poiId;

        public WishRequest(Movie movie, boolean wished, Context context, WishStateListener listener, View bulletWishView, View wishTextView, int imageSize, boolean showCancelTip, String cid, String poiId) {
            Object[] objArr = {movie, Byte.valueOf(wished ? (byte) 1 : (byte) 0), context, listener, bulletWishView, wishTextView, Integer.valueOf(imageSize), Byte.valueOf(showCancelTip ? (byte) 1 : (byte) 0), cid, poiId};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11069221)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11069221);
                return;
            }
            this.movie = movie;
            this.context = context;
            this.listener = listener;
            this.wished = wished;
            this.showCancelTip = showCancelTip;
            this.bulletWishView = bulletWishView;
            this.wishTextView = wishTextView;
            this.imageSize = imageSize;
            this.cid = cid;
            this.poiId = poiId;
            request();
        }

        private void request() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1124276)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1124276);
                return;
            }
            if (this.listener != null) {
                this.listener.onWishStart();
            }
            this.subscription = new WishService(this.context).queryWish(this.movie.getId(), this.wished, this.cid, this.poiId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultIntegerAction(this), new ResultErrorAction(this));
        }

        private void handleResult(Integer result) {
            Object[] objArr = {result};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4599780)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4599780);
                return;
            }
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(this.movie.getId(), this.wished);
            WishUiUtils.notifyWishChanged(this.wished, this.movie.getId());
            WishUiUtils.updateWishImage(this.context, this.bulletWishView, this.wished, this.imageSize);
            WishUiUtils.updateWishText(this.context, this.wishTextView, this.wished);
            if (this.listener != null) {
                this.listener.onWishChanged(this.wished);
                this.listener.onWishResult(this.wished, false);
            }
            if (this.showCancelTip) {
                WishUiUtils.showCancelTip(this.wished);
            }
            clear();
        }

        private void handleError(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14614737)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14614737);
                return;
            }
            WishUiUtils.handleWishError(this.context, th, this.wished);
            boolean z = !this.wished;
            this.wished = z;
            if (this.listener != null) {
                this.listener.onWishResult(z, true);
            }
            clear();
        }

        private void clear() {
            this.listener = null;
            this.movie = null;
            this.wished = false;
        }

        public final void cancel() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16433390)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16433390);
            } else if (this.subscription != null && !this.subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }
        }

        public static void notifyResult(WishRequest wishRequest, Integer result) {
            wishRequest.handleResult(result);
        }

        public static void notifyError(WishRequest wishRequest, Throwable th) {
            wishRequest.handleError(th);
        }
    }

    static final class WishToggleTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public long movieId;
        public WishResultCallback callback;
        public boolean wished;
        public String source;
        public String requestId;

        public WishToggleTask(Context context, long movieId, boolean wished, WishResultCallback callback, String source, String requestId) {
            Object[] objArr = {context, new Long(movieId), Byte.valueOf(wished ? (byte) 1 : (byte) 0), callback, source, requestId};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4285646)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4285646);
                return;
            }
            this.context = context;
            this.movieId = movieId;
            this.callback = callback;
            this.wished = wished;
            this.source = source;
            this.requestId = requestId;
            start();
        }

        private void start() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11866620)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11866620);
                return;
            }
            boolean newStatus = !ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).isWished(this.movieId);
            new WishService(this.context).queryWish(this.movieId, newStatus, this.source, this.requestId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultIntegerActionE(this), new ResultErrorActionE(this));
        }

        private void handleResult(Integer result) {
            Object[] objArr = {result};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10201716)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10201716);
                return;
            }
            ServiceLoaderFacade.load(this.context, LocalWishProvider.class).insertOrReplaceWishStatus(this.movieId, this.wished);
            this.callback.onWishResult(true, this.wished);
            if (this.wished) {
                SnackbarUtils.show(this.context, this.context.getString(R.string.text_have_wish_));
            } else {
                SnackbarUtils.show(this.context, this.context.getString(R.string.wish_cancle));
            }
            WishUiUtils.notifyWishChanged(this.wished, this.movieId);
        }

        private void handleError(Throwable th) {
            Object[] objArr = {th};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14568876)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14568876);
                return;
            }
            this.callback.onWishError(th, !this.wished);
        }

        public static void notifyResult(WishToggleTask wishToggleTask, Integer result) {
            wishToggleTask.handleResult(result);
        }

        public static void notifyError(WishToggleTask wishToggleTask, Throwable th) {
            wishToggleTask.handleError(th);
        }
    }

    public interface WishStateListener {
        void onWishStart();

        void onWishChanged(boolean wished);

        void onWishResult(boolean oldStatus, boolean newStatus);
    }

    public interface WishClickCallback {
        void onWishInit(boolean wished);

        void onWishUpdated(boolean wished);

        class EmptyWishClickCallback implements WishClickCallback {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onWishInit(boolean wished) {
            }

            @Override
            public void onWishUpdated(boolean wished) {
            }
        }
    }

    public interface WishResultCallback {
        void onWishError(Throwable e, boolean wished);

        void onWishResult(boolean oldStatus, boolean newStatus);
    }
}
