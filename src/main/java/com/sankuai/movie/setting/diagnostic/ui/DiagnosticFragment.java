/*
 * Runs the network diagnosis screen. It loads a task configuration from a remote copy string
 * parsed as JSON, or builds a default one, turns it into diagnostic tasks, and gives that task
 * list to both the row adapter and a runner that executes them. Runner callbacks drive the
 * circular progress bar, the status label and the button caption. A finished result goes to the
 * host activity when that activity implements ResultListener. The views and adapter made in
 * onCreateView must exist before onViewCreated loads the config and starts the first run; the
 * check button then toggles between cancelling a run and starting a new one.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.setting.diagnostic.DiagnosticRunner;
import com.sankuai.movie.setting.diagnostic.DiagnosticTaskFactory;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;
import com.sankuai.movie.setting.diagnostic.probe.DiagnosticTask;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every method below checks this first: when a patch is registered here, PatchProxy.isSupport
     * sends the call to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CircularProgressBar progressBar;
    public TextView loadingText;
    public TextView checkButton;
    public RecyclerView recyclerView;

    public DiagnosticTaskAdapter adapter;

    /**
     * Set once by createDataSource and reused by every later startDiagnosis, so a re-check runs
     * with the same configuration.
     */
    public TaskConfig config;
    /**
     * Replaced by a new runner on each startDiagnosis; onClick, cancelDiagnosis and onDestroy act
     * on whichever runner was created last.
     */
    public DiagnosticRunner runner;

    /**
     * Holds the host activity when it implements ResultListener, else null; onDetach clears it, so
     * a result that arrives later is not delivered.
     */
    public ResultListener resultListener;

    public interface ResultListener {
        void onResult(DiagnosticResult result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3404555)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3404555);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_diagnostic_new, container,
                false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1756583)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1756583);
            return;
        }
        loadingText = view.findViewById(R.id.loading_tv);
        progressBar = view.findViewById(R.id.circular_progress);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        checkButton = view.findViewById(R.id.check_btn);
        checkButton.setOnClickListener(this);

        progressBar.setProgress(0);
        // The adapter starts with no tasks; startDiagnosis fills it through setTasks.
        adapter = new DiagnosticTaskAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 582257)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 582257);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The config must be loaded before the first run, because startDiagnosis passes it to the
        // task factory.
        createDataSource();
        startDiagnosis();
    }

    private void createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15922683)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15922683);
            return;
        }
        // A blank or missing copy string leaves config null, just as a parse error does, and both
        // cases take the built-in defaults.
        TaskConfig config = null;
        try {
            String configString = CopyWriterHelper.getInstance(getContext()).getText("movie_diagnostic_config");
            if (!TextUtils.isEmpty(configString)) {
                config = new Gson().fromJson(configString, TaskConfig.class);
            }
        } catch (Exception e) {
            // an unreadable remote config falls back to the defaults below
        }

        if (config == null) {
            config = new TaskConfig();
            config.connectTestUrl = "www.cinema-app.example";
            config.downloadFileUrl = "https://img.cdn-host.example/rock/prod/common/image/f1b846a0882d7b91005b618b38651d5e.jpg?imageMogr2/thumbnail/2500x2500%3E";
            config.pingUrl = "api.cinema-app.example";

            // These limits travel to the task factory with the rest of the config and apply only
            // when the remote string is absent or unreadable.
            config.pingAvgLimit = 100;
            config.pingPackageLossLimit = 75;
            config.downloadSpeedLimit = 50;

            config.domains = new ArrayList<>();
            config.domains.add("api.cinema-app.example");
            config.domains.add("ad.cinema-app.example");
            config.domains.add("m.cinema-app.example");
            config.domains.add("m.reviews-app.example");
            config.domains.add("boxoffice.cinema-app.example");
            config.domains.add("shows.cinema-app.example");
            config.domains.add("media.cinema-app.example");
        }
        this.config = config;
    }

    public final void startDiagnosis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9141647)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9141647);
            return;
        }
        // Each call builds a fresh task list and runner, so the previous run's tasks are replaced
        // in the list rather than reset.
        List<DiagnosticTask> tasks = DiagnosticTaskFactory.createAllTasks(getContext(), config);
        runner = new DiagnosticRunner(getContext(), tasks);
        // The adapter receives the same task objects the runner executes, not copies of them.
        adapter.setTasks(tasks);
        // The button caption follows the run: onStart shows the cancel caption, and both onCancel
        // and onComplete switch back to the re-check caption, which onClick answers by starting a
        // new run.
        runner.setListener(new DiagnosticRunner.CleanRunner() {
            @Override
            public void onProgress(int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onCancel() {
                loadingText.setText("诊断取消");
                checkButton.setText("重新检测");
            }

            @Override
            public void onStart() {
                progressBar.setProgress(0);
                loadingText.setText("诊断中...");
                checkButton.setText("取消检测");
            }

            @Override
            public void onComplete(DiagnosticResult result) {
                loadingText.setText("诊断完成");
                checkButton.setText("重新检测");
                // With no host listener, the result shows only through the labels here and is not
                // forwarded.
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
            }
        });
        runner.start();
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 14107139)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 14107139);
            return;
        }
        super.onAttach(activity);
        // A host that does not implement ResultListener still runs diagnostics but never receives
        // the result.
        if (activity instanceof ResultListener) {
            resultListener = (ResultListener) activity;
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14256105)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14256105);
            return;
        }
        super.onDetach();
        resultListener = null;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 16172379)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 16172379);
            return;
        }
        if (v.getId() == R.id.check_btn) {

            // A null or non-running runner means the press starts a new run; otherwise the press
            // cancels the current one.
            if (runner != null && runner.isRunning()) {
                runner.cancel();
            } else {
                startDiagnosis();
            }
        }
    }

    public final void cancelDiagnosis() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4760091)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4760091);
            return;
        }
        // Calls stop rather than cancel, and does nothing when no run has been started.
        if (runner != null) {
            runner.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16472565)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16472565);
            return;
        }
        super.onDestroy();
        // Only a run still in progress is cancelled when the fragment is destroyed; a finished
        // runner is left as it is.
        if (runner != null && runner.isRunning()) {
            runner.cancel();
        }
    }
}
