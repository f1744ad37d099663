/*
 * Wraps an object in a JDK dynamic proxy that reports interface calls to a listener before
 * forwarding them to the object. proxy() gathers interfaces over the whole class chain and hands
 * the target, listener and extra objects to a ListenerHandler. Its invoke() answers equals,
 * hashCode and toString itself and sends every other method through IProxyListener.trigger, then
 * on to the target.
 */
package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ObjectProxy {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Builds a new, stateless instance on every call, and nothing is cached.
   */
  public static ObjectProxy get() {
    {Object[] objArr = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr,null,redirect,true,"0326593a63f7d25264481879db911c8b",
        4611686018427387904L))
    {return (ObjectProxy) PatchProxy.accessDispatch(objArr,null,changeQuickRedirect,true,"0326593a63f7d25264481879db911c8b");
    }};

    return new ObjectProxy();
  }

  /**
   * The result is not a subclass of the target's class, so T must be one of the collected
   * interfaces; a target with no interfaces yields a proxy that implements none.
   */
  public <T> T proxy(T target, IProxyListener listener, Object[] extraObjects) {
    {Object[] objArr = {target, listener, extraObjects};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr,this,redirect,false,"96e140d2e5702fe59fdb242b57525d39",
        4611686018427387904L))
    {return (T) PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"96e140d2e5702fe59fdb242b57525d39");
    }};

    ListenerHandler handler = new ListenerHandler(target, listener, extraObjects);
    // collect the interfaces of the whole class hierarchy, not only the concrete class
    Set<Class> interfaces = new HashSet<>();
    Class clas = target.getClass();
    while (clas != null) {
      interfaces.addAll(Arrays.asList(clas.getInterfaces()));
      clas = clas.getSuperclass();
    }
    // The proxy uses the target's class loader, so each interface must be visible from it; the
    // HashSet removes duplicates and leaves the interface order arbitrary.
    return (T) Proxy.newProxyInstance(
        target.getClass().getClassLoader(), interfaces.toArray(new Class[interfaces.size()]),
        handler);
  }

  static class ListenerHandler implements InvocationHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public Object target;
    public IProxyListener mListener;
    /**
     * Held weakly so the proxy does not keep the extra objects alive; the array is null when none
     * were given, and its entries may read null once they are collected.
     */
    public WeakReference[] extraObjArray;

    public ListenerHandler(Object target, IProxyListener listener, Object[] extraObjects) {
      {Object[] objArr = {target, listener, extraObjects};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr,this,redirect,false,"8e547607eb4d9fa327e432886cf579a2",4611686018427387904L))
      {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"8e547607eb4d9fa327e432886cf579a2");
      return;}};

      this.target = target;
      this.mListener = listener;
      if (extraObjects != null) {
        extraObjArray = new WeakReference[extraObjects.length];
      }
      if (extraObjects != null) {
        for (int i = 0; i < extraObjects.length; i++) {
          extraObjArray[i] = new WeakReference(extraObjects[i]);
        }
      }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
      {Object[] objArr = {proxy, method, args};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr,this,redirect,false,"e40bf08792bfe40b14af7c6740ddf754",
          4611686018427387904L))
      {return PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"e40bf08792bfe40b14af7c6740ddf754");
      }};

      // Returns true only when the argument is the very target instance.
      if ("equals".equals(method.getName())) {
        return target == args[0];
      }
      if ("hashCode".equals(method.getName())) {
        return target.hashCode();
      }
      if ("toString".equals(method.getName())) {
        return target.toString();
      }
      // Runs before the real call, so the listener sees the arguments but not the result; args is
      // null for methods that take no arguments.
      mListener.trigger(method, args, extraObjArray);
      // Reflection wraps any exception thrown by the target in InvocationTargetException.
      return method.invoke(target, args);
    }
  }


  public interface IProxyListener {

    void trigger(Method method, Object[] args, Object[] extraObjects);
  }
}
