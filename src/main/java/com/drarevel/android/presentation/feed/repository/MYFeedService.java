/*
 * Declares GET endpoints for feed data as a Retrofit-style interface. Each method builds its
 * request from its path annotation and @Query parameters and returns an rx Observable of the
 * parsed type. The endpoints cover the followed-feed unread count, recommended and related feeds
 * for a detail page, approving a feed, and paged channel lists.
 */
package com.drarevel.android.presentation.feed.repository;

import com.drarevel.android.presentation.feed.model.Feed;
import com.drarevel.android.presentation.feed.model.FeedListV1;
import com.drarevel.android.presentation.feed.model.FeedRelatedCard;
import com.drarevel.android.presentation.feed.model.SuccessBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * All parameters are primitives, so none can be null. feedId is an int in getFeedRecommend but a
 * long elsewhere, so larger ids cannot be sent to that endpoint. approved is a plain int, and no
 * range is enforced here.
 */
public interface MYFeedService {

    /**
     * 获取社区首页关注动态unread
     */
    @GET("sns/feed/unread.json")
    Observable<Integer> getCommunityUnread(@Query("ts") long ts);

    /**
     * 获取电影详情的推荐feed流
     */
    @GET("sns/common/feed/channel/recommend.json")
    Observable<Feed> getFeedRecommend(@Query("feedId") int feedId);

    /**
     * 获取电影详情的相关帖子
     */
    @GET("sns/common/feed/channel/related.json")
    Observable<FeedRelatedCard> getFeedRelatedCard(@Query("productId") long productId, @Query("type") int type, @Query("feedId") long feedId);

    /**
     * 点赞帖子
     *
     * @param type    Feed类型
     */
    @GET("review/common/feed/approve.json")
    Observable<SuccessBean> feedCommonApprove(@Query("feedType") int type, @Query("feedId") long feedId,
                                              @Query("videoId") long videoId, @Query("approved") int approved);

	/**
	 * 获取社区首页频道feeds
	 * @param feedChannelId 频道 id
	 * @param offset offset信息
	 * @param limit list size
	 */
	@GET("sns/common/feed/channel/list.json")
	Observable<FeedListV1> getCommunityHomeFeedsNew(@Query("feedChannelId") int feedChannelId, @Query("offset") int offset,
	                                                @Query("limit") int limit, @Query("timestamp") long timestamp);
}
