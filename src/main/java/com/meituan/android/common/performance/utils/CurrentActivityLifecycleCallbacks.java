/*
 * Tracks which activities exist by hooking Android lifecycle callbacks, keyed by the class-name
 * part of each activity's toString (the text before '@'). onActivityCreated stores the full string
 * as the current activity in the CurrentActivityUtil singleton, appends the name to its
 * activityStack and starts load timing. onActivityResumed and onActivityDestroyed remove names
 * from that list and pass them to LoadTimeAnalyser. Each callback first asks PatchProxy whether
 * changeQuickRedirect handles the call; if so it dispatches there and skips its own body. Inside
 * each callback any Throwable from the tracking code is caught and dropped, including a toString
 * without '@'.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.performance.LoadTimeAnalyser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CurrentActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{
    /**
     * When PatchProxy.isSupport accepts a call for this redirect, PatchProxy.accessDispatch runs
     * in place of the method body; the field is static, so it applies to every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity destroyed
     * Removes the current activity from the stack and reports its load time
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "9af9e3655b7aa9676fb3e113a0c7dca8", new Class[]{Activity.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "9af9e3655b7aa9676fb3e113a0c7dca8", new Class[]{Activity.class}, Void.TYPE);
			return;
		} else  {
            try {
                // The name comes from the activity passed in.
                int index = activity.toString().indexOf('@');
                // For the default Object.toString form, e.g. "com.example.MainActivity@1f2e3d",
                // index is 24 and the name is "com.example.MainActivity". If toString has no '@',
                // index is -1, substring throws, and the catch below drops the callback, so
                // nothing is removed or reported.
                String activityName = activity.toString().substring(0, index);
                // Removes only the first equal name, so when two instances of one activity class
                // were created, one destroy leaves the other entry. _currentAcitivity is not
                // cleared here and still names the destroyed activity until the next create.
                activityStackLogic(activityName, false);
                //report the load time of the current activity
                LoadTimeAnalyser.loadTimeReport(activityName, true);
            }catch (Throwable e){
            }
        }
    }

    /**
     * No-op, like the stopped, paused and started callbacks; only create, resume and destroy feed
     * the tracking.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Activity resumed
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "a6750caa74285bee49db331f93245888", new Class[]{Activity.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "a6750caa74285bee49db331f93245888", new Class[]{Activity.class}, Void.TYPE);
			return;
		} else  {
            try {
                // _currentAcitivity is the full string stored by the latest onActivityCreated.
                // While it is still "", indexOf gives -1, substring throws and the catch skips the
                // whole callback.
                int index = CurrentActivityUtil.getInstance()._currentAcitivity.indexOf('@');
                String activityName = CurrentActivityUtil.getInstance()._currentAcitivity.substring(0, index);
                int curIndex = activity.toString().indexOf('@');
                String curActivityName = activity.toString().substring(0, curIndex);
                //the resumed activity is not the recorded current activity
                if (!activityName.equals(curActivityName)) {
                    activityStackLogic(activityName, false);//remove the recorded activity from the stack
                }
                //record the gui load time of the recorded activity
                LoadTimeAnalyser.loadTimeGui(activityName, true);
            }catch (Throwable e){
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Records the created activity as the current one and pushes it onto the stack
     * @param activity
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "eacc8d0dee2db9630625195b4b4dfd30", new Class[]{Activity.class, Bundle.class}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "eacc8d0dee2db9630625195b4b4dfd30", new Class[]{Activity.class, Bundle.class}, Void.TYPE);
			return;
		}else{
            try {
                // Stores the full toString, hash suffix included, so onActivityResumed can later
                // compare against it.
                CurrentActivityUtil.getInstance()._currentAcitivity = activity.toString();
                // 通过@符号截掉后面的哈希码，保留前面的类名
                int index = CurrentActivityUtil.getInstance()._currentAcitivity.indexOf('@');
                String activityName = CurrentActivityUtil.getInstance()._currentAcitivity.substring(0, index);
                // Appends to the tail; a second instance of the same class adds a duplicate entry.
                activityStackLogic(activityName, true);
                LoadTimeAnalyser.loadTimeStart(activityName, true);
            }catch (Throwable e){
            }
        }
    }

    private void activityStackLogic(String name, boolean isAdd){
        if (PatchProxy.isSupport(new Object[]{name, new Byte(isAdd ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "463520f2a8aa2f6f3c2dc8cef0c4c2a6", new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[]{name, new Byte(isAdd ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "463520f2a8aa2f6f3c2dc8cef0c4c2a6", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
			return;
		}else{
            // true appends the name; false removes its first occurrence and does nothing if it is
            // absent. The list is a plain LinkedList reached through the singleton, with no
            // locking here.
            if (isAdd){
                CurrentActivityUtil.getInstance().activityStack.add(name);
            }else {
                CurrentActivityUtil.getInstance().activityStack.remove(name);
            }
        }


    }

    public CurrentActivityLifecycleCallbacks(){
        // Only PatchProxy.isSupportConstructor is consulted; there is no state to set up
        // otherwise.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2de0c8bf509759c36371978dafe5e26e", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2de0c8bf509759c36371978dafe5e26e", new Class[0], Void.TYPE);
		}
    }
}
