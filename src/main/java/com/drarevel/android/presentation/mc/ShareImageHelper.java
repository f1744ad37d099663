package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drarevel.android.data.mc.bean.RecordCountWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.utils.BitmapUtils;
import com.drarevel.utils.BorderAnimState;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * The short-comment share card's images: the movie poster, once loaded through posterTarget,
 * feeds both the scaled poster and the card's blurred, tinted background; the finished card is
 * captured to a file for sharing. The card also shows how many works the user has marked.
 */
public class ShareImageHelper {
    public final BehaviorSubject<Bitmap> posterSubject = BehaviorSubject.create();

    /**
     * The callback to load the poster with. A failed load gives no poster, so the background
     * falls back to its plain colour.
     */
    public final BitmapCallback posterTarget() {
        return new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                posterSubject.onNext(bitmap);
            }

            @Override
            public void onError(Exception e) {
                posterSubject.onNext(null);
            }
        };
    }

    /**
     * The poster scaled to the given width, keeping its aspect ratio.
     */
    public final Observable<Bitmap> posterObservable(final int width) {
        return posterSubject.filter(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                return bitmap != null && bitmap.getWidth() > 0 && width > 0;
            }
        }).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {
                int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        });
    }

    /**
     * The poster blurred with the radius and tinted with maskColor; without a poster, a drawable
     * of emptyColor.
     */
    public final Observable<Drawable> backgroundObservable(final int radius, final int maskColor, final int emptyColor) {
        return posterSubject.map(new Func1<Bitmap, Drawable>() {
            @Override
            public Drawable call(Bitmap bitmap) {
                if (bitmap == null) {
                    return new ColorDrawable(emptyColor);
                }
                Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 5), Math.max(1, bitmap.getHeight() / 5), true);
                return BitmapUtils.tintDrawable(new BorderAnimState(small).blur(radius), maskColor);
            }
        });
    }

    /**
     * The number of works that the user has marked; 0 when the reply holds none.
     */
    public final Observable<Integer> workCountObservable(ShortCommentRepository repository, long userId) {
        return repository.fetchRecordCount(new PageParams<>(new ShortCommentRepository.RecordCountParams(userId, 2)))
                .map(new Func1<RecordCountWrap, Integer>() {
                    @Override
                    public Integer call(RecordCountWrap wrap) {
                        return wrap == null ? 0 : wrap.markedCount;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return BitmapUtils.screenshotView(view);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder; "" when nothing was written.
     */
    public final String saveBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        return BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, file) ? file.getAbsolutePath() : "";
    }
}
