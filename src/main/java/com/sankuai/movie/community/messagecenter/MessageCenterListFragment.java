/*
 * Shows the signed-in account's message-center groups as a list and opens the matching screen when
 * a row is tapped. doLoad fetches the groups from the network with the account's token and user
 * id. formatData passes the result through as a list, and MessageAdapter, built in createAdapter,
 * fills each row with a title, an unread badge, an icon and a one-line preview. The adapter reads
 * the fragment's inflater, imageLoader and activity, so onCreate must run before any row is bound.
 * reload only triggers the base refresh.
 */
package com.sankuai.movie.community.messagecenter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.MessageCenterItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelRxRcFragment;
import com.drarevel.android.service.net.CacheTime;
import com.sankuai.movie.messagecenter.repo.MessageCenterService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import rx.Observable;
/**
 * Every method here first asks PatchProxy whether a replacement is registered for it. If one is,
 * the call goes to accessDispatch with the same arguments and the body below does not run.
 */
public class MessageCenterListFragment extends DrareVelRxRcFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate; doLoad reads the token and user id from it on each request.
     */
    public AccountService accountService;
    /**
     * Set in onCreate and used by bindDataItem for rows whose icon is a URL.
     */
    public ImageLoader imageLoader;

    /**
     * An inner, non-static class, so its methods can reach the fragment's inflater, imageLoader
     * and activity through MessageCenterListFragment.this.
     */
    public final class MessageAdapter extends HeaderFooterAdapter<MessageCenterItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MessageAdapter(Context context) {
            super(context);
            Object[] objArr = {MessageCenterListFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect = MessageAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8075d2fb0abefb29184f2ca6173685a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8075d2fb0abefb29184f2ca6173685a5");
            }
        }

        @Override
        public final View createDataItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = MessageAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d598fa289dac507962c159becce639e5", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d598fa289dac507962c159becce639e5");
            }
            // Inflates against the parent for layout params but does not attach, leaving
            // attachment to the RecyclerView.
            return MessageCenterListFragment.getInflater(MessageCenterListFragment.this).inflate(R.layout.list_item_message_center, viewGroup, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int i) {
            Object[] objArr = {holder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = MessageAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e02fbcb89af8d64a375a28c7b7882d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e02fbcb89af8d64a375a28c7b7882d9");
                return;
            }
            // A null item leaves the row untouched.
            final MessageCenterItem messageCenterItem = getItem(i);
            if (messageCenterItem != null) {
                ((TextView) holder.getView(R.id.tvMessageTitle)).setText(messageCenterItem.title);
                // A count of zero or less hides the badge and shows the arrow; a positive count
                // does the opposite. Both views are set in each branch because a recycled row may
                // carry the other state.
                if (messageCenterItem.unreadCount <= 0) {
                    holder.getView(R.id.tvMessageNum).setVisibility(View.GONE);
                    holder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_arrow).setVisibility(View.GONE);
                    holder.getView(R.id.tvMessageNum).setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7".
                    sb.append(messageCenterItem.unreadCount > 99 ? "99+" : messageCenterItem.unreadCount + "");
                    holder.setText(R.id.tvMessageNum, sb.toString());
                }
                // Position 0 shows a top spacer instead of the divider line, and every other row
                // shows the divider. Both views are set each time because rows are recycled.
                if (i == 0) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                    holder.getView(R.id.first_space).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.first_space).setVisibility(View.GONE);
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                // With no icon URL, a local drawable chosen by group id is used. Otherwise the URL
                // is resized to 45 by 45 and loaded, with the default avatar as both the
                // placeholder and the error image.
                if (TextUtils.isEmpty(messageCenterItem.icon)) {
                    ((ImageView) holder.getView(R.id.aimMessageImage)).setImageResource(getIconResource(messageCenterItem.messageGroupId));
                } else {
                    imageLoader.loadWithPlaceHoderAndError((ImageView) holder.getView(R.id.aimMessageImage), ImageUrlUtils.getResizedUrl(messageCenterItem.icon, new int[]{45, 45}), R.drawable.user_header_image_default, R.drawable.user_header_image_default);
                }
                // The listener captures this row's item, so a new listener is set on every bind to
                // match the item the recycled view now shows.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "9f32733a71ffd33e4e5730a7842925e8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "9f32733a71ffd33e4e5730a7842925e8");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        // The event starts with one identifier, and groups 1 to 4 get a second
                        // setCid call with their own value. The event is reported once, after
                        // navigation, whichever branch ran.
                        AnalyseEvent event = AnalyseManager.newEvent().setCid("c_ynycf90");
                        // Group 2 opens the Q&A list and group 1 opens the like-and-comment list;
                        // any other group navigates only when it carries a non-empty url.
                        if (messageCenterItem.messageGroupId == 2) {
                            event.setCid("b_movie_3gd58jp9_mc");
                            Intent intent = new Intent(MessageCenterListFragment.this.getActivity(), AskAndAnswerListActivity.class);
                            MessageCenterListFragment.this.getActivity().startActivity(intent);
                        } else if (messageCenterItem.messageGroupId == 1) {
                            event.setCid("b_movie_rf0umye7_mc");
                            Intent intent2 = new Intent(MessageCenterListFragment.this.getActivity(), LikeAndCommentListActivity.class);
                            MessageCenterListFragment.this.getActivity().startActivity(intent2);
                        } else {
                            if (messageCenterItem.messageGroupId == 3) {
                                event.setCid("b_movie_m6brb58r_mc");
                            } else if (messageCenterItem.messageGroupId == 4) {
                                event.setCid("b_movie_ioc5z4vp_mc");
                            }
                            // The url is opened as a VIEW intent through MovieIntents.startIntent.
                            // An empty url means the tap is only reported.
                            if (!TextUtils.isEmpty(messageCenterItem.url)) {
                                Intent intent3 = new Intent("android.intent.action.VIEW");
                                intent3.setData(Uri.parse(messageCenterItem.url));
                                MovieIntents.startIntent(MessageCenterListFragment.this.getActivity(), intent3);
                            }
                        }
                        AnalyseManager.report(event);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                TextView textView = (TextView) holder.getView(R.id.tvMessageDetail);
                // Without a recent message only the default text can be shown.
                if (messageCenterItem.recentMessage == null) {
                    if (!TextUtils.isEmpty(messageCenterItem.defaultMessage)) {
                        textView.setText(messageCenterItem.defaultMessage);
                    }
                } else if (!TextUtils.isEmpty(messageCenterItem.recentMessage.text)) {
                    // Without a sender nickname the bare text is shown and the method returns,
                    // since the preview is the last step of binding.
                    if (messageCenterItem.recentMessage.sender == null || TextUtils.isEmpty(messageCenterItem.recentMessage.sender.nickName)) {
                        textView.setText(messageCenterItem.recentMessage.text);
                        return;
                    }
                    // Nickname and text are joined with no separator, and a non-empty topic is
                    // then appended in double quotes. For example, nickname "fan", text " replied
                    // to " and topic "news" give: fan replied to "news".
                    String str = messageCenterItem.recentMessage.sender.nickName + messageCenterItem.recentMessage.text;
                    if (!TextUtils.isEmpty(messageCenterItem.recentMessage.topic)) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str);
                        sb2.append("\"");
                        sb2.append(messageCenterItem.recentMessage.topic);
                        sb2.append("\"");
                        str = sb2.toString();
                    }
                    textView.setText(str);
                } else if (!TextUtils.isEmpty(messageCenterItem.recentMessage.title)) {
                    textView.setText(messageCenterItem.recentMessage.title);
                } else if (!TextUtils.isEmpty(messageCenterItem.defaultMessage)) {
                    textView.setText(messageCenterItem.defaultMessage);
                }
            }
        }

        // Maps a message group id to its fallback icon.
        private int getIconResource(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = MessageAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5783d834b8bad077193b362cdf35837", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5783d834b8bad077193b362cdf35837")).intValue();
            }
            // Groups 1 to 5 have their own icons; any other id, including 0 or a negative one,
            // falls back to the default avatar.
            switch (i) {
                case 1:
                    return R.drawable.icon_comment;
                case 2:
                    return R.drawable.icon_qa;
                case 3:
                    return R.drawable.icon_vip;
                case 4:
                    return R.drawable.icon_welfare;
                case 5:
                    return R.drawable.icon_headline;
                default:
                    return R.drawable.user_header_image_default;
            }
        }
    }

    @Override
    public final List formatData(Object obj) {
        // The cast assumes the loaded object is the list that doLoad emits; an object of any other
        // type fails here with a ClassCastException.
        return (List) obj;
    }

    /**
     * Static accessor that lets MessageAdapter reach the fragment's layoutInflater field.
     */
    public static LayoutInflater getInflater(MessageCenterListFragment messageCenterListFragment) {
        return messageCenterListFragment.layoutInflater;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MessageCenterListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ac26f60ab58e9286ba90c9ebd777e86d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ac26f60ab58e9286ba90c9ebd777e86d");
            return;
        }
        // The base onCreate runs first, and the services that the adapter and doLoad depend on are
        // obtained after it.
        super.onCreate(bundle);
        this.accountService = AccountService.getInstance();
        // The image loader is looked up for the host activity, so getActivity() must be attached
        // at this point.
        this.imageLoader = ServiceLoaderFacade.load(getActivity(), ImageLoader.class);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageCenterListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc191c2797899462ee02269d3293a941", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc191c2797899462ee02269d3293a941");
        }
        return new MessageAdapter(getActivity());
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageCenterListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1edbcf168d5f50c8456fae2756de64c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1edbcf168d5f50c8456fae2756de64c");
            return;
        }
        super.onResume();
        // Color.alpha(0) evaluates to 0, so on each resume the list background is set to a fully
        // transparent color.
        getRcView().setBackgroundColor(Color.alpha(0));
    }

    /**
     * Public entry point for callers that want the list reloaded; it delegates to the base
     * refresh.
     */
    public final void reload() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MessageCenterListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34a370facbf62bc8503cec589b92a284", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34a370facbf62bc8503cec589b92a284");
        } else {
            refresh();
        }
    }

    @Override
    public final Observable<List<MessageCenterItem>> doLoad(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MessageCenterListFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bb2bd57f6b5d48165149d3965d6f4a0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5bb2bd57f6b5d48165149d3965d6f4a0");
        }
        // Each load is built with the "force_network" mode and CacheTime.NO_CACHE, and sends the
        // account's current token and user id.
        return MessageCenterService.createService("force_network", CacheTime.NO_CACHE).getMsgCenterRequestAsync(this.accountService.getToken2(), this.accountService.getUserId());
    }
}
