/*
 * Chooses a welcome-screen logo from a channel index stored in the APK's channel extras.
 * loadShoufaIndex reads the shoufaIndex entry into a static volatile field shared by every
 * instance, checking once outside and again inside the class lock so only one thread parses it.
 * getLogoResId triggers that load, bounds-checks the index against logoResIds and returns -1 when
 * no logo applies.
 */
package com.sankuai.movie.welcome;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.ApkChannelReader;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

/**
 * 渠道Logo提供者
 * 负责根据渠道信息提供对应的Logo资源
 */
public class ChannelLogoProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public Context context;
    public int[] logoResIds;
    // -1000 表示尚未读取渠道信息
    public static volatile int shoufaIndex = -1000;
    
    public ChannelLogoProvider(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 569912)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 569912);
            return;
        }
        // Order matters here: the channel index is used directly as a position, from 0 to 9.
        this.logoResIds = new int[]{
                R.drawable.ic_welcome_baidu, 
                R.drawable.ic_welcome_360, 
                R.drawable.ic_welcome_goapk, 
                R.drawable.ic_welcome_huawei, 
                R.drawable.ic_welcome_lenovo, 
                R.drawable.ic_welcome_meizu, 
                R.drawable.ic_welcome_oppo, 
                R.drawable.ic_welcome_samsung, 
                R.drawable.ic_welcome_sougo, 
                R.drawable.ic_welcome_uc
        };
        this.context = context;
    }
    
    /**
     * 获取渠道Logo资源ID
     * @return logo资源ID，如果无效则返回-1
     */
    public final int getLogoResId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1573238)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1573238);
        }
        // Loads with the application instance, not the stored context; once a read has completed,
        // this call returns at once.
        loadShoufaIndex(MovieApplication.getInstance());
        // Example: an entry of "3" gives logoResIds[3], while "10", "-1" or no entry at all gives
        // -1.
        if (shoufaIndex >= 0 && shoufaIndex < logoResIds.length) {
            return logoResIds[shoufaIndex];
        }
        return -1;
    }
    
    /**
     * 从APK渠道信息中加载首发索引
     * @param context 上下文
     */
    public static void loadShoufaIndex(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4730836)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4730836);
            return;
        }
        // Any value of -1 or above marks a finished read, and -1 means the entry was absent or
        // empty; this unlocked check lets later calls skip the lock.
        if (shoufaIndex >= -1) {
            return;
        }
        
        synchronized (ChannelLogoProvider.class) {
            if (shoufaIndex >= -1) {
                return;
            }
            
            try {
                ChannelInfo channelInfo = ApkChannelReader.getChannelInfo(context);
                // If the channel info or its extras are null, or parseInt throws, the field stays
                // -1000 and the next call reads the APK again.
                if (channelInfo != null && channelInfo.getExtraInfo() != null) {
                    String channelIndex = channelInfo.getExtraInfo().get("shoufaIndex");
                    if (!TextUtils.isEmpty(channelIndex)) {
                        shoufaIndex = Integer.parseInt(channelIndex);
                    } else {
                        shoufaIndex = -1;
                    }
                }
            } catch (Throwable th) {
                // 忽略异常，使用默认值
            }
        }
    }
}
