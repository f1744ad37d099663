/*
 * Starts an audio recording for a web page and reports its progress back through the JS bridge.
 * exec checks microphone permission, names a new .pcm file and hands itself to the shared
 * RecordManager as listener. RecordManager then calls onStart, onFail or onCompleted on it. The
 * pause flag is set by onPause or onDestroy and cleared by exec, and it changes the interrupt code
 * reported on completion.
 */
package com.dianping.titans.js.jshandler.record;

import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.utils.FileUriUtil;
import com.dianping.titans.utils.JsEventUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.util.KnbStorage;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StartRecordJsHandler extends BaseJsHandler implements RecordManager.RecordListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true once the host paused or was destroyed after the last exec; in this file only
     * onCompleted reads it.
     */
    public boolean pause;

    @Override
    public void exec() {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        // Each method here first asks PatchProxy whether a replacement implementation is installed
        // for it; if so the call is dispatched there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef4f444f7242a544b158a58c87071124", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef4f444f7242a544b158a58c87071124");
            return;
        }
        // Cleared first so that a pause from an earlier recording on this handler does not alter
        // the next completion report.
        pause = false;
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when access is granted; any
        // other result ends the call with error 543 and starts no recording.
        if (ContextCompat.checkSelfPermission(jsHost().getActivity(), "android.permission.RECORD_AUDIO") != 0) {
            jsCallbackError(543, "no microphone permission");
            return;
        }
        // Names the file after the current time in milliseconds, so two starts within the same
        // millisecond would map to the same path in the storage directory.
        String fileName = System.currentTimeMillis() + ".pcm";
        File file = new File(KnbStorage.getInstance().getStorageDir(), fileName);
        // exec sends no reply itself; the JS caller is answered later, when RecordManager calls
        // onStart or onFail on this handler.
        RecordManager.getInstance().startRecord(this, file);
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1476f54f8f96c97594fc162232ec149e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1476f54f8f96c97594fc162232ec149e");
        } else {
            // Success for the original start call, sent only once recording has actually begun.
            jsCallback();
        }
    }

    @Override
    public void onCompleted(File file, int interruptCode, int duration) {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{file, interruptCode, duration}, this, changeQuickRedirect, false, "735dab9ba2cb71afe6512c7a18b4e13a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{file, interruptCode, duration}, this, changeQuickRedirect, false, "735dab9ba2cb71afe6512c7a18b4e13a");
            return;
        }
        JSONObject result = new JSONObject();
        // A JSONException is swallowed, so the page may receive an object that lacks the later
        // fields.
        try {
            result.put("fileName", new FileUriUtil.UriWrapper(Uri.fromFile(file)).getFileName());
            // a paused recording is always reported with interrupt code 1
            result.put("interruptCode", pause ? 1 : interruptCode);
            result.put("duration", duration);
        } catch (JSONException ignored) {
        }
        String rt = result.toString();
        RecordManager.log("onCompleted call js:%s", rt);
        // The result goes out as a KNB:recorderStop event run in the page through loadJs, not
        // through the callback already answered in onStart.
        String eventMessage = JsEventUtil.buildEvent("KNB:recorderStop", rt);
        jsHost().loadJs(eventMessage);
    }

    @Override
    public void onFail(String msg, int code) {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{msg, code}, this, changeQuickRedirect, false, "131c33b9a1495bc16e406a2b892d99ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, code}, this, changeQuickRedirect, false, "131c33b9a1495bc16e406a2b892d99ba");
            return;
        }
        // Forwards RecordManager's code and message unchanged as the error for the start call.
        jsCallbackError(code, msg);
    }

    @Override
    public void onPause() {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8068d11edbf3615205f0010575ab1b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8068d11edbf3615205f0010575ab1b3");
            return;
        }
        pause = true;
        // Clears the listener on the shared RecordManager, whichever handler had installed it.
        RecordManager.getInstance().setListener(null);
        RecordManager.log("onPause", null);
    }

    @Override
    public void onDestroy() {
        ChangeQuickRedirect changeQuickRedirect = StartRecordJsHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9c6c03d093169352c03b8fdd63c30f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9c6c03d093169352c03b8fdd63c30f6");
            return;
        }
        RecordManager.log("onDestroy", null);
        // Destruction takes the same path as a pause: the flag is set and the listener cleared.
        onPause();
    }
}
