package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.component.MovieItem1;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

public class RelatedMovieAdapter extends RecyclerView.Adapter<RelatedMovieHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public List<TagItem> lists;
    public ImageLoader imageLoader;
    public int movieCount;
    public long movieId;
    public TagView tagView;

    public RelatedMovieAdapter(TagView tagView, Context context, long movieId) {
        if (PatchProxy.isSupport(new Object[]{tagView, context, new Long(movieId)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tagView, context, new Long(movieId)}, this, changeQuickRedirect, false, "");
            return;
        }
        this.movieCount = 0;
        this.tagView = tagView;
        this.mContext = context;
        this.movieId = movieId;
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        initData(tagView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RelatedMovieHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (RelatedMovieHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "");
        }
        return new RelatedMovieHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.related_movie_item, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RelatedMovieHolder relatedMovieHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{relatedMovieHolder, new Integer(i)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{relatedMovieHolder, new Integer(i)}, this, changeQuickRedirect, false, "");
            return;
        }
        final TagItem tagItem = this.lists.get(i);
        MovieItem1.DataBuilder impl = new MovieItem1.DataBuilder().withDefaultImage(R.drawable.bg_default_cat_gray).withImageUrl(ImageUrlUtils.getResizedUrl(tagItem.getImg(), 96, 134)).withTitle(ScoreTextFormatter.buildScoreText(new ScoreTextFormatter.ScoreInfo(tagItem.globalReleased, tagItem.getSc(), 0), this.mContext.getApplicationContext()));
        relatedMovieHolder.movieItemView.call(impl);
        relatedMovieHolder.movieName.setText(tagItem.getTitle());
        relatedMovieHolder.itemView.setOnClickListener(new View.OnClickListener() { // from class: com.sankuai.movie.movie.moviedetail.RelatedMovieAdapter.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    return;
                }
                if (tagItem != null) {
                    Analyse.sendEvent("", true, new Object[0]);
                }
                Intent intent = MovieIntents.openMovie(Long.parseLong(tagItem.getDesc()), tagItem.getTitle(), null);
                intent.putExtra("refer", String.format("related;%s", Long.valueOf(RelatedMovieAdapter.this.movieId)));
                MovieIntents.startIntentWithCallback(RelatedMovieAdapter.this.mContext, intent, null);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.movieCount;
    }

    private void initData(TagView tagView) {
        if (!PatchProxy.isSupport(new Object[]{tagView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            if (tagView.getItems() == null) {
                return;
            }
            this.lists = tagView.getItems();
            this.movieCount = this.lists.size();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{tagView}, this, changeQuickRedirect, false, "");
    }
}
