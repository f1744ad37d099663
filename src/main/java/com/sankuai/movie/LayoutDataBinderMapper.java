/*
 * Maps an Android layout resource id to the generated data binding object for that layout, after
 * checking the tag on the layout's root view. A static SparseIntArray turns each R.layout id into
 * a local number from 1 to 82. The single-view getDataBinder splits that number into two ranges
 * and hands it to bindLayouts1To50 or bindLayouts51To82. The View[] overload uses its own switch,
 * which covers only the layouts whose bindings are built from a view array. Each method first asks
 * PatchProxy whether changeQuickRedirect should take the call, and runs its own body only when it
 * does not; collectDependencies returns two further mappers.
 */
package com.sankuai.movie;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.drarevel.ktx.scenes.SceneDataBinderMapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.databinding.ActivityUsercenterBindingImpl;
import com.sankuai.movie.databinding.ActivityUsernameBindingImpl;
import com.sankuai.movie.databinding.ActivityWishLookMovieLayoutBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemBaseinfoBindingImpl;
import com.sankuai.movie.databinding.ActorDataTitleContentGroupBinding;
import com.sankuai.movie.databinding.ActorDataItemProviderBindingImpl;
import com.sankuai.movie.databinding.ActorDataItemRecycleviewBindingImpl;
import com.sankuai.movie.databinding.ActorRelatedItemQuotesEvaluationTriviaBindingImpl;
import com.sankuai.movie.databinding.BarrageScrollViewBindingImpl;
import com.sankuai.movie.databinding.CompanyDetailInfoBindingImpl;
import com.sankuai.movie.databinding.CompanyListItemBindingImpl;
import com.sankuai.movie.databinding.CompanyListTitleBindingImpl;
import com.sankuai.movie.databinding.CompanyRelativeItemBindingImpl;
import com.sankuai.movie.databinding.FeedStreamAuthorWithApproveReplyBindingImpl;
import com.sankuai.movie.databinding.FeedStreamImage1BindingImpl;
import com.sankuai.movie.databinding.FeedStreamTitleBindingImpl;
import com.sankuai.movie.databinding.FeedStreamTopicImage3BindingImpl;
import com.sankuai.movie.databinding.FragmentCompanyDetailContainerBindingImpl;
import com.sankuai.movie.databinding.CompanyDetailInfoBindingImpl2;
import com.sankuai.movie.databinding.MovieViewPlaceBindingImpl;
import com.sankuai.movie.databinding.MovieWishLookBindingImpl;
import com.sankuai.movie.databinding.FragmentMusicListBindingImpl;
import com.sankuai.movie.databinding.FragmentNewsListBindingImpl;
import com.sankuai.movie.databinding.HavefunBlockListBindingImpl;
import com.sankuai.movie.databinding.HavefunBlockListItemBindingImpl;
import com.sankuai.movie.databinding.SearchBottomBlockBindingImpl;
import com.sankuai.movie.databinding.SearchRankBindingImpl;
import com.sankuai.movie.databinding.SearchRankContainerBindingImpl;
import com.sankuai.movie.databinding.SearchRankItemBindingImpl;
import com.sankuai.movie.databinding.ListItemAskAnswerBindingImpl;
import com.sankuai.movie.databinding.ListItemLikeCommentBindingImpl;
import com.sankuai.movie.databinding.ListItemMessageCenterBindingImpl;
import com.sankuai.movie.databinding.ListItemMovieTechnicalsBindingImpl;
import com.sankuai.movie.databinding.ListItemViewPlaceItemBindingImpl;
import com.sankuai.movie.databinding.ReputationContentContainerBindingImpl;
import com.sankuai.movie.databinding.ReputationBindingImpl;
import com.sankuai.movie.databinding.RankBoardRecommendTagBindingImpl;
import com.sankuai.movie.databinding.ReputationRankBoardBindingImpl;
import com.sankuai.movie.databinding.ReputationRecommendTagBindingImpl;
import com.sankuai.movie.databinding.ReputationRightTopBindingImpl;
import com.sankuai.movie.databinding.ScoreSummaryBindingImpl;
import com.sankuai.movie.databinding.WishContentBindingImpl;
import com.sankuai.movie.databinding.WishUserItemBindingImpl;
import com.sankuai.movie.databinding.SelectedServicesBindingImpl;
import com.sankuai.movie.databinding.CouponNoticeCustomLineBindingImpl;
import com.sankuai.movie.databinding.CouponNoticeDoubleLineBindingImpl;
import com.sankuai.movie.databinding.CouponNoticeSingleLineBindingImpl;
import com.sankuai.movie.databinding.ModifySexItemBindingImpl;
import com.sankuai.movie.databinding.OrderNoticeViewBindingImpl;
import com.sankuai.movie.databinding.SelectedServicesItemBindingImpl;
import com.sankuai.movie.databinding.MovieDetailHotTopicBlockBindingImpl;
import com.sankuai.movie.databinding.OverseasShowBindingImpl;
import com.sankuai.movie.databinding.OverseasTicketBindingImpl;
import com.sankuai.movie.databinding.MovieDetailListFragmentBindingImpl;
import com.sankuai.movie.databinding.OverseasFeedGifBindingImpl;
import com.sankuai.movie.databinding.OverseasFeedCoverBindingImpl;
import com.sankuai.movie.databinding.RelatedUgcBindingImpl;
import com.sankuai.movie.databinding.SoundtrackHeaderBindingImpl;
import com.sankuai.movie.databinding.MovieSoundtrackListItemBindingImpl;
import com.sankuai.movie.databinding.UserAccountBindingImpl;
import com.sankuai.movie.databinding.UserActionListBindingImpl;
import com.sankuai.movie.databinding.UserRateMovieItemBindingImpl;
import com.sankuai.movie.databinding.MineAssetsBindingImpl;
import com.sankuai.movie.databinding.MineAssetsItemBindingImpl;
import com.sankuai.movie.databinding.MineOrderBindingImpl;
import com.sankuai.movie.databinding.MineOrderItemBindingImpl;
import com.sankuai.movie.databinding.MineServicesBindingImpl;
import com.sankuai.movie.databinding.MineServicesItemBindingImpl;
import com.sankuai.movie.databinding.MineWishReservationBindingImpl;
import com.sankuai.movie.databinding.ImageAutoChangeBinding;
import com.sankuai.movie.databinding.ZootopiaActivityBinding;
import com.sankuai.movie.databinding.VipServiceBindingImpl;
import com.sankuai.movie.databinding.VipServiceTimeBindingImpl;
import com.sankuai.movie.databinding.AboutPhoneAndVipBinding;
import com.sankuai.movie.databinding.EmptyActivityBinding;
import com.sankuai.movie.databinding.HomeConstraintBinding;
import com.sankuai.movie.databinding.ActivityImageSettingBindingImpl;
import com.sankuai.movie.databinding.ActivityMessageNotifyBindingImpl;
import com.sankuai.movie.databinding.PrivacySettingsBinding;
import com.sankuai.movie.databinding.PrivacyMovieListBindingImpl;
import com.sankuai.movie.databinding.FragmentStateBindingImpl;
import com.sankuai.movie.databinding.ShowCollectionBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyed on the R.layout id the caller passes in. It returns null for any layout it does not list,
 * and throws when a listed layout's root view has no tag or has a tag that does not match. To add
 * a layout, give it an entry in layoutIds and a case for its local number in the bind method for
 * that range. If its binding class is built from a View[], it also needs a case in the View[]
 * overload.
 */
