package com.sankuai.movie.share;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ViewToImageShareFragment;
import com.meituan.android.movie.tradebase.util.QrCodeUtils;
import com.sankuai.movie.share.type.ShareBase;

public class MoviePosterShareFragment extends ViewToImageShareFragment implements ViewToImageShareFragment.ExpandListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Bitmap cachedPoster;
    public String bottomText;
    public TextView bottomTextView;
    public long movieId;
    public ImageView posterView;
    public ImageView qrCode;
    public TextView title;

    public static MoviePosterShareFragment newInstance(long movieId, String bottomText) {
        Object[] objArr = {new Long(movieId), bottomText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (MoviePosterShareFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        Bundle bundle = new Bundle();
        bundle.putString("bottom_txt", bottomText);
        bundle.putLong("movie_id", movieId);
        MoviePosterShareFragment moviePosterShareFragment = new MoviePosterShareFragment();
        moviePosterShareFragment.setArguments(bundle);
        return moviePosterShareFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.movieId = getArguments().getLong("movie_id");
            this.bottomText = getArguments().getString("bottom_txt");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.layout_qrcode).setVisibility(View.GONE);
        view.findViewById(R.id.share_brand_txt).setVisibility(View.GONE);
        view.findViewById(R.id.share_logo_txt).setVisibility(View.GONE);
        this.posterView = (ImageView) view.findViewById(R.id.iv_poster);
        this.bottomTextView = (TextView) view.findViewById(R.id.screen_shot_share_bottom_bottom_hint);
        this.title = (TextView) view.findViewById(R.id.action_bar_commit);
        this.qrCode = (ImageView) view.findViewById(R.id.screen_shot_share_qrcode_img);
        setExpandListener(this);
    }

    @Override
    public final void initContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.title.setText(getResources().getString(R.string.share_movie_poster));
        this.bottomTextView.setText(this.bottomText);
        this.qrCode.setImageBitmap(QrCodeUtils.createQrCodeBitmap(String.format("http://cinema.example/s/movie/%d", Long.valueOf(this.movieId)), DimensionUtils.dpToPx(57.0f), DimensionUtils.dpToPx(57.0f)));
        Bitmap bitmap = cachedPoster;
        if (bitmap != null) {
            this.imageLoaded = true;
            setBackgroundBitmap(bitmap);
            this.posterView.setImageBitmap(bindCancelClick());
        }
    }

    // Scales the cached poster to the screen width minus margins and recycles the original.
    private Bitmap bindCancelClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        int width = cachedPoster.getWidth();
        int height = cachedPoster.getHeight();
        float scale = (float) (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(60.0f)) / width;
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        Bitmap createBitmap = Bitmap.createBitmap(cachedPoster, 0, 0, width, height, matrix, false);
        cachedPoster.recycle();
        return createBitmap;
    }

    @Override
    public final String getShareContent() {
        return null;
    }

    @Override
    public final void onShareTypeSelected(ShareBase shareType) {
    }

    @Override
    public final void onExpandChanged(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (i == 0) {
            Analyse.sendEvent("");
        } else if (i == 1) {
            Analyse.sendEvent("");
        }
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        return layoutInflater.inflate(R.layout.poster_content, viewGroup);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onDestroy();
        cachedPoster = null;
    }
}
