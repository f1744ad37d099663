package com.sankuai.meituan.common.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public final class DnsSocketFactory extends SocketFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  final class DnsTrackingSocket extends Socket {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DnsTrackingSocket() {
    }

    public DnsTrackingSocket(String address, int port) throws IOException {
      super(address, port);
      if (PatchProxy.isSupport(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port) },
          this,
          changeQuickRedirect, 4768391)) {
        PatchProxy.accessDispatch(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port) },
            this,
            changeQuickRedirect, 4768391);
      }
    }

    public DnsTrackingSocket(InetAddress address, int port) throws IOException {
      super(address, port);
      if (PatchProxy.isSupport(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port) },
          this,
          changeQuickRedirect, 6302419)) {
        PatchProxy.accessDispatch(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port) },
            this,
            changeQuickRedirect, 6302419);
      }
    }

    public DnsTrackingSocket(String address, int port, InetAddress clientAddress, int clientPort)
        throws IOException {
      super(address, port, clientAddress, clientPort);
      if (PatchProxy.isSupport(
          new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port), clientAddress,
              Integer.valueOf(clientPort) },
          this,
          changeQuickRedirect, 443244)) {
        PatchProxy.accessDispatch(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port), clientAddress,
            Integer.valueOf(clientPort) },
            this,
            changeQuickRedirect, 443244);
      }
    }

    public DnsTrackingSocket(InetAddress address, int port, InetAddress clientAddress,
        int clientPort)
        throws IOException {
      super(address, port, clientAddress, clientPort);
      if (PatchProxy.isSupport(
          new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port), clientAddress,
              Integer.valueOf(clientPort) },
          this,
          changeQuickRedirect, 5591562)) {
        PatchProxy.accessDispatch(new Object[] { DnsSocketFactory.this, address, Integer.valueOf(port), clientAddress,
            Integer.valueOf(clientPort) },
            this,
            changeQuickRedirect, 5591562);
      }
    }

    @Override
    public final void connect(SocketAddress socketAddress) throws IOException {
      if (PatchProxy.isSupport(new Object[] { socketAddress }, this, changeQuickRedirect,
          9640435)) {
        PatchProxy.accessDispatch(new Object[] { socketAddress }, this, changeQuickRedirect,
            9640435);
        return;
      }
      DnsCache.getInstance().cacheAddress(socketAddress);
      super.connect(socketAddress);
    }

    @Override
    public final void connect(SocketAddress socketAddress, int timeout) throws IOException {
      if (PatchProxy.isSupport(new Object[] { socketAddress, Integer.valueOf(timeout) }, this,
          changeQuickRedirect, 15983301)) {
        PatchProxy.accessDispatch(new Object[] { socketAddress, Integer.valueOf(timeout) }, this,
            changeQuickRedirect, 15983301);
        return;
      }
      DnsCache.getInstance().cacheAddress(socketAddress);
      super.connect(socketAddress, timeout);
    }
  }

  @Override
  public final Socket createSocket(String address, int port) throws IOException,
      UnknownHostException {
    if (PatchProxy.isSupport(new Object[] { address, Integer.valueOf(port) }, this,
        changeQuickRedirect, 8079590)) {
      return (Socket)PatchProxy.accessDispatch(new Object[] { address, Integer.valueOf(port) }, this,
          changeQuickRedirect, 8079590);
    }
    return new DnsTrackingSocket(address, port);
  }

  @Override
  public final Socket createSocket(String address, int port, InetAddress clientAddress,
      int clientPort)
          throws IOException, UnknownHostException {
    if (PatchProxy.isSupport(
        new Object[] { address, Integer.valueOf(port), clientAddress, Integer.valueOf(clientPort) },
        this, changeQuickRedirect, 8527697)) {
      return (Socket) PatchProxy.accessDispatch(
          new Object[] { address, Integer.valueOf(port), clientAddress, Integer.valueOf(clientPort) },
          this, changeQuickRedirect, 8527697);
    }
    return new DnsTrackingSocket(address, port, clientAddress, clientPort);
  }

  @Override
  public final Socket createSocket(InetAddress address, int port) throws IOException {
    if (PatchProxy.isSupport(new Object[] { address, Integer.valueOf(port) }, this,
        changeQuickRedirect, 1884536)) {
      return (Socket)PatchProxy.accessDispatch(new Object[] { address, Integer.valueOf(port) }, this,
          changeQuickRedirect, 1884536);
    }
    return new DnsTrackingSocket(address, port);
  }

  @Override
  public final Socket createSocket(InetAddress address, int port, InetAddress clientAddress,
      int clientPort)
          throws IOException {
    if (PatchProxy.isSupport(
        new Object[] { address, Integer.valueOf(port), clientAddress, Integer.valueOf(clientPort) },
        this, changeQuickRedirect, 13290209)) {
      return (Socket) PatchProxy.accessDispatch(
          new Object[] { address, Integer.valueOf(port), clientAddress, Integer.valueOf(clientPort) },
          this, changeQuickRedirect, 13290209);
    }
    return new DnsTrackingSocket(address, port, clientAddress, clientPort);
  }

  @Override
  public final Socket createSocket() throws IOException {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11388802)) {
      return (Socket)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          11388802);
    }
    return new DnsTrackingSocket();
  }
}