public final class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Maps resource id to local number and is filled once in the static block. Local numbers run
     * from 1 to 82 with no gaps, and every switch below keys on them. A layout that is not in the
     * table reads back as 0 from SparseIntArray.get, and every lookup here treats that as a layout
     * this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;
    /**
     * Read by every guard below. Each method passes it to PatchProxy.isSupport together with its
     * boxed arguments and a fixed method number. It is static and not final, so it holds whatever
     * was last assigned to it, and is null until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Sized for the 82 entries put below, so filling the table does not need to grow its
        // backing arrays.
        SparseIntArray ids = new SparseIntArray(82);
        // ids and layoutIds are the same object. The first put goes through the local name and the
        // rest through the field, all into one table.
        layoutIds = ids;
        // Local numbers follow the order of these puts, not the numeric values of the resource
        // ids, which the Android build assigns. For example, about_phone_vip_kt maps to 1, so the
        // single-view getDataBinder computes group 0 and sends it to case 1 of bindLayouts1To50.
        ids.put(R.layout.about_phone_vip_kt, 1);
        layoutIds.put(R.layout.about_phone_vip_v2_kt, 2);
        layoutIds.put(R.layout.activity_about, 3);
        layoutIds.put(R.layout.activity_empty, 4);
        layoutIds.put(R.layout.activity_home_new, 5);
        layoutIds.put(R.layout.activity_image_setting, 6);
        layoutIds.put(R.layout.activity_message_notify, 7);
        layoutIds.put(R.layout.activity_options, 8);
        layoutIds.put(R.layout.activity_privacy_movie_list, 9);
        layoutIds.put(R.layout.activity_real_name_cert, 10);
        layoutIds.put(R.layout.activity_show_collection, 11);
        layoutIds.put(R.layout.activity_usercenter, 12);
        layoutIds.put(R.layout.activity_username, 13);
        layoutIds.put(R.layout.activity_wish_look_movie_layout, 14);
        layoutIds.put(R.layout.actor_data_item_baseinfo, 15);
        layoutIds.put(R.layout.actor_data_item_group_title_content, 16);
        layoutIds.put(R.layout.actor_data_item_provider, 17);
        layoutIds.put(R.layout.actor_data_item_recycleview, 18);
        layoutIds.put(R.layout.actor_related_item_quotes_evaluation_trivia, 19);
        layoutIds.put(R.layout.barrage_scroll_view_layout, 20);
        layoutIds.put(R.layout.company_detail_info, 21);
        layoutIds.put(R.layout.company_list_item, 22);
        layoutIds.put(R.layout.company_list_title, 23);
        layoutIds.put(R.layout.company_relative_item, 24);
        layoutIds.put(R.layout.feed_stream_author_with_approve_reply, 25);
        layoutIds.put(R.layout.feed_stream_image1, 26);
        layoutIds.put(R.layout.feed_stream_title, 27);
        layoutIds.put(R.layout.feed_stream_topic_image3, 28);
        layoutIds.put(R.layout.fragment_company_detail_container, 29);
        layoutIds.put(R.layout.fragment_company_detail_info, 30);
        layoutIds.put(R.layout.fragment_movie_view_place, 31);
        layoutIds.put(R.layout.fragment_movie_wish_look, 32);
        layoutIds.put(R.layout.fragment_music_list, 33);
        layoutIds.put(R.layout.fragment_news_list, 34);
        layoutIds.put(R.layout.layout_havefun_block_list, 35);
        layoutIds.put(R.layout.layout_havefun_block_list_item, 36);
        layoutIds.put(R.layout.layout_search_bottom_block, 37);
        layoutIds.put(R.layout.layout_search_rank, 38);
        layoutIds.put(R.layout.layout_search_rank_container, 39);
        layoutIds.put(R.layout.layout_search_rank_item, 40);
        layoutIds.put(R.layout.list_item_ask_answer, 41);
        layoutIds.put(R.layout.list_item_like_comment, 42);
        layoutIds.put(R.layout.list_item_message_center, 43);
        layoutIds.put(R.layout.list_item_movie_technicals, 44);
        layoutIds.put(R.layout.list_item_view_place_item, 45);
        // Entries 46 to 54 are the reputation and wish layouts. Every layout here whose name ends
        // in _kt has a binding built from a View[], so each of them also has a case in the View[]
        // overload's switch.
        layoutIds.put(R.layout.drarevel_movie_reputation_content_container_kt, 46);
        layoutIds.put(R.layout.drarevel_movie_reputation_kt, 47);
        layoutIds.put(R.layout.drarevel_movie_reputation_rank_board_and_recommend_tag_kt, 48);
        layoutIds.put(R.layout.drarevel_movie_reputation_rank_board_kt, 49);
        layoutIds.put(R.layout.drarevel_movie_reputation_recommend_tag_kt, 50);
        // 51 is the first number handled by bindLayouts51To82: (51 - 1) / 50 gives 1, while entry
        // 50 gives 49 / 50 = 0 and stays in the first method.
        layoutIds.put(R.layout.drarevel_movie_reputation_right_top_kt, 51);
        layoutIds.put(R.layout.drarevel_movie_reputation_scorestar_content_kt, 52);
        layoutIds.put(R.layout.drarevel_movie_reputation_wish_content_kt, 53);
        layoutIds.put(R.layout.drarevel_movie_wish_user_item_kt, 54);
        layoutIds.put(R.layout.mine_center_selected_services, 55);
        layoutIds.put(R.layout.mine_coupon_notice_view_custom_line_layout_kt, 56);
        layoutIds.put(R.layout.mine_coupon_notice_view_double_line_layout_kt, 57);
        layoutIds.put(R.layout.mine_coupon_notice_view_single_line_layout_kt, 58);
        layoutIds.put(R.layout.mine_modifysex_item, 59);
        layoutIds.put(R.layout.mine_order_notice_view_kt, 60);
        layoutIds.put(R.layout.mine_selected_services_item, 61);
        layoutIds.put(R.layout.movie_detail_hot_topic_block_layout, 62);
        layoutIds.put(R.layout.movie_falls_feed_overseas_show, 63);
        layoutIds.put(R.layout.movie_falls_feed_overseas_ticket, 64);
        layoutIds.put(R.layout.movie_item_detail_list_fragment, 65);
        layoutIds.put(R.layout.movie_main_falls_feed_image_element, 66);
        layoutIds.put(R.layout.movie_overseas_feed_item, 67);
        layoutIds.put(R.layout.movie_related_ugc_layout, 68);
        layoutIds.put(R.layout.movie_soundtrack_header_fragment_layout, 69);
        layoutIds.put(R.layout.movie_soundtrack_list_item, 70);
        layoutIds.put(R.layout.user_account, 71);
        layoutIds.put(R.layout.user_action_list_new, 72);
        layoutIds.put(R.layout.user_rate_movie_item_new, 73);
        layoutIds.put(R.layout.view_mine_assets, 74);
        layoutIds.put(R.layout.view_mine_assets_item, 75);
        layoutIds.put(R.layout.view_mine_order, 76);
        layoutIds.put(R.layout.view_mine_order_item, 77);
        layoutIds.put(R.layout.view_mine_services, 78);
        layoutIds.put(R.layout.view_mine_services_item, 79);
        layoutIds.put(R.layout.view_mine_wish_reservation, 80);
        layoutIds.put(R.layout.view_mine_wish_reservation_item, 81);
        // 82 is the highest local number. A new entry 83 would still give (83 - 1) / 50 = 1, so it
        // would need a case in bindLayouts51To82; without one it would reach that method's default
        // and come back as null.
        layoutIds.put(R.layout.zootopia_activity, 82);
    }

    /**
     * Builds the binding for local numbers 1 to 50. getDataBinder calls it only after it has
     * confirmed the tag is non-null. Each case compares the tag with the one string expected for
     * its layout, then either constructs the binding or throws an IllegalArgumentException that
     * names the layout and appends the tag it received. A number outside 1 to 50 falls to default
     * and yields null.
     */
    private ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int i, Object tag) {
        // The arguments are packed into an Object[] in parameter order so PatchProxy receives them
        // as one array; i is boxed as an Integer.
        Object[] args = {component, view, Integer.valueOf(i), tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy.isSupport reports that the redirect handles this method, the dispatched
        // result is cast to ViewDataBinding and returned, and the switch below never runs. The
        // integer is this method's own fixed number in both calls, and every method in this class
        // passes a different one.
        if (PatchProxy.isSupport(args, this, redirect, 6072592)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(args, this, redirect, 6072592);
        }
        // i is the local number from layoutIds, not the R.layout id, because getDataBinder has
        // already translated it.
        switch (i) {
            case 1:
                // equals is called on the literal, so the tag's runtime type cannot cause an
                // exception here. A tag that is not a String, or a String with different text,
                // fails the check and reaches the throw.
                if ("layout/about_phone_vip_kt_0".equals(tag)) {
                    // Bindings whose constructor takes a View[] get the single root wrapped in a
                    // one-element array. In this method that applies to cases 1, 2, 20 and 46 to
                    // 50. The View[] overload builds the same classes from the caller's array.
                    return new VipServiceBindingImpl(component, new View[]{view});
                }
                // The throw runs only on a mismatch. Its message names this layout and appends the
                // received tag through string concatenation, so the exception text shows both what
                // was expected and what arrived.
                throw new IllegalArgumentException("The tag for about_phone_vip_kt is invalid. Received: " + tag);
            case 2:
                if ("layout/about_phone_vip_v2_kt_0".equals(tag)) {
                    return new VipServiceTimeBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for about_phone_vip_v2_kt is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_about_0".equals(tag)) {
                    // Cases 3 to 19 and 21 to 45 pass the view itself. None of them has a case in
                    // the View[] overload, so asking that overload for any of these layouts
                    // returns null.
                    return new AboutPhoneAndVipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_empty_0".equals(tag)) {
                    return new EmptyActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_empty is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_home_new_0".equals(tag)) {
                    return new HomeConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_image_setting_0".equals(tag)) {
                    return new ActivityImageSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image_setting is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_message_notify_0".equals(tag)) {
                    return new ActivityMessageNotifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_notify is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_options_0".equals(tag)) {
                    return new PrivacySettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_options is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_privacy_movie_list_0".equals(tag)) {
                    return new PrivacyMovieListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_movie_list is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_real_name_cert_0".equals(tag)) {
                    // Each binding class is chosen by its case, not derived from the layout name.
                    // Changing which class a layout gets means editing that case here, and the
                    // View[] overload's case too when the layout has one.
                    return new FragmentStateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_real_name_cert is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_show_collection_0".equals(tag)) {
                    return new ShowCollectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_show_collection is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_usercenter_0".equals(tag)) {
                    return new ActivityUsercenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_usercenter is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_username_0".equals(tag)) {
                    return new ActivityUsernameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_username is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_wish_look_movie_layout_0".equals(tag)) {
                    return new ActivityWishLookMovieLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wish_look_movie_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/actor_data_item_baseinfo_0".equals(tag)) {
                    return new ActorDataItemBaseinfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for actor_data_item_baseinfo is invalid. Received: " + tag);
            case 16:
                if ("layout/actor_data_item_group_title_content_0".equals(tag)) {
                    return new ActorDataTitleContentGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for actor_data_item_group_title_content is invalid. Received: " + tag);
            case 17:
                if ("layout/actor_data_item_provider_0".equals(tag)) {
                    return new ActorDataItemProviderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for actor_data_item_provider is invalid. Received: " + tag);
            case 18:
                if ("layout/actor_data_item_recycleview_0".equals(tag)) {
                    return new ActorDataItemRecycleviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for actor_data_item_recycleview is invalid. Received: " + tag);
            case 19:
                if ("layout/actor_related_item_quotes_evaluation_trivia_0".equals(tag)) {
                    return new ActorRelatedItemQuotesEvaluationTriviaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for actor_related_item_quotes_evaluation_trivia is invalid. Received: " + tag);
            case 20:
                if ("layout/barrage_scroll_view_layout_0".equals(tag)) {
                    // Case 20 is the only array-wrapped binding between 3 and 45, and this
                    // wrapping is what gives it a matching case in the View[] overload.
                    return new BarrageScrollViewBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for barrage_scroll_view_layout is invalid. Received: " + tag);
            case 21:
                if ("layout/company_detail_info_0".equals(tag)) {
                    return new CompanyDetailInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for company_detail_info is invalid. Received: " + tag);
            case 22:
                if ("layout/company_list_item_0".equals(tag)) {
                    return new CompanyListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for company_list_item is invalid. Received: " + tag);
            case 23:
                if ("layout/company_list_title_0".equals(tag)) {
                    return new CompanyListTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for company_list_title is invalid. Received: " + tag);
            case 24:
                if ("layout/company_relative_item_0".equals(tag)) {
                    return new CompanyRelativeItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for company_relative_item is invalid. Received: " + tag);
            case 25:
                if ("layout/feed_stream_author_with_approve_reply_0".equals(tag)) {
                    return new FeedStreamAuthorWithApproveReplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_stream_author_with_approve_reply is invalid. Received: " + tag);
            case 26:
                if ("layout/feed_stream_image1_0".equals(tag)) {
                    return new FeedStreamImage1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_stream_image1 is invalid. Received: " + tag);
            case 27:
                if ("layout/feed_stream_title_0".equals(tag)) {
                    return new FeedStreamTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_stream_title is invalid. Received: " + tag);
            case 28:
                if ("layout/feed_stream_topic_image3_0".equals(tag)) {
                    return new FeedStreamTopicImage3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_stream_topic_image3 is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_company_detail_container_0".equals(tag)) {
                    return new FragmentCompanyDetailContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_company_detail_container is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_company_detail_info_0".equals(tag)) {
                    return new CompanyDetailInfoBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_company_detail_info is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_movie_view_place_0".equals(tag)) {
                    return new MovieViewPlaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_movie_view_place is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_movie_wish_look_0".equals(tag)) {
                    return new MovieWishLookBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_movie_wish_look is invalid. Received: " + tag);
            case 33:
                if ("layout/fragment_music_list_0".equals(tag)) {
                    return new FragmentMusicListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_news_list_0".equals(tag)) {
                    return new FragmentNewsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
            case 35:
                if ("layout/layout_havefun_block_list_0".equals(tag)) {
                    return new HavefunBlockListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_havefun_block_list is invalid. Received: " + tag);
            case 36:
                if ("layout/layout_havefun_block_list_item_0".equals(tag)) {
                    return new HavefunBlockListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_havefun_block_list_item is invalid. Received: " + tag);
            case 37:
                if ("layout/layout_search_bottom_block_0".equals(tag)) {
                    return new SearchBottomBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_bottom_block is invalid. Received: " + tag);
            case 38:
                if ("layout/layout_search_rank_0".equals(tag)) {
                    return new SearchRankBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_rank is invalid. Received: " + tag);
            case 39:
                if ("layout/layout_search_rank_container_0".equals(tag)) {
                    return new SearchRankContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_rank_container is invalid. Received: " + tag);
            case 40:
                if ("layout/layout_search_rank_item_0".equals(tag)) {
                    return new SearchRankItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_rank_item is invalid. Received: " + tag);
            case 41:
                if ("layout/list_item_ask_answer_0".equals(tag)) {
                    return new ListItemAskAnswerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_ask_answer is invalid. Received: " + tag);
            case 42:
                if ("layout/list_item_like_comment_0".equals(tag)) {
                    return new ListItemLikeCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_like_comment is invalid. Received: " + tag);
            case 43:
                if ("layout/list_item_message_center_0".equals(tag)) {
                    return new ListItemMessageCenterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_message_center is invalid. Received: " + tag);
            case 44:
                if ("layout/list_item_movie_technicals_0".equals(tag)) {
                    return new ListItemMovieTechnicalsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_movie_technicals is invalid. Received: " + tag);
            case 45:
                if ("layout/list_item_view_place_item_0".equals(tag)) {
                    return new ListItemViewPlaceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_view_place_item is invalid. Received: " + tag);
            case 46:
                if ("layout/drarevel_movie_reputation_content_container_kt_0".equals(tag)) {
                    return new ReputationContentContainerBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_content_container_kt is invalid. Received: " + tag);
            case 47:
                if ("layout/drarevel_movie_reputation_kt_0".equals(tag)) {
                    return new ReputationBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_kt is invalid. Received: " + tag);
            case 48:
                if ("layout/drarevel_movie_reputation_rank_board_and_recommend_tag_kt_0".equals(tag)) {
                    return new RankBoardRecommendTagBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_and_recommend_tag_kt is invalid. Received: " + tag);
            case 49:
                if ("layout/drarevel_movie_reputation_rank_board_kt_0".equals(tag)) {
                    return new ReputationRankBoardBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_kt is invalid. Received: " + tag);
            case 50:
                if ("layout/drarevel_movie_reputation_recommend_tag_kt_0".equals(tag)) {
                    return new ReputationRecommendTagBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_recommend_tag_kt is invalid. Received: " + tag);
            // Not reached for numbers that come from layoutIds through getDataBinder, because
            // group 0 holds only 1 to 50 and each of them has a case. Only a call with some other
            // number gets null here.
            default:
                return null;
        }
    }

    /**
     * Follows the same pattern as bindLayouts1To50 for local numbers 51 to 82, and is reached when
     * (n - 1) / 50 equals 1. Its guard passes its own method number, distinct from the first
     * range's.
     */
    private ViewDataBinding bindLayouts51To82(DataBindingComponent component, View view, int i, Object tag) {
        Object[] args = {component, view, Integer.valueOf(i), tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the redirect takes this call, its result replaces the whole switch, including the tag
        // checks.
        if (PatchProxy.isSupport(args, this, redirect, 4854258)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(args, this, redirect, 4854258);
        }
        // Constructor forms are mixed in this range. Cases 51 to 58, 60, 74 to 78, 80 and 81 wrap
        // the view in a one-element array. Cases 59, 61 to 73, 79 and 82 pass the view directly.
        switch (i) {
            case 51:
                if ("layout/drarevel_movie_reputation_right_top_kt_0".equals(tag)) {
                    return new ReputationRightTopBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_right_top_kt is invalid. Received: " + tag);
            case 52:
                if ("layout/drarevel_movie_reputation_scorestar_content_kt_0".equals(tag)) {
                    return new ScoreSummaryBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_scorestar_content_kt is invalid. Received: " + tag);
            case 53:
                if ("layout/drarevel_movie_reputation_wish_content_kt_0".equals(tag)) {
                    return new WishContentBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_wish_content_kt is invalid. Received: " + tag);
            case 54:
                if ("layout/drarevel_movie_wish_user_item_kt_0".equals(tag)) {
                    return new WishUserItemBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_wish_user_item_kt is invalid. Received: " + tag);
            case 55:
                if ("layout/mine_center_selected_services_0".equals(tag)) {
                    return new SelectedServicesBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for mine_center_selected_services is invalid. Received: " + tag);
            case 56:
                if ("layout/mine_coupon_notice_view_custom_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeCustomLineBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_custom_line_layout_kt is invalid. Received: " + tag);
            case 57:
                if ("layout/mine_coupon_notice_view_double_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeDoubleLineBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_double_line_layout_kt is invalid. Received: " + tag);
            case 58:
                if ("layout/mine_coupon_notice_view_single_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeSingleLineBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_single_line_layout_kt is invalid. Received: " + tag);
            case 59:
                if ("layout/mine_modifysex_item_0".equals(tag)) {
                    // 59 is the first single-view case in this range. It has no entry in the
                    // View[] overload, so that overload returns null for mine_modifysex_item.
                    return new ModifySexItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mine_modifysex_item is invalid. Received: " + tag);
            case 60:
                if ("layout/mine_order_notice_view_kt_0".equals(tag)) {
                    return new OrderNoticeViewBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for mine_order_notice_view_kt is invalid. Received: " + tag);
            case 61:
                if ("layout/mine_selected_services_item_0".equals(tag)) {
                    return new SelectedServicesItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mine_selected_services_item is invalid. Received: " + tag);
            case 62:
                if ("layout/movie_detail_hot_topic_block_layout_0".equals(tag)) {
                    return new MovieDetailHotTopicBlockBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_detail_hot_topic_block_layout is invalid. Received: " + tag);
            case 63:
                if ("layout/movie_falls_feed_overseas_show_0".equals(tag)) {
                    return new OverseasShowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_falls_feed_overseas_show is invalid. Received: " + tag);
            case 64:
                if ("layout/movie_falls_feed_overseas_ticket_0".equals(tag)) {
                    return new OverseasTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_falls_feed_overseas_ticket is invalid. Received: " + tag);
            case 65:
                if ("layout/movie_item_detail_list_fragment_0".equals(tag)) {
                    return new MovieDetailListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_item_detail_list_fragment is invalid. Received: " + tag);
            case 66:
                if ("layout/movie_main_falls_feed_image_element_0".equals(tag)) {
                    return new OverseasFeedGifBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_main_falls_feed_image_element is invalid. Received: " + tag);
            case 67:
                if ("layout/movie_overseas_feed_item_0".equals(tag)) {
                    return new OverseasFeedCoverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_overseas_feed_item is invalid. Received: " + tag);
            case 68:
                if ("layout/movie_related_ugc_layout_0".equals(tag)) {
                    return new RelatedUgcBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_related_ugc_layout is invalid. Received: " + tag);
            case 69:
                if ("layout/movie_soundtrack_header_fragment_layout_0".equals(tag)) {
                    return new SoundtrackHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_soundtrack_header_fragment_layout is invalid. Received: " + tag);
            case 70:
                if ("layout/movie_soundtrack_list_item_0".equals(tag)) {
                    return new MovieSoundtrackListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for movie_soundtrack_list_item is invalid. Received: " + tag);
            case 71:
                if ("layout/user_account_0".equals(tag)) {
                    return new UserAccountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_account is invalid. Received: " + tag);
            case 72:
                if ("layout/user_action_list_new_0".equals(tag)) {
                    return new UserActionListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_action_list_new is invalid. Received: " + tag);
            case 73:
                if ("layout/user_rate_movie_item_new_0".equals(tag)) {
                    return new UserRateMovieItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_rate_movie_item_new is invalid. Received: " + tag);
            case 74:
                if ("layout/view_mine_assets_0".equals(tag)) {
                    return new MineAssetsBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_assets is invalid. Received: " + tag);
            case 75:
                if ("layout/view_mine_assets_item_0".equals(tag)) {
                    return new MineAssetsItemBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_assets_item is invalid. Received: " + tag);
            case 76:
                if ("layout/view_mine_order_0".equals(tag)) {
                    return new MineOrderBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_order is invalid. Received: " + tag);
            case 77:
                if ("layout/view_mine_order_item_0".equals(tag)) {
                    return new MineOrderItemBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_order_item is invalid. Received: " + tag);
            case 78:
                if ("layout/view_mine_services_0".equals(tag)) {
                    return new MineServicesBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_services is invalid. Received: " + tag);
            case 79:
                if ("layout/view_mine_services_item_0".equals(tag)) {
                    // 79 passes the view directly, unlike its neighbours 78 and 80, which is why
                    // the View[] overload goes from 78 straight to 80.
                    return new MineServicesItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_mine_services_item is invalid. Received: " + tag);
            case 80:
                if ("layout/view_mine_wish_reservation_0".equals(tag)) {
                    return new MineWishReservationBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_wish_reservation is invalid. Received: " + tag);
            case 81:
                if ("layout/view_mine_wish_reservation_item_0".equals(tag)) {
                    // 81 builds ImageAutoChangeBinding for view_mine_wish_reservation_item, and
                    // the View[] overload pairs the same layout with the same class.
                    return new ImageAutoChangeBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_mine_wish_reservation_item is invalid. Received: " + tag);
            case 82:
                if ("layout/zootopia_activity_0".equals(tag)) {
                    return new ZootopiaActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for zootopia_activity is invalid. Received: " + tag);
            // Reached only by numbers outside 51 to 82. getDataBinder never sends such numbers
            // here, because the table stops at 82.
            default:
                return null;
        }
    }

    /**
     * Entry point for a layout whose binding starts from one root view. It translates the R.layout
     * id i through layoutIds, reads the root's tag and dispatches by range. The order matters: the
     * table lookup comes first, so an unlisted layout returns null even when its view has no tag,
     * and only listed layouts require one. A null result means this mapper has no binding for the
     * layout.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // The redirect receives the three arguments in parameter order, with the layout id boxed.
        Object[] args = {component, view, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6198559)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(args, this, redirect, 6198559);
        }
        // SparseIntArray.get returns 0 for a missing key, and no entry maps to 0 or below, so the
        // check that follows handles a miss and a non-positive value the same way.
        int localizedLayoutId = layoutIds.get(i);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be listed. For a listed layout a null
        // tag breaks the precondition, and the method throws RuntimeException instead of returning
        // null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layouts are handled in groups of 50 per method
        int group = (localizedLayoutId - 1) / 50;
        // Worked cases: local 1 gives 0 / 50 = 0 and local 50 gives 49 / 50 = 0, so both go to the
        // first method. Local 51 gives 50 / 50 = 1 and local 82 gives 81 / 50 = 1, so both go to
        // the second. Since the table holds only 1 to 82, group never exceeds 1 for a listed
        // layout.
        if (group == 0) {
            return bindLayouts1To50(component, view, localizedLayoutId, tag);
        }
        // Any group other than 0 or 1 would need a local number above 100. The table has none, so
        // this null is only a fallback.
        if (group != 1) {
            return null;
        }
        // By the formula, group 1 covers 51 to 100, but only 51 to 82 have cases. Any other number
        // would reach that method's default and return null.
        return bindLayouts51To82(component, view, localizedLayoutId, tag);
    }

    /**
     * Returns a new list on each call, holding new instances of the two mappers added below. In
     * the data binding library, a merged mapper collects the dependencies returned here so their
     * layouts can be looked up alongside the ones in layoutIds. This class itself never calls
     * them.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // As in the other guards, a redirect result replaces the list built below. args is empty
        // because this method takes no parameters.
        if (PatchProxy.isSupport(args, this, redirect, 5961470)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 5961470);
        }
        // The capacity of 2 matches the two adds that follow.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
        // Per the import, this DataBinderMapperImpl is the one from
        // androidx.databinding.library.baseAdapters, not a class in this package.
        mappers.add(new DataBinderMapperImpl());
        mappers.add(new SceneDataBinderMapper());
        return mappers;
    }

    /**
     * Entry point for a layout whose binding is built from an array of root views. Only layouts
     * whose binding class takes a View[] have cases here: 1, 2, 20, 46 to 58, 60, 74 to 78, 80 and
     * 81. That is exactly the set that bindLayouts1To50 and bindLayouts51To82 wrap in one-element
     * arrays. Every other listed layout falls to default and returns null.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int i) {
        // views goes to the redirect as the array itself, in the second slot, with the layout id
        // boxed after it.
        Object[] args = {component, views, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8669847)) {
            return (ViewDataBinding) PatchProxy.accessDispatch(args, this, redirect, 8669847);
        }
        // A null or empty array returns null before the table lookup, so views[0] below always
        // exists. It also means an empty array yields null even for a listed layout.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload: a layout missing from layoutIds returns
        // null before any tag is read.
        int localizedLayoutId = layoutIds.get(i);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the first view's tag is checked, and the remaining views go to the binding without
        // a tag check. That tag must carry the same string the single-view path expects.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // One switch covers both ranges here, with no split by 50, because only 24 local numbers
        // have cases.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/about_phone_vip_kt_0".equals(tag)) {
                    // The caller's array is passed on as given, where the single-view path builds
                    // a one-element array around its view.
                    return new VipServiceBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for about_phone_vip_kt is invalid. Received: " + tag);
            case 2:
                if ("layout/about_phone_vip_v2_kt_0".equals(tag)) {
                    return new VipServiceTimeBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for about_phone_vip_v2_kt is invalid. Received: " + tag);
            // 20 is the only number between 3 and 45 with a case here, matching its array-wrapped
            // construction in bindLayouts1To50.
            case 20:
                if ("layout/barrage_scroll_view_layout_0".equals(tag)) {
                    return new BarrageScrollViewBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for barrage_scroll_view_layout is invalid. Received: " + tag);
            case 46:
                if ("layout/drarevel_movie_reputation_content_container_kt_0".equals(tag)) {
                    return new ReputationContentContainerBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_content_container_kt is invalid. Received: " + tag);
            case 47:
                if ("layout/drarevel_movie_reputation_kt_0".equals(tag)) {
                    return new ReputationBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_kt is invalid. Received: " + tag);
            case 48:
                if ("layout/drarevel_movie_reputation_rank_board_and_recommend_tag_kt_0".equals(tag)) {
                    return new RankBoardRecommendTagBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_and_recommend_tag_kt is invalid. Received: " + tag);
            case 49:
                if ("layout/drarevel_movie_reputation_rank_board_kt_0".equals(tag)) {
                    return new ReputationRankBoardBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_rank_board_kt is invalid. Received: " + tag);
            case 50:
                if ("layout/drarevel_movie_reputation_recommend_tag_kt_0".equals(tag)) {
                    return new ReputationRecommendTagBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_recommend_tag_kt is invalid. Received: " + tag);
            case 51:
                if ("layout/drarevel_movie_reputation_right_top_kt_0".equals(tag)) {
                    return new ReputationRightTopBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_right_top_kt is invalid. Received: " + tag);
            case 52:
                if ("layout/drarevel_movie_reputation_scorestar_content_kt_0".equals(tag)) {
                    return new ScoreSummaryBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_scorestar_content_kt is invalid. Received: " + tag);
            case 53:
                if ("layout/drarevel_movie_reputation_wish_content_kt_0".equals(tag)) {
                    return new WishContentBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_reputation_wish_content_kt is invalid. Received: " + tag);
            case 54:
                if ("layout/drarevel_movie_wish_user_item_kt_0".equals(tag)) {
                    return new WishUserItemBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for drarevel_movie_wish_user_item_kt is invalid. Received: " + tag);
            case 55:
                if ("layout/mine_center_selected_services_0".equals(tag)) {
                    return new SelectedServicesBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for mine_center_selected_services is invalid. Received: " + tag);
            case 56:
                if ("layout/mine_coupon_notice_view_custom_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeCustomLineBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_custom_line_layout_kt is invalid. Received: " + tag);
            case 57:
                if ("layout/mine_coupon_notice_view_double_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeDoubleLineBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_double_line_layout_kt is invalid. Received: " + tag);
            case 58:
                if ("layout/mine_coupon_notice_view_single_line_layout_kt_0".equals(tag)) {
                    return new CouponNoticeSingleLineBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for mine_coupon_notice_view_single_line_layout_kt is invalid. Received: " + tag);
            // 59 is skipped between 58 and 60 because its binding takes a single View, so a
            // request for mine_modifysex_item here returns null.
            case 60:
                if ("layout/mine_order_notice_view_kt_0".equals(tag)) {
                    return new OrderNoticeViewBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for mine_order_notice_view_kt is invalid. Received: " + tag);
            // The jump from 60 to 74 skips 61 to 73, which bindLayouts51To82 builds from a single
            // View.
            case 74:
                if ("layout/view_mine_assets_0".equals(tag)) {
                    return new MineAssetsBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_assets is invalid. Received: " + tag);
            case 75:
                if ("layout/view_mine_assets_item_0".equals(tag)) {
                    return new MineAssetsItemBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_assets_item is invalid. Received: " + tag);
            case 76:
                if ("layout/view_mine_order_0".equals(tag)) {
                    return new MineOrderBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_order is invalid. Received: " + tag);
            case 77:
                if ("layout/view_mine_order_item_0".equals(tag)) {
                    return new MineOrderItemBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_order_item is invalid. Received: " + tag);
            case 78:
                if ("layout/view_mine_services_0".equals(tag)) {
                    return new MineServicesBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_services is invalid. Received: " + tag);
            // 79 is skipped for the same reason: bindLayouts51To82 builds
            // view_mine_services_item's binding from one View.
            case 80:
                if ("layout/view_mine_wish_reservation_0".equals(tag)) {
                    return new MineWishReservationBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_wish_reservation is invalid. Received: " + tag);
            case 81:
                if ("layout/view_mine_wish_reservation_item_0".equals(tag)) {
                    return new ImageAutoChangeBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for view_mine_wish_reservation_item is invalid. Received: " + tag);
            // Covers listed layouts whose bindings take a single View, plus any local number
            // without a case. It returns null rather than throwing, unlike a wrong tag on a number
            // that does have a case.
            default:
                return null;
        }
    }
}
