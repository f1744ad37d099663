/*
 * Shows one episode of a series: its summary, its cast split into actors and directors, and its
 * stills and videos. newInstance packs the ids into arguments, and onCreate reads them back and
 * sets the window title. doLoad runs four requests and zips them into one EpisodeHeader, which
 * onNext binds into the three views looked up in onViewCreated. Choosing another episode in the
 * EpisodeCheckFragment dialog arrives as an EpisodeSelectedEvent, which swaps the ids, retitles
 * the page and reloads. Most methods first ask PatchProxy.isSupport whether quickRedirect supplies
 * a replacement and, if so, return accessDispatch's result instead of running their own body.
 */
package com.sankuai.movie.movie.moviedetail.teleplay;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.drarevel.android.common.model.Actor;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.moviedetail.EpisodeDetail;
import com.drarevel.rest.model.moviedetail.EpisodeHeader;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MovieActorListResult;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.RoleListActivity;
import com.sankuai.movie.base.DrareVelRxDetailFragment;
import com.sankuai.movie.event.model.EpisodeSelectedEvent;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.request.ActorDataApi;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.movie.moviedetail.teleplay.components.EpisodeCheckFragment;
import com.sankuai.movie.movie.moviedetail.teleplay.components.EpisodeCheckView;
import com.sankuai.movie.movie.moviedetail.teleplay.components.MovieDetailCelebrityView;
import com.sankuai.movie.movie.moviedetail.teleplay.components.MovieDetailStillView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func4;

public class TeleplayEpisodeDetailFragment extends DrareVelRxDetailFragment<EpisodeHeader> {
    /**
     * Static hook handed to every PatchProxy call in this class; each anonymous class below
     * declares its own field of the same name, so their checks go through a separate hook.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the episode picker dialog last shown, so onEventMainThread can dismiss it once a
     * choice arrives.
     */
    public EpisodeCheckFragment episodeCheckFragment;
    public EpisodeCheckView episodeView;
    /**
     * Read from the "episodes" argument, with -1 when the argument is absent.
     */
    public int episodesCount;
    public long movieId;
    public long topicId;
    public MovieDetailCelebrityView celebrityView;
    public MovieDetailStillView stillView;
    public String movieName;
    /**
     * Id of the episode on screen; it keys the cast, video and photo requests and the intents
     * opened from the cast and stills sections, and it changes on each EpisodeSelectedEvent.
     */
    public long episodeId;
    /**
     * Position of the episode within the series, used for the episode detail request and the
     * title; -1 when the argument is missing.
     */
    public int episodeNumber;
    /**
     * Stays 0 until the first EpisodeSelectedEvent, which stores the event's index plus one; a
     * newly created picker dialog receives this value.
     */
    public int selectedIndex;
    public String title;

    /**
     * The value 2 is handed to the base class as this page's type.
     */
    public final int getPageType() {
        return 2;
    }

    @Override
    public final int getRequestCacheTime() {
        // Request cache time handed to the base class, in whatever unit the base class applies.
        return 1800;
    }

