/*
 * Wraps the community REST endpoints declared in the nested Api interface, plus one hot-comment
 * call from the shared SNSService interface, and returns each response as an Observable. Every
 * other method builds a fresh Api proxy through api(), which maps the caller's fetch mode to a
 * cache lifetime; methods that take no mode pass force_network. Most calls tied to the signed-in
 * user read the token from the login session at call time and send it as a token header. Paged
 * lists pass their offset and limit straight into the query string.
 */
package com.sankuai.movie.serviceimpl;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.SubjectTopicDetailVo;
import com.drarevel.rest.model.community.CommunityAttentionResultVO;
import com.drarevel.rest.model.community.HotTopicCommentVO;
import com.drarevel.rest.model.community.PostDetailInfoVO;
import com.drarevel.rest.model.community.SearchResult;
import com.drarevel.rest.model.community.TopicCommentVO;
import com.drarevel.rest.model.community.TopicListVO;
import com.drarevel.rest.model.community.CommunityListVO;
import com.drarevel.rest.model.mine.MineUserExp;
import com.drarevel.rest.model.sns.RecommendTopicVo;
import com.drarevel.rest.service.SNSService;
import com.meituan.movie.model.dao.Community;
import com.meituan.movie.model.dao.CommunityClassify;
import com.meituan.movie.model.datarequest.community.bean.Active;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * Community endpoints of the sns API: groups, their topics and comments, events and the user's
 * groups and topics. Each call builds the API through the app's INetService; the String that the
 * paging callers pass is the fetch mode ("force_network", "prefer_cache", ...).
 */
public class SnsService {
    /**
     * Builds the proxies for both the nested Api and SNSService.
     */
    public INetService netService;
    /**
     * Source of the token header; it is read on each call, so a later login or logout is picked up
     * without rebuilding this service.
     */
    public ILoginSession loginSession;

