package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MovieListAdapter extends RecyclerAdapter< Movie > {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class MovieDiffCallback extends DiffUtil.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List< Movie > oldList;
        public List< Movie > newList;

        public void setLists(List<Movie> oldList, List<Movie> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13692246)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13692246)).intValue();
            }
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11486454)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11486454)).intValue();
            }
            return this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (PatchProxy.isSupport(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, 15588501)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, 15588501)).booleanValue();
            }
            Movie oldMovie = this.oldList.get(oldItemPosition);
            Movie newMovie = this.newList.get(newItemPosition);
            return oldMovie != null && newMovie != null && oldMovie.getId() == newMovie.getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (PatchProxy.isSupport(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, 6807311)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, 6807311)).booleanValue();
            }
            return Objects.equals(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public List< Movie > movies;
    public OnRetryListener retryListener;
    public LoadState status;

    public SparseArray< Drawable > drawableCache;
    public MediumRouter router;
    public static MovieItemDetailView.ShowStateChecker detailStatusRule = new MovieItemDetailView.ShowStateChecker() {
        @Override
        public boolean isPreSale(final Movie showInfo) {
            return showInfo.getShowst() == 3 || (showInfo.getShowst() == 4 && showInfo.getShowNum() > 0);
        }

        @Override
        public boolean isFinished(final Movie showInfo) {
            return showInfo.getShowst() == 4 && showInfo.getShowNum() <= 0;
        }
    };
    public static MovieItemDetailView.ShowInfoBinder headLineBinder = HeadLineBinder.INSTANCE;
    public MovieDiffCallback diffCallback;

    public MovieListAdapter( final Context context ) {
        super(context);
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,878918)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,878918);
            return ;
        }
        this.movies = new ArrayList< >(1);
        this.router = (ServiceLoaderFacade.load( context , MediumRouter.class));
        this.drawableCache = new SparseArray<>();
        // Single placeholder item that carries the empty / loading state row
        this.movies.add(new Movie());
        this.diffCallback = new MovieDiffCallback();
    }

    public void setRetryListener(final OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void setStatus(final LoadState status) {
        if(PatchProxy.isSupport(new Object[]{status},this,changeQuickRedirect,6921929)){
            PatchProxy.accessDispatch(new Object[]{status},this,changeQuickRedirect,6921929);
            return ;
        }
        if (status != this.status) {
            this.status = status;
            if (this.status != LoadState.NORMAL) {
                setData(this.movies);
            }
        }
    }

    public void setStatusWithoutNotify(LoadState loadState){
        this.status = loadState;
    }

    @Override
    public View createItemView( final ViewGroup parent , final int viewType ) {
        if(PatchProxy.isSupport(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,15800477)){
            return (View) PatchProxy.accessDispatch(new Object[]{parent,new Integer(viewType)},this,changeQuickRedirect,15800477);
        }
        return  this.mInflater.inflate(R.layout.movie_list_item_with_headline_onshow , parent , false);
    }

    @Override
    public void bindItemView(ChainViewHolder holder, final int position) {
        if(PatchProxy.isSupport(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,11974253)){
            PatchProxy.accessDispatch(new Object[]{holder,new Integer(position)},this,changeQuickRedirect,11974253);
            return ;
        }
        final View root = holder.getRootView();

        if ( this.status == LoadState.EMPTY) {
            root.findViewById(R.id.rl_status_contrainer).setVisibility( View.VISIBLE );
            root.findViewById(R.id.llContainer).setVisibility( View.GONE );
            root.findViewById(R.id.no_info_img).setVisibility( View.VISIBLE );
            root.findViewById(R.id.no_info_text).setVisibility( View.VISIBLE );
            root.findViewById(R.id.pb_loading).setVisibility( View.GONE );
            final ImageView imageView = (ImageView)root.findViewById(R.id.no_info_img);
            imageView.setImageResource( R.drawable.ic_no_film );
            imageView.setOnClickListener( new View.OnClickListener() {
                public void onClick( final View v ) {
                    if ( MovieListAdapter.this.retryListener != null ) {
                        MovieListAdapter.this.retryListener.onRetry();
                    }
                }
            } );
            holder.getRootView().setOnClickListener(null);
        }else if( this.status == LoadState.LOADING ) {
            root.findViewById(R.id.rl_status_contrainer).setVisibility( View.VISIBLE );
            root.findViewById(R.id.llContainer).setVisibility( View.INVISIBLE );
            final ImageView imageView = (ImageView)root.findViewById(R.id.no_info_img);
            imageView.setVisibility( View.INVISIBLE );
            imageView.setOnClickListener( null );
            root.findViewById(R.id.no_info_text).setVisibility( View.GONE );
            root.findViewById(R.id.pb_loading).setVisibility( View.VISIBLE );
            holder.getRootView().setOnClickListener(null);
        } else {
            root.findViewById(R.id.rl_status_contrainer).setVisibility(View.GONE);
            root.findViewById(R.id.llContainer).setVisibility(View.VISIBLE);

            final Movie movie = getItem(position);
            MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
            mgeBean.categoryId = "";
            mgeBean.showDate = movie.getReleaseTime();
            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("postClick", "");
            eventMap.put("clickPreBtn", "");
            eventMap.put("movie_action_view", "");
            eventMap.put("movie_action_click", "");
            mgeBean.eventNames = eventMap;
            MovieItemDetailView itemDetailView = (MovieItemDetailView) holder.findView(R.id.movie_cell);
            itemDetailView.setDividerVisible(true)
                    .setShowStateChecker(detailStatusRule)
                    .setShowInfoBinder(headLineBinder)
                    .setDrawableArray(drawableCache)
                    .bind(new MovieItemDetailView.MovieItemData(movie, position, mgeBean));
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Movie movie = MovieListAdapter.this.getItem(position);
                    String virtialTag="";
                    if (!TextUtils.isEmpty(movie.personalityLabel)) {
                        if ("".equals(movie.personalityLabel))
                            virtialTag="mark";
                        else
                            virtialTag="coupon";
                    } else if (!TextUtils.isEmpty(movie.getMovieType())) {
                        virtialTag="other";
                    }

                    // Playable online titles open the online detail page instead
                    if ( movie.getShowst() == 0 && movie.vodPlay ) {
                        Analyse.sendEvent("");
                        final MediumRouter.OnlineMovieDetailParams params = new MediumRouter.OnlineMovieDetailParams();
                        params.movieId = movie.getId();
                        ActivityLauncher.startActivitySafely( v.getContext() , MovieListAdapter.this.router.onlineMovieDetail(params) );
                    }
                    else {
                        final Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                        MovieIntents.startIntentWithCallback(MovieListAdapter.this.mContext, intent, null);
                        Analyse.sendViewEvent(v, "",
                                new Object[]{});
                    }

                }
            });
            trackView(position, movie);
        }
    }

    private void trackView(int position, Movie movie) {
        if(PatchProxy.isSupport(new Object[]{position,movie},this,changeQuickRedirect,6901163)){
            PatchProxy.accessDispatch(new Object[]{position,movie},this,changeQuickRedirect,6901163);
            return ;
        }
        String virtialTag="";
        if (!TextUtils.isEmpty(movie.personalityLabel)) {
            if ("".equals(movie.personalityLabel))
                virtialTag="mark";
            else
                virtialTag="coupon";
        } else if (!TextUtils.isEmpty(movie.getMovieType())) {
            virtialTag="other";
        }
        Map< String , Object > valLab = new HashMap< >();
        valLab.put( "movie_id" , movie.getId() );
        valLab.put( "index" , position );
        valLab.put("label", virtialTag);

        Analyse.sendMge(Analyse.obtainMge().setLabel("").setEventId("")
                .setAction("view").setExtras(valLab));

        Analyse.sendMge(Analyse.obtainMge().setLabel("").setEventId("")
                .setAction("view").setExtras(valLab));
    }

    public static void bindHeadLine( TextView view , Movie movie ) {
        bindGuideHeadLine( view , movie );
    }

    private static void bindGuideHeadLine( TextView view , Movie movie ) {
        if(PatchProxy.isSupport(new Object[]{view,movie},null,changeQuickRedirect,13285863)){
            PatchProxy.accessDispatch(new Object[]{view,movie},null,changeQuickRedirect,13285863);
            return ;
        }
        MovieHeadLine headLine = null;
        if(!CollectionUtils2.isEmpty(movie.getHeadLinesVO())){
            for(int i = 0; i < movie.getHeadLinesVO().size(); i++) {
                if ("guide".equals(movie.getHeadLinesVO().get(i).getType())) {
                    headLine = movie.getHeadLinesVO().get(i);
                    break;
                }
            }
        }
        bindHeadLineView( 0, view, movie, headLine);
    }

    private static void bindHeadLineView(final int index, TextView view, Movie movie, final MovieHeadLine headLine) {
        if(PatchProxy.isSupport(new Object[]{index, view,movie,headLine},null,changeQuickRedirect,15665666)){
            PatchProxy.accessDispatch(new Object[]{index, view,movie,headLine},null,changeQuickRedirect,15665666);
            return ;
        }
        if (headLine == null) {
            view.setText(movie.getShowInfo());
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setTextColor(-10066330);
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        else {
            view.setText(headLine.getTitle());
            view.setTextColor(-2277320);
            view.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    if (TextUtils.isEmpty(headLine.getUrl())) {
                        return;
                    }
                    final Intent headlineIntent = new Intent("android.intent.action.VIEW");
                    headlineIntent.setData(Uri.parse(headLine.getUrl()));
                    MovieIntents.startIntentWithCallback(v.getContext(), headlineIntent, null);
                }
            });
        }
    }

    @Override
    public void setData(List<Movie> movies) {
        if(PatchProxy.isSupport(new Object[]{movies},this,changeQuickRedirect,12634410)){
            PatchProxy.accessDispatch(new Object[]{movies},this,changeQuickRedirect,12634410);
            return ;
        }
        if (CollectionUtils2.isEmpty(movies)) {
            return;
        }
        List<Movie> oldList = getItems();
        if (CollectionUtils2.isEmpty(oldList)) {
            super.setData(movies);
            return;
        }
        // Dispatch fine-grained change notifications between the old and new lists
        diffCallback.setLists(oldList, movies);
        DiffUtil.calculateDiff(diffCallback, true).dispatchUpdatesTo(this);
        super.setData(movies);
    }
}
