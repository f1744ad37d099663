/*
 * Keeps a table of numeric error codes and two shared buffers that record codes and messages. The
 * recorders append to loggedMessages only while RecommendHelper reports recommend mode, and to
 * reportedMessages only while LoginSessionManager has a non-empty session id. Readers pick a
 * buffer with selector 1 (logged) or 2 (reported), then either take its last entry or join all
 * entries with underscores. The public buffer methods lock ErrorCodes.class, so their appends,
 * clears and reads do not interleave, and each method first defers to PatchProxy when
 * changeQuickRedirect reports a replacement.
 */
package com.meituan.passport.exception.codes;

import android.text.TextUtils;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.exception.track.LoginSessionManager;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ErrorCodes {
    /**
     * These code fields are mutable statics, and isKnownError reads them on every call, so
     * reassigning one changes which value it accepts.
     */
    public static int blockedCode = 101310;
    public static int restrictedCode = 101312;
    public static int captchaCode = 101301;
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Filled in the static block with Arrays.asList, so the list has a fixed size: set works, but
     * add and remove throw UnsupportedOperationException.
     */
    public static final List<Integer> commonErrorCodes;
    public static int expiredCode = 101302;
    public static int invalidCode = 101307;
    /**
     * Buffer read with selector 1; it grows with each entry recorded in recommend mode until
     * clearMessages(1) empties it.
     */
    public static final ArrayList<String> loggedMessages = new ArrayList<>();
    public static int lockedCode = 101311;
    public static int overLimitCode = 101309;
    public static int pendingCode = 101292;
    /**
     * Buffer read with selector 2; it is filled only while a session id is present and is emptied
     * by clearMessages with any selector other than 1.
     */
    public static final ArrayList<String> reportedMessages = new ArrayList<>();
    public static int rejectedCode = 101304;
    public static int timeoutCode = 101308;
    public static int unknownAccountCode = 101300;

    /**
     * Compares against the eleven code fields above; for example, 101300 (unknownAccountCode)
     * returns true, while 101303 and 101305 match none and return false.
     */
    public static boolean isKnownError(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7329330)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7329330)).booleanValue();
        }
        return i == unknownAccountCode || i == restrictedCode || i == captchaCode || i == expiredCode || i == lockedCode || i == rejectedCode || i == blockedCode || i == timeoutCode || i == overLimitCode || i == invalidCode || i == pendingCode;
    }

    /**
     * All three conditions must hold: code 101000, non-empty text, and the substring
     * recommend.system.error. TextUtils.isEmpty runs first, so a null str returns false instead of
     * reaching contains.
     */
    public static boolean isRecommendSystemError(int i, String str) {
        Object[] objArr = {Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8366457)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8366457)).booleanValue();
        }
        if (i == 101000 && !TextUtils.isEmpty(str) && str.contains("recommend.system.error")) {
            return true;
        }
        return false;
    }

    /**
     * Adds the raw text to the logged buffer in recommend mode, then always hands it to
     * recordReportMessage, which applies its own session-id check, so one call can add it to both,
     * one or neither buffer.
     */
    public static synchronized void recordMessage(String str) {
        synchronized (ErrorCodes.class) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16226372)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16226372);
                return;
            }
            if (RecommendHelper.getInstance().isRecommendMode()) {
                loggedMessages.add(str);
            }
            recordReportMessage(str);
        }
    }

    /**
     * Follows the same two steps as recordMessage: the text goes into each buffer whose condition
     * currently holds.
     */
    public static synchronized void recordMessageAndLog(String str) {
        synchronized (ErrorCodes.class) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4090882)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4090882);
                return;
            }
            if (RecommendHelper.getInstance().isRecommendMode()) {
                loggedMessages.add(str);
            }
            recordReportMessage(str);
        }
    }

    static {
        commonErrorCodes = Arrays.asList(101190, 101157, 101159, 101285, 101320, 101155, 101236, 101299, 121008);
    }

    /**
     * Stores the code as its decimal string; for example, 101301 becomes the text 101301, so codes
     * and messages sit in the same buffers and join together.
     */
    public static synchronized void recordCode(int i) {
        synchronized (ErrorCodes.class) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14212947)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14212947);
                return;
            }
            if (RecommendHelper.getInstance().isRecommendMode()) {
                loggedMessages.add(String.valueOf(i));
            }
            recordReportMessage(String.valueOf(i));
        }
    }

    /**
     * Not synchronized itself; it is reached from the recorders above while they hold the class
     * lock. An entry is dropped, not kept for later, when getSessionId() is null or empty.
     */
    private static void recordReportMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16682669)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16682669);
        } else if (!TextUtils.isEmpty(LoginSessionManager.getSessionId())) {
            reportedMessages.add(str);
        }
    }

    /**
     * Selector 1 clears loggedMessages; every other value, including 0 and 2, clears
     * reportedMessages, whereas getMessages returns null for values other than 1 and 2.
     */
    public static synchronized void clearMessages(int i) {
        synchronized (ErrorCodes.class) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6157257)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6157257);
            } else if (i == 1) {
                loggedMessages.clear();
            } else {
                reportedMessages.clear();
            }
        }
    }

    public static synchronized String getLastMessage(int i) {
        String str;
        synchronized (ErrorCodes.class) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14227730)) {
                str = (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14227730);
            } else {
                // The recorders append at the end, so the last element is the newest entry; an
                // empty string comes back when Utils.isEmpty reports the buffer empty.
                ArrayList<String> messages = getMessages(i);
                str = Utils.isEmpty(messages) ? "" : messages.get(messages.size() - 1);
            }
        }
        return str;
    }

    /**
     * Returns the shared list itself, so the public callers read it while still holding the class
     * lock; a selector other than 1 or 2 gives null.
     */
    private static ArrayList<String> getMessages(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12227074)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12227074);
        }
        if (i == 1) {
            return loggedMessages;
        }
        if (i == 2) {
            return reportedMessages;
        }
        return null;
    }

    public static synchronized String getMessagesJoined(int i) {
        String sb;
        synchronized (ErrorCodes.class) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1139905)) {
                sb = (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1139905);
            } else {
                ArrayList<String> messages = getMessages(i);
                if (Utils.isEmpty(messages)) {
                    sb = "";
                } else {
                    // Each entry is followed by an underscore, and the trailing one is deleted
                    // below; for example, entries 101301 and abc join as 101301_abc.
                    StringBuilder sb2 = new StringBuilder();
                    Iterator<String> it = messages.iterator();
                    while (it.hasNext()) {
                        sb2.append(it.next());
                        sb2.append("_");
                    }
                    if (sb2.length() > 0) {
                        sb2.deleteCharAt(sb2.length() - 1);
                    }
                    sb = sb2.toString();
                }
            }
        }
        return sb;
    }
}
