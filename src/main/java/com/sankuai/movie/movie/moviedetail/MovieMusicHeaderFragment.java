package com.sankuai.movie.movie.moviedetail;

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
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxFragment;
import com.sankuai.movie.request.ActorDataApi;

import rx.Observable;

public class MovieMusicHeaderFragment extends DrareVelRxFragment {
    public static ChangeQuickRedirect patchRedirect;
    public ImageView coverView;
    public TextView albumNameView;
    public TextView singerView;
    public LinearLayout singerContainer;

    @Override
    public void onNext(Object obj) {
        bindAlbum((MovieMusicAlbum)obj);
    }

    @Override
    public final Observable<? extends MovieMusicAlbum> doLoad(String paramString) {
        Object[] objArr = {paramString};
        ChangeQuickRedirect changeQuickRedirect = MovieMusicHeaderFragment.patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)?(Observable)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, ""):new ActorDataApi(this.getContext()).getMovieMusicAlbum(MovieMusicActivity.musicId, paramString);
    }
    
    private void bindAlbum(MovieMusicAlbum musicAlbum) {
        Object[] objArr = {musicAlbum};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onNext(musicAlbum);
        if (this.getActivity() == null || musicAlbum == null) {
            return;
        }
        if (TextUtils.isEmpty(musicAlbum.getImg())) {
            imageLoader.load(this.coverView, R.drawable.bg_default_cat_gray);
        } else {
            imageLoader.loadWithPlaceHoderAndError(this.coverView, ImageUrlUtils.getResizedUrl(musicAlbum.getImg(), ImageConfig.ALBUM_COVER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_cat_gray);
        }
        this.albumNameView.setText(TextUtils.isEmpty(musicAlbum.getAlbumName())?"":musicAlbum.getAlbumName());
        if (!TextUtils.isEmpty(musicAlbum.getSinger())) {
            this.singerContainer.setVisibility(View.VISIBLE);
            this.singerView.setText(musicAlbum.getSinger());
        }
    }

    @Override
    public final View createNormalView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View layout = LayoutInflater.from(this.getActivity()).inflate(R.layout.movie_music_header_layout, null);
        this.coverView = (ImageView)layout.findViewById(R.id.music_cover);
        this.albumNameView = (TextView)layout.findViewById(R.id.album_name);
        this.singerView = (TextView)layout.findViewById(R.id.singer);
        this.singerContainer = (LinearLayout)layout.findViewById(R.id.ll_singer);
        return layout;
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.refresh();
    }

    @Override
    public final int getRequestCacheTime() {
        return 3 * 60 * 60;
    }
}
