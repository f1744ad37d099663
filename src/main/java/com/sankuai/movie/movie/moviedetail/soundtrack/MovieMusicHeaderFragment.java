package com.sankuai.movie.movie.moviedetail.soundtrack;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.MovieMusicAlbum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxFragment;
import com.sankuai.movie.request.ActorDataApi;

import rx.Observable;

public class MovieMusicHeaderFragment extends DrareVelRxFragment<MovieMusicAlbum> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView coverView;
    public TextView albumNameView;
    public LinearLayout singerLayout;
    public TextView singerView;

    @Override
    public void onNext(MovieMusicAlbum movieMusicAlbum) {
        showAlbum(movieMusicAlbum);
    }

    private void showAlbum(MovieMusicAlbum movieMusicAlbum) {
        Object[] objArr = {movieMusicAlbum};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onNext(movieMusicAlbum);
        if (getActivity() != null && movieMusicAlbum != null) {
            if (TextUtils.isEmpty(movieMusicAlbum.getImg())) {
                imageLoader.load(this.coverView, R.drawable.bg_default_cat_gray);
            } else {
                imageLoader.loadWithPlaceHoderAndError(this.coverView, ImageUrlUtils.getResizedUrl(movieMusicAlbum.getImg(), ImageConfig.ALBUM_COVER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_cat_gray);
            }
            this.albumNameView.setText(TextUtils.isEmpty(movieMusicAlbum.getAlbumName()) ? "" : movieMusicAlbum.getAlbumName());
            if (!TextUtils.isEmpty(movieMusicAlbum.getSinger())) {
                this.singerLayout.setVisibility(View.VISIBLE);
                this.singerView.setText(movieMusicAlbum.getSinger());
            }
        }
    }

    @Override
    public final View createNormalView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.movie_soundtrack_header_fragment_layout, null);
        this.coverView = (ImageView) inflate.findViewById(R.id.music_cover);
        this.albumNameView = (TextView) inflate.findViewById(R.id.album_name);
        this.singerView = (TextView) inflate.findViewById(R.id.singer);
        this.singerLayout = (LinearLayout) inflate.findViewById(R.id.ll_singer);
        return inflate;
    }

    @Override
    public final Observable<? extends MovieMusicAlbum> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new ActorDataApi(MovieApplication.getInstance()).getMovieMusicAlbum(MovieMusicActivity.movieId, str);
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.refresh();
    }

    @Override
    public final int getRequestCacheTime() {
        return 10800;
    }
}
