/*
 * Seat order bean that extends OrderBase with nodes for movie, cinema, show, seats, exchange, deal
 * relation, order and migration. Plain getters return the nodes directly. Derived getters reach
 * into nested nodes and fall back to 0, an empty string or -1 when a node is null, so callers need
 * no null checks for those values.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderRelation;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;

import java.util.List;

public class MovieSeatOrderBean extends OrderBase {
    //电影节点
    public NodeMovie movie;
    //影院节点
    public MovieNodeCinema cinema;
    //场次节点
    public MovieNodeShow show;
    //座位信息节点
    public List<MovieSectionSeats> sectionSeats;
    //取票信息
    public NodeExchange exchange;
    //团购信息
    public MovieOrderRelation relation;
    //影院名
    public String cinemaName;
    //订单节点
    public MovieNodeOrder order;
    //改签节点
    public MovieNodeMigrate migrate;

    public MovieNodeCinema getCinema() {
        return cinema;
    }

    public NodeMovie getMovie() {
        return movie;
    }

    public MovieNodeShow getShow() {
        return show;
    }

    public List<MovieSectionSeats> getSectionSeatsList() {
        return sectionSeats;
    }

    public NodeExchange getExchange() {
        return exchange;
    }

    public MovieNodeOrder getOrder() {
        return order;
    }

    public MovieNodeMigrate getMigrate() {
        return migrate;
    }

    /**
     * The order node's order time; 0 when the node is missing.
     */
    public long getOrderTime() {
        return order != null ? order.orderTime : 0;
    }

    /**
     * Returns 0 when the movie node is missing. Otherwise it returns movie.id.
     */
    public long getMovieId() {
        return movie != null ? movie.id : 0;
    }

    /**
     * Uses the same null fallback, reached through getShow. For example, a missing show node gives
     * 0, and a show whose startTime is set returns that value.
     */
    public long getShowTime() {
        if (getShow() == null) {
            return 0;
        }
        return getShow().startTime;
    }

    /**
     * Returns an empty string rather than null when movie is missing, though movie.name itself may
     * still be null.
     */
    public String getMovieName() {
        return movie != null ? movie.name : "";
    }

    /**
     * Reads the top-level cinemaName field, not cinema.name, and it may be null.
     */
    public String getCinemaName() {
        return cinemaName;
    }

    /**
     * relation and relatedDeal must both be non-null, or the result is an empty string. jumpUrl
     * itself can still be null.
     */
    public String getDealJumpUrl() {
        return relation != null && relation.relatedDeal != null ? relation.relatedDeal.jumpUrl : "";
    }

    /**
     * Uses the same two-level null guard as getDealJumpUrl, and returns tipsV2 from the related
     * deal.
     */
    public String getShowFetchDealTips() {
        return relation != null && relation.relatedDeal != null ? relation.relatedDeal.tipsV2 : "";
    }

    /**
     * Returns -1 when relation or relatedDeal is missing, so callers should treat -1 as no deal.
     */
    public int getRelationFetchType() {
        return relation != null && relation.relatedDeal != null ? relation.relatedDeal.fetchType : -1;
    }
}
