package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.actionbar.CustomActionBar;
import com.sankuai.common.utils.ServerHostMapping;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;
import com.drarevel.android.presentation.comment.MYEditShortCommentActivity;
import com.drarevel.android.presentation.comment.MYMovieCommentListActivity;
import com.drarevel.android.presentation.comment.MovieCommentFragment;
import com.drarevel.android.presentation.comment.TopicAdapter;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.mc.impl.CommentListState;
import com.drarevel.android.presentation.mc.impl.ShortCommentBlockView;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.google.gson.Gson;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.movie.ktx.utils.AppServices;
import com.sankuai.movie.event.model.FestivalEvent;
import com.sankuai.movie.eventbus.events.MovieStateEvent;
import com.sankuai.movie.movie.moviedetail.MovieDetailContentFragment;
import com.sankuai.movie.movie.moviedetail.ScoreDistributeItemView;
import com.sankuai.movie.movie.moviedetail.block.MovieDetailInfoBlock;
import com.sankuai.movie.movie.moviedetail.reputation.MovieReputationView;
import com.sankuai.movie.backend.ApiServer;

import com.sankuai.movie.movie.moviedetail.block.MovieOnlyDetailHeaderBlock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import de.greenrobot.event.EventBus;

// The block-built movie page: the link names the movie, the header block loads it from the loopback stand-in of the API server, and the page's bar and analytics take it up.
@RunWith(RobolectricTestRunner.class)
public class MovieDetailBlockActivityTest {

