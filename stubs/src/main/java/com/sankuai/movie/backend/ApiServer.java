// Stand-in for the app's HTTP API server, which can't be had: a loopback server that answers the app's API paths from the data files it ships.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on a free loopback port. Point the app's host mapping (ServerHostMapping) at url().
 */
public final class ApiServer {
    private final HttpServer server;
    private MobileRpcApi mobileRpc;
    private UserApi users;
    private LogApi logs;
    private WalletApi wallet;
    private RealNameApi realNames;
    private LiveApi live;

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        MovieListApi movies = new MovieListApi(readData("movies.json"), readData("cinemas.json"), readData("videos.json"));
        server.createContext("/mmdb/movie/v5/list/hot.json", movies::hot);
        server.createContext("/mmdb/movie/v2/list/info.json", movies::info);
        server.createContext("/mmdb/movie/v2/list/rt/order/coming.json", movies::coming);
        server.createContext("/mmdb/movie/v1/list/wish/order/coming.json", movies::mostWished);
        server.createContext("/mmdb/movie/lp/list.json", movies::trailers);
        server.createContext("/mmdb/homepage/itemlist.json", new MediaListApi(readData("medialists.json"), readData("movies.json"))::items);
        server.createContext("/mmdb/search/integrated/keyword/v1/list.json", movies::search);
        MovieTagApi movieTags = new MovieTagApi(readData("movietags.json"), readData("movies.json"));
        server.createContext("/mmdb/search/movie/tag/types.json", movieTags::types);
        server.createContext("/mmdb/search/movie/tag/list.json", movieTags::list);
        server.createContext("/mmdb/movieboard/fixedboard/", movies::board);
        server.createContext("/mmdb/movieboard/v1/moreboard/list.json", movies::moreBoards);
        server.createContext("/mmdb/movie/oversea/hot.json", movies::oversea);
        server.createContext("/mmdb/movie/oversea/coming.json", movies::oversea);
        server.createContext("/mmdb/movie/oversea/areas.json", movies::overseaAreas);
        server.createContext("/mmdb/movie/oversea/recommend.json", movies::overseaRecommend);
        server.createContext("/mmdb/movie/photos/", movies::photos);
        server.createContext("/mmdb/v6/celebrity/", movies::celebrity);
        CelebrityApi celebrities = new CelebrityApi(readData("filmmakers.json"), readData("movies.json"), readData("assists.json"));
        server.createContext("/mmdb/celebrity/", exchange -> movies.celebrityWorks(exchange, celebrities::assists));
        server.createContext("/mmdb/v9/movie/", movies::movieCelebrities);
        server.createContext("/mmdb/v7/celebrity/", movies::celebrityPhotos);
        server.createContext("/mmdb/movie/tips/", movies::movieTips);
        server.createContext("/mmdb/movie/v2/reputation.json", movies::reputation);
        ReputationApi reputation = new ReputationApi(readData("movies.json"), readData("comments.json"), readData("mine.json"));
        server.createContext("/review/realtime/data.json", reputation::realtime);
        server.createContext("/mmdb/movie/recommendTag.json", reputation::recommendTag);
        server.createContext("/review/movie/wish/records.json", reputation::wishRecords);
        server.createContext("/mmdb/movie/playplatform/", movies::playPlatforms);
        server.createContext("/mmdb/error/correct/ugc/", movies::correctionEntries);
        server.createContext("/mmdb/celebrity/recommend/", celebrities::recommend);
        server.createContext("/mmdb/celebrity/assist/", celebrities::assistHome);
        server.createContext("/mmdb/celebrity/crowdfunding/", celebrities::crowdfunding);
        MusicApi music = new MusicApi(readData("musics.json"));
        MovieFeatureApi features = new MovieFeatureApi(readData("movies.json"), readData("companies.json"));
        server.createContext("/mmdb/movie/", exchange -> movies.cast(exchange, ex -> features.feature(ex, e -> movies.videoMovie(e, music::musics))));
        server.createContext("/mmdb/movie/publish/list.json", movies::releaseDates);
        server.createContext("/mmdb/support/boxOffice/boxDaily.json", features::boxDaily);
        server.createContext("/mmdb/movie/music/platform/", music::platforms);
        server.createContext("/mallpro/v2/movie/", features::movieDeals);
        server.createContext("/media/activity/movie/certificate/entrance.json", features::certificateEntrance);
        VodApi vod = new VodApi(readData("vod.json"), readData("movies.json"));
        server.createContext("/mmdb/vod/video/schema.json", vod::schema);
        server.createContext("/play/client/merchandise/detail.json", vod::merchandiseDetail);
        server.createContext("/play/client/merchandise/videourl.json", vod::merchandiseVideoUrl);
        server.createContext("/mmdb/v1/movie/", new VideoApi(readData("videos.json"))::list);
        server.createContext("/mmdb/movie/feature/company/", new CompanyApi(readData("companies.json"), readData("movies.json"))::company);
        server.createContext("/mmdb/movie/v1/popularity.json", new PopularityApi(readData("tvpopularity.json"))::popularity);
        server.createContext("/mmdb/movieboard/fixedboard/23.json", new VideoApi(readData("videos.json"), readData("movies.json"))::hotTrailers);
        server.createContext("/sns/common/video/commend/module/videos.json", new VideoApi(readData("videos.json"))::moduleVideos);
        server.createContext("/sns/common/video/commend/movie/card.json", new VideoApi(readData("videos.json"), readData("movies.json"))::commendCard);
        server.createContext("/sns/common/video/commend/videos.json", new VideoApi(readData("videos.json"))::commendVideos);
        server.createContext("/mmdb/movie/movieCard.json", new VideoApi(readData("videos.json"), readData("movies.json"))::movieCard);
        server.createContext("/mmdb/movie/video/feed/", new VideoApi(readData("videos.json"), readData("movies.json"))::feed);
        server.createContext("/review/v1/integrated/comments.json", new VideoApi(readData("videos.json"))::comments);
        server.createContext("/mmdb/comments/feature/v2/", new VideoApi(readData("videos.json"))::featureComments);
        server.createContext("/mmdb/pgc/video/related.json", new PgcApi(readData("videos.json"))::related);
        server.createContext("/sns/common/feed/channel/v2/list.json", new FeedApi(readData("feeds.json"), readData("movies.json"))::channelList);
        server.createContext("/sns/common/feed/channel/list.json", new FeedApi(readData("feeds.json"), readData("movies.json"))::channelList);
        server.createContext("/sns/user/videos.json", new FeedApi(readData("feeds.json"), readData("movies.json"))::userVideos);
        UserApi users = new UserApi(readData("users.json"));
        CommentApi comments = new CommentApi(readData("comments.json"), users);
        server.createContext("/mmdb/replies/comment/v2/", comments::replies);
        server.createContext("/mmdb/comment/movie/", comments::submit);
        server.createContext("/mmdb/comments/major/v2/movie/", comments::majorComments);
        server.createContext("/mmdb/comments/movie/v3/", comments::movieCommentsV3);
        server.createContext("/mmdb/comments/major/v2/info/", comments::majorPreview);
        server.createContext("/mmdb/movie/distribution.json", comments::distribution);
        server.createContext("/mmdb/comments/movie/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/hotKeys.json")) {
                comments.hotKeys(exchange);
            } else if (path.endsWith("/districts.json")) {
                comments.districts(exchange);
            } else if (path.split("/").length == 5 && "POST".equals(exchange.getRequestMethod())) {
                comments.submit(exchange);
            } else {
                comments.provinceComments(exchange);
            }
        });
        server.createContext("/review/v2/comments.json", comments::movieComments);
        server.createContext("/review/v2/comments/movie/tagAndTopic.json", comments::tagAndTopic);
        server.createContext("/review/v2/comments/movie/hotTag.json", comments::hotTags);
        server.createContext("/review/v2/comments/movie/commentsTopic.json", comments::commentTopics);
        server.createContext("/review/v2/comments/batchByType.json", comments::commentsByIds);
        server.createContext("/review/topic/comments.json", comments::topicComments);
        server.createContext("/review/v1/comments.json", comments::create);
        server.createContext("/review/v1/comments/replies.json", comments::commentReplies);
        server.createContext("/review/v2/comments/info.json", comments::commentInfo);
        server.createContext("/review/v1/comment/subtitles.json", comments::subtitles);
        server.createContext("/sns/movie/", comments::topFilmReviews);
        server.createContext("/mmdb/", comments::userComments);
        CinemaListApi cinemas = new CinemaListApi(readData("cinemas.json"));
        server.createContext("/mmcs/cinema/v1/select/cinemas.json", cinemas::cinemas);
        server.createContext("/mmcs/cinema/v1/select/items.json", cinemas::items);
        server.createContext("/mmcs/cinema/v1/cinema.json", cinemas::cinema);
        ShowApi shows = new ShowApi(readData("shows.json"), readData("cinemas.json"), readData("movies.json"), readData("dealorders.json"), readData("mine.json"));
        server.createContext("/mmcs/show/v2/cinema/shows.json", shows::cinemaShows);
        server.createContext("/mmcs/show/v1/movie/showdays.json", shows::showDays);
        server.createContext("/mmcs/cinema/item/movie/showdays.json", shows::showDays);
        server.createContext("/mmcs/show/v1/movie/cinemashows.json", shows::movieCinemaShows);
        server.createContext("/mmcs/cinema/v1/select/movie/cinemas.json", shows::movieCinemas);
        server.createContext("/mmcs/cinema/movie/cinemas.json", shows::cinemasOfMovie);
        server.createContext("/mmcs/cinema/item/movie/area.json", shows::filterArea);
        server.createContext("/mmcs/cinema/item/movie/select.json", shows::filterSelect);
        server.createContext("/show/v6/collect/cinema/movieshows/", shows::movieShows);
        server.createContext("/seat/v8/show/seats.json", shows::seats);
        server.createContext("/seat/v5/show/seats.json", shows::showSeats);
        server.createContext("/nexus/createorder/create.json", exchange -> shows.createOrder(exchange, users));
        server.createContext("/nexus/createorder/unpaid.json", shows::unpaidOrder);
        server.createContext("/nexus/createorder/price.json", shows::priceOrder);
        server.createContext("/orderquery/v7/user/orders.json", shows::userSeatOrders);
        server.createContext("/ordercenter/allOrders.json", shows::allOrders);
        server.createContext("/ordercenter/v2/orderCard.json", exchange -> shows.orderCard(exchange, users));
        server.createContext("/ordercenter/deleteOrderV2.json", exchange -> shows.deleteOrder(exchange, users));
        server.createContext("/order/v6/", shows::endorseDesc);
        server.createContext("/order/v5/order/", exchange -> shows.cancelOrder(exchange, users));
        server.createContext("/orderquery/v6/order/", exchange -> shows.seatDetail(exchange, users));
        server.createContext("/createorder/v6/submitpay.json", exchange -> shows.submitPay(exchange, users));
        server.createContext("/trade/submitNewUnionPayV6.json", exchange -> shows.unionPay(exchange, users));
        SeatOrderApi seatOrders = new SeatOrderApi(readData("shows.json"), readData("cinemas.json"), readData("movies.json"), readData("users.json"));
        server.createContext("/queryorder/v1/detail.json", seatOrders::detail);
        server.createContext("/queryorder/v1/recommend.json", seatOrders::recommend);
        server.createContext("/createorder/v1/cscenter/", seatOrders::questions);
        server.createContext("/emember/v2/discountCard/apply/status.json", new EmemberApi(readData("emember.json"), users)::status);
        MobileRpcApi mobileRpc = new MobileRpcApi(readData("dealorders.json"));
        server.createContext("/api/mobilerpc", mobileRpc::rpc);
        server.createContext("/group/v1/deal/", mobileRpc::payInfo);
        server.createContext("/group/v1/user/", mobileRpc::userOrders);
        server.createContext("/group/v2/user/", mobileRpc::paymentVouchers);
        server.createContext("/orderquery/v1/sale/movie/user/", mobileRpc::goodsOrders);
        DealListApi deals = new DealListApi(readData("dealorders.json"), readData("cinemas.json"));
        server.createContext("/goods/queryDealList.json", deals::deals);
        server.createContext("/goods/queryDealById.json", deals::deal);
        server.createContext("/deal/cinema/new.json", deals::newDeals);
        NewsApi news = new NewsApi(readData("news.json"), users);
        server.createContext("/sns/news/v3/type/", news::list);
        server.createContext("/sns/news/", news::item);
        server.createContext("/sns/news/comment.json", news::comment);
        server.createContext("/ugc/user/collections.json", new CollectionApi(readData("collections.json"), users)::collections);
        TopicApi topics = new TopicApi(readData("topics.json"));
        SnsFollowApi snsFollows = new SnsFollowApi(readData("mine.json"), users);
        server.createContext("/sns/user/fanslist.json", snsFollows::list);
        server.createContext("/sns/user/followlist.json", snsFollows::list);
        server.createContext("/sns/user/follow.json", snsFollows::follow);
        server.createContext("/sns/user/unfollow.json", snsFollows::follow);
        server.createContext("/sns/user/v2/profile.json", snsFollows::profile);
        server.createContext("/sns/topics/recommended.json", topics::recommended);
        server.createContext("/sns/group/", topics::group);
        server.createContext("/sns/topic/", topics::topic);
        server.createContext("/sns/types.json", topics::types);
        server.createContext("/sns/events.json", topics::events);
        server.createContext("/sns/type/", topics::typeGroups);
        server.createContext("/sns/search/group.json", topics::searchGroups);
        server.createContext("/mmdb/support/hotTopic/list.json", topics::movieHotTopics);
        server.createContext("/json/topic/", topics::header);
        server.createContext("/media/activity/midas/mission/detail.json", new GoldApi(readData("gold.json"))::missionDetail);
        LiveApi live = new LiveApi(readData("live.json"));
        server.createContext("/live/guardian/list.json", live::guardians);
        server.createContext("/live/guardian/others.json", live::guarded);
        server.createContext("/live/user/follow.json", live::follow);
        server.createContext("/live/user/follow/batch.json", live::followAll);
        server.createContext("/live/user/recommend.json", live::recommend);
        server.createContext("/live/withdraw/confirm.json", live::confirmWithdraw);
        server.createContext("/live/withdraw/records.json", live::withdrawRecords);
        server.createContext("/live/user/blacklist.json", live::blackList);
        server.createContext("/live/game/records.json", live::gameRecords);
        server.createContext("/live/mic/records.json", live::micRecords);
        server.createContext("/live/address/create.json", live::createAddress);
        server.createContext("/live/address/update.json", live::updateAddress);
        server.createContext("/live/pay/packs.json", live::packs);
        server.createContext("/live/pay/order.json", live::order);
        server.createContext("/live/pay/banner.json", live::rechargeBanner);
        server.createContext("/live/sensitive/words.json", live::sensitiveWords);
        server.createContext("/live/user/follows.json", live::followList);
        server.createContext("/live/search/prompt.json", live::searchPrompt);
        server.createContext("/live/search/users.json", live::searchUsers);
        server.createContext("/live/user/followers.json", live::followerList);
        server.createContext("/live/room/control.json", live::setControl);
        server.createContext("/live/room/controls.json", live::roomControls);
        server.createContext("/live/room/chat.json", live::roomChat);
        server.createContext("/live/room/admin.json", live::roomAdmin);
        server.createContext("/live/room/ban.json", live::roomBan);
        server.createContext("/live/room/enter.json", live::roomEnter);
        server.createContext("/live/room/users.json", live::roomUsers);
        server.createContext("/live/user/push.json", live::pushState);
        server.createContext("/live/user/push/set.json", live::setPushState);
        server.createContext("/live/user/relation.json", live::relation);
        server.createContext("/live/user/save.json", live::saveUser);
        server.createContext("/live/contribution/rank.json", live::contributionRank);
        server.createContext("/live/room/last.json", live::lastLive);
        server.createContext("/live/guard/items.json", live::guardItems);
        server.createContext("/live/gift/list.json", live::giftList);
        server.createContext("/live/user/balance.json", live::balance);
        server.createContext("/live/guard/buy.json", live::buyGuard);
        server.createContext("/live/user/upload.json", live::upload);
        server.createContext("/live/user/info.json", live::userInfo);
        server.createContext("/live/pk/apply.json", live::pkApply);
        server.createContext("/live/pk/applies.json", live::pkApplies);
        server.createContext("/live/pk/recommend.json", live::pkRecommend);
        server.createContext("/live/user/blacklist/set.json", live::setBlack);
        server.createContext("/live/user/topics.json", live::userTopics);
        server.createContext("/live/sticker/label.json", live::stickerLabel);
        server.createContext("/live/room/anchors.json", live::liveAnchors);
        server.createContext("/live/user/login.json", live::login);
        server.createContext("/live/user/money.json", live::money);
        server.createContext("/live/room/applies.json", live::roomApplies);
        server.createContext("/live/room/reply.json", live::roomReply);
        server.createContext("/live/pk/close.json", live::closePk);
        server.createContext("/live/room/seat.json", live::roomSeat);
        server.createContext("/live/room/state.json", live::roomState);
        server.createContext("/live/room/start.json", live::startLive);
        server.createContext("/live/game/join.json", live::joinGame);
        server.createContext("/live/gift/send.json", live::sendGift);
        server.createContext("/media/activity/zhibo/getRoomContent.json", live::roomContent);
        server.createContext("/media/activity/zhibo/getRoomDatas.json", live::roomShowNum);
        server.createContext("/media/activity/zhibo/getUserSig.json", live::userSign);
        server.createContext("/media/activity/zhibo/getRoomCountDownTime.json", live::roomCountDown);
        server.createContext("/media/activity/zhibo/reserveActivity.json", live::reserveRoom);
        server.createContext("/media/activity/zhibo/setItemRecommend.json", live::itemRecommendShown);
        server.createContext("/captcha", users::captcha);
        server.createContext("/user/login", users::login);
        server.createContext("/user/checkusername", users::checkUsername);
        server.createContext("/account/login", users::accountLogin);
        server.createContext("/sns/user/mobile/code.json", users::signUpCode);
        server.createContext("/sns/user/mobile/verify.json", users::verifySignUpCode);
        server.createContext("/sns/user/mobile/signup.json", users::mobileSignUp);
        server.createContext("/user/signupnick", users::signUp);
        server.createContext("/user/sharelogin", users::shareLogin);
        server.createContext("/user/connect", users::connect);
        server.createContext("/user/serverlogincode", users::serverLoginCode);
        server.createContext("/user/serverlogin", users::serverLogin);
        server.createContext("/api/v1/user/username/modify", users::modifyUserName);
        server.createContext("/api/v1/user/password/modify", users::modifyPassword);
        server.createContext("/api/v1/user/password/reset", users::resetPassword);
        server.createContext("/api/v1/user/address/list", users::addressList);
        server.createContext("/api/v1/user/address/delete", users::deleteAddress);
        server.createContext("/api/v1/user/address/save", users::saveAddress);
        server.createContext("/api/v1/user/address/regions", users::regions);
        server.createContext("/api/v1/user/mobilelogin/code", users::requestLoginCode);
        server.createContext("/api/v1/user/mobilelogin", users::mobileLogin);
        server.createContext("/api/v1/user/info", users::userInfo);
        server.createContext("/api/v1/user/oauth/bind", users::bindOauth);
        server.createContext("/api/v1/user/oauth/unbind", users::unbindOauth);
        server.createContext("/api/v1/user/mobile/riskcheck", users::riskCheck);
        server.createContext("/api/v1/user/mobile/checknew", users::checkNewMobile);
        server.createContext("/api/v1/user/mobile/sendcode", users::sendMobileCode);
        server.createContext("/api/v1/user/mobile/checkcode", users::checkMobileCode);
        server.createContext("/api/v1/user/mobile/rebind", users::rebindMobile);
        server.createContext("/footprint/getRecent", users::recentFootprints);
        RealNameApi realNames = new RealNameApi(readData("realname.json"), users);
        server.createContext("/verify/user/realname/queryStatus", realNames::status);
        server.createContext("/verify/user/realname/submit", realNames::submit);
        server.createContext("/verify/user/realname/queryVerifyResult", realNames::verifyResult);
        MessageApi messages = new MessageApi(readData("users.json"), users);
        server.createContext("/api/message/group.json", messages::groups);
        server.createContext("/api/message/unread.json", messages::unread);
        server.createContext("/api/message/list.json", messages::list);
        server.createContext("/api/message/delete.json", messages::delete);
        server.createContext("/mc/push/switch/info.json", messages::pushSwitchInfo);
        server.createContext("/mc/push/switch/modify.json", messages::modifyPushSwitch);
        MineApi mine = new MineApi(readData("mine.json"), readData("movies.json"), users, readData("topics.json"),
                readData("comments.json"), readData("videos.json"), readData("news.json"));
        server.createContext("/sns/user/", exchange -> topics.userTopics(exchange, mine::userFeeds));
        server.createContext("/coupon/user/coupon/list.json", mine::seatCoupons);
        server.createContext("/asset/integration/user/coupon/queryUserAsset.json", mine::assets);
        server.createContext("/review/user/", mine::userActions);
        server.createContext("/review/user/tags.json", mine::userTags);
        server.createContext("/review/user/movie/", mine::markViewed);
        server.createContext("/mmdb/movie/v5/", exchange -> movies.detail(exchange, mine::seenMark));
        server.createContext("/review/v2/user/marked/movie/count.json", mine::markedCount);
        server.createContext("/mmdb/v1/wish.json", mine::wish);
        server.createContext("/review/v1/comment/movie/rule/tips.json", mine::ruleTips);
        server.createContext("/mmdb/user/movies/viewed/tags.json", mine::viewedTags);
        server.createContext("/mmdb/user/movies/wish/tags.json", mine::wishTags);
        server.createContext("/mmdb/user/", mine::viewedMovies);
        TestEnvApi testEnvs = new TestEnvApi(readData("testenvs.json"));
        server.createContext("/api/env/list", testEnvs::list);
        server.createContext("/api/env/get", testEnvs::get);
        HornApi horn = new HornApi(readData("hornconfigs.json"));
        server.createContext("/horn", horn::single);
        server.createContext("/hornNew", horn::merged);
        LogApi logs = new LogApi();
        server.createContext("/met_babel_android", logs::upload);
        CashierApi cashier = new CashierApi(readData("cashier.json"));
        server.createContext("/cashier/route", cashier::route);
        server.createContext("/cashier/flashpay/close", cashier::closeFlashPay);
        server.createContext("/cashier/cashtickets", cashier::cashTickets);
        server.createContext("/cashier/smscode", cashier::payCode);
        server.createContext("/cashier/flashpay/risksms", cashier::payCode);
        server.createContext("/cashier/cardbin", cashier::cardBinPage);
        server.createContext("/cashier/pay", cashier::pay);
        server.createContext("/api/password/premodify", cashier::preModifyPassword);
        server.createContext("/api/password/confirm", cashier::confirmPassword);
        server.createContext("/api/password/modify", cashier::modifyPassword);
        server.createContext("/api/password/set", cashier::setPassword);
        BankCardApi bankCards = new BankCardApi(readData("banks.json"));
        server.createContext("/api/bankcard/banklist", bankCards::bankList);
        server.createContext("/api/bankcard/uploadpic", bankCards::uploadPic);
        WalletApi wallet = new WalletApi(readData("wallet.json"), users, cashier);
        server.createContext("/cashier/cardbintip", wallet::cardBin);
        server.createContext("/api/password/sendsms", cashier::sendSms);
        server.createContext("/api/password/verifysms", cashier::verifySms);
        server.createContext("/conch/wallet/walletMain", wallet::walletMain);
        server.createContext("/conch/wallet/clickHotTag", wallet::clickHotTag);
        server.createContext("/api/wallet/commondetail", wallet::commonDetail);
        server.createContext("/api/wallet/balancelist", wallet::balanceList);
        server.createContext("/api/wallet/balance", wallet::balance);
        server.createContext("/api/wallet/balance/page", wallet::balancePage);
        server.createContext("/api/wallet/deposit/route", wallet::depositRoute);
        server.createContext("/api/wallet/deposit/cardlist", wallet::refreshCardList);
        server.createContext("/api/wallet/deposit/confirm", wallet::confirmDeposit);
        server.createContext("/api/wallet/withdraw/route", wallet::withdrawRoute);
        server.createContext("/api/wallet/withdraw/cardlist", wallet::refreshCardList);
        server.createContext("/api/wallet/withdraw/confirm", wallet::confirmWithdraw);
        server.createContext("/api/wallet/nopasspay/list", wallet::noPassPayList);
        server.createContext("/api/wxnopass/setting", wallet::wxNoPassSetting);
        server.createContext("/api/wxnopass/signurl", wallet::wxNoPassSignUrl);
        server.createContext("/api/wxnopass/query", wallet::wxNoPassQuery);
        server.createContext("/api/wxnopass/close", wallet::wxNoPassClose);
        BarcodeApi barcode = new BarcodeApi(readData("barcode.json"), wallet, cashier);
        server.createContext("/api/barcode/info", barcode::info);
        server.createContext("/api/barcode/query", barcode::query);
        server.createContext("/api/barcode/close", barcode::close);
        server.createContext("/api/wallet/withdrawlist", wallet::withdrawList);
        server.createContext("/api/wallet/bankcard/list", wallet::bankcardList);
        server.createContext("/api/wallet/bankcard/bindurl", wallet::bindCardUrl);
        server.createContext("/api/wallet/bankcard/startbind", wallet::startBindCard);
        server.createContext("/api/wallet/bankcard/cardbin", wallet::cardBin);
        server.createContext("/api/wallet/bankcard/campaign", wallet::bindCardCampaign);
        server.createContext("/api/wallet/bankcard/preunbind", wallet::preUnbind);
        server.createContext("/api/wallet/bankcard/unbind", wallet::unbind);
        server.createContext("/api/wallet/nopasspay/set", wallet::setNoPassPay);
        server.createContext("/api/wallet/nopasspay/feedback", wallet::noPassPayFeedback);
        server.createContext("/api/wallet/nopasspay/pagetip", wallet::noPassPayPageTip);
        server.createContext("/api/wallet/nopasspay/identify", wallet::noPassPayIdentify);
        server.createContext("/api/wallet/fingerprintpay/allowed", wallet::fingerprintPayAllowed);
        server.createContext("/api/wallet/fingerprintpay/operate", wallet::fingerprintPayOperate);
        server.createContext("/api/wallet/fingerprintpay/close", wallet::fingerprintPayClose);
        server.createContext("/api/wallet/paypass/query", wallet::payPassQuery);
        server.createContext("/v2/ext_api/", new VerifyApi(readData("verify.json"))::extApi);
        server.createContext("/locate/v3/sdk/loc", new LocateApi(readData("locate.json"))::locate);
        DDApi dd = new DDApi(readData("ddresources.json"));
        server.createContext("/dd/resources", dd::resources);
        server.createContext("/dd/file", dd::file);
        server.createContext("/mtwebview/version", dd::webCoreVersion);
        MrnBundleApi mrnBundles = new MrnBundleApi(readData("mrnbundles.json"));
        server.createContext("/api/mrn/new/listHost", mrnBundles::listHost);
        server.createContext("/appupdate/mrn/bundle", mrnBundles::bundle);
        server.createContext("/appupdate/mrn/zip/", mrnBundles::zip);
        server.createContext("/appupdate/mrn/checkUpdateV2", mrnBundles::checkUpdate);
        server.createContext("/offline/bundles", new OfflineApi(readData("offlinebundles.json"))::bundles);
        MediaApi media = new MediaApi();
        server.createContext("/media/open/photos/upload.json", media::upload);
        server.createContext("/media/photos/", media::photo);
        server.createContext("/sns/user/student/verify.json", new StudentApi(readData("students.json"), users, media)::verify);
        server.start();
        ApiServer api = new ApiServer(server);
        api.users = users;
        api.mobileRpc = mobileRpc;
        api.logs = logs;
        api.wallet = wallet;
        api.realNames = realNames;
        api.live = live;
        return api;
    }

    /** The last check code that the server sent to this mobile, as its owner reads it. */
    public String lastCode(String mobile) {
        return mobileRpc.lastCode(mobile);
    }

    /** The sign-in code last sent to this mobile by passport's mobile sign-in, as its owner reads it. */
    public String lastLoginCode(String mobile) {
        return users.lastLoginCode(mobile);
    }

    /** The code last texted to this mobile for a sign-up (sns/user/mobile/code.json), as its owner reads it. */
    public String lastSignUpCode(String mobile) {
        return users.lastSignUpCode(mobile);
    }

    /** The code last sent to this mobile for a change of an account's mobile, as its owner reads it. */
    public String lastMobileCode(String mobile) {
        return users.lastMobileCode(mobile);
    }

    /** The captcha last drawn for this device (uuid), as its user reads it off the image. */
    public String lastCaptcha(String uuid) {
        return users.lastCaptcha(uuid);
    }

    /** The logs that the log server took, each a JSON object with its category, type, tags and time. */
    public List<JsonObject> receivedLogs() {
        return logs.received();
    }

    /** Whether the wallet server took the click of this red dot (hot tag id). */
    public boolean hotTagClicked(long id) {
        return wallet.hotTagClicked(id);
    }

    /** The last real name that this user submitted (realName, idType, idNo, nationCode), or null. */
    public JsonObject lastRealNameSubmission(long userId) {
        return realNames.lastSubmission(userId);
    }

    /** How many viewers the live server was told were shown this recommended item of the room. */
    public int recommendShown(String roomId, String itemId) {
        return live.recommendShown(roomId, itemId);
    }

    /** The base that the API paths are appended to, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static JsonObject readData(String name) throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static Map<String, String> query(HttpExchange exchange) throws IOException {
        return params(exchange.getRequestURI().getRawQuery());
    }

    /** The fields of a form-encoded POST body. */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    static void notFound(HttpExchange exchange) throws IOException {
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    /**
     * One page of found by the query's offset and limit (all of it without them), under listName,
     * beside its "paging" (hasMore, offset, limit, total).
     */
    static JsonObject page(List<JsonObject> found, Map<String, String> query, String listName) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(found.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", offset + limit < found.size());
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        paging.addProperty("total", found.size());
        JsonObject paged = new JsonObject();
        paged.add(listName, page);
        paged.add("paging", paging);
        return paged;
    }

    /** Answers one page of found as the app's paged lists read it: "data" beside "paging", and "success": true. */
    static void answerPage(HttpExchange exchange, List<JsonObject> found, Map<String, String> query) throws IOException {
        JsonObject body = page(found, query, "data");
        body.addProperty("success", true);
        send(exchange, body);
    }

    /** Answers in the app's envelope: {"success": true, "data": ...}. */
    static void answer(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("data", data);
        send(exchange, body);
    }

    /** Answers success false with this code and message. */
    static void fail(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("code", code);
        body.addProperty("message", message);
        send(exchange, body);
    }

    /** Answers this body as it is. */
    static void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
