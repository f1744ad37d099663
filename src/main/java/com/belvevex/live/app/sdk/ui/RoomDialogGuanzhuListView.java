/*
 * Follow-list dialog view. It consumes FollowListEvent from the event bus and, when the result
 * succeeded and belongs to the current user, stores the paging values and merges the page into
 * items before calling refresh.
 */
package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.common.util.Logger;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.module.room.model.FollowListEvent;
import com.belvevex.live.module.room.model.UserItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomDialogGuanzhuListView extends RoomDialogListView {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOtherFollowList(FollowListEvent status) {
        Logger.log("RoomDlgGuanzhuListView", "CLASS RoomDlgGuanzhuListView,FUNC onEventOtherFollowList(),uid:" + status.uid);

        loading = false;
        // loading is reset before this check, so even a dropped result ends the loading state.
        if (!status.isSuccess() || status.uid != UserManager.getInstance().getUid()) {
            Logger.log("RoomDlgGuanzhuListView", "CLASS RoomDlgGuanzhuListView,FUNC onEventOtherFollowList(),请求失败!");
            return;
        }
        pageCount = status.pageCount;
        nextPage = status.nextPage;

        // An incoming user is added only if no current item shares its uid; current 5,7 plus page
        // 7,8 gives 5,7,8. An empty page leaves items unchanged, but refresh still runs.
        if(items.size()>0 && status.users.size()>0){

            nextUser:
            for (UserItem userItem:status.users){
                for (UserItem userItem2:items){
                    if(userItem.uid==userItem2.uid){
                        continue nextUser;
                    }
                }
                items.add(userItem);

            }
        }else if(items.size()<=0 && status.users.size()>0){
            items.addAll(status.users);
        }

        refresh();
    }

}
