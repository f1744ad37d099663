/*
 * Holds one process-wide permission table, built once in the constructor and reached through
 * InstanceHolder. Each entry is a ListPermission keyed by name, carrying its group and the system
 * permissions it maps to. Alongside the table it keeps four things: the system permissions seen as
 * granted, the last activity put on top of each task (held weakly), the listeners per permission
 * name, and an application context. The context is latched by the first getContext call that
 * passes a non-null candidate. getSys hands whatever was latched, possibly null, to the lazy Sys
 * holder.
 */
package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.def.permission.AbstractPermission;
import com.meituan.android.privacy.interfaces.def.permission.LazyPermission;
import com.meituan.android.privacy.interfaces.def.permission.ListPermission;
import com.meituan.android.privacy.interfaces.def.permission.Sys;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The table of named permissions ("Camera", "Locate.once", ...) with the system permissions each
 * needs, the system permissions known to be granted, the top activity of each task and the
 * listeners waiting for a permission to be granted.
 */
public final class PermissionGuard {

    /**
     * The JVM creates the guard only when this holder class is first used, and only once, so no
     * locking is needed.
     */
    public static final class InstanceHolder {
        public static final PermissionGuard instance = new PermissionGuard();
    }

    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * System permissions seen granted; checks skip them.
     */
    public final Set<String> hasSysPermissions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * A plain HashMap: only the constructor writes to it, through addList, and every later access
     * is a read.
     */
    private final Map<String, AbstractPermission> permissions = new HashMap<>();
    /**
     * CopyOnWriteArrayList values let listeners be added or removed while another thread walks the
     * list.
     */
    private final Map<String, List<PermissionResultListener>> grantListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by task id. The weak reference keeps this map from holding a finished activity in
     * memory.
     */
    private final Map<Integer, WeakReference<Activity>> taskTopActivities = new ConcurrentHashMap<>();
    private final LazyPermission<Sys> sys = new LazyPermission<>(Sys.class);
    private volatile Context context;

    private PermissionGuard() {
        // Several names can share a group and differ in what they need. "Locate.once" needs fine
        // and coarse location, while "Locate.once.coarse" needs only coarse. A name repeated here
        // would overwrite the earlier entry.
        addList("Locate", "Locate.once", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        addList("Locate", "Locate.continuous", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        addList("Locate", "Locate.once.coarse", Manifest.permission.ACCESS_COARSE_LOCATION);
        addList("Locate", "Locate.continuous.coarse", Manifest.permission.ACCESS_COARSE_LOCATION);
        addList("Camera", "Camera", Manifest.permission.CAMERA);
        addList("Microphone", "Microphone", Manifest.permission.RECORD_AUDIO);
        addList("Storage", "Storage", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addList("Storage", "Storage.read", Manifest.permission.READ_EXTERNAL_STORAGE);
        addList("Storage", "Storage.write", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addList("Phone", "Phone.read", Manifest.permission.READ_PHONE_STATE);
        addList("Calendar", "Calendar.write", Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    private void addList(String group, String name, String... systemPermissions) {
        // A mutable list: the app may narrow it at start (see the privacy init task).
        this.permissions.put(name, new ListPermission(this, group, name, new ArrayList<>(Arrays.asList(systemPermissions))));
    }

    /**
     * The application context, taken from the first non-null context given; null until then.
     */
    public Context getContext(Context candidate) {
        // The first non-null candidate wins and later ones are ignored. This check-then-set is not
        // atomic.
        if (this.context == null && candidate != null) {
            Context app = candidate.getApplicationContext();
            // Falls back to the candidate itself when it has no application context.
            this.context = app != null ? app : candidate;
        }
        return this.context;
    }

    public Sys getSys() {
        // Passing null never latches a context; it only reads the one latched so far.
        return this.sys.get(getContext(null), this);
    }

    /**
     * Null for a name the table doesn't hold.
     */
    public AbstractPermission getPermission(String name) {
        return name == null ? null : this.permissions.get(name);
    }

    public void registerGrantListener(String permission, PermissionResultListener listener) {
        if (permission == null || listener == null) {
            return;
        }
        List<PermissionResultListener> listeners;
        // The lock makes two first registrations for the same name share one list. Without it,
        // each could put its own list and one listener would be dropped.
        synchronized (this.grantListeners) {
            listeners = this.grantListeners.get(permission);
            if (listeners == null) {
                listeners = new CopyOnWriteArrayList<>();
                this.grantListeners.put(permission, listeners);
            }
        }
        // Runs outside the lock because the list is concurrent. The same listener registered twice
        // is held twice.
        listeners.add(listener);
    }

    public void unRegisterGrantListener(String permission, PermissionResultListener listener) {
        // An unknown or null name does nothing. Otherwise only one occurrence of the listener is
        // removed.
        List<PermissionResultListener> listeners = permission == null ? null : this.grantListeners.get(permission);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void putTaskTopActivity(Activity activity) {
        if (activity != null) {
            // Replaces any earlier entry for the same task.
            this.taskTopActivities.put(activity.getTaskId(), new WeakReference<>(activity));
        }
    }

    public void removeTaskTopActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        WeakReference<Activity> top = this.taskTopActivities.get(activity.getTaskId());
        // Removes the entry only if it is still this activity. A newer activity put on top of the
        // task is not evicted when an older one goes.
        if (top != null && top.get() == activity) {
            this.taskTopActivities.remove(activity.getTaskId());
        }
    }

    /**
     * Whether the activity is the one last put on top of its task.
     */
    public boolean topActivityIsCurrent(Activity activity) {
        if (activity == null) {
            return false;
        }
        WeakReference<Activity> top = this.taskTopActivities.get(activity.getTaskId());
        // A reference already cleared yields null, so the answer is false.
        return top != null && top.get() == activity;
    }
}
