/*
 * Turns Android layout resource ids and root-view tags into generated ViewDataBinding objects. A
 * layout id becomes a local number from 1 to 76 through INTERNAL_LAYOUT_ID_LOOKUP. The single-view
 * getDataBinder checks the root tag and routes that number to one of two switch helpers, while the
 * View[] overload has its own switch for layouts whose bindings take an array of root views.
 * getLayoutId maps a tag back to a resource id, and convertBrIdToString maps a BR number to its
 * name. All tables are static and filled once at class initialization, and every method first
 * offers the call to PatchProxy.
 */
package com.sankuai.movie;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.databinding.AboutPhoneVipKtBindingImpl;
import com.sankuai.movie.databinding.AboutPhoneVipV2KtBindingImpl;
import com.sankuai.movie.databinding.AboutPhoneAndVipBinding;
import com.sankuai.movie.databinding.ActivityEmptyBindingImpl;
import com.sankuai.movie.databinding.ActivityImageSettingBindingImpl;
import com.sankuai.movie.databinding.PrivacySettingsBinding;
import com.sankuai.movie.databinding.ActivityShowCollectionBindingImpl;
import com.sankuai.movie.databinding.ActivityUsercenterBindingImpl;
import com.sankuai.movie.databinding.ActivityUsernameBindingImpl;
import com.sankuai.movie.databinding.ActivityUserpasswordBindingImpl;
import com.sankuai.movie.databinding.ActivityWishLookMovieLayoutBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemBaseinfoBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemGroupTitleContentBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemProviderBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemRecycleviewBindingImpl;
import com.sankuai.movie.databinding.ActorRelatedItemQuotesEvaluationTriviaBindingImpl;
import com.sankuai.movie.databinding.AdapterItemTvPopularityAllPageBindingImpl;
import com.sankuai.movie.databinding.AdapterPopularityAllListItemBindingImpl;
import com.sankuai.movie.databinding.AdapterPopularityListItemBindingImpl;
import com.sankuai.movie.databinding.AdapterRecommendListItemBindingImpl;
import com.sankuai.movie.databinding.CompanyDetailInfoBindingImpl;
import com.sankuai.movie.databinding.CompanyListItemBindingImpl;
import com.sankuai.movie.databinding.CompanyListTitleBindingImpl;
import com.sankuai.movie.databinding.CompanyRelativeItemBindingImpl;
import com.sankuai.movie.databinding.FeedStreamAuthorWithApproveReplyBindingImpl;
import com.sankuai.movie.databinding.FeedStreamImage1BindingImpl;
import com.sankuai.movie.databinding.FeedStreamTitleBindingImpl;
import com.sankuai.movie.databinding.FeedStreamTopicImage3BindingImpl;
import com.sankuai.movie.databinding.FragmentCompanyDetailContainerBindingImpl;
import com.sankuai.movie.databinding.FragmentCompanyDetailInfoBindingImpl;
import com.sankuai.movie.databinding.FragmentMovieViewPlaceBindingImpl;
import com.sankuai.movie.databinding.FragmentMovieWishLookBindingImpl;
import com.sankuai.movie.databinding.FragmentMusicListBindingImpl;
import com.sankuai.movie.databinding.FragmentNewsListBindingImpl;
import com.sankuai.movie.databinding.FragmentTvListBindingImpl;
import com.sankuai.movie.databinding.FragmentTvPoplarityAllBindingImpl;
import com.sankuai.movie.databinding.FragmentTvPopularityBindingImpl;
import com.sankuai.movie.databinding.FragmentTvRecommendListBindingImpl;
import com.sankuai.movie.databinding.JobLayoutBindingImpl;
import com.sankuai.movie.databinding.ListItemAskAnswerBindingImpl;
import com.sankuai.movie.databinding.ListItemLikeCommentBindingImpl;
import com.sankuai.movie.databinding.ListItemMessageCenterBindingImpl;
import com.sankuai.movie.databinding.ListItemMovieTechnicalsBindingImpl;
import com.sankuai.movie.databinding.ListItemViewPlaceItemBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationContentContainerKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationProvinceDistributionKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationRankBoardKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationRecommendTagKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationRightTopKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationScorestarContentKtBindingImpl;
import com.sankuai.movie.databinding.DrarevelMovieReputationWishContentKtBindingImpl;
import com.sankuai.movie.databinding.MineModifysexItemBindingImpl;
import com.sankuai.movie.databinding.MovieDetailHotTopicBlockLayoutBindingImpl;
import com.sankuai.movie.databinding.MovieItemDetailListFragmentBindingImpl;
import com.sankuai.movie.databinding.MovieRelatedUgcLayoutBindingImpl;
import com.sankuai.movie.databinding.MovieSoundtrackHeaderFragmentLayoutBindingImpl;
import com.sankuai.movie.databinding.MovieSoundtrackListItemBindingImpl;
import com.sankuai.movie.databinding.UserAccountBindingImpl;
import com.sankuai.movie.databinding.UserActionListNewBindingImpl;
import com.sankuai.movie.databinding.UserInterestActivityBindingImpl;
import com.sankuai.movie.databinding.UserInterestItemBindingImpl;
import com.sankuai.movie.databinding.UserRateMovieItemNewBindingImpl;
import com.sankuai.movie.databinding.ViewMineAssetsBindingImpl;
import com.sankuai.movie.databinding.ViewMineAssetsItemBindingImpl;
import com.sankuai.movie.databinding.ViewMineHeaderTagBindingImpl;
import com.sankuai.movie.databinding.ViewMineMemberCenterBindingImpl;
import com.sankuai.movie.databinding.ViewMineMemberCenterValueBindingImpl;
import com.sankuai.movie.databinding.ViewMineOrderBindingImpl;
import com.sankuai.movie.databinding.ViewMineOrderItemBindingImpl;
import com.sankuai.movie.databinding.ViewMineServicesBindingImpl;
import com.sankuai.movie.databinding.ViewMineServicesItemBindingImpl;
import com.sankuai.movie.databinding.ViewMineWantWatchBindingImpl;
import com.sankuai.movie.databinding.ViewMineWantWatchItemBindingImpl;
import com.sankuai.movie.databinding.ZootopiaActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance behaves the same and all answers come from the
 * static tables below. As a DataBinderMapper it answers only for the 76 layouts it lists, and it
 * names further mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The numbers 1 to 76 are this mapper's own layout numbers, not resource ids. They must start at
   * 1 and stay contiguous. Zero is what the lookup returns for a layout it does not know, and
   * getDataBinder sends 1 to 50 to the first helper and 51 onward to the second. Renumbering or
   * inserting a layout therefore means moving cases between the two helpers.
   */
  public static final int LAYOUT_ABOUTPHONEVIPKT = 1;

  /**
   * Number 2 is built as AboutPhoneAndVipBinding, a class whose name does not follow the
   * activity_about layout name, so searching by the layout name will not lead to the binding
   * class.
   */
  public static final int LAYOUT_ACTIVITYABOUT = 2;

  public static final int LAYOUT_ACTIVITYEMPTY = 3;

  public static final int LAYOUT_ACTIVITYIMAGESETTING = 4;

  /**
   * Number 5 is built as PrivacySettingsBinding, again not named after its layout,
   * activity_options; keep this pairing in mind when searching for the class that binds this
   * screen.
   */
  public static final int LAYOUT_ACTIVITYOPTIONS = 5;

  public static final int LAYOUT_ACTIVITYSHOWCOLLECTION = 6;

  public static final int LAYOUT_ACTIVITYUSERCENTER = 7;

  public static final int LAYOUT_ACTIVITYUSERNAME = 8;

  public static final int LAYOUT_ACTIVITYUSERPASSWORD = 9;

  public static final int LAYOUT_ACTIVITYWISHLOOKMOVIELAYOUT = 10;

  public static final int LAYOUT_ACTORDATAITEMBASEINFO = 11;

  public static final int LAYOUT_ACTORDATAITEMGROUPTITLECONTENT = 12;

  public static final int LAYOUT_ACTORDATAITEMPROVIDER = 13;

  public static final int LAYOUT_ACTORDATAITEMRECYCLEVIEW = 14;

  public static final int LAYOUT_ACTORRELATEDITEMQUOTESEVALUATIONTRIVIA = 15;

  public static final int LAYOUT_ADAPTERITEMTVPOPULARITYALLPAGE = 16;

  public static final int LAYOUT_ADAPTERPOPULARITYALLLISTITEM = 17;

  public static final int LAYOUT_ADAPTERPOPULARITYLISTITEM = 18;

  public static final int LAYOUT_ADAPTERRECOMMENDLISTITEM = 19;

  public static final int LAYOUT_COMPANYDETAILINFO = 20;

  public static final int LAYOUT_COMPANYLISTITEM = 21;

  public static final int LAYOUT_COMPANYLISTTITLE = 22;

  public static final int LAYOUT_COMPANYRELATIVEITEM = 23;

  public static final int LAYOUT_FEEDSTREAMAUTHORWITHAPPROVEREPLY = 24;

  public static final int LAYOUT_FEEDSTREAMIMAGE1 = 25;

  public static final int LAYOUT_FEEDSTREAMTITLE = 26;

  public static final int LAYOUT_FEEDSTREAMTOPICIMAGE3 = 27;

  public static final int LAYOUT_FRAGMENTCOMPANYDETAILCONTAINER = 28;

  public static final int LAYOUT_FRAGMENTCOMPANYDETAILINFO = 29;

  public static final int LAYOUT_FRAGMENTMOVIEVIEWPLACE = 30;

  public static final int LAYOUT_FRAGMENTMOVIEWISHLOOK = 31;

  public static final int LAYOUT_FRAGMENTMUSICLIST = 32;

  public static final int LAYOUT_FRAGMENTNEWSLIST = 33;

  public static final int LAYOUT_FRAGMENTTVLIST = 34;

  public static final int LAYOUT_FRAGMENTTVPOPLARITYALL = 35;

  /**
   * Numbers 36 and 37 are the only fragment layouts whose single-view case wraps the root in a
   * one-element array, and both also have cases in the View[] overload; the other fragment layouts
   * pass the bare view and have no View[] case.
   */
  public static final int LAYOUT_FRAGMENTTVPOPULARITY = 36;

  public static final int LAYOUT_FRAGMENTTVRECOMMENDLIST = 37;

  public static final int LAYOUT_JOBLAYOUT = 38;

  public static final int LAYOUT_LISTITEMASKANSWER = 39;

  public static final int LAYOUT_LISTITEMLIKECOMMENT = 40;

  public static final int LAYOUT_LISTITEMMESSAGECENTER = 41;

  public static final int LAYOUT_LISTITEMMOVIETECHNICALS = 42;

  public static final int LAYOUT_LISTITEMVIEWPLACEITEM = 43;

  /**
   * Numbers 44 to 52 belong to the drarevel_movie_reputation layouts, and the constant names are
   * used as they stand. The group straddles the helper boundary: 44 to 50 are handled by the first
   * helper, 51 and 52 by the second, and all nine also have View[] cases.
   */
  public static final int LAYOUT_MAOYANMOVIEREPUTATIONCONTENTCONTAINERKT = 44;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONKT = 45;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONPROVINCEDISTRIBUTIONKT = 46;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDANDRECOMMENDTAGKT = 47;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDKT = 48;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONRECOMMENDTAGKT = 49;

  /**
   * Highest number for the first helper, since (50 - 1) / 50 = 0. Moving this case into the second
   * helper without renumbering would make it unreachable, because getDataBinder would still send
   * 50 to the first helper, which would then return null.
   */
  public static final int LAYOUT_MAOYANMOVIEREPUTATIONRIGHTTOPKT = 50;

  /**
   * Lowest number for the second helper, since (51 - 1) / 50 = 1; its case therefore has to sit in
   * internalGetViewDataBinding1 even though it belongs to the same drarevel group as 44 to 50.
   */
  public static final int LAYOUT_MAOYANMOVIEREPUTATIONSCORESTARCONTENTKT = 51;

  public static final int LAYOUT_MAOYANMOVIEREPUTATIONWISHCONTENTKT = 52;

  public static final int LAYOUT_MINEMODIFYSEXITEM = 53;

  public static final int LAYOUT_MOVIEDETAILHOTTOPICBLOCKLAYOUT = 54;

  public static final int LAYOUT_MOVIEITEMDETAILLISTFRAGMENT = 55;

  public static final int LAYOUT_MOVIERELATEDUGCLAYOUT = 56;

  public static final int LAYOUT_MOVIESOUNDTRACKHEADERFRAGMENTLAYOUT = 57;

  public static final int LAYOUT_MOVIESOUNDTRACKLISTITEM = 58;

  public static final int LAYOUT_USERACCOUNT = 59;

  public static final int LAYOUT_USERACTIONLISTNEW = 60;

  public static final int LAYOUT_USERINTERESTACTIVITY = 61;

  public static final int LAYOUT_USERINTERESTITEM = 62;

  public static final int LAYOUT_USERRATEMOVIEITEMNEW = 63;

  public static final int LAYOUT_VIEWMINEASSETS = 64;

  public static final int LAYOUT_VIEWMINEASSETSITEM = 65;

  public static final int LAYOUT_VIEWMINEHEADERTAG = 66;

  public static final int LAYOUT_VIEWMINEMEMBERCENTER = 67;

  public static final int LAYOUT_VIEWMINEMEMBERCENTERVALUE = 68;

  public static final int LAYOUT_VIEWMINEORDER = 69;

  public static final int LAYOUT_VIEWMINEORDERITEM = 70;

  public static final int LAYOUT_VIEWMINESERVICES = 71;

  public static final int LAYOUT_VIEWMINESERVICESITEM = 72;

  public static final int LAYOUT_VIEWMINEWANTWATCH = 73;

  public static final int LAYOUT_VIEWMINEWANTWATCHITEM = 74;

  public static final int LAYOUT_ZOOTOPIAACTIVITY = 75;

  /**
   * Highest number in use, placed after 75 even though its layout name sorts near the top. A new
   * layout would take 77, and (77 - 1) / 50 = 1 keeps it in the second helper up to number 100;
   * past that a third helper and a third routing case are needed.
   */
  public static final int LAYOUT_ABOUTPHONEVIPV2KT = 76;

  /**
   * Maps R.layout resource ids to the local numbers 1 to 76. The initial capacity of 76 equals the
   * number of entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Each put pairs an R.layout id with its local number. A layout entered here also needs a case
    // in the helper chosen by its number and an entry in InnerLayoutIdLookup.sKeys. An entry here
    // without a helper case would pass the null-tag check in getDataBinder and then get null back.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.about_phone_vip_kt, LAYOUT_ABOUTPHONEVIPKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_empty, LAYOUT_ACTIVITYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_image_setting, LAYOUT_ACTIVITYIMAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_options, LAYOUT_ACTIVITYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_show_collection, LAYOUT_ACTIVITYSHOWCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_usercenter, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_username, LAYOUT_ACTIVITYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_userpassword, LAYOUT_ACTIVITYUSERPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.activity_wish_look_movie_layout, LAYOUT_ACTIVITYWISHLOOKMOVIELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.actor_data_item_baseinfo, LAYOUT_ACTORDATAITEMBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.actor_data_item_group_title_content, LAYOUT_ACTORDATAITEMGROUPTITLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.actor_data_item_provider, LAYOUT_ACTORDATAITEMPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.actor_data_item_recycleview, LAYOUT_ACTORDATAITEMRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.actor_related_item_quotes_evaluation_trivia, LAYOUT_ACTORRELATEDITEMQUOTESEVALUATIONTRIVIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.adapter_item_tv_popularity_all_page, LAYOUT_ADAPTERITEMTVPOPULARITYALLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.adapter_popularity_all_list_item, LAYOUT_ADAPTERPOPULARITYALLLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.adapter_popularity_list_item, LAYOUT_ADAPTERPOPULARITYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.adapter_recommend_list_item, LAYOUT_ADAPTERRECOMMENDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.company_detail_info, LAYOUT_COMPANYDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.company_list_item, LAYOUT_COMPANYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.company_list_title, LAYOUT_COMPANYLISTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.company_relative_item, LAYOUT_COMPANYRELATIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.feed_stream_author_with_approve_reply, LAYOUT_FEEDSTREAMAUTHORWITHAPPROVEREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.feed_stream_image1, LAYOUT_FEEDSTREAMIMAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.feed_stream_title, LAYOUT_FEEDSTREAMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.feed_stream_topic_image3, LAYOUT_FEEDSTREAMTOPICIMAGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_company_detail_container, LAYOUT_FRAGMENTCOMPANYDETAILCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_company_detail_info, LAYOUT_FRAGMENTCOMPANYDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_movie_view_place, LAYOUT_FRAGMENTMOVIEVIEWPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_movie_wish_look, LAYOUT_FRAGMENTMOVIEWISHLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_music_list, LAYOUT_FRAGMENTMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_news_list, LAYOUT_FRAGMENTNEWSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_tv_list, LAYOUT_FRAGMENTTVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_tv_poplarity_all, LAYOUT_FRAGMENTTVPOPLARITYALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_tv_popularity, LAYOUT_FRAGMENTTVPOPULARITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.fragment_tv_recommend_list, LAYOUT_FRAGMENTTVRECOMMENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.job_layout, LAYOUT_JOBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.list_item_ask_answer, LAYOUT_LISTITEMASKANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.list_item_like_comment, LAYOUT_LISTITEMLIKECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.list_item_message_center, LAYOUT_LISTITEMMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.list_item_movie_technicals, LAYOUT_LISTITEMMOVIETECHNICALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.list_item_view_place_item, LAYOUT_LISTITEMVIEWPLACEITEM);
    // From here to the ninth drarevel entry, the key names the drarevel resource while the value
    // is one of the LAYOUT_MAOYAN constants; only the numeric value links the two, so the constant
    // names can be left as they are.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_content_container_kt, LAYOUT_MAOYANMOVIEREPUTATIONCONTENTCONTAINERKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_kt, LAYOUT_MAOYANMOVIEREPUTATIONKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_province_distribution_kt, LAYOUT_MAOYANMOVIEREPUTATIONPROVINCEDISTRIBUTIONKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDANDRECOMMENDTAGKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_rank_board_kt, LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_recommend_tag_kt, LAYOUT_MAOYANMOVIEREPUTATIONRECOMMENDTAGKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_right_top_kt, LAYOUT_MAOYANMOVIEREPUTATIONRIGHTTOPKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_scorestar_content_kt, LAYOUT_MAOYANMOVIEREPUTATIONSCORESTARCONTENTKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.drarevel_movie_reputation_wish_content_kt, LAYOUT_MAOYANMOVIEREPUTATIONWISHCONTENTKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.mine_modifysex_item, LAYOUT_MINEMODIFYSEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.movie_detail_hot_topic_block_layout, LAYOUT_MOVIEDETAILHOTTOPICBLOCKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.movie_item_detail_list_fragment, LAYOUT_MOVIEITEMDETAILLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.movie_related_ugc_layout, LAYOUT_MOVIERELATEDUGCLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.movie_soundtrack_header_fragment_layout, LAYOUT_MOVIESOUNDTRACKHEADERFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.movie_soundtrack_list_item, LAYOUT_MOVIESOUNDTRACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.user_account, LAYOUT_USERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.user_action_list_new, LAYOUT_USERACTIONLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.user_interest_activity, LAYOUT_USERINTERESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.user_interest_item, LAYOUT_USERINTERESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.user_rate_movie_item_new, LAYOUT_USERRATEMOVIEITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_assets, LAYOUT_VIEWMINEASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_assets_item, LAYOUT_VIEWMINEASSETSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_header_tag, LAYOUT_VIEWMINEHEADERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_member_center, LAYOUT_VIEWMINEMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_member_center_value, LAYOUT_VIEWMINEMEMBERCENTERVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_order, LAYOUT_VIEWMINEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_order_item, LAYOUT_VIEWMINEORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_services, LAYOUT_VIEWMINESERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_services_item, LAYOUT_VIEWMINESERVICESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_want_watch, LAYOUT_VIEWMINEWANTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.view_mine_want_watch_item, LAYOUT_VIEWMINEWANTWATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.zootopia_activity, LAYOUT_ZOOTOPIAACTIVITY);
    // Put last, matching its number 76. The order of puts does not affect lookups, because
    // SparseIntArray keeps its keys sorted by value whatever order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.movie.R.layout.about_phone_vip_v2_kt, LAYOUT_ABOUTPHONEVIPV2KT);
  }

  /**
   * Shared by every PatchProxy call in the outer class. It is public and static and is not
   * assigned anywhere in this file, so what the guards see depends on whatever sets it elsewhere
   * at run time.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag string of
   * its layout and otherwise throws IllegalArgumentException naming the layout and the received
   * tag. getDataBinder has already rejected a null tag before calling here, so the message shows a
   * non-null value.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The array lists the parameters in declaration order and is handed unchanged to both
    // isSupport and accessDispatch; the int local number is boxed to an Integer when the array is
    // built.
    Object[] args = new Object[]{component, view, localizedLayoutId, tag};
    // When isSupport returns true, the result of accessDispatch is cast and returned, and none of
    // the switch below runs. Each method in this class passes its own distinct signature string to
    // these calls.
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eaf50efc2e290bc3b65c1ef0c642b2b4", 4611686018427387904L)) {
      return (ViewDataBinding) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eaf50efc2e290bc3b65c1ef0c642b2b4");
    }
    // Every case has one form: compare the tag with the literal "layout/<layout name>_0", then
    // construct the binding or throw. The literal is the receiver of equals, so a tag that is not
    // a String simply compares false and ends in the IllegalArgumentException, never a
    // ClassCastException.
    switch(localizedLayoutId) {
      case  LAYOUT_ABOUTPHONEVIPKT: {
        if ("layout/about_phone_vip_kt_0".equals(tag)) {
          // AboutPhoneVipKtBindingImpl takes a View[], so the single root is wrapped in a
          // one-element array. The View[] overload builds the same class from the caller's own
          // array instead.
          return new AboutPhoneVipKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for about_phone_vip_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutPhoneAndVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEMPTY: {
        if ("layout/activity_empty_0".equals(tag)) {
          // Worked path: getDataBinder receives R.layout.activity_empty, the lookup yields 3, (3 -
          // 1) / 50 = 0 sends it here, and a root tagged "layout/activity_empty_0" produces
          // ActivityEmptyBindingImpl. A tag of "layout/activity_empty" without the suffix fails
          // the comparison and throws.
          return new ActivityEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGESETTING: {
        if ("layout/activity_image_setting_0".equals(tag)) {
          return new ActivityImageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPTIONS: {
        if ("layout/activity_options_0".equals(tag)) {
          return new PrivacySettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_options is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOWCOLLECTION: {
        if ("layout/activity_show_collection_0".equals(tag)) {
          return new ActivityShowCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_usercenter_0".equals(tag)) {
          return new ActivityUsercenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usercenter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERNAME: {
        if ("layout/activity_username_0".equals(tag)) {
          return new ActivityUsernameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_username is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPASSWORD: {
        if ("layout/activity_userpassword_0".equals(tag)) {
          return new ActivityUserpasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_userpassword is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWISHLOOKMOVIELAYOUT: {
        if ("layout/activity_wish_look_movie_layout_0".equals(tag)) {
          return new ActivityWishLookMovieLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wish_look_movie_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORDATAITEMBASEINFO: {
        if ("layout/actor_data_item_baseinfo_0".equals(tag)) {
          return new ActorDataItemBaseinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actor_data_item_baseinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORDATAITEMGROUPTITLECONTENT: {
        if ("layout/actor_data_item_group_title_content_0".equals(tag)) {
          return new ActorDataItemGroupTitleContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actor_data_item_group_title_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORDATAITEMPROVIDER: {
        if ("layout/actor_data_item_provider_0".equals(tag)) {
          return new ActorDataItemProviderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actor_data_item_provider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORDATAITEMRECYCLEVIEW: {
        if ("layout/actor_data_item_recycleview_0".equals(tag)) {
          return new ActorDataItemRecycleviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actor_data_item_recycleview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORRELATEDITEMQUOTESEVALUATIONTRIVIA: {
        if ("layout/actor_related_item_quotes_evaluation_trivia_0".equals(tag)) {
          return new ActorRelatedItemQuotesEvaluationTriviaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actor_related_item_quotes_evaluation_trivia is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERITEMTVPOPULARITYALLPAGE: {
        if ("layout/adapter_item_tv_popularity_all_page_0".equals(tag)) {
          return new AdapterItemTvPopularityAllPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_tv_popularity_all_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPOPULARITYALLLISTITEM: {
        if ("layout/adapter_popularity_all_list_item_0".equals(tag)) {
          return new AdapterPopularityAllListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_popularity_all_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPOPULARITYLISTITEM: {
        if ("layout/adapter_popularity_list_item_0".equals(tag)) {
          return new AdapterPopularityListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_popularity_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRECOMMENDLISTITEM: {
        if ("layout/adapter_recommend_list_item_0".equals(tag)) {
          return new AdapterRecommendListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_recommend_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYDETAILINFO: {
        if ("layout/company_detail_info_0".equals(tag)) {
          return new CompanyDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYLISTITEM: {
        if ("layout/company_list_item_0".equals(tag)) {
          return new CompanyListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYLISTTITLE: {
        if ("layout/company_list_title_0".equals(tag)) {
          return new CompanyListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_list_title is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYRELATIVEITEM: {
        if ("layout/company_relative_item_0".equals(tag)) {
          return new CompanyRelativeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_relative_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSTREAMAUTHORWITHAPPROVEREPLY: {
        if ("layout/feed_stream_author_with_approve_reply_0".equals(tag)) {
          return new FeedStreamAuthorWithApproveReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_stream_author_with_approve_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSTREAMIMAGE1: {
        if ("layout/feed_stream_image1_0".equals(tag)) {
          return new FeedStreamImage1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_stream_image1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSTREAMTITLE: {
        if ("layout/feed_stream_title_0".equals(tag)) {
          return new FeedStreamTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_stream_title is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDSTREAMTOPICIMAGE3: {
        if ("layout/feed_stream_topic_image3_0".equals(tag)) {
          return new FeedStreamTopicImage3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_stream_topic_image3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYDETAILCONTAINER: {
        if ("layout/fragment_company_detail_container_0".equals(tag)) {
          return new FragmentCompanyDetailContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_detail_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPANYDETAILINFO: {
        if ("layout/fragment_company_detail_info_0".equals(tag)) {
          return new FragmentCompanyDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_company_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVIEVIEWPLACE: {
        if ("layout/fragment_movie_view_place_0".equals(tag)) {
          return new FragmentMovieViewPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_movie_view_place is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOVIEWISHLOOK: {
        if ("layout/fragment_movie_wish_look_0".equals(tag)) {
          return new FragmentMovieWishLookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_movie_wish_look is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMUSICLIST: {
        if ("layout/fragment_music_list_0".equals(tag)) {
          return new FragmentMusicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSLIST: {
        if ("layout/fragment_news_list_0".equals(tag)) {
          return new FragmentNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVLIST: {
        if ("layout/fragment_tv_list_0".equals(tag)) {
          return new FragmentTvListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVPOPLARITYALL: {
        if ("layout/fragment_tv_poplarity_all_0".equals(tag)) {
          // Number 35 passes the bare view, unlike its neighbours 36 and 37, and has no case in
          // the View[] overload, which therefore returns null for it even when the tag is right.
          return new FragmentTvPoplarityAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_poplarity_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVPOPULARITY: {
        if ("layout/fragment_tv_popularity_0".equals(tag)) {
          return new FragmentTvPopularityBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_tv_popularity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVRECOMMENDLIST: {
        if ("layout/fragment_tv_recommend_list_0".equals(tag)) {
          return new FragmentTvRecommendListBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for fragment_tv_recommend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_JOBLAYOUT: {
        if ("layout/job_layout_0".equals(tag)) {
          return new JobLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for job_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMASKANSWER: {
        if ("layout/list_item_ask_answer_0".equals(tag)) {
          return new ListItemAskAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ask_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLIKECOMMENT: {
        if ("layout/list_item_like_comment_0".equals(tag)) {
          return new ListItemLikeCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_like_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMESSAGECENTER: {
        if ("layout/list_item_message_center_0".equals(tag)) {
          return new ListItemMessageCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMOVIETECHNICALS: {
        if ("layout/list_item_movie_technicals_0".equals(tag)) {
          return new ListItemMovieTechnicalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_movie_technicals is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMVIEWPLACEITEM: {
        if ("layout/list_item_view_place_item_0".equals(tag)) {
          return new ListItemViewPlaceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_view_place_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONCONTENTCONTAINERKT: {
        if ("layout/drarevel_movie_reputation_content_container_kt_0".equals(tag)) {
          // All seven drarevel cases in this helper, 44 to 50, wrap the root in a one-element
          // array, matching the fact that each of them also has a case in the View[] overload.
          return new DrarevelMovieReputationContentContainerKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_content_container_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONKT: {
        if ("layout/drarevel_movie_reputation_kt_0".equals(tag)) {
          return new DrarevelMovieReputationKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONPROVINCEDISTRIBUTIONKT: {
        if ("layout/drarevel_movie_reputation_province_distribution_kt_0".equals(tag)) {
          return new DrarevelMovieReputationProvinceDistributionKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_province_distribution_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDANDRECOMMENDTAGKT: {
        if ("layout/drarevel_movie_reputation_rank_board_and_recommend_tag_kt_0".equals(tag)) {
          return new DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_and_recommend_tag_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDKT: {
        if ("layout/drarevel_movie_reputation_rank_board_kt_0".equals(tag)) {
          return new DrarevelMovieReputationRankBoardKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONRECOMMENDTAGKT: {
        if ("layout/drarevel_movie_reputation_recommend_tag_kt_0".equals(tag)) {
          return new DrarevelMovieReputationRecommendTagKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_recommend_tag_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONRIGHTTOPKT: {
        if ("layout/drarevel_movie_reputation_right_top_kt_0".equals(tag)) {
          // Last case of this helper, number 50. Number 51, the next drarevel layout, is handled
          // by internalGetViewDataBinding1 because of the block-of-50 routing.
          return new DrarevelMovieReputationRightTopKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_right_top_kt is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above and getDataBinder routes nothing else here, so
    // this return is reached only if the cases or the routing change.
    return null;
  }

  /**
   * Handles local numbers 51 to 76 only. getDataBinder routes here when (id - 1) / 50 is 1, and
   * has already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Same guard pattern as the first helper, with its own signature string; the local number is
    // again boxed into the argument array before either PatchProxy call.
    Object[] args = new Object[]{component, view, localizedLayoutId, tag};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "212e90eba5c379786b3f624c8715d40d", 4611686018427387904L)) {
      return (ViewDataBinding) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "212e90eba5c379786b3f624c8715d40d");
    }
    // Cases appear in numeric order from 51 to 76, but a switch does not depend on case order. Two
    // constants with the same value in this one switch would not compile, while a duplicate split
    // across the two helpers would compile unnoticed.
    switch(localizedLayoutId) {
      case  LAYOUT_MAOYANMOVIEREPUTATIONSCORESTARCONTENTKT: {
        if ("layout/drarevel_movie_reputation_scorestar_content_kt_0".equals(tag)) {
          // Like the other drarevel cases, 51 and 52 wrap the root in an array, so they also
          // appear in the View[] overload, which does not split its cases by helper.
          return new DrarevelMovieReputationScorestarContentKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_scorestar_content_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MAOYANMOVIEREPUTATIONWISHCONTENTKT: {
        if ("layout/drarevel_movie_reputation_wish_content_kt_0".equals(tag)) {
          return new DrarevelMovieReputationWishContentKtBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for drarevel_movie_reputation_wish_content_kt is invalid. Received: " + tag);
      }
      case  LAYOUT_MINEMODIFYSEXITEM: {
        if ("layout/mine_modifysex_item_0".equals(tag)) {
          // From here to number 63 the cases pass the bare view, and none of 53 to 63 has a View[]
          // case, so the View[] overload returns null for all eleven of them.
          return new MineModifysexItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_modifysex_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVIEDETAILHOTTOPICBLOCKLAYOUT: {
        if ("layout/movie_detail_hot_topic_block_layout_0".equals(tag)) {
          return new MovieDetailHotTopicBlockLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_detail_hot_topic_block_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVIEITEMDETAILLISTFRAGMENT: {
        if ("layout/movie_item_detail_list_fragment_0".equals(tag)) {
          return new MovieItemDetailListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_item_detail_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVIERELATEDUGCLAYOUT: {
        if ("layout/movie_related_ugc_layout_0".equals(tag)) {
          return new MovieRelatedUgcLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_related_ugc_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVIESOUNDTRACKHEADERFRAGMENTLAYOUT: {
        if ("layout/movie_soundtrack_header_fragment_layout_0".equals(tag)) {
          return new MovieSoundtrackHeaderFragmentLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_soundtrack_header_fragment_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MOVIESOUNDTRACKLISTITEM: {
        if ("layout/movie_soundtrack_list_item_0".equals(tag)) {
          return new MovieSoundtrackListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for movie_soundtrack_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERACCOUNT: {
        if ("layout/user_account_0".equals(tag)) {
          return new UserAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_account is invalid. Received: " + tag);
      }
      case  LAYOUT_USERACTIONLISTNEW: {
        if ("layout/user_action_list_new_0".equals(tag)) {
          return new UserActionListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_action_list_new is invalid. Received: " + tag);
      }
      case  LAYOUT_USERINTERESTACTIVITY: {
        if ("layout/user_interest_activity_0".equals(tag)) {
          return new UserInterestActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_interest_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USERINTERESTITEM: {
        if ("layout/user_interest_item_0".equals(tag)) {
          return new UserInterestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_interest_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERRATEMOVIEITEMNEW: {
        if ("layout/user_rate_movie_item_new_0".equals(tag)) {
          return new UserRateMovieItemNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_rate_movie_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEASSETS: {
        if ("layout/view_mine_assets_0".equals(tag)) {
          // Numbers 64 to 74 wrap the root in a one-element array, with the single exception of 72
          // further down, and each wrapped one has a matching case in the View[] overload.
          return new ViewMineAssetsBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_assets is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEASSETSITEM: {
        if ("layout/view_mine_assets_item_0".equals(tag)) {
          return new ViewMineAssetsItemBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_assets_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEHEADERTAG: {
        if ("layout/view_mine_header_tag_0".equals(tag)) {
          return new ViewMineHeaderTagBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_header_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEMEMBERCENTER: {
        if ("layout/view_mine_member_center_0".equals(tag)) {
          return new ViewMineMemberCenterBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_member_center is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEMEMBERCENTERVALUE: {
        if ("layout/view_mine_member_center_value_0".equals(tag)) {
          return new ViewMineMemberCenterValueBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_member_center_value is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEORDER: {
        if ("layout/view_mine_order_0".equals(tag)) {
          return new ViewMineOrderBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_order is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEORDERITEM: {
        if ("layout/view_mine_order_item_0".equals(tag)) {
          return new ViewMineOrderItemBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINESERVICES: {
        if ("layout/view_mine_services_0".equals(tag)) {
          return new ViewMineServicesBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_services is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINESERVICESITEM: {
        if ("layout/view_mine_services_item_0".equals(tag)) {
          // Number 72 is the only view_mine layout built from the bare view. It has no View[]
          // case, while its container, number 71, has one.
          return new ViewMineServicesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_mine_services_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEWANTWATCH: {
        if ("layout/view_mine_want_watch_0".equals(tag)) {
          return new ViewMineWantWatchBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_want_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMINEWANTWATCHITEM: {
        if ("layout/view_mine_want_watch_item_0".equals(tag)) {
          return new ViewMineWantWatchItemBindingImpl(component, new android.view.View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_mine_want_watch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ZOOTOPIAACTIVITY: {
        if ("layout/zootopia_activity_0".equals(tag)) {
          // Number 75 is built as ZootopiaActivityBinding, a class that does not follow the
          // BindingImpl naming used by most cases here, and it takes the bare view.
          return new ZootopiaActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zootopia_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOUTPHONEVIPV2KT: {
        if ("layout/about_phone_vip_v2_kt_0".equals(tag)) {
          // Number 76 passes the bare view, while number 1, about_phone_vip_kt, wraps it in an
          // array; of the two, only number 1 has a View[] case.
          return new AboutPhoneVipV2KtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for about_phone_vip_v2_kt is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 51 to 76 has no case above. With the current constants, every
    // number in that range has one.
    return null;
  }

  /**
   * Single-root entry point. The order matters: the resource id is translated first, the tag is
   * read only for a listed layout, and the local number is then split into a helper index that
   * picks which switch builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A redirect here replaces the whole lookup, including the tag check and the routing into both
    // helpers, whose own guards then never run for this call.
    if (PatchProxy.isSupport(new Object[]{component,view,layoutId}, this, changeQuickRedirect, false, "3e4fb49c7724128d60daabadc53f1fec", 4611686018427387904L)) {
      return (ViewDataBinding) PatchProxy.accessDispatch(new Object[]{component,view,layoutId}, this, changeQuickRedirect, false, "3e4fb49c7724128d60daabadc53f1fec");
    }
    // For an id the table does not hold, the branch below is skipped and null is returned without
    // the view's tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Reading the tag only inside this branch means a root of an unlisted layout needs no tag,
      // and a null view of such a layout just yields null. For a listed layout a null view fails
      // here with a NullPointerException.
      final Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException, not the IllegalArgumentException
      // the helpers throw for a wrong tag, so a catch for IllegalArgumentException alone does not
      // cover it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 across the two lookup methods
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked split: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 =
      // 1 and id 75 gives 74 / 50 = 1. So the first helper must hold the cases for 1 to 50 and the
      // second the cases for 51 to 76. An id of 101 or more would give index 2, match no case and
      // fall through to return null.
      switch(methodIndex) {
        // Index 0 covers local numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Index 1 covers local numbers 51 to 100, of which 51 to 76 exist today.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layouts and for any helper index other than 0 or 1; for the numbers
    // they hold, both helpers either return a binding or throw.
    return null;
  }

  /**
   * View[] entry point. It uses its own switch instead of the helpers and lists only the 22
   * layouts that the helpers build from a one-element array, so every other listed layout, such as
   * number 3, returns null here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same guard pattern, with the caller's array itself placed in the argument array passed to
    // PatchProxy.
    if (PatchProxy.isSupport(new Object[]{component,views,layoutId}, this, changeQuickRedirect, false, "0d90a5c8bb3af9dd89da32de63903759", 4611686018427387904L)) {
      return (ViewDataBinding) PatchProxy.accessDispatch(new Object[]{component,views,layoutId}, this, changeQuickRedirect, false, "0d90a5c8bb3af9dd89da32de63903759");
    }
    // A null or empty array returns null before the layout is looked up, so no tag error is raised
    // even when the layout is listed.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-root path; 0 means the layout is not listed, and the method
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other elements reach the constructor without
      // being checked here, and a null first element fails with a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Case order follows no numeric sequence and needs none; for example 73 and 74 come before
      // 44. A new layout whose single-root case wraps the view in an array also needs a case here,
      // or calls with several roots get null.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTPHONEVIPKT: {
          if ("layout/about_phone_vip_kt_0".equals(tag)) {
            // The caller's array is handed to the constructor as it is; this method makes no copy
            // of it.
            return new AboutPhoneVipKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for about_phone_vip_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTVPOPULARITY: {
          if ("layout/fragment_tv_popularity_0".equals(tag)) {
            return new FragmentTvPopularityBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_popularity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTVRECOMMENDLIST: {
          if ("layout/fragment_tv_recommend_list_0".equals(tag)) {
            return new FragmentTvRecommendListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for fragment_tv_recommend_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEWANTWATCH: {
          if ("layout/view_mine_want_watch_0".equals(tag)) {
            return new ViewMineWantWatchBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_want_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEWANTWATCHITEM: {
          if ("layout/view_mine_want_watch_item_0".equals(tag)) {
            return new ViewMineWantWatchItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_want_watch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONCONTENTCONTAINERKT: {
          if ("layout/drarevel_movie_reputation_content_container_kt_0".equals(tag)) {
            return new DrarevelMovieReputationContentContainerKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_content_container_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONKT: {
          if ("layout/drarevel_movie_reputation_kt_0".equals(tag)) {
            return new DrarevelMovieReputationKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONPROVINCEDISTRIBUTIONKT: {
          if ("layout/drarevel_movie_reputation_province_distribution_kt_0".equals(tag)) {
            return new DrarevelMovieReputationProvinceDistributionKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_province_distribution_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDANDRECOMMENDTAGKT: {
          if ("layout/drarevel_movie_reputation_rank_board_and_recommend_tag_kt_0".equals(tag)) {
            return new DrarevelMovieReputationRankBoardAndRecommendTagKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_and_recommend_tag_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONRANKBOARDKT: {
          if ("layout/drarevel_movie_reputation_rank_board_kt_0".equals(tag)) {
            return new DrarevelMovieReputationRankBoardKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONRECOMMENDTAGKT: {
          if ("layout/drarevel_movie_reputation_recommend_tag_kt_0".equals(tag)) {
            return new DrarevelMovieReputationRecommendTagKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_recommend_tag_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONRIGHTTOPKT: {
          if ("layout/drarevel_movie_reputation_right_top_kt_0".equals(tag)) {
            return new DrarevelMovieReputationRightTopKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_right_top_kt is invalid. Received: " + tag);
        }
        // Numbers 51 and 52 share this one switch with 1 to 50, because this overload has no
        // helper split and no 50-case blocks.
        case  LAYOUT_MAOYANMOVIEREPUTATIONSCORESTARCONTENTKT: {
          if ("layout/drarevel_movie_reputation_scorestar_content_kt_0".equals(tag)) {
            return new DrarevelMovieReputationScorestarContentKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_scorestar_content_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_MAOYANMOVIEREPUTATIONWISHCONTENTKT: {
          if ("layout/drarevel_movie_reputation_wish_content_kt_0".equals(tag)) {
            return new DrarevelMovieReputationWishContentKtBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for drarevel_movie_reputation_wish_content_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEASSETS: {
          if ("layout/view_mine_assets_0".equals(tag)) {
            return new ViewMineAssetsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEASSETSITEM: {
          if ("layout/view_mine_assets_item_0".equals(tag)) {
            return new ViewMineAssetsItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_assets_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEHEADERTAG: {
          if ("layout/view_mine_header_tag_0".equals(tag)) {
            return new ViewMineHeaderTagBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_header_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEMEMBERCENTER: {
          if ("layout/view_mine_member_center_0".equals(tag)) {
            return new ViewMineMemberCenterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEMEMBERCENTERVALUE: {
          if ("layout/view_mine_member_center_value_0".equals(tag)) {
            return new ViewMineMemberCenterValueBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_member_center_value is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEORDER: {
          if ("layout/view_mine_order_0".equals(tag)) {
            return new ViewMineOrderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_order is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMINEORDERITEM: {
          if ("layout/view_mine_order_item_0".equals(tag)) {
            return new ViewMineOrderItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_order_item is invalid. Received: " + tag);
        }
        // Number 71 is the last case. Its item layout, number 72, has none, so this overload
        // returns null for it.
        case  LAYOUT_VIEWMINESERVICES: {
          if ("layout/view_mine_services_0".equals(tag)) {
            return new ViewMineServicesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_mine_services is invalid. Received: " + tag);
        }
      }
    }
    // Null or empty arrays returned earlier; this covers unlisted layouts and listed layouts that
    // have no case in this switch.
    return null;
  }

  /**
   * Inverse of the tag check: given a root's tag, returns the R.layout id whose helper case
   * accepts exactly that string, or 0 when there is none.
   */
  @Override
  public int getLayoutId(String tag) {
    if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "83811e70e6c55336992de07582061274", 4611686018427387904L)) {
      // The result is cast to Integer and unboxed to int, so a null from accessDispatch would
      // throw a NullPointerException here instead of returning 0.
      return (Integer) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "83811e70e6c55336992de07582061274");
    }
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so a null call does not trigger
    // initialization of that holder class.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/job_layout_0" yields R.layout.job_layout, which
    // INTERNAL_LAYOUT_ID_LOOKUP turns into 38, so getDataBinder accepts the same tag.
    // "layout/job_layout" without the suffix yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only for a non-null value, so an unknown tag returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field number into its property name by reading InnerBrLookup; there is no range
   * check before the lookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Same guard pattern, with the int number boxed into the argument array and the redirected
    // result cast to String.
    if (PatchProxy.isSupport(new Object[]{localId}, this, changeQuickRedirect, false, "0b69c9947435ad495d366e27c99608e9", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[]{localId}, this, changeQuickRedirect, false, "0b69c9947435ad495d366e27c99608e9");
    }
    // SparseArray.get returns null for a number that was never put, so any number outside 0 to 22
    // yields null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the mappers this one depends on. A new list holding new mapper instances is built on
   * every call, so nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "6a8356c46bd84cbf3075a8173077d031", 4611686018427387904L)) {
      // The cast to List<DataBinderMapper> is unchecked, so a list holding other element types
      // would fail only when its elements are used.
      return (List<DataBinderMapper>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "6a8356c46bd84cbf3075a8173077d031");
    }
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First element: the mapper from the data binding library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second element: SceneDataBinderMapper, added after the baseAdapters mapper, so it always
    // sits at index 1 of the returned list.
    result.add(new com.drarevel.ktx.scenes.SceneDataBinderMapper());
    return result;
  }

  /**
   * Holder for the tag-to-resource table. As a separate nested class it is initialized on first
   * use, the first getLayoutId call with a non-null tag that the guard lets through, not when the
   * outer class is initialized.
   */
  static final class InnerLayoutIdLookup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An initial capacity of 76 gives HashMap a table of 128 buckets, and its default load factor
     * of 0.75 sets the resize threshold at 96, so the 76 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Each key is the literal that the matching helper case compares the tag with, and each
      // value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. Changing one
      // string without the other breaks the round trip from tag to binding.
      sKeys.put("layout/about_phone_vip_kt_0", com.sankuai.movie.R.layout.about_phone_vip_kt);
      sKeys.put("layout/activity_about_0", com.sankuai.movie.R.layout.activity_about);
      sKeys.put("layout/activity_empty_0", com.sankuai.movie.R.layout.activity_empty);
      sKeys.put("layout/activity_image_setting_0", com.sankuai.movie.R.layout.activity_image_setting);
      sKeys.put("layout/activity_options_0", com.sankuai.movie.R.layout.activity_options);
      sKeys.put("layout/activity_show_collection_0", com.sankuai.movie.R.layout.activity_show_collection);
      sKeys.put("layout/activity_usercenter_0", com.sankuai.movie.R.layout.activity_usercenter);
      sKeys.put("layout/activity_username_0", com.sankuai.movie.R.layout.activity_username);
      sKeys.put("layout/activity_userpassword_0", com.sankuai.movie.R.layout.activity_userpassword);
      sKeys.put("layout/activity_wish_look_movie_layout_0", com.sankuai.movie.R.layout.activity_wish_look_movie_layout);
      sKeys.put("layout/actor_data_item_baseinfo_0", com.sankuai.movie.R.layout.actor_data_item_baseinfo);
      sKeys.put("layout/actor_data_item_group_title_content_0", com.sankuai.movie.R.layout.actor_data_item_group_title_content);
      sKeys.put("layout/actor_data_item_provider_0", com.sankuai.movie.R.layout.actor_data_item_provider);
      sKeys.put("layout/actor_data_item_recycleview_0", com.sankuai.movie.R.layout.actor_data_item_recycleview);
      sKeys.put("layout/actor_related_item_quotes_evaluation_trivia_0", com.sankuai.movie.R.layout.actor_related_item_quotes_evaluation_trivia);
      sKeys.put("layout/adapter_item_tv_popularity_all_page_0", com.sankuai.movie.R.layout.adapter_item_tv_popularity_all_page);
      sKeys.put("layout/adapter_popularity_all_list_item_0", com.sankuai.movie.R.layout.adapter_popularity_all_list_item);
      sKeys.put("layout/adapter_popularity_list_item_0", com.sankuai.movie.R.layout.adapter_popularity_list_item);
      sKeys.put("layout/adapter_recommend_list_item_0", com.sankuai.movie.R.layout.adapter_recommend_list_item);
      sKeys.put("layout/company_detail_info_0", com.sankuai.movie.R.layout.company_detail_info);
      sKeys.put("layout/company_list_item_0", com.sankuai.movie.R.layout.company_list_item);
      sKeys.put("layout/company_list_title_0", com.sankuai.movie.R.layout.company_list_title);
      sKeys.put("layout/company_relative_item_0", com.sankuai.movie.R.layout.company_relative_item);
      sKeys.put("layout/feed_stream_author_with_approve_reply_0", com.sankuai.movie.R.layout.feed_stream_author_with_approve_reply);
      sKeys.put("layout/feed_stream_image1_0", com.sankuai.movie.R.layout.feed_stream_image1);
      sKeys.put("layout/feed_stream_title_0", com.sankuai.movie.R.layout.feed_stream_title);
      sKeys.put("layout/feed_stream_topic_image3_0", com.sankuai.movie.R.layout.feed_stream_topic_image3);
      sKeys.put("layout/fragment_company_detail_container_0", com.sankuai.movie.R.layout.fragment_company_detail_container);
      sKeys.put("layout/fragment_company_detail_info_0", com.sankuai.movie.R.layout.fragment_company_detail_info);
      sKeys.put("layout/fragment_movie_view_place_0", com.sankuai.movie.R.layout.fragment_movie_view_place);
      sKeys.put("layout/fragment_movie_wish_look_0", com.sankuai.movie.R.layout.fragment_movie_wish_look);
      sKeys.put("layout/fragment_music_list_0", com.sankuai.movie.R.layout.fragment_music_list);
      sKeys.put("layout/fragment_news_list_0", com.sankuai.movie.R.layout.fragment_news_list);
      sKeys.put("layout/fragment_tv_list_0", com.sankuai.movie.R.layout.fragment_tv_list);
      sKeys.put("layout/fragment_tv_poplarity_all_0", com.sankuai.movie.R.layout.fragment_tv_poplarity_all);
      sKeys.put("layout/fragment_tv_popularity_0", com.sankuai.movie.R.layout.fragment_tv_popularity);
      sKeys.put("layout/fragment_tv_recommend_list_0", com.sankuai.movie.R.layout.fragment_tv_recommend_list);
      sKeys.put("layout/job_layout_0", com.sankuai.movie.R.layout.job_layout);
      sKeys.put("layout/list_item_ask_answer_0", com.sankuai.movie.R.layout.list_item_ask_answer);
      sKeys.put("layout/list_item_like_comment_0", com.sankuai.movie.R.layout.list_item_like_comment);
      sKeys.put("layout/list_item_message_center_0", com.sankuai.movie.R.layout.list_item_message_center);
      sKeys.put("layout/list_item_movie_technicals_0", com.sankuai.movie.R.layout.list_item_movie_technicals);
      sKeys.put("layout/list_item_view_place_item_0", com.sankuai.movie.R.layout.list_item_view_place_item);
      sKeys.put("layout/drarevel_movie_reputation_content_container_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_content_container_kt);
      sKeys.put("layout/drarevel_movie_reputation_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_kt);
      sKeys.put("layout/drarevel_movie_reputation_province_distribution_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_province_distribution_kt);
      sKeys.put("layout/drarevel_movie_reputation_rank_board_and_recommend_tag_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt);
      sKeys.put("layout/drarevel_movie_reputation_rank_board_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_rank_board_kt);
      sKeys.put("layout/drarevel_movie_reputation_recommend_tag_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_recommend_tag_kt);
      sKeys.put("layout/drarevel_movie_reputation_right_top_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_right_top_kt);
      sKeys.put("layout/drarevel_movie_reputation_scorestar_content_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_scorestar_content_kt);
      sKeys.put("layout/drarevel_movie_reputation_wish_content_kt_0", com.sankuai.movie.R.layout.drarevel_movie_reputation_wish_content_kt);
      sKeys.put("layout/mine_modifysex_item_0", com.sankuai.movie.R.layout.mine_modifysex_item);
      sKeys.put("layout/movie_detail_hot_topic_block_layout_0", com.sankuai.movie.R.layout.movie_detail_hot_topic_block_layout);
      sKeys.put("layout/movie_item_detail_list_fragment_0", com.sankuai.movie.R.layout.movie_item_detail_list_fragment);
      sKeys.put("layout/movie_related_ugc_layout_0", com.sankuai.movie.R.layout.movie_related_ugc_layout);
      sKeys.put("layout/movie_soundtrack_header_fragment_layout_0", com.sankuai.movie.R.layout.movie_soundtrack_header_fragment_layout);
      sKeys.put("layout/movie_soundtrack_list_item_0", com.sankuai.movie.R.layout.movie_soundtrack_list_item);
      sKeys.put("layout/user_account_0", com.sankuai.movie.R.layout.user_account);
      sKeys.put("layout/user_action_list_new_0", com.sankuai.movie.R.layout.user_action_list_new);
      sKeys.put("layout/user_interest_activity_0", com.sankuai.movie.R.layout.user_interest_activity);
      sKeys.put("layout/user_interest_item_0", com.sankuai.movie.R.layout.user_interest_item);
      sKeys.put("layout/user_rate_movie_item_new_0", com.sankuai.movie.R.layout.user_rate_movie_item_new);
      sKeys.put("layout/view_mine_assets_0", com.sankuai.movie.R.layout.view_mine_assets);
      sKeys.put("layout/view_mine_assets_item_0", com.sankuai.movie.R.layout.view_mine_assets_item);
      sKeys.put("layout/view_mine_header_tag_0", com.sankuai.movie.R.layout.view_mine_header_tag);
      sKeys.put("layout/view_mine_member_center_0", com.sankuai.movie.R.layout.view_mine_member_center);
      sKeys.put("layout/view_mine_member_center_value_0", com.sankuai.movie.R.layout.view_mine_member_center_value);
      sKeys.put("layout/view_mine_order_0", com.sankuai.movie.R.layout.view_mine_order);
      sKeys.put("layout/view_mine_order_item_0", com.sankuai.movie.R.layout.view_mine_order_item);
      sKeys.put("layout/view_mine_services_0", com.sankuai.movie.R.layout.view_mine_services);
      sKeys.put("layout/view_mine_services_item_0", com.sankuai.movie.R.layout.view_mine_services_item);
      sKeys.put("layout/view_mine_want_watch_0", com.sankuai.movie.R.layout.view_mine_want_watch);
      sKeys.put("layout/view_mine_want_watch_item_0", com.sankuai.movie.R.layout.view_mine_want_watch_item);
      sKeys.put("layout/zootopia_activity_0", com.sankuai.movie.R.layout.zootopia_activity);
      // Entry 76. The table needs one key per listed layout, because a missing key makes
      // getLayoutId return 0 for a tag that getDataBinder would accept.
      sKeys.put("layout/about_phone_vip_v2_kt_0", com.sankuai.movie.R.layout.about_phone_vip_v2_kt);
    }
  }

  /**
   * Holder for BR number to name, initialized by the first convertBrIdToString call that gets past
   * the guard, since that method has no earlier return.
   */
  static final class InnerBrLookup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Capacity 24 is one more than the 23 entries put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Number 0 maps to "_all"; the numbers 1 to 22 map to the property names in the order
      // listed, with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "albumName");
      sKeys.put(2, "item");
      sKeys.put(3, "image3");
      sKeys.put(4, "imgUrl2");
      sKeys.put(5, "singer");
      sKeys.put(6, "imgUrl3");
      sKeys.put(7, "imgUrl1");
      sKeys.put(8, "mt");
      sKeys.put(9, "count");
      sKeys.put(10, "isMember");
      sKeys.put(11, "totalCount");
      sKeys.put(12, "title");
      sKeys.put(13, "image1");
      sKeys.put(14, "image2");
      sKeys.put(15, "itemClickListener");
      sKeys.put(16, "allIconVisible");
      sKeys.put(17, "isLogin");
      sKeys.put(18, "tvIndex");
      sKeys.put(19, "selectMode");
      sKeys.put(20, "vm");
      sKeys.put(21, "text");
      // Highest number, 22; convertBrIdToString returns null for 23 and above, and also for any
      // negative number.
      sKeys.put(22, "imgAvatarUrl");
    }
  }
}
