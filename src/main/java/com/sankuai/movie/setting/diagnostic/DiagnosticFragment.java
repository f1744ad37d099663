/*
 * Runs a network diagnostic and shows its output. A start tap writes account, device and network
 * details into a text view, then launches a background task. For each host in TEST_API, the task
 * runs a ping and a traceroute shell command and streams every output line back through a Handler.
 * The Handler holds the fragment weakly and sends STATUS_OK lines to onUpdate. It turns
 * STATUS_DONE and STATUS_ERROR into a call to the listener taken from the hosting activity in
 * onAttach.
 */
package com.sankuai.movie.setting.diagnostic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dianping.networklog.Logan;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.IpUtils;
import com.sankuai.common.utils.LogUtils2;
import com.sankuai.common.utils.MessageUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.DrarevelAbstractModelAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;

public class DiagnosticFragment extends DrareVelBaseFragment implements View.OnClickListener {
    /**
     * Filled in doLoadData as count 5 and deadline 5 seconds, giving "ping -c 5 -w 5 <host>".
     */
    public static final String PING_COMMAND_PATTERN = "ping -c %d -w %d %s";
    /**
     * Filled with the resolved address, 15 max hops, 3 probes per hop and start port 33434. -n
     * keeps the output numeric.
     */
    public static final String ROUTE_COMMAND_PATTERN = TracerouteUtils.COMMAND_PATH + " %s -n -m %d -q %d -p %d";
    public static final String MT_API = "api.drarevel.com";
    public static final String[] TEST_API = {MT_API};
    /**
     * These codes travel as Message.what from the task's thread to FragmentHandler, which switches
     * on them.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_ERROR = 2;
    public DiagnosticFinishListener onDiagnosticFinished;
    public Button buttonDiagnosticStart;
    public View viewDiagnosticDoing;
    public ScrollView scrollViewDiagnostic;
    public TextView textViewDiagnosticContent;
    public ProgressBar progressBarDiagnostic;
    /**
     * Counts taps on the progress view; the log view is made visible only when the count reaches
     * exactly 10.
     */
    public int clickCount = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on the task's thread.
     */
    public Handler mHandler = new FragmentHandler(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity that implements the listener gets results; otherwise onFinished
        // silently does nothing.
        if (activity instanceof DiagnosticFinishListener) {
            this.onDiagnosticFinished = (DiagnosticFinishListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result arriving after detach is dropped by the null check in onFinished
        // instead of reaching a stale activity.
        this.onDiagnosticFinished = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diagnostic, container, false);
        initUI(rootView);
        return rootView;
    }

    private void initUI(View v) {
        buttonDiagnosticStart = (Button) v.findViewById(R.id.diagnostic_start);
        viewDiagnosticDoing = v.findViewById(R.id.diagnostic_doing);
        scrollViewDiagnostic = (ScrollView) v.findViewById(R.id.diagnostic_scroll);
        textViewDiagnosticContent = (TextView) v.findViewById(R.id.diagnostic_content);
        progressBarDiagnostic = (ProgressBar) v.findViewById(R.id.diagnostic_progressbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonDiagnosticStart.setOnClickListener(this);
        viewDiagnosticDoing.setOnClickListener(this);
        // Taps on the progress view make no click sound.
        viewDiagnosticDoing.setSoundEffectsEnabled(false);
    }

    public DiagnosticTask diagnosticAsyncTask;

    @Override
    public void onDestroy() {
        // Cancelling lets doLoadData stop before the next host and makes onSuccess skip
        // STATUS_DONE.
        if (diagnosticAsyncTask != null && !diagnosticAsyncTask.isCancelled()) {
            diagnosticAsyncTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.diagnostic_start:
                this.onClickStart();
                break;
            case R.id.diagnostic_doing:
                // Ten taps on the progress view reveal the diagnostic log
                ++clickCount;
                // Using == rather than >= shows the message only on the tenth tap; later taps
                // change nothing.
                if (clickCount == 10) {
                    MessageUtils.showMessage(getActivity(), "已显示诊断信息");
                    scrollViewDiagnostic.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void onClickStart() {
        // With the button disabled, repeated taps cannot start a second task while one runs.
        buttonDiagnosticStart.setEnabled(false);
        viewDiagnosticDoing.setVisibility(View.VISIBLE);
        progressBarDiagnostic.setVisibility(View.VISIBLE);
        // Clears output from any earlier run before the new header is appended.
        textViewDiagnosticContent.setText("");
        AccountService service = AccountService.getInstance();
        // Writes -1 as the id when no user is logged in.
        this.onUpdate("UserId:" + (service.isLoggedIn() ? service.getUserId() : -1L));
        this.onUpdate("\nDeviceId:" + DeviceInfo2.imei);
        this.onUpdate("\n2G Ip:" + IpUtils.getIpAddress());
        this.onUpdate("\n" + DeviceInfoUtils2.getDeviceInfo(getActivity()));
        this.onUpdate("\n" + DeviceInfoUtils2.getNetworkInfo(getActivity()));
        // Progress starts at 10. Each of the two publishProgress calls per host adds 18, so one
        // host ends at 10 + 36 = 46.
        progressBarDiagnostic.setProgress(10);
        diagnosticAsyncTask = new DiagnosticTask(getActivity());
        diagnosticAsyncTask.execute();
        // Asks for today's log to be uploaded under this device's union id.
        Logan.s(new String[]{MovieUtils.getDate()}, DeviceInfo2.unionId, "diagnostic");
    }

    /**
     * Appends without a separator, so callers supply their own leading newline. It then scrolls to
     * the bottom so the newest line stays in view.
     */
    public void onUpdate(String text) {
        textViewDiagnosticContent.append(text);
        scrollViewDiagnostic.fullScroll(View.FOCUS_DOWN);
    }

    public void onFinished(boolean success, String text) {
        if (null != onDiagnosticFinished) {
            onDiagnosticFinished.onFinished(success, text);
        }
    }

    /**
     * An inner class, so it reaches the enclosing fragment's progress bar and mHandler directly.
     */
    public class DiagnosticTask extends DrarevelAbstractModelAsyncTask<Void> {

        public Context mContext;

        public DiagnosticTask(Context context) {
            mContext = context;
        }

        @Override
        public Void doLoadData() throws Exception {
            for (String api : TEST_API) {
                if (!isCancelled()) {
                    // A network type of 0 aborts the whole run. The exception leaves doLoadData,
                    // and onException then reports STATUS_ERROR, so the listener gets false with
                    // null data.
                    if (NetworkCheckUtils.getNetworkType(mContext) == 0) {
                        throw new RuntimeException();
                    } else {
                        String PingCommand = String.format(PING_COMMAND_PATTERN, 5, 5, api);
                        // The host is resolved to an address here, before traceroute runs.
                        String RouteCommand = String.format(ROUTE_COMMAND_PATTERN, NetworkCheckUtils.resolveHost(api), 15, 3, 33434);
                        sendMessage(STATUS_OK, "\n\n[" + api + "]");
                        doPingCommand(PingCommand);
                        // Passes no values; onProgressUpdate ignores them and just adds 18.
                        publishProgress();
                        doRouteCommand(RouteCommand);
                        publishProgress();
                    }
                }
            }
            sendMessage(STATUS_OK, "Diagnostic Done!");
            return null;
        }
        
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressBarDiagnostic.setProgress(progressBarDiagnostic.getProgress() + 18);
        }

        @Override
        public void onSuccess(Void data) {
            super.onSuccess(data);
            // A cancelled task never reports success, even if doLoadData finished.
            if (!isCancelled()) {
                sendMessage(STATUS_DONE, null);
            }
        }

        @Override
        public void onException(Exception exception) {
            super.onException(exception);
            // Any failure, including the no-network case, reaches the listener as false with null
            // text.
            sendMessage(STATUS_ERROR, null);
        }

        /**
         * Runs ping and relays its output line by line, both to the log and to the UI as STATUS_OK
         * messages. Standard output is read to the end before standard error, so any error lines
         * appear after all normal output.
         */
        public void doPingCommand(String command) throws IOException {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader input = null;
            BufferedReader error = null;
            try {
                // The command reads no input, so its stdin is closed at once.
                process.getOutputStream().close();
                input = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.forName("UTF-8")));
                error = new BufferedReader(new InputStreamReader(process.getErrorStream(), Charset.forName("UTF-8")));
                String line;
                sendMessage(STATUS_OK, "\n*********Start Ping*********");
                LogUtils2.log("", "Here is the standard output of the Ping command:\n");
                while ((line = input.readLine()) != null) {
                    LogUtils2.log("", line);
                    sendMessage(STATUS_OK, "\n" + line);
                }
                LogUtils2.log("", "Here is the standard error of the Ping command (if any):\n");
                while ((line = error.readLine()) != null) {
                    LogUtils2.log("", line);
                    sendMessage(STATUS_OK, "\n" + line);
                }
                LogUtils2.log("", "This is the end of Ping");
                sendMessage(STATUS_OK, "\n*********Ping End*********\n");
            } finally {
                // Destroys the process, then closes both readers in nested try blocks so the error
                // reader is closed even if closing the input reader throws.
                process.destroy();
                try {
                    if (input != null) {
                        input.close();
                    }
                } finally {
                    if (error != null) {
                        error.close();
                    }
                }
            }
        }

        /**
         * Mirrors doPingCommand for traceroute, except that standard output is decoded with the
         * platform default charset while standard error uses UTF-8.
         */
        public void doRouteCommand(String command) throws IOException {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader input = null;
            BufferedReader error = null;
            try {
                process.getOutputStream().close();
                input = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()));
                error = new BufferedReader(new InputStreamReader(process.getErrorStream(), Charset.forName("UTF-8")));
                String line;
                sendMessage(STATUS_OK, "\n*********Start Traceroute*********");
                LogUtils2.log("", "Here is the standard output of the Traceroute command:\n");
                while ((line = input.readLine()) != null) {
                    LogUtils2.log("", line);
                    sendMessage(STATUS_OK, "\n" + line);
                }
                LogUtils2.log("", "Here is the standard error of the Traceroute command (if any):\n");
                while ((line = error.readLine()) != null) {
                    LogUtils2.log("", line);
                    sendMessage(STATUS_OK, "\n" + line);
                }
                LogUtils2.log("", "This is the end of Traceroute");
                sendMessage(STATUS_OK, "\n*********Traceroute End*********\n");
            } finally {
                process.destroy();
                try {
                    if (input != null) {
                        input.close();
                    }
                } finally {
                    if (error != null) {
                        error.close();
                    }
                }
            }
        }

        /**
         * Wraps a status and text into a Message for mHandler. This is the only path by which the
         * background thread touches the UI.
         */
        public void sendMessage(int status, String message) {
            Message messageSend = new Message();
            messageSend.what = status;
            messageSend.obj = message;
            mHandler.sendMessage(messageSend);
        }
    }

    /**
     * Static and holding only a weak reference, so messages still queued do not by themselves keep
     * the fragment alive.
     */
    static final class FragmentHandler extends Handler {
        public WeakReference<DiagnosticFragment> fragmentRef;

        public FragmentHandler(DiagnosticFragment fragment) {
            fragmentRef = new WeakReference<DiagnosticFragment>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            DiagnosticFragment fragment = fragmentRef.get();
            // Messages that arrive after the fragment has been collected are dropped.
            if (fragment == null ){
                return;
            }
            switch (msg.what) {
                case STATUS_OK:
                    fragment.onUpdate((String) msg.obj);
                    break;
                case STATUS_DONE:
                    // The success payload is the whole text view, including the device header
                    // written before the task started.
                    fragment.onFinished(true, fragment.textViewDiagnosticContent.getText().toString());
                    break;
                case STATUS_ERROR:
                    fragment.onFinished(false, null);
                    break;
            }
        }
    }

    /**
     * Implemented by the hosting activity to receive the outcome; diagnosticData is null on
     * failure.
     */
    public interface DiagnosticFinishListener {
        void onFinished(boolean succcess, String diagnosticData);
    }

}
