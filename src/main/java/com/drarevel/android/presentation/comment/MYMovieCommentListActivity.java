/*
 * Hosts the short-comment list for one movie, whose id comes from the launching URI, in a
 * container that first holds MovieCommentFragment and can stack MovieCommentFragment2 on top of
 * it. The toolbar's edit button sends logged-in users to the short-comment editor with the current
 * comment as JSON, and prompts everyone else to log in. setComment decides whether that button
 * reads as write or edit. Login events and comment or viewed-state sync events force the fragment
 * in the container to refresh. A one-time movie lookup fills the subtitle and passes the movie to
 * the first fragment; every subscription is cancelled in onDestroy.
 */
package com.drarevel.android.presentation.comment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.shortcomment.MovieByIdUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.UriParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class MYMovieCommentListActivity extends MovieCompatActivity {

	/**
	 * Fragment tags used to look up the first and second list fragments again, including after the
	 * second one has been stacked.
	 */
	private static final String FIRST_TAG = "movie_comment_list_first";
	private static final String SECOND_TAG = "movie_comment_list_second";

	private long movieId;
	/**
	 * Passed unchanged to both list fragments; comes from the "ready_show" intent extra, default
	 * false.
	 */
	private boolean readyShow;

	private MediumRouter router;
	private TextView editButton;
	private TextView titleView;
	private TextView subtitleView;
	private Movie movie;
	private Comment comment;
	private ILoginSession loginSession;
	private CompositeSubscription subscriptions;
	/**
	 * Set only by setComment; it picks the click_type logged by the edit button.
	 */
	private boolean commentExists;

	@Override
	public String getPageName() {
		// The page name depends on which list is showing: the second fragment exists only after
		// showSecondFragment has added it.
		if (getSupportFragmentManager().findFragmentByTag(SECOND_TAG) != null) {
			return "c_dhv43z71";
		} else {
			return "c_ydur5h73";
		}
	}

	@Override
	public Map<String, Object> getPageParams() {
		Map<String, Object> params = new HashMap<>();
		params.put("movieId", movieId);
		return params;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommentUtils.setImmersiveStatusBar(getWindow());
		setContentView(R.layout.drarevel_mc_comment_list_activity);
		Toolbar toolbar = findViewById(R.id.toolbar);
		View back = toolbar.findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView = (TextView) toolbar.findViewById(R.id.title);
		subtitleView = (TextView) toolbar.findViewById(R.id.subtitle);
		editButton = (TextView) toolbar.findViewById(R.id.edit);
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same analytics event is logged in both branches; only click_type differs,
				// "write" when no comment with content is known and "edit" otherwise.
				if (!commentExists){
					HashMap<String, Object> labDetailBtn = new HashMap<>();
					labDetailBtn.put("movieId", movieId + "");
					labDetailBtn.put("click_type", "write");
					IAnalyseClient analyseClient = ServiceLoaderFacade.load(MYMovieCommentListActivity.this, IAnalyseClient.class);
					analyseClient.logMge("b_bhy76d38", labDetailBtn);
				}else {
					HashMap<String, Object> labDetailBtn = new HashMap<>();
					labDetailBtn.put("movieId", movieId + "");
					labDetailBtn.put("click_type", "edit");
					IAnalyseClient analyseClient = ServiceLoaderFacade.load(MYMovieCommentListActivity.this, IAnalyseClient.class);
					analyseClient.logMge("b_bhy76d38", labDetailBtn);
				}

				// loginSession and router are loaded further down in onCreate, but the button
				// cannot be clicked before onCreate returns, so both are set by then.
				if (loginSession.isLogin()) {
					MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
					params.movieId = movieId;
					params.score = 0;
					// The editor receives the whole Comment serialized by Gson, or an empty string
					// when none has been reported through setComment.
					params.content = comment != null ? new Gson().toJson(comment) : "";
					Intent intent = router.editMovieShortComment(params);
					ActivityLauncher.startActivitySafely(MYMovieCommentListActivity.this, intent);
				} else {
					SnackbarUtils.show(getApplicationContext(), "使用短评功能请先进行登录");
					// Starts login with no callback; after a successful login the login-event
					// subscription below refreshes the list.
					loginSession.login(MYMovieCommentListActivity.this, null);
				}
			}
		});
		loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);
		router = ServiceLoaderFacade.load(this, MediumRouter.class);

		Uri uri = getIntent().getData();
		readyShow = getIntent().getBooleanExtra("ready_show", false);

		movieId = UriParamUtils.getLongParam(uri, 0L, "id");

		// The first fragment is added only on a fresh start; on recreation the fragment manager
		// restores it, and adding it again would put two lists in the container.
		if (savedInstanceState == null) {

			int tagId = UriParamUtils.getIntParam(uri, 0, "tag");
			int sort = UriParamUtils.getIntParam(uri, 0, "tag_type");
			// The tag name is used as the list title and falls back to a fixed default when the
			// URI has no tag_name.
			String title = UriParamUtils.getQueryParam(uri, "全部", "tag_name");
			boolean isFromHotTag = UriParamUtils.getBooleanParam(uri, false, "is_from_hot_tag");
			final Fragment fragment = MovieCommentFragment.newInstance(readyShow, movieId, tagId, title, isFromHotTag, sort, new MovieCommentFragment.OnMoreListener() {

				@Override
				public void onMoreClick(Fragment f) {
					//埋点
					HashMap<String, Object> labDetailBtn = new HashMap<>();
					labDetailBtn.put("movieId", String.valueOf(movieId));
					IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
							.setImmediate(true)
							.setPageId("b_vir2iup4")
							.setParams(labDetailBtn)
							.setLegacyEventName("click")
							.build();
					IAnalyseClient analyseClient = ServiceLoaderFacade.load(getBaseContext(), IAnalyseClient.class);
					analyseClient.advancedLogMge(analyseEvent);
					// The second list always starts with id and tag 0, whatever the first list was
					// filtered by.
					showSecondFragment(0, 0, f);
				}
			});

			getSupportFragmentManager().beginTransaction().add(R.id.mc_container, fragment, FIRST_TAG).commitAllowingStateLoss();

		}

		subscriptions = new CompositeSubscription();
		ILoginEvent loginEvent = ServiceLoaderFacade.load(this, ILoginEvent.class);
		if (loginEvent != null) {
			// Only login events pass the filter, so logout does not trigger a refresh.
			subscriptions.add(loginEvent.getLoginEventObservale()
					.filter(new Func1<ILoginEvent.LoginEventType, Boolean>() {
						@Override
						public Boolean call(ILoginEvent.LoginEventType type) {
							return type == ILoginEvent.LoginEventType.login;
						}
					})
					.subscribe(RxObservers.ofNext(new Action1<ILoginEvent.LoginEventType>() {
						@Override
						public void call(ILoginEvent.LoginEventType loginEventType) {
							notifyGuideFragment();
						}
					})));
		}

		// Any short-comment sync event refreshes the list, whichever movie it concerns, whereas
		// viewed events below are filtered to this movieId.
		subscriptions.add(SyncManager.getInstance(this).observe(
				ShortCommentSyncData.class)
				.observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(RxObservers.ofNext(new Action1<ShortCommentSyncData>() {
					@Override
					public void call(ShortCommentSyncData shortCommentSyncData) {
						notifyGuideFragment();
					}
				})));
		subscriptions.add(SyncManager.getInstance(this).observe(ViewedSyncData.class)
				.observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
				.filter(new Func1<ViewedSyncData, Boolean>() {
					@Override
					public Boolean call(ViewedSyncData viewedSyncData) {
						return viewedSyncData.movieId == movieId;
					}
				})
				.subscribe(RxObservers.ofNext(new Action1<ViewedSyncData>() {
					@Override
					public void call(ViewedSyncData viewedSyncData) {
						notifyGuideFragment();
					}
				})));

		loadMovieTitle();
	}

	/**
	 * Only marks the fragment found in the container for a forced refresh; fragments that are not
	 * BaseViewModelFragment are left untouched.
	 */
	private void notifyGuideFragment() {
		//列表刷新
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mc_container);
		if (fragment instanceof BaseViewModelFragment) {
			((BaseViewModelFragment) fragment).setForceRefresh(true);
		}
	}

	public final void showSecondFragment(int id, int tag, Fragment f) {
		// The first fragment is hidden rather than removed and the change joins the back stack, so
		// pressing back drops the second list and shows the first one again with its state.
		getSupportFragmentManager()
				.beginTransaction()
				.hide(f)
				.add(R.id.mc_container, MovieCommentFragment2.newInstance(readyShow, movieId, 0, 0), SECOND_TAG)
				.addToBackStack(null)
				.commit();
		// Runs the commit now so findFragmentByTag below can find the new fragment; commit alone
		// is asynchronous.
		getSupportFragmentManager().executePendingTransactions();
		//设置电影数据
		Fragment findFragment = getSupportFragmentManager().findFragmentByTag(SECOND_TAG);
		if (findFragment != null && findFragment instanceof MovieCommentFragment2) {
			((MovieCommentFragment2) findFragment).setMovie(movie);
		}
	}

	private void loadMovieTitle() {
		// movie is null when onCreate calls this, so the lookup below runs on every creation.
		if (movie != null && !TextUtils.isEmpty(movie.getNm())) {
			editButton.setText(movie.getNm());
		} else {
			// Fetches the movie by id, preferring cached data, then stores it, shows its name as
			// the subtitle and hands it to the first list fragment if that fragment exists.
			subscriptions.add(new MovieByIdUseCase(SchedulerProvider.INSTANCE,
					ShortCommentRepositoryProvider.createRepository(this))
					.execute2(new PageParams<Long>(CachePolicy2.PreferCache, movieId, new PageCursor()))
					.subscribe(RxObservers.ofNext(new Action1<Movie>() {
						@Override
						public void call(Movie m) {
							movie = m;
							subtitleView.setText(m.getNm());
							//列表刷新
							Fragment fragment = getSupportFragmentManager().findFragmentByTag(FIRST_TAG);
							if (fragment != null && fragment instanceof MovieCommentFragment) {
								((MovieCommentFragment) fragment).updateMovie(m);
							}
						}
					})));
		}
	}

	public final void setComment(Comment comment) {
		// editButton is null until onCreate has found the views, so calls made before that are
		// ignored and do not change comment or commentExists.
		if (editButton == null) {
			return;
		}
		this.comment = comment;
		// A comment whose content is null or empty counts as absent, so the button offers writing
		// rather than editing.
		commentExists = comment != null && !TextUtils.isEmpty(comment.content);
		if (commentExists) {
			editButton.setText("编辑短评");
		} else {
			editButton.setText("写短评");
		}
	}

	@Override
	public void onDestroy() {
		// subscriptions can be null if onDestroy runs twice or before onCreate created it;
		// clearing it stops the sync and login callbacks from touching views after destroy.
		if (subscriptions != null) {
			subscriptions.unsubscribe();
			subscriptions = null;
		}
		super.onDestroy();
	}

}