    /**
     * Both services are loaded from the application context, so the instance holds no page.
     */
    public SnsService(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * Only the exact string force_network gets NetCacheTime.ZERO; any other mode, such as
     * prefer_cache, or a null mode gets HALF_HOUR. The mode string itself is passed to create
     * unchanged.
     */
    private Api api(String cachePolicy) {
        return this.netService.create(Api.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    /**
     * refer is sent as the mpt_refer query parameter, and the fetch mode comes from the caller.
     */
    public Observable<PostDetailInfoVO> getPostDetail(Context context, long topicId, String refer, String cachePolicy) {
        return api(cachePolicy).getPostDetail(topicId, refer);
    }

    /**
     * Goes through SNSService rather than the nested Api, forcing the network with a zero cache
     * lifetime.
     */
    public Observable<HotTopicCommentVO> getHotTopicComments(long topicId) {
        return this.netService.create(SNSService.class, "force_network", NetCacheTime.ZERO).getHotTopicCommentList(topicId);
    }

    /**
     * type is passed through as the type query parameter; offset and limit page the comment list.
     */
    public Observable<TopicCommentVO> getTopicComments(long topicId, int type, int offset, int limit) {
        return api("force_network").getTopicComments(topicId, type, offset, limit);
    }

    /**
     * Lists the group's normal topics; communityId fills the groupId path segment.
     */
    public Observable<TopicListVO> getPosts(long communityId, int offset, int limit) {
        return api("force_network").getPosts(communityId, offset, limit);
    }

    public Observable<Community> getCommunity(long communityId) {
        // The group is requested with the session token in the header.
        return api("force_network").getCommunity(communityId, this.loginSession.getToken());
    }

    public Observable<List<Post>> getOfficialPosts(long communityId) {
        // Here the group id goes in the query string, not the path.
        return api("force_network").getOfficialPosts(communityId, this.loginSession.getToken());
    }

    public Observable<CommunityAttentionResultVO> followCommunity(long communityId) {
        // Follow and unfollow use the same path and differ only in the HTTP method, POST or
        // DELETE; both send the user's token.
        return api("force_network").followCommunity(communityId, this.loginSession.getToken());
    }

    public Observable<CommunityAttentionResultVO> unfollowCommunity(long communityId) {
        return api("force_network").unfollowCommunity(communityId, this.loginSession.getToken());
    }

    public Observable<SearchResult> searchCommunities(String query, int offset, int limit) {
        // query is sent as the q parameter.
        return api("force_network").searchCommunities(query, offset, limit);
    }

    public Observable<SubjectTopicDetailVo> getTopicPosts(long subjectId, int offset, int limit, String cachePolicy) {
        // Requests the subject's targets list, with subjectId in the path and the caller's fetch
        // mode.
        return api(cachePolicy).getTopicPosts(subjectId, offset, limit);
    }

    public Observable<List<CommunityClassify>> getCommunityClassifyList(String cachePolicy) {
        // Takes no parameters; the cache lifetime follows the mode as mapped by api().
        return api(cachePolicy).getCommunityClassifyList();
    }

    public Observable<List<Community>> getUserCommunities(long userId) {
        // Groups the given user follows, requested with the session token.
        return api("force_network").getUserCommunities(userId, this.loginSession.getToken());
    }

    public Observable<SNSShareInfo> getShareInfo(long newsId) {
        return api("force_network").getShareInfo(newsId);
    }

    public Observable<ActiveListVO> getActives(int offset, int limit, String cachePolicy) {
        // The response is parsed into ActiveListVO.
        return api(cachePolicy).getActives(offset, limit);
    }

    public Observable<CommunityListVO> getCommunities(long typeId, int offset, int limit, String cachePolicy) {
        return api(cachePolicy).getCommunities(typeId, offset, limit);
    }

    public Observable<TopicListVO> getUserPosts(long userId, int offset, int limit, String cachePolicy) {
        // Topics the given user posted; the session token goes in the header, not the user id.
        return api(cachePolicy).getUserPosts(userId, offset, limit, this.loginSession.getToken());
    }

    public Observable<TopicListVO> getUserReplies(long userId, int offset, int limit, String cachePolicy) {
        // Same shape as getUserPosts, against the user's replied-topics endpoint.
        return api(cachePolicy).getUserReplies(userId, offset, limit, this.loginSession.getToken());
    }

    public Observable<RecommendTopicVo> getRecommendTopics(int offset, int limit, String cachePolicy) {
        return api(cachePolicy).getRecommendTopics(offset, limit);
    }

    public Observable<MineUserExp> getUserExp(String token) {
        // Unlike the other user calls, the token comes from the caller instead of the login
        // session.
        return api("force_network").getUserExp(token);
    }

    public Observable<List<String>> suggestTopics(String keyword, int limit) {
        // keyword and limit go to the query string; the response is a plain list of strings.
        return api("force_network").suggestTopics(keyword, limit);
    }

    /**
     * Page type for getActives: getData hands PageBase the list parsed into the public data field.
     */
    public static class ActiveListVO extends PageBase<Active> {
        public List<Active> data;

        @Override
        public List<Active> getData() {
            return this.data;
        }
    }

    interface Api {
        @GET("sns/topic/v2/{topicId}.json")
        Observable<PostDetailInfoVO> getPostDetail(@Path("topicId") long topicId, @Query("mpt_refer") String refer);

        @GET("sns/topic/{topicId}/comments.json")
        Observable<TopicCommentVO> getTopicComments(@Path("topicId") long topicId, @Query("type") int type, @Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/group/{groupId}/normalTopics.json")
        Observable<TopicListVO> getPosts(@Path("groupId") long groupId, @Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/group/{groupId}.json")
        Observable<Community> getCommunity(@Path("groupId") long groupId, @Header("token") String token);

        @GET("sns/topic/official/topics.json")
        Observable<List<Post>> getOfficialPosts(@Query("groupId") long groupId, @Header("token") String token);

        @POST("sns/group/{groupId}/follow.json")
        Observable<CommunityAttentionResultVO> followCommunity(@Path("groupId") long groupId, @Header("token") String token);

        @DELETE("sns/group/{groupId}/follow.json")
        Observable<CommunityAttentionResultVO> unfollowCommunity(@Path("groupId") long groupId, @Header("token") String token);

        @GET("sns/search/group.json")
        Observable<SearchResult> searchCommunities(@Query("q") String query, @Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/subject/{subjectId}/targets.json")
        Observable<SubjectTopicDetailVo> getTopicPosts(@Path("subjectId") long subjectId, @Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/types.json")
        Observable<List<CommunityClassify>> getCommunityClassifyList();

        @GET("sns/user/{userId}/followGroups.json")
        Observable<List<Community>> getUserCommunities(@Path("userId") long userId, @Header("token") String token);

        @GET("sns/news/{newsId}/shareInfo.json")
        Observable<SNSShareInfo> getShareInfo(@Path("newsId") long newsId);

        @GET("sns/events.json")
        Observable<ActiveListVO> getActives(@Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/type/{typeId}/groups.json")
        Observable<CommunityListVO> getCommunities(@Path("typeId") long typeId, @Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/user/{userId}/topics.json")
        Observable<TopicListVO> getUserPosts(@Path("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

        @GET("sns/user/{userId}/replyTopics.json")
        Observable<TopicListVO> getUserReplies(@Path("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

        @GET("sns/topics/recommended.json")
        Observable<RecommendTopicVo> getRecommendTopics(@Query("offset") int offset, @Query("limit") int limit);

        @GET("sns/user/exp.json")
        Observable<MineUserExp> getUserExp(@Header("token") String token);

        @GET("sns/topics/suggest.json")
        Observable<List<String>> suggestTopics(@Query("keyword") String keyword, @Query("limit") int limit);
    }
}