    @Test
    public void theLoadedMovieNamesThePageBar() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001&nm=%E6%B2%B3%E8%BE%B9%E7%9A%84%E7%81%AF%E5%A1%94", "/mmdb");
            MovieDetailBlockActivity activity = controller.get();
            CustomActionBar bar = (CustomActionBar) activity.getSupportActionBar().getCustomView();
            for (int i = 0; i < 600 && !activity.getAnalyticsParams().containsKey("type"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001 is "Lighthouse by the River", a 剧情 film. The bar keeps the loaded
            // names as its content title; at the top of the page it shows the type label instead.
            assertEquals("河边的灯塔", bar.contentTitle.toString());
            assertEquals("Lighthouse by the River", bar.contentSubtitle.toString());
            assertEquals(1001L, activity.getAnalyticsParams().get("movieId"));
            assertEquals("剧情", activity.getAnalyticsParams().get("type"));
            // A sale state for the page's movie shows the buy button at the page's foot, under the
            // content that adjustBottomMargin lifts off it.
            MovieStateEvent onSale = new MovieStateEvent();
            onSale.movieName = "河边的灯塔";
            onSale.onSale = true;
            EventBus.getDefault().post(onSale);
            shadowOf(Looper.getMainLooper()).idle();
            View content = activity.contentLayout;
            assertEquals(View.VISIBLE, activity.buyButton.getVisibility());
            assertTrue(content.getHeight() > 0 && activity.buyButton.getHeight() > 0);
            assertTrue(activity.buyButton.getTop() == content.getBottom() && activity.buyButton.getBottom() == ((View) content.getParent()).getHeight());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The info block posts the movie's festival honour (renderHonor); the header block of the same page shows it
    // as its award title.
    @Test
    public void theInfoBlocksFestivalHonourReachesTheHeader() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            // The honours come after the movie, whose name the award's animation puts back.
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || MovieOnlyDetailHeaderBlock.getMovie(content.movieInfoBlock) == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            HonorAchiveVo honor = new HonorAchiveVo();
            honor.festivalName = "Golden Lantern Awards";
            honor.needShow = true;

            EventBus.getDefault().post(new FestivalEvent(honor));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("Golden Lantern Awards", content.movieInfoBlock.awardTitleView.getText().toString());
            assertEquals(View.VISIBLE, content.movieInfoBlock.awardTitleView.getVisibility());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The header binds the movie's cast (celebrities.json) and its major-comment preview after its names.
    @Test
    public void theHeaderShowsTheCastAndTheMajorComments() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || !ViewTexts.showsText(content.movieInfoBlock, "克制而温柔，灯塔是全片最好的隐喻。")); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: 林晓 plays in movie 1001; comments.json: 4001 is its newest major comment.
            assertTrue(ViewTexts.showsText(content.movieInfoBlock.celebrityView, "林晓"));
            // The row lists the directors (cr 2) before the actors (cr 1): 苏川 directs it.
            assertEquals("苏川", content.movieInfoBlock.celebrityView.actorList.actors.get(0).getCnm());
            assertTrue(ViewTexts.showsText(content.movieInfoBlock.majorCommentView, "克制而温柔，灯塔是全片最好的隐喻。"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // When the info block fails or comes back empty, the content fragment posts MovieStateEvent with the name
    // only: neither on sale nor online, the page's buy button goes.
    @Test
    public void aMovieTheServerCannotGiveHidesTheBuyButton() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=404&nm=x", "/mmdb");
            MovieDetailBlockActivity activity = controller.get();
            for (int i = 0; i < 600 && activity.buyButton.getVisibility() != View.GONE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            assertEquals(View.GONE, activity.buyButton.getVisibility());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The tips row (MovieDetailEggsView) takes the movie's viewing tips: its row holds the first of them.
    @Test
    public void theTipsRowHoldsTheMoviesFirstTip() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || ViewTexts.find(content.movieInfoBlock.eggsView, "片尾有1个彩蛋") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001's first tip is its end-credits egg. (The view's own start also asks
            // the tips of movie 0 before the movie is set; that empty answer may come last and empty
            // its data, so only the row is checked.)
            assertNotNull(ViewTexts.find(content.movieInfoBlock.eggsView, "片尾有1个彩蛋"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The reputation block shows the movie's place on a board (v2/reputation.json).
    @Test
    public void theReputationBlockShowsTheMoviesBoardRank() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1002", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || !"悬疑热度榜".contentEquals(content.movieInfoBlock.movieReputationView.boardName.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1002 ranks 2nd on 悬疑热度榜.
            MovieReputationView reputation = content.movieInfoBlock.movieReputationView;
            assertEquals("悬疑热度榜", reputation.boardName.getText().toString());
            assertEquals("2", reputation.boardRank.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The header takes the movie's live counts (review/realtime/data.json) with the movie: a coming movie's
    // reputation block shows how many wish to see it.
    @Test
    public void theReputationBlockShowsAComingMoviesWishCount() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1015", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || !"48,210".contentEquals(content.movieInfoBlock.movieReputationView.mainWishNum.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }

            // movies.json: 48210 people wish to see movie 1015, which is coming.
            MovieReputationView reputation = content.movieInfoBlock.movieReputationView;
            assertEquals(View.VISIBLE, reputation.getVisibility());
            assertEquals(View.VISIBLE, reputation.bigWantLayout.getVisibility());
            assertEquals("48,210", reputation.mainWishNum.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A coming movie's reputation block flips through who wished to see it (review/movie/wish/records.json), by day.
    @Test
    public void theReputationBlockShowsWhoWishedToSeeAComingMovie() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1015", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.movieReputationView.wishUserPager.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // mine.json: two users with avatars wished to see movie 1015 on 12月17日.
            View pager = content.movieInfoBlock.movieReputationView.wishUserPager;
            assertEquals(View.VISIBLE, pager.getVisibility());
            assertNotNull(ViewTexts.find(content.movieInfoBlock.movieReputationView.wishUserPager.getChildAt(0), "12月17日"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The reputation block shows the movie's recommend tag (recommendTag.json), here one without a count in it.
    @Test
    public void theReputationBlockShowsTheMoviesRecommendTag() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || !"年度治愈系剧情片".contentEquals(content.movieInfoBlock.movieReputationView.recommendTagView.tagText.getText())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001's tag.
            MovieReputationView reputation = content.movieInfoBlock.movieReputationView;
            assertEquals(View.VISIBLE, reputation.recommendTagView.getVisibility());
            assertEquals("年度治愈系剧情片", reputation.recommendTagView.tagText.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A movie on show with a permit shows its score with bars (mmdb/movie/distribution.json): the share
    // of its short comments at each star level, 5 stars first.
    @Test
    public void theReputationBlocksBarsShowTheShareOfEachStarLevel() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1012", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.movieReputationView.rateBars.size() != 5
                    || content.movieInfoBlock.movieReputationView.rateBars.get(0).progressBar.getProgress() != 50); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }

            // movies.json: 1012 is on show with a permit; comments.json: its short comments score 10, 9, 7 and 4.
            List<ScoreDistributeItemView> bars = content.movieInfoBlock.movieReputationView.rateBars;
            assertFalse(bars.get(0).progressBar.isIndeterminate());
            assertEquals(50, bars.get(0).progressBar.getProgress());
            assertEquals(25, bars.get(1).progressBar.getProgress());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The reputation block's province area (distribution.json's provinceDistribution): the movie's best-scoring
    // province and its comments' average score, standing at a real size.
    @Test
    public void theReputationBlocksAreaShowsTheBestScoringProvince() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1012", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null
                    || !"浙江".equals(content.movieInfoBlock.movieReputationView.areaCity.getText().toString())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // comments.json: 1012's comments from 浙江 score 10 and 9, those from 上海 7 and 4.
            MovieReputationView reputation = content.movieInfoBlock.movieReputationView;
            assertEquals("9.5", reputation.areaScore.getText().toString());
            assertTrue(reputation.areaBlock.isShown() && reputation.areaCity.getHeight() > 0);
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The comment block's short comments (review/v2/comments.json) list the movie's comments, the most approved first.
    @Test
    public void theCommentBlockListsTheMoviesShortComments() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieNewsBlock == null || content.movieNewsBlock.shortCommentView == null
                    || ViewTexts.find(content.movieNewsBlock.shortCommentView, "查看全部2条短评") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: movie 1001 has two short comments besides its major ones; Qing's has more approvals.
            View block = content.movieNewsBlock.shortCommentView;
            assertEquals(View.VISIBLE, block.getVisibility());
            assertNotNull(ViewTexts.find(block, "查看全部2条短评"));
            ViewGroup rows = block.findViewById(R.id.comments_container);
            assertEquals(2, rows.getChildCount());
            assertNotNull(ViewTexts.find(rows.getChildAt(0), "灯塔亮起那一刻，全场都安静了"));
            assertNotNull(ViewTexts.find(rows.getChildAt(1), "Liked the river scenes"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // A block bound again with the same comments as new objects (a reload) takes a follow of Qing (user 89, comments.json)
    // into its new row.
    @Test
    public void aFollowAfterTheCommentBlockIsBoundAgainReachesTheNewRow() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieNewsBlock == null || content.movieNewsBlock.shortCommentView == null
                    || ViewTexts.find(content.movieNewsBlock.shortCommentView, "查看全部2条短评") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            ShortCommentBlockView block = (ShortCommentBlockView) content.movieNewsBlock.shortCommentView;
            CommentListState again = new CommentListState(block.state.hotCommentKey, block.state.movieCommentList);
            Gson gson = new Gson();
            for (Comment comment : block.state.comments) {
                again.comments.add(gson.fromJson(gson.toJson(comment), Comment.class));
            }
            block.setData(again);

            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(new MasterFounderModel(89L, true));
            shadowOf(Looper.getMainLooper()).idle();

            View row = block.findViewById(R.id.comments_container).findViewWithTag(again.comments.get(0));
            assertEquals(89L, again.comments.get(0).userId);
            assertTrue(((CommentActorWatchView) row.findViewById(R.id.cawFollow)).following);
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The short comments' tag chips: the hot and key words (review/v2/comments/movie/tagAndTopic.json) over the
    // fixed tags (the hot-key request that follows it, hotTag.json), which follow the block's own 全部 and 最新.
    @Test
    public void theShortCommentsShowTheirTagChips() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieNewsBlock == null || content.movieNewsBlock.shortCommentView == null
                    || ViewTexts.find(content.movieNewsBlock.shortCommentView, "有共鸣  1") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: both short comments of movie 1001 carry 画面美, one 河景 (a key word), one 有共鸣 (fixed).
            ViewGroup hot = content.movieNewsBlock.shortCommentView.findViewById(R.id.hot_keys_container);
            assertEquals(View.VISIBLE, hot.getVisibility());
            assertEquals(2, hot.getChildCount());
            assertEquals("画面美 2", ((TextView) hot.getChildAt(0)).getText().toString());
            assertEquals("河景 1", ((TextView) hot.getChildAt(1)).getText().toString());
            ViewGroup fixed = content.movieNewsBlock.shortCommentView.findViewById(R.id.fixed_keys_container);
            assertEquals(3, fixed.getChildCount());
            assertEquals("全部", ((TextView) fixed.getChildAt(0)).getText().toString());
            assertEquals("有共鸣  1", ((TextView) fixed.getChildAt(2)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The short comments' key-word chip 河景 (tag 21, type 2) opens the comment list of that word, which asks
    // review/topic/comments.json?topicId=21: comments.json gives it to Yu's comment of movie 1001 only.
    @Test
    public void aKeyWordChipOpensTheListOfTheCommentsWithThatWord() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/review");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieNewsBlock == null || content.movieNewsBlock.shortCommentView == null
                    || ViewTexts.find(content.movieNewsBlock.shortCommentView, "河景 1") == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StartedActivities starts = StartedActivities.record();
            while (starts.next(controller.get()) != null) {
            }
            ViewTexts.find(content.movieNewsBlock.shortCommentView, "河景 1").performClick();
            MYMovieCommentListActivity page = Robolectric.buildActivity(MYMovieCommentListActivity.class, starts.next(controller.get())).setup().get();
            for (int i = 0; i < 600 && ViewTexts.find(page.getWindow().getDecorView(), "Liked the river scenes") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            MovieCommentFragment list = (MovieCommentFragment) page.getSupportFragmentManager().findFragmentById(R.id.mc_container);
            assertEquals(1, list.displayComments.size());
            assertEquals(4003L, list.displayComments.get(0).id);
            assertNotNull(ViewTexts.find(page.getWindow().getDecorView(), "1条"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The comment block lists the movie's top film reviews (sns/movie/{id}/filmReview/top.json), a scored row with
    // its score font; the blocks after it still load.
    @Test
    public void theCommentBlockListsTheMoviesTopFilmReviews() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/sns");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieNewsBlock == null || content.movieNewsBlock.reviewListLayout == null
                    || content.movieNewsBlock.reviewListLayout.getChildCount() < 2 || content.detailBlock.boxContainer == null
                    || content.detailBlock.boxContainer.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // comments.json: movie 1001 has three film reviews; the two most approved show, 7001 scored 5 (shown as 10).
            ViewGroup rows = content.movieNewsBlock.reviewListLayout;
            assertEquals(2, rows.getChildCount());
            View first = rows.getChildAt(0);
            assertEquals("一座灯塔，两代人", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("影评人老周", ((TextView) first.findViewById(R.id.user)).getText().toString());
            assertEquals("10", ((TextView) first.findViewById(R.id.score_digital)).getText().toString());
            assertEquals(View.VISIBLE, first.findViewById(R.id.ll_score).getVisibility());
            View second = rows.getChildAt(1);
            assertEquals("慢下来的河", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Yu", ((TextView) second.findViewById(R.id.user)).getText().toString());
            assertEquals(View.VISIBLE, second.findViewById(R.id.no_score).getVisibility());
            View more = content.movieNewsBlock.reviewContainer.findViewById(R.id.long_movie_more);
            assertNotNull(ViewTexts.find(more, controller.get().getString(R.string.community_view_all_film_review_comments, 3)));
            assertEquals(View.VISIBLE, content.detailBlock.boxContainer.getVisibility());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The header's play platforms (playplatform), its soundtrack's music platforms (music/platform) and, for a
    // movie without a plot, the correction entry to add its base info (error/correct/ugc).
    @Test
    public void theHeaderShowsThePlatformsTheSoundtrackAndTheBaseInfoEntry() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.soundtrackView.labelView.getText().length() == 0
                    || content.movieInfoBlock.ugcCNM.getVisibility() != View.VISIBLE
                    || ((View) ReflectionHelpers.getField(content.movieInfoBlock.platformView, "platformThreeView")).getVisibility() != View.GONE); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001 plays on two platforms; musics.json: its soundtrack has three tracks, 灯塔 first.
            assertEquals(View.VISIBLE, content.movieInfoBlock.platformView.getVisibility());
            assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(content.movieInfoBlock.platformView, "platformTwoView")).getVisibility());
            assertEquals(View.GONE, ((View) ReflectionHelpers.getField(content.movieInfoBlock.platformView, "platformThreeView")).getVisibility());
            assertEquals("《灯塔", content.movieInfoBlock.soundtrackView.labelView.getText().toString());
            assertEquals("》等共 3 首", content.movieInfoBlock.soundtrackView.labelCountView.getText().toString());
            assertEquals(View.VISIBLE, content.movieInfoBlock.ugcCNM.getVisibility());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The info block's box row (feature/v1/mbox.json) shows the movie's place by yesterday's box and its sum.
    @Test
    public void theInfoBlocksBoxRowShowsTheMoviesRankAndSum() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.detailBlock == null || content.detailBlock.boxContainer == null
                    || content.detailBlock.boxContainer.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001 leads the box board (国内票房榜) with 35210.8 in all, and is on show.
            MovieDetailInfoBlock block = content.detailBlock;
            assertEquals(View.VISIBLE, block.boxContainer.getVisibility());
            TextView rank = ViewTexts.find(block.boxContainer, "1");
            assertEquals(controller.get().getString(R.string.yesterday_rank), ((TextView) ((View) rank.getParent()).findViewById(R.id.num_info)).getText().toString());
            TextView sum = ViewTexts.findShown(block.boxContainer, "35,211");
            assertEquals(controller.get().getString(R.string.sum_box), ((TextView) ((View) sum.getParent()).findViewById(R.id.num_info)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The info block's related data (feature/v2/list.json) lists the companies behind the movie.
    @Test
    public void theInfoBlocksRelatedDataListsTheMoviesCompanies() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.detailBlock == null || content.detailBlock.relatedGrid == null
                    || content.detailBlock.relatedGrid.getAdapter() == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // companies.json: 远山影业 produces (出品) movie 1001.
            MovieDetailInfoBlock block = content.detailBlock;
            assertTrue(block.relatedGrid.isShown());
            assertEquals("relatedCompanies", ((Feature) block.relatedGrid.getAdapter().getItem(0)).getName());
            View row = block.relatedGrid.getAdapter().getView(0, null, block.relatedGrid);
            assertNotNull(ViewTexts.find(row, "出品"));
            assertNotNull(ViewTexts.find(row, "远山影业"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The topic block, loaded after the info block, shows the movie's related films (feature/relatedFilm.json) as a strip.
    @Test
    public void theTopicBlockShowsTheMoviesRelatedFilms() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.relatedBlock == null || content.relatedBlock.relatedMovieList == null
                    || content.relatedBlock.relatedMovieList.getChildCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: the other 剧情 films of movie 1001, in their order, starting with 最后一班车 (1009).
            assertEquals(View.VISIBLE, content.relatedBlock.relatedMovieList.getVisibility());
            RecyclerView strip = (RecyclerView) content.relatedBlock.relatedMovieList.getChildAt(0);
            assertEquals(5, strip.getAdapter().getItemCount());
            RecyclerView.ViewHolder row = strip.getAdapter().createViewHolder(strip, 0);
            strip.getAdapter().bindViewHolder(row, 0);
            assertNotNull(ViewTexts.find(row.itemView, "最后一班车"));
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The info block's honour card (feature/honors.json) shows the movie's awards and nominations at its festival.
    @Test
    public void theInfoBlocksHonourCardShowsTheMoviesAwards() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1003", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.detailBlock == null || content.detailBlock.honorView == null
                    || ((TextView) content.detailBlock.honorView.findViewById(R.id.festivalName)).getText().length() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1003 won 2 awards of 5 nominations at 金枫叶动画节.
            View card = content.detailBlock.honorView;
            assertTrue(card.isShown());
            assertEquals("2", ((TextView) card.findViewById(R.id.awarwCount)).getText().toString());
            assertEquals("5", ((TextView) card.findViewById(R.id.nomCount)).getText().toString());
            assertEquals("金枫叶动画节", ((TextView) card.findViewById(R.id.festivalName)).getText().toString());
            assertEquals("最佳动画长片", ((TextView) card.findViewById(R.id.prizeDesc)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The info block's merchandise card (mallpro/v2/movie/{id}/deals.json): a movie with one deal shows it as one card.
    @Test
    public void theInfoBlocksMerchandiseCardShowsTheMoviesDeal() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/mallpro");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.detailBlock == null || content.detailBlock.cartoonView == null
                    || content.detailBlock.cartoonView.findViewById(R.id.movie_detail_cartoon_title) == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001's one deal, its lighthouse night lamp, costs 59.
            View card = content.detailBlock.cartoonView;
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals("河边的灯塔 灯塔造型小夜灯", ((TextView) card.findViewById(R.id.movie_detail_cartoon_title)).getText().toString());
            assertEquals("59", ((TextView) card.findViewById(R.id.movie_detail_cartoon_money)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The header's fan certification entrance (media/activity/movie/certificate/entrance.json) shows its title.
    @Test
    public void theHeaderShowsTheMoviesCertificationEntrance() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb", "/media");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.trueLoveEntranceView == null
                    || content.movieInfoBlock.trueLoveEntranceView.titleView.getText().length() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: movie 1001 has a fan certification.
            assertEquals(View.VISIBLE, content.movieInfoBlock.trueLoveEntranceView.getVisibility());
            assertEquals("河边的灯塔 真爱粉认证", content.movieInfoBlock.trueLoveEntranceView.titleView.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // The short-comment page that the seen button opens: its title tells the movie's place among the user's seen
    // movies (review/v2/user/marked/movie/count.json), under the score the rating's rule (comment/movie/rule/tips.json),
    // and its subtitles (comment/subtitles.json) are the tags of the movie's comments.
    @Test
    public void theShortCommentPageShowsTheSeenCountTheRuleAndTheSubtitles() throws Exception {
        RuntimeEnvironment.setQualifiers("h1400dp");
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            signIn(app);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/shortcomment/edit?movieId=1001"))
                    .setClass(app, MYEditShortCommentActivity.class);
            MYEditShortCommentActivity page = Robolectric.buildActivity(MYEditShortCommentActivity.class, intent).setup().get();
            for (int i = 0; i < 600 && (page.editFragment.recyclerView == null || page.editFragment.recyclerView.getAdapter() == null
                    || page.editFragment.titleLayout.getVisibility() != View.VISIBLE); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // mine.json: user 3001 saw 1003, then 1001; comments.json: 1001's comments carry 画面美 twice, 河景 and 有共鸣.
            View edit = page.editFragment.getView();
            assertEquals("这是我看过的第 ", ((TextView) edit.findViewById(R.id.tv_mark_count_left)).getText().toString());
            assertEquals("2", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(" 部电影", ((TextView) edit.findViewById(R.id.tv_mark_count_right)).getText().toString());
            assertEquals("你的评分将计入影片总分", page.editFragment.scoreTextDetail.getText().toString());
            assertEquals(3, page.editFragment.recyclerView.getAdapter().getItemCount());
            // Its topics (review/v2/comments/movie/commentsTopic.json) are the key words of the movie's comments: 河景.
            assertEquals(View.VISIBLE, page.editFragment.topicBlock.getVisibility());
            assertEquals("河景", ((TopicAdapter) page.editFragment.topicsRecyclerView.getAdapter()).topics.get(0).name);
            assertEquals(1, page.editFragment.topicsRecyclerView.getAdapter().getItemCount());
            // The topic shows under the close button (a plain View, it took the page, so the list stood 0 high).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.editFragment.topicsRecyclerView.getChildCount() > 0 && page.editFragment.topicsRecyclerView.getChildAt(0).getHeight() > 0);
            // The seen count stands under the stars at a real size (the first star and the subtitles' tip, plain
            // Views, each took the height left).
            assertTrue(edit.findViewById(R.id.tv_title).getHeight() > 0);
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Wishing a related movie while signed out, as RelatedMoviesView does: its heart turns at once,
    // then the refusal turns it back and opens sign-in.
    @Test
    public void aWishWhileSignedOutIsTakenBackAndOpensSignIn() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=404&nm=x", "/mmdb");
            final MovieDetailBlockActivity activity = controller.get();
            StartedActivities starts = StartedActivities.record();
            while (starts.next(activity) != null) {
            }
            final View heart = new View(activity);

            WishUiUtils.toggleWish(activity, 1001L, "", "", new WishUiUtils.WishResultCallback() {
                @Override
                public void onWishError(Throwable e, boolean wished) {
                    WishUiUtils.handleWishError(activity, e, wished);
                    heart.setSelected(wished);
                }

                @Override
                public void onWishResult(boolean oldStatus, boolean newStatus) {
                    heart.setSelected(newStatus);
                }
            });

            assertFalse(heart.isSelected());
            assertEquals(DrarevelLoginActivity.class.getName(), starts.next(activity).getComponent().getClassName());
            controller.pause().stop().destroy();
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // mine.json: user 3001 wished 1005 and has not seen it. The header's seen button opens the
    // short-comment page, which shows the rule of the movie's rating (review/v1/comment/movie/rule/tips.json: 1005
    // is on show); its commit first marks the movie seen (POST review/user/movie/1005/viewed.json), so the user's
    // seen list, read through the backend, then holds 1005, and then sends the comment (POST review/v1/comments.json),
    // so the movie's short comments read again hold it.
    @Test
    public void aSignedInUsersSeenButtonMarksTheMovieSeenAndCommitsTheComment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            signIn(app);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/movie?id=1005"))
                    .setClass(app, MovieDetailBlockActivity.class);
            MovieDetailBlockActivity activity = Robolectric.buildActivity(MovieDetailBlockActivity.class, intent).setup().get();
            MovieDetailContentFragment content = ReflectionHelpers.getField(activity, "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.notifyView == null
                    || content.movieInfoBlock.notifyView.findViewById(R.id.ll_right) == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            StartedActivities starts = StartedActivities.record();
            while (starts.next(activity) != null) {
            }
            content.movieInfoBlock.notifyView.findViewById(R.id.ll_right).performClick();
            Intent edit = starts.next(activity);
            assertEquals("/movie/shortcomment/edit", edit.getData().getPath());

            MYEditShortCommentActivity page = Robolectric.buildActivity(MYEditShortCommentActivity.class, edit).setup().get();
            for (int i = 0; i < 600 && ViewTexts.find(page.getWindow().getDecorView(), "你的评分将计入影片总分") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertNotNull(ViewTexts.find(page.getWindow().getDecorView(), "你的评分将计入影片总分"));
            ((EditText) page.findViewById(R.id.comment)).setText("海边那场戏拍得真好");
            page.findViewById(R.id.action_bar_commit).performClick();
            String seen = "";
            for (int i = 0; i < 600 && !seen.contains("\"id\":1005"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                try (InputStream in = new URL(server.url() + "/mmdb/user/3001/movies/viewed.json").openStream()) {
                    seen = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            assertTrue(seen, seen.contains("\"id\":1005"));
            String comments = "";
            for (int i = 0; i < 600 && !comments.contains("海边那场戏拍得真好"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                try (InputStream in = new URL(server.url() + "/review/v2/comments.json?movieId=1005").openStream()) {
                    comments = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            assertTrue(comments, comments.contains("\"userId\":3001"));
            assertTrue(comments, comments.contains("\"content\":\"海边那场戏拍得真好\""));
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Maps each API prefix to the server, as the options screen's host mapping does, and opens the page by its link.
    // mine.json: user 3001 has seen 1001 and rated it 9. The movie read with that user's token holds
    // the mark, so the header shows the user's rating in place of the wish and seen buttons.
    @Test
    public void theHeaderShowsTheSignedInUsersSeenMark() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            signIn(app);
            ActivityController<MovieDetailBlockActivity> controller = open(server, "acmemovie://www.acme.example/movie/movie?id=1001", "/mmdb");
            MovieDetailContentFragment content = ReflectionHelpers.getField(controller.get(), "contentFragment");
            for (int i = 0; i < 600 && (content.movieInfoBlock == null || content.movieInfoBlock.notifyView == null
                    || content.movieInfoBlock.notifyView.findViewById(R.id.my_score) == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals("9", ((TextView) content.movieInfoBlock.notifyView.findViewById(R.id.my_score)).getText().toString());
            assertNull(content.movieInfoBlock.notifyView.findViewById(R.id.ll_right));
            controller.pause().stop().destroy();
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Signs in users.json's user 3001 as the account pages do.
    private static void signIn(Application app) {
        AppServices.getLoginSession().init(app);
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        AccountService.getInstance().saveUserId(3001L);
        UserCenter.getInstance(app).saveUser(user);
    }

    private static ActivityController<MovieDetailBlockActivity> open(ApiServer server, String link, String... prefixes) {
        ServerHostMapping mapping = new ServerHostMapping().clear();
        for (String prefix : prefixes) {
            mapping.map("https://api.movieapp.example" + prefix, server.url() + prefix);
        }
        mapping.save();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MovieDetailBlockActivity.class);
        return Robolectric.buildActivity(MovieDetailBlockActivity.class, intent).setup();
    }
}
