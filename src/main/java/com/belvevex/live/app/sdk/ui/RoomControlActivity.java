/*
 * Shows the room's control list passed in through the intent extras and lets entries be removed
 * from it. onCreate reads the serialized controlList and the roomid extra, then builds the
 * RecyclerView with a ControlAdapter that calls back into removeControl. It then either fills the
 * list or sets the empty message, and registers with the event bus for SetControlEvent results;
 * onDestroy unregisters.
 */
package com.belvevex.live.app.sdk.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.GGToolbar;
import com.belvevex.live.module.room.model.ControlInfo;
import com.belvevex.live.module.room.model.SetControlEvent;
import com.belvevex.live.module.room.request.AnalyticsHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomControlActivity extends BaseFragmentActivity implements View.OnClickListener ,ControlAdapter.Listener{

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ControlAdapter adapter;
    /**
     * The same list object is given to the adapter through setContextList and edited in place by
     * removeControl.
     */
    private ArrayList<ControlInfo> controlList;
    private ListEmptyView emptyView;
    protected AnalyticsHelper controller;
    /**
     * Filled from the roomid extra in onCreate before initViews runs, because initViews passes it
     * to the adapter.
     */
    private Long roomId;


    private void refreshList() {
        // An empty list only sets the empty view's text; the adapter already received the list in
        // initViews.
        if (controlList.size() > 0) {
            adapter.setContextList(controlList);
        } else {
            emptyView.setDescription(getString(R.string.qiju_li_room_administrator_list_empty));
        }
    }

    private void initViews() {
        // This helper is reused by onEventIsSetControl to call cancelControl.
        controller=new AnalyticsHelper();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ControlAdapter(this,this,roomId);
        adapter.setContextList(controlList);
        recyclerView.setAdapter(adapter);
        emptyView = (ListEmptyView) findViewById(R.id.lev_attention_empty);
        emptyView.setOnClickListener(this);
    }
    @Override
    public void removeControl(long uid) {
        if(controlList.size()>0){
            // Matches entries by uid; after a match the adapter gets the list again and redraws
            // every row.
            for (int i=0;i<controlList.size();i++){

                if (controlList.get(i).uid==uid){
                   controlList.remove(i);
                   adapter.setContextList(controlList);
                   adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view unregisters from the bus and closes the screen; onDestroy
        // unregisters again.
        if (v == emptyView)
        {
            EventBusHelper.getInstance().unregister(this);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_room_control);
        GGToolbar toolbar = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar);
        setTitle(getString(R.string.qiju_li_room_setting_room_administrator));
        initLeftButton(R.drawable.qiju_li_btn_back);

        Bundle bundle = getIntent().getExtras();
        // The extras and a controlList entry must be present; the cast expects an ArrayList of
        // ControlInfo.
        controlList = (ArrayList<ControlInfo>) bundle.getSerializable("controlList");
        roomId=bundle.getLong("roomid");
        initViews();
        refreshList();
        // Registered after initViews, since the handler uses controller, which initViews creates.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsSetControl(SetControlEvent status) {
        // The tag is unboxed to int, so a null tag throws here.
        int tag=(Integer) status.getTag();
        if (status.isSuccess()) {
            // Only tag 1 is acted on. Result 1 shows the cancel-success toast and calls
            // cancelControl for this room, result 0 shows the failure toast, and any other result
            // is only logged.
            if (tag==1){
                if (status.result==1){
                    ToastUtils.show(this,getString(R.string.qiju_li_room_cancel_control_success));
                    controller.cancelControl(roomId);
                }else if (status.result==0){
                    ToastUtils.show(this,getString(R.string.qiju_li_room_cancle_fail));
                }
            }
            Logger.log("RoomControlActivity", "CLASS onEventIsSetControlstatus.tag:" + status.getTag() + " result+" + status.result);
        }else {
            Logger.log("RoomControlActivity", "CLASS onEventIsSetControl请求失败");
        }
    }
}
