/*
 * Web fragment that, after its view is created and again at each page start, hides the title bar's
 * top-left button when its arguments mark it as opened from the home tab. The check first requires
 * a container adapter registered under the key in the arguments. It then looks up the title bar in
 * the hosting activity's view tree and hides the button only when it is a ComplexButton.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.container.MovieWebFragment;
import com.sankuai.titans.base.ContainerAdapterManagerProxy;
import com.sankuai.titans.base.titlebar.ComplexButton;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBarButton;

public final class WebContainerFragment extends MovieWebFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebContainerFragment(String url, boolean hasSafeline, boolean hideTitleBar, int container,Bundle bundle){
        // The superclass always receives true and 2 here, and hideTitleBar is passed through as
        // given.
        super(url, true, hideTitleBar, 2, bundle);
        if (PatchProxy.isSupport(new Object[]{url, (byte) 1, hideTitleBar ? (byte) 1 : (byte) 0, 2, bundle},
                this, changeQuickRedirect, 14961209)) {
            PatchProxy.accessDispatch(new Object[]{url, (byte) 1, hideTitleBar ? (byte) 1 : (byte) 0, 2, bundle},
                    this, changeQuickRedirect, 14961209);
        }
    }

    //重写onViewCreated，修改小视频标题栏
    @Override
    public  void onViewCreated(View view,Bundle savedInstanceState){
        if (PatchProxy.isSupport(new Object[]{view,savedInstanceState}, this, changeQuickRedirect, 8244375)){
            PatchProxy.accessDispatch(new Object[]{view,savedInstanceState}, this,changeQuickRedirect, 8244375);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Applied after the base view setup so the title bar built by the superclass already
        // exists.
        applyHomeChannelStyle();
    }

    private void applyHomeChannelStyle(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect, 15750320)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect, 15750320);
            return;
        }

        // With no arguments nothing is changed.
        Bundle bundle=getArguments();

        if(bundle != null){
            // Without a container adapter registered under this key the title bar is left
            // untouched.
            if(ContainerAdapterManagerProxy.get(bundle.getString("__extra_container_adapter_key__"))==null){
                return;
            }

            // LittleVideoFragment sets this flag to true; it defaults to false when absent.
            boolean isSlideVideoAndHomePage=bundle.getBoolean("_extra_channel_from_home_tab",false);
            if(isSlideVideoAndHomePage){
                hideTitleBarLeftButton();
            }
        }
    }

    private void hideTitleBarLeftButton(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect, 9870693)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect, 9870693);
            return;
        }

        FragmentActivity activity=getActivity();
        if(activity!=null){
            // The title bar is looked up in the whole activity rather than this fragment's view,
            // and nothing happens when it or its underlying view is missing.
            ITitleBar titleBar=(ITitleBar)activity.findViewById(R.id.web_default_title_bar_id);
            if(titleBar!=null && titleBar.get()!=null){
                ITitleBarButton leftButton=titleBar.getTitleLLBtn();//左上角按钮(标题栏)
                // Only a ComplexButton is hidden; any other button type stays visible.
                if(leftButton instanceof ComplexButton){
                    ((ComplexButton)leftButton).setVisibility(View.GONE);
                }
            }
        }
    }

    //重写onPageStart，修改小视频标题栏
    @Override
    public  void onPageStart(String url){
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 1381512)){
            PatchProxy.accessDispatch(new Object[]{url}, this,changeQuickRedirect, 1381512);
            return;
        }

        super.onPageStart(url);
        // Reapplied on every page start, so each newly loaded page gets the same title-bar change.
        applyHomeChannelStyle();
    }

}
