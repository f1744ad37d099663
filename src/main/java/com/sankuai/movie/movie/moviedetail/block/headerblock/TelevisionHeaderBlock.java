package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.ResultCallback;
import com.sankuai.movie.movie.moviedetail.teleplay.TeleplayEpisodeListActivity;

import java.util.Locale;

import rx.subjects.Subject;

public class TelevisionHeaderBlock extends AbstractTvVarietyHeaderBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener episodeClickListener;

    public TelevisionHeaderBlock(Context context, long movieId, ResultCallback resultCallback, String str, Subject<Movie, Movie> subject) {
        super(context, movieId, resultCallback, str, subject);
        Object[] objArr = {context, new Long(movieId), resultCallback, str, subject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1303971)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1303971);
            return;
        }
        this.episodeClickListener = new TelevisionHeaderClickListener(this);
    }

    @Override
    public String getShareTips() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14807890)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14807890);
        }
        return getContext().getString(R.string.tvplay_share_wish_text);
    }

    @Override
    public int getVoteType() {
        return 1;
    }

    @Override
    public final void onMovieChanged(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16773800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16773800);
            return;
        }
        this.televisionDividerView.setVisibility(View.VISIBLE);
        this.televisionLayout.setVisibility(movie.getAvailableEpisodes() > 0 ? View.VISIBLE : View.GONE);
        this.televisionLayout.setOnClickListener(this.episodeClickListener);
    }

    private void openEpisodeList(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13931977)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13931977);
        } else if (!DeviceUtils.isNetworkAvailable(view.getContext())) {
            SnackbarUtils.showResource(view.getContext(), R.string.tip_check_network_status);
        } else {
            Intent intent = new Intent(getContext(), TeleplayEpisodeListActivity.class);
            intent.putExtra("movieId", this.movieId);
            intent.putExtra("episodes", this.movie.getEpisodes());
            intent.putExtra("introduce", this.movie.getIntroduction());
            intent.putExtra("shareTitle", this.movie.getNm());
            intent.putExtra("content", bindTopPoster(this.movie));
            intent.putExtra("img", this.movie.getImg());
            intent.putExtra("url", String.format(Locale.getDefault(), "http://m.movieapp.example/movie/%d/episodes", new Object[]{Long.valueOf(this.movieId)}));
            getContext().startActivity(intent);
        }
    }

    private String bindTopPoster(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1525490)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1525490);
        }
        StringBuilder sb = new StringBuilder();
        sb.append(loadData(movie.getPubDesc()));
        sb.append(loadData(movie.getCat()));
        sb.append(loadData(movie.getStar()));
        int lastIndexOf = sb.toString().lastIndexOf(",");
        return lastIndexOf == -1 ? "" : sb.toString().substring(0, lastIndexOf);
    }

    private String loadData(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13544817) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13544817) : !TextUtils.isEmpty(str) ? str + "," : "";
    }

    public static void dispatchOpenEpisodeList(TelevisionHeaderBlock televisionHeaderBlock, View view) {
        televisionHeaderBlock.openEpisodeList(view);
    }
}
