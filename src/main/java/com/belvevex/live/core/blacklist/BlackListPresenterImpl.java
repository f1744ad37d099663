/*
 * Fetches the signed-in user's black list through LiveApi.enqueue and takes the answer back as a
 * BlackListEvent on the bus. There the subscriber refills the presenter's list and drives the
 * view. setView must come before loadBlackList or refresh, since the subscriber drops every event
 * while the view is null.
 */
package com.belvevex.live.core.blacklist;

import com.belvevex.live.R;
import com.belvevex.live.app.ui.personal.BlackListView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.core.net.LiveApi;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens on the live bus from the moment it has a view until the view is detached, so an answer
 * that comes before the page is attached still reaches it. An empty list shows the empty view's
 * "no data" text (type 7), a failure its server or network text (type 2 or 1) and a toast.
 */
public class BlackListPresenterImpl implements BlackListPresenter {

    interface BlackListService {
        @GET("live/user/blacklist.json")
        Call<JsonObject> blackList(@Query("userId") long userId);
    }

    /**
     * Handed out by getBlackList and only ever cleared and refilled, never replaced, so whatever
     * holds it sees each new load.
     */
    private final List<BlackUser> blackList = new ArrayList<>();
    private BlackListView view;

    @Override
    public void setView(BlackListView view) {
        this.view = view;
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void loadBlackList() {
        final long userId = UserInfoHolder.getUserId();
        BlackListEvent event = new BlackListEvent();
        // Tags the event with the user it was asked for, so the subscriber can drop it if the
        // signed-in user has changed since.
        event.setExtra(userId);
        LiveApi.enqueue(LiveApi.create(BlackListService.class).blackList(userId), event, new LiveApi.Reader<BlackListEvent>() {
            @Override
            public void read(JsonElement data, BlackListEvent e) {
                // A missing "list" leaves users null, which the subscriber treats as an empty
                // list.
                e.users = new Gson().fromJson(data.getAsJsonObject().get("list"), new TypeToken<List<BlackUser>>() { }.getType());
            }
        });
    }

    @Override
    public List<BlackUser> getBlackList() {
        return blackList;
    }

    @Override
    public void refresh() {
        loadBlackList();
    }

    @Override
    public void onAttach() {
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBlackList(BlackListEvent event) {
        // userId was boxed to a Long by setExtra, so equals compares the values; a null extra
        // never matches.
        if (view == null || !Long.valueOf(UserInfoHolder.getUserId()).equals(event.getExtra())) {
            return;
        }
        view.dismissLoading();
        if (event.isSuccess()) {
            blackList.clear();
            if (event.users != null) {
                blackList.addAll(event.users);
            }
            view.refreshList();
            view.updateEmptyView(blackList.isEmpty(), 7);
        } else {
            // On failure the list keeps what it held, so the empty view shows only if it was
            // already empty. A network failure (code 2) gives the network toast; any other code
            // gives the server error toast.
            boolean network = event.getErrorCode() == RequestEvent.CODE_NETWORK;
            view.showErrorToast(network ? R.string.qiju_li_room_network_cut_error : R.string.qiju_li_room_tv_server_error);
            view.updateEmptyView(blackList.isEmpty(), network ? 1 : 2);
        }
    }
}
