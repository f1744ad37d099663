/*
 * Decides, for each message of the app's main handler, whether to run it inside a guard that logs
 * and swallows selected system crashes. Four predicates pick messages by message code, platform
 * level and, in one case, device brand. A chosen message is run here through handler.handleMessage
 * and true is returned, so the handler does not run it again. Throwables that match a branch's
 * rule are reported to both loggers and dropped, and the rest are rethrown. Unchosen messages
 * yield false and go on to normal handling.
 */
package com.sankuai.movie.crashguard;

import android.content.Context;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.DeadSystemException;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dianping.networklog.Logan;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CrashInterceptor implements HandlerCallbackHook.Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the code logger in reportCrash.
     */
    public Context context;

    public CrashInterceptor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9500846)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9500846);
        } else {
            this.context = context;
        }
    }

    // Handles the selected messages itself and swallows known system crashes; returns false for all other messages.
    @Override
    public final boolean intercept(Handler handler, Handler.Callback originCallback, Message message) {
        // The predicates are tried in order. On level 29 a code-159 message takes the broadcast
        // branch, so the brand branch handles code 159 only from level 30 up. originCallback is
        // not consulted in any branch.
        if (PatchProxy.isSupport(new Object[]{handler, originCallback, message}, this, changeQuickRedirect, 5578756)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{handler, originCallback, message}, this, changeQuickRedirect, 5578756);
        } else if (this.isSdk28Message(message)) {
            try {
                handler.handleMessage(message);
            } catch (Throwable e) {
                // Every throwable here is reported first. On any level other than 33 it is then
                // swallowed; for example, a crash on level 30 is logged and true is still
                // returned.
                this.reportCrash("handleScheduleCrash", e);
                // On level 33 only a message containing the broadcast text is kept back. Any other
                // throwable, including one with no message, is rethrown after the report.
                if (Build.VERSION.SDK_INT == 33) {
                    if (e.getMessage() != null && e.getMessage().contains("can't deliver broadcast")) {
                        this.reportCrash("handleRemoteServiceException", e);
                    } else {
                        throw e;
                    }
                }
            }

            return true;
        } else if (this.isBroadcastMessage(message)) {
            try {
                handler.handleMessage(message);
            } catch (Throwable e) {
                // A null message fails both text checks and is rethrown.
                if (e.getMessage() != null && e.getMessage().contains("ClassNotFoundException when unmarshalling: android.support.v4.app.FragmentManagerState")) {
                    this.reportCrash("handleBadParcelableException", e);
                } else {
                    if (e.getMessage() == null || !e.getMessage().contains("Activity top position already set to onTop=")) {
                        throw e;
                    }

                    this.reportCrash("handleActivityTopResumeCrash", e);
                }
            }

            return true;
        } else if (this.isBrandSpecificMessage(message)) {
            try {
                handler.handleMessage(message);
            } catch (Throwable e) {
                // Only the top-position text is swallowed in this branch.
                if (e.getMessage() == null || !e.getMessage().contains("Activity top position already set to onTop=")) {
                    throw e;
                }

                this.reportCrash("handleActivityTopResumeCrash", e);
            }

            return true;
        } else if (this.isSleepMessage(message)) {
            try {
                handler.handleMessage(message);
            } catch (Throwable e) {
                if (Build.VERSION.SDK_INT >= 24) {
                    // RuntimeException, DeadSystemException and DeadObjectException are reported
                    // and swallowed; Errors and other checked throwables are rethrown.
                    if (!(e instanceof RuntimeException) && !(e instanceof DeadSystemException) && !(e instanceof DeadObjectException)) {
                        throw e;
                    }

                    this.reportCrash("handleMessageSleepingCrash", e);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private void reportCrash(String scene, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{scene, e}, this, changeQuickRedirect, 8016741)) {
            PatchProxy.accessDispatch(new Object[]{scene, e}, this, changeQuickRedirect, 8016741);
        } else {
            // Logs the scene and throwable to the code log with the stored context, and writes the
            // scene followed by the full stack trace to Logan.
            DrarevelCodeLog.e(this.context, CodeLogScene.Movie.DEFAULT, scene, e);
            Logan.w(scene + Log.getStackTraceString(e), 3);
        }
    }

    private boolean isSdk28Message(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 6663357)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 6663357);
        } else {
            try {
                // Matches code 134 on level 28 and above. As in every predicate, the check returns
                // false if it throws.
                return Build.VERSION.SDK_INT >= 28 && msg.what == 134;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    private boolean isBrandSpecificMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 221070)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 221070);
        } else {
            try {
                // Code 159 on level 29 and above, limited to three brands compared
                // case-insensitively.
                return Build.VERSION.SDK_INT >= 29 && msg.what == 159 ? "OnePlus".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.BRAND) : false;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    private boolean isSleepMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 9805654)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 9805654);
        } else {
            try {
                // Code 137 on levels 28 and 29 only.
                return msg.what == 137 ? Build.VERSION.SDK_INT == 28 || Build.VERSION.SDK_INT == 29 : false;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    private boolean isBroadcastMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 4539589)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 4539589);
        } else {
            try {
                // Code 159 on level 29 only.
                return msg.what == 159 && Build.VERSION.SDK_INT == 29;
            } catch (Throwable e) {
                return false;
            }
        }
    }
}
