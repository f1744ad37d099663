package com.sankuai.meituan.common.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static DnsCache instance;
  public Map<String, String> hostCache;

  public DnsCache(){
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8447704)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8447704);
    } else {
      this.hostCache = new ConcurrentHashMap<>();
    }
  }

  public static DnsCache getInstance(){
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10709578)) {
      return (DnsCache)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10709578);
    }
    if (null == instance){
      synchronized (DnsCache.class){
        if (null == instance){
          instance = new DnsCache();
        }
      }
    }
    return instance;
  }

  private static boolean isNullOrEmpty(CharSequence cs){
    if (PatchProxy.isSupport(new Object[] { cs }, null, changeQuickRedirect, 487066)) {
      return (Boolean)PatchProxy.accessDispatch(new Object[] { cs }, null, changeQuickRedirect, 487066);
    }
    return (null == cs || cs.length() == 0 );
  }

  private void cacheHost(String host, String ip){
    if (PatchProxy.isSupport(new Object[] { host, ip }, this, changeQuickRedirect,
        11530454)) {
      PatchProxy.accessDispatch(new Object[] { host, ip }, this, changeQuickRedirect,
          11530454);
      return;
    }
    if (!isNullOrEmpty(host) && !isNullOrEmpty(ip)){
      hostCache.put(host, ip);
    }
  }

  public final void cacheAddress(SocketAddress socketAddress){
    if (PatchProxy.isSupport(new Object[] { socketAddress }, this, changeQuickRedirect,
        6702401)) {
      PatchProxy.accessDispatch(new Object[] { socketAddress }, this, changeQuickRedirect,
          6702401);
      return;
    }
    if (socketAddress instanceof InetSocketAddress){
      InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
      if (inetSocketAddress.getAddress() != null){
        String host = inetSocketAddress.getHostName();
        String ip = inetSocketAddress.getAddress().getHostAddress();
        cacheHost(host, ip);
      }
    }
  }

  public final String getCachedHost(String domain){
    if (PatchProxy.isSupport(new Object[] { domain }, this, changeQuickRedirect,
        16505010)) {
      return (String)PatchProxy.accessDispatch(new Object[] { domain }, this, changeQuickRedirect,
          16505010);
    }
    String CachedHost = null;
    if (!isNullOrEmpty(domain)) {
      if (hostCache.containsKey(domain)) {
        CachedHost = hostCache.get(domain);
      }
    }
    return CachedHost;
  }

  /***
   * 此方法会进行DNS解析，有一定的耗时
   * **/
  public static List<String> resolveHost(String host){
    if (PatchProxy.isSupport(new Object[] { host }, null, changeQuickRedirect, 1048243)) {
      return (List)PatchProxy.accessDispatch(new Object[] { host }, null, changeQuickRedirect,
          1048243);
    }
    if (isNullOrEmpty(host)) return null;
    try {
      List<String> IpList = new ArrayList<>();
      InetAddress[] addresses = InetAddress.getAllByName(host);
      for (InetAddress addres : addresses) {
        String hostAddress = addres.getHostAddress();
        if (!isNullOrEmpty(hostAddress)) {
          IpList.add(hostAddress);
        }
      }
      return IpList;
    } catch (UnknownHostException e){
      return null;
    }
  }

}