    /**
     * Each value goes under a fixed key that onCreate reads back, so a key renamed here must also
     * be renamed there.
     */
    public static TeleplayEpisodeDetailFragment newInstance(long movieId, long topicId, long episodeId, int episodes, int episode, String movieName) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(topicId), new Long(episodeId), episodes, episode, movieName}, null, quickRedirect, true, "7633533dfd32d79c692a9177ec240db0", 4611686018427387904L)) {
            return (TeleplayEpisodeDetailFragment) PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(topicId), new Long(episodeId), episodes, episode, movieName}, null, quickRedirect, true, "7633533dfd32d79c692a9177ec240db0");
        }
        TeleplayEpisodeDetailFragment fragment = new TeleplayEpisodeDetailFragment();
        Bundle args = new Bundle();
        args.putLong("movieId", movieId);
        args.putLong("topicId", topicId);
        args.putInt("episodes", episodes);
        args.putLong("episode_id", episodeId);
        args.putInt("episode", episode);
        args.putString("movie_name", movieName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "0e0e6812a021f78961d656c1efacfa56", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            // Every numeric argument defaults to -1 when absent, while a missing movie name leaves
            // movieName null, and that null also goes into the title format.
            this.movieId = getArguments().getLong("movieId", -1);
            this.topicId = getArguments().getLong("topicId", -1);
            this.episodesCount = getArguments().getInt("episodes", -1);
            this.episodeId = getArguments().getLong("episode_id", -1);
            this.episodeNumber = getArguments().getInt("episode", -1);
            this.movieName = getArguments().getString("movie_name");
            // The format string takes the series name and the episode number. For example,
            // episodeNumber 3 fills the second placeholder with 3.
            this.title = getString(R.string.episode_detail_title, this.movieName, Integer.valueOf(this.episodeNumber));
            // The activity may be detached at this point, so the title is kept in the field and
            // applied only when an activity exists.
            if (getActivity() != null) {
                getActivity().setTitle(this.title);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "0e0e6812a021f78961d656c1efacfa56");
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f2219ee7ac20599525d651b1fb02a09f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f2219ee7ac20599525d651b1fb02a09f");
        }
        // Inflated with no parent, so the base class decides where the header view is attached.
        return layoutInflater.inflate(R.layout.fragment_layout_episode_header, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "d529fdee936b8b770037c99096b7fd5b", 4611686018427387904L)) {
            super.onViewCreated(view, savedInstanceState);
            // These lookups must run before onNext, because the bind methods use the three views
            // without a null check.
            this.episodeView = (EpisodeCheckView) view.findViewById(R.id.episode_view);
            this.celebrityView = (MovieDetailCelebrityView) view.findViewById(R.id.celebrity_view);
            this.stillView = (MovieDetailStillView) view.findViewById(R.id.still_view);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "d529fdee936b8b770037c99096b7fd5b");
    }

    @Override
    public final Observable<? extends EpisodeHeader> doLoad(String caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, this, quickRedirect, false, "ef078fd299e63918cd4b69395b7b5ecb", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{caller}, this, quickRedirect, false, "ef078fd299e63918cd4b69395b7b5ecb");
        }
        // ActorDataApi supplies the episode detail, MovieDetailApi the cast list, and two
        // MovieDataRepository instances the videos and photos.
        final ActorDataApi actorDataApi = new ActorDataApi(getContext());
        MovieDetailApi movieFakeRequest = new MovieDetailApi(getContext());
        // each request falls back to null on failure; the header is built unless all of them are missing
        return Observable.zip(actorDataApi.getEpisodeDetail(this.movieId, this.episodeNumber, caller).onErrorReturn(throwable -> null), movieFakeRequest.loadActorList(this.episodeId, true, caller).onErrorReturn(throwable -> null), new MovieDataRepository(getContext()).loadMovieVideos(this.episodeId, 0L, 1, 0, 1, caller).onErrorReturn(throwable -> null), new MovieDataRepository(getContext()).loadMoviePhotosByType(this.episodeId, 0, 1, caller).onErrorReturn(throwable -> null), new Func4<EpisodeDetail, ListActor, MovieVideoListVo, StillBeanListWrapper, EpisodeHeader>() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public EpisodeHeader call(EpisodeDetail episodeDetail, ListActor listActor, MovieVideoListVo movieVideoListVo, StillBeanListWrapper stillBeanListWrapper) {
                if (PatchProxy.isSupport(new Object[]{episodeDetail, listActor, movieVideoListVo, stillBeanListWrapper}, this, quickRedirect, false, "849530d1194bf71825458a8bcbec0880", 4611686018427387904L)) {
                    return (EpisodeHeader) PatchProxy.accessDispatch(new Object[]{episodeDetail, listActor, movieVideoListVo, stillBeanListWrapper}, this, quickRedirect, false, "849530d1194bf71825458a8bcbec0880");
                } else if (episodeDetail == null && listActor == null && movieVideoListVo == null && stillBeanListWrapper == null) {
                    return null;
                } else {
                    return new EpisodeHeader(episodeDetail, listActor, movieVideoListVo, stillBeanListWrapper);
                }
            }
        });
    }

    @Override
    public void onNext(EpisodeHeader result) {
        if (!PatchProxy.isSupport(new Object[]{result}, this, quickRedirect, false, "d224a3f3753af3120bf98c39128b12aa", 4611686018427387904L)) {
            // The base class handles the result first. Then each section is bound from its own
            // part of the header.
            super.onNext(result);
            bindEpisode(result.episodeDetail);
            bindActors(result.listActor);
            bindStills(result.movieVideoListVo, result.stillBeanListWrapper);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{result}, this, quickRedirect, false, "d224a3f3753af3120bf98c39128b12aa");
    }

    private void bindActors(ListActor listActor) {
        if (!PatchProxy.isSupport(new Object[]{listActor}, this, quickRedirect, false, "2b87181e20068c83ad7a71397e378bc6", 4611686018427387904L)) {
            // The section starts hidden on every bind, and a null cast list leaves it that way.
            this.celebrityView.setVisibility(View.GONE);
            if (listActor != null) {
                List<Actor> list = listActor.actors;
                MovieActorListResult actorListResult = new MovieActorListResult();
                List<Actor> actors = new ArrayList<>();
                List<Actor> directors = new ArrayList<>();
                // Splits the mixed list by getCr(): 1 goes to actors, 2 goes to directors, and any
                // other value is dropped. For example, three people with cr 1, 2 and 3 give one
                // actor and one director.
                for (Actor actor : list) {
                    if (actor.getCr() == 1) {
                        actors.add(actor);
                    } else if (actor.getCr() == 2) {
                        directors.add(actor);
                    }
                }
                actorListResult.setActors(actors);
                actorListResult.setDirectors(directors);
                showActorList(actorListResult);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{listActor}, this, quickRedirect, false, "2b87181e20068c83ad7a71397e378bc6");
    }

    private void showActorList(MovieActorListResult typeResource) {
        if (!PatchProxy.isSupport(new Object[]{typeResource}, this, quickRedirect, false, "572b8c574024cd141a197bbec0ad1ef7", 4611686018427387904L)) {
            // The listener set below replaces the one from the previous bind, so after an episode
            // switch only one listener remains.
            this.celebrityView.setData(typeResource);
            this.celebrityView.setOnRightButtonClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "d63533ef6a3f90d334c8fd43a8e9dba5", 4611686018427387904L)) {
                        Intent intent = new Intent(TeleplayEpisodeDetailFragment.this.getActivity(), RoleListActivity.class);
                        // The episode id is sent under the "movieId" key, with subjectType 1. It
                        // is read through the static accessor when clicked, so a switch made after
                        // binding is reflected.
                        intent.putExtra("movieId", TeleplayEpisodeDetailFragment.getEpisodeId(TeleplayEpisodeDetailFragment.this));
                        intent.putExtra("movieName", TeleplayEpisodeDetailFragment.getMovieName(TeleplayEpisodeDetailFragment.this));
                        intent.putExtra("subjectType", 1);
                        TeleplayEpisodeDetailFragment.this.startActivity(intent);
                        // The click is reported to the analytics helper in both branches, whether
                        // the local body ran or a replacement did.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "d63533ef6a3f90d334c8fd43a8e9dba5");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{typeResource}, this, quickRedirect, false, "572b8c574024cd141a197bbec0ad1ef7");
    }

    private void bindStills(final MovieVideoListVo videoListVo, StillBeanListWrapper stillBeanListWrapper) {
        if (!PatchProxy.isSupport(new Object[]{videoListVo, stillBeanListWrapper}, this, quickRedirect, false, "0570de7e8847d7fe79811dc8413c1fdf", 4611686018427387904L)) {
            // Hidden first; it stays hidden when both parts are null or when neither has content.
            this.stillView.setVisibility(View.GONE);
            if (videoListVo != null || stillBeanListWrapper != null) {
                // either part may be missing when its request failed
                boolean hasStills = stillBeanListWrapper != null && !CollectionUtils.isEmpty(stillBeanListWrapper.photos);
                // Videos count only through getPagingTotal(). For example, an empty photo list
                // with a paging total of 3 still sets data, with zero stills.
                boolean hasVideos = videoListVo != null && videoListVo.getPagingTotal() > 0;
                if (hasStills || hasVideos) {
                    List<String> stills = new ArrayList<>();
                    if (hasStills) {
                        // Only each photo's getTlink() value is kept, in the order the response
                        // lists them.
                        for (StillBean sb : stillBeanListWrapper.photos) {
                            stills.add(sb.getTlink());
                        }
                    }
                    // The count passed is the number of links collected, not any total reported by
                    // the response.
                    this.stillView.setData(new MovieStillVo(stills, stills.size(), getActivity(), this.episodeId, this.movieName, 1, null));
                    this.stillView.setOnRightButtonClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onClick(View v) {
                            if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "c47f713fd44e633747d3b04a0e4bfc32", 4611686018427387904L)) {
                                // The photo page opens only when a network connection is
                                // available. Otherwise the user sees a toast reusing an existing
                                // network error string.
                                if (DeviceUtils.isNetworkAvailable(v.getContext())) {
                                    // Opens the photo list for the current episode id and movie
                                    // name with the "movie" argument, marked subjectType 1, and
                                    // passes no callback.
                                    Intent intent = MovieIntents.openMoviePhotos(TeleplayEpisodeDetailFragment.getEpisodeId(TeleplayEpisodeDetailFragment.this), TeleplayEpisodeDetailFragment.getMovieName(TeleplayEpisodeDetailFragment.this), "movie");
                                    intent.putExtra("subjectType", 1);
                                    MovieIntents.startIntentWithCallback(TeleplayEpisodeDetailFragment.this.getContext(), intent, null);
                                } else {
                                    ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.movie_wallet__seat_payresult_neterror));
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                return;
                            }
                            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "c47f713fd44e633747d3b04a0e4bfc32");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{videoListVo, stillBeanListWrapper}, this, quickRedirect, false, "0570de7e8847d7fe79811dc8413c1fdf");
    }

    private void bindEpisode(EpisodeDetail episodeDetail) {
        if (!PatchProxy.isSupport(new Object[]{episodeDetail}, this, quickRedirect, false, "54b909e94810f4e1246517b5552f6d52", 4611686018427387904L)) {
            // Hidden before the data is set. The data, which may be null when its request failed,
            // goes straight to the view.
            this.episodeView.setVisibility(View.GONE);
            this.episodeView.setData(episodeDetail);
            this.episodeView.setOnButtonClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View v) {
                    if (!PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, "f0d5908262fe196c4f53a0299a181d2f", 4611686018427387904L)) {
                        // Reuses the dialog already registered under the "check" tag, so repeated
                        // taps never stack a second picker. Only when none is found is a new one
                        // built from selectedIndex and movieId.
                        FragmentManager fm = TeleplayEpisodeDetailFragment.this.getActivity().getSupportFragmentManager();
                        TeleplayEpisodeDetailFragment.this.episodeCheckFragment = (EpisodeCheckFragment) fm.findFragmentByTag("check");
                        if (TeleplayEpisodeDetailFragment.this.episodeCheckFragment == null) {
                            TeleplayEpisodeDetailFragment.this.episodeCheckFragment = EpisodeCheckFragment.newInstance(TeleplayEpisodeDetailFragment.getSelectedIndex(TeleplayEpisodeDetailFragment.this), TeleplayEpisodeDetailFragment.getMovieId(TeleplayEpisodeDetailFragment.this));
                        }
                        // The same "check" tag is used for the lookup above, so both must stay
                        // identical.
                        TeleplayEpisodeDetailFragment.this.episodeCheckFragment.show(fm, "check");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, "f0d5908262fe196c4f53a0299a181d2f");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[]{episodeDetail}, this, quickRedirect, false, "54b909e94810f4e1246517b5552f6d52");
    }

    public void onEventMainThread(EpisodeSelectedEvent event) {
        if (!PatchProxy.isSupport(new Object[]{event}, this, quickRedirect, false, "6cc47cac474b325c4fe07719f5aa4361", 4611686018427387904L)) {
            // Null until the picker has been opened once, because the field is set only in the
            // click handler.
            if (this.episodeCheckFragment != null) {
                this.episodeCheckFragment.dismiss();
            }
            // The number, id and index all come from the event, and the later reload depends on
            // this new episodeId and episodeNumber. For example, an event with index 4 stores
            // selectedIndex 5.
            this.episodeNumber = event.episodeNumber;
            this.episodeId = event.episodeId;
            this.selectedIndex = 1 + event.index;
            // Rebuilt in the same way as in onCreate, so the title follows the chosen episode.
            this.title = getString(R.string.episode_detail_title, this.movieName, Integer.valueOf(this.episodeNumber));
            if (getActivity() != null) {
                getActivity().setTitle(this.title);
            }
            // The page status is set to 1 before refresh() starts the new load.
            setPageStatus(1);
            refresh();
            // The sticky event is removed after handling, so EventBus does not deliver the same
            // selection again to a later registration.
            de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{event}, this, quickRedirect, false, "6cc47cac474b325c4fe07719f5aa4361");
    }

    /**
     * The listeners read fields through these accessors at click time, so they see values changed
     * by onEventMainThread after the listener was set.
     */
    public static String getMovieName(TeleplayEpisodeDetailFragment fragment) {
        return fragment.movieName;
    }

    public static long getMovieId(TeleplayEpisodeDetailFragment fragment) {
        return fragment.movieId;
    }

    public static int getSelectedIndex(TeleplayEpisodeDetailFragment fragment) {
        return fragment.selectedIndex;
    }

    public static long getEpisodeId(TeleplayEpisodeDetailFragment fragment) {
        return fragment.episodeId;
    }

    /**
     * The value 2 is handed to the base class as its default register flags.
     */
    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
