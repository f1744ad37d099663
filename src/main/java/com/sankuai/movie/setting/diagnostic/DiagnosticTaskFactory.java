/*
 * Builds the fixed set of network diagnostic tasks and the advice panels shown when they fail, and
 * carries out the panel buttons. createAllTasks calls seven private builders in a fixed order. Six
 * of them make a DiagnosticResult with a title, advice items and one action, attach it to a new
 * task with setGroup, and return the task. The actions capture the Context given to the builder
 * and go through the public wrappers to private helpers that open settings screens, close and
 * reload the page, or log feedback. The last two act only when that Context is a
 * DiagnosticActivityNew. Every method first offers its call to PatchProxy with the shared
 * changeQuickRedirect field, and returns the dispatched result when a dispatch is supported.
 */
package com.sankuai.movie.setting.diagnostic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.setting.diagnostic.model.DiagnosticResult;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;
import com.sankuai.movie.setting.diagnostic.probe.AccountInfoTask;
import com.sankuai.movie.setting.diagnostic.probe.DiagnosticTask;
import com.sankuai.movie.setting.diagnostic.probe.MainSiteTask;
import com.sankuai.movie.setting.diagnostic.probe.NetworkQualityTask;
import com.sankuai.movie.setting.diagnostic.probe.NetworkSocketTask;
import com.sankuai.movie.setting.diagnostic.probe.NetworkStateTask;
import com.sankuai.movie.setting.diagnostic.probe.PingTask;
import com.sankuai.movie.setting.diagnostic.probe.ProxyCheckTask;
import com.sankuai.movie.setting.diagnostic.ui.DiagnosticActivityNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断任务工厂类
 * 负责创建各种诊断任务实例
 */
public final class DiagnosticTaskFactory {

    /**
     * 跳转到系统设置
     *
     * @param context 上下文
     */
    public static void goToSystemSettings(Context context) {
        // Public entry used by the network-state action. It only forwards to the private helper,
        // so any change to how the settings screen is launched belongs in openSystemSettings.
        openSystemSettings(context);
    }

    /**
     * 跳转到应用设置
     *
     * @param context 上下文
     */
    public static void goToAppSettings(Context context) {
        // Public entry used by the app-restriction action. It forwards to openAppSettings, which
        // targets this app's own details screen.
        openAppSettings(context);
    }

    /**
     * 关闭诊断页面
     *
     * @param context 上下文
     */
    public static void closeDiagnosticPage(Context context) {
        // Used by the proxy and signal actions. The context must be the diagnostic activity for
        // anything to happen, because exitDiagnostic ignores any other context.
        exitDiagnostic(context);
    }

    /**
     * 提交反馈
     *
     * @param context 上下文
     */
    public static void sendFeedback(Context context) {
        // Used by the main-site, DNS and normal-result actions. Like the close wrapper, it does
        // nothing unless the context is a DiagnosticActivityNew.
        submitFeedback(context);
    }

    /**
     * 创建所有诊断任务
     *
     * @param context 上下文
     * @param config 任务配置
     * @return 任务列表
     */
    public static List<DiagnosticTask> createAllTasks(Context context, TaskConfig config) {
        Object[] args = {context, config};
        // When PatchProxy reports a dispatch for this method, the list it returns is used and none
        // of the seven builders below run.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11049326)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11049326);
        }
        // Without a dispatch the list holds seven tasks in this order: basic info, network state,
        // app restriction, proxy, signal, main site, DNS. Any caller that uses tasks by position
        // depends on this order, so inserting a builder shifts every later index. Each builder
        // gets the same context and config.
        List<DiagnosticTask> tasks = new ArrayList<>();
        tasks.add(createBasicInfoTask(context, config));
        tasks.add(createNetworkTask(context, config));
        tasks.add(createAppRestrictTask(context, config));
        tasks.add(createProxyTask(context, config));
        tasks.add(createSignalTask(context, config));
        tasks.add(createMainSiteTask(context, config));
        tasks.add(createDnsTask(context, config));
        return tasks;
    }

    /**
     * 创建基础信息检测任务
     */
    private static DiagnosticTask createBasicInfoTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6034525)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6034525);
        }
        // Unlike the other builders, this one attaches no result group, so the factory gives the
        // task no advice panel or action. Its third argument is true, as for the network-state and
        // proxy tasks; the four other tasks pass false.
        return new AccountInfoTask(
                "\u57fa\u7840\u4fe1\u606f\u68c0\u6d4b",
                config,
                true
        );
    }

    /**
     * 创建网络连接检测任务
     */
    private static DiagnosticTask createNetworkTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10817700)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10817700);
        }
        // The result is fully built before the task exists and is then attached. The action's
        // execute runs later, when its button is pressed, and uses the captured context.
        DiagnosticResult stateResult = new DiagnosticResult();
        stateResult.setTitle("\u672a\u542f\u7528\u8702\u7a9d\u6216WiFi\u7f51\u7edc");
        stateResult.addItem(new DiagnosticResult.ResultItem(
                "\u53bb\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u542f\u52a8",
                "1.\u5728\u8bbe\u5907\u7684\u3010\u8bbe\u7f6e->\u8702\u7a9d\u7f51\u7edc\u3011\u4e2d\u542f\u7528\u3010\u8702\u7a9d\u7f51\u7edc\u3011;\n2.\u5728\u8bbe\u5907\u7684\u3010\u8bbe\u7f6e->\u65e0\u7ebf\u5c40\u57df\u7f51\u3011\u4e2d\u9009\u62e9\u4e00\u4e2a\u53ef\u7528\u7684WiFi\u70ed\u70b9\u63a5\u5165\u3002"
        ));
        stateResult.addItem(new DiagnosticResult.ResultItem(
                "\u68c0\u67e5\u662f\u5426\u8fde\u63a5WiFi\u7f51\u7edc",
                "\u8bf7\u68c0\u67e5\u60a8\u6240\u8fde\u63a5\u7684WiFi\u7f51\u7edc\u662f\u5426\u5df2\u7ecf\u63a5\u5165\u4e92\u8054\u7f51\uff0c\u6216\u8005\u8be5\u7f51\u7edc\u662f\u5426\u5df2\u5141\u8bb8\u60a8\u7684\u8bbe\u5907\u8bbf\u95ee\u4e92\u8054\u7f51\u3002"
        ));
        // The anonymous action captures context, so the result keeps a reference to it for as long
        // as the result itself is held.
        stateResult.setAction(new DiagnosticResult.ResultAction("\u53bb\u8bbe\u7f6e") {
            @Override
            public void execute() {
                goToSystemSettings(context);
            }
        });

        DiagnosticTask stateTask = new NetworkStateTask(
                "\u7f51\u7edc\u8fde\u63a5\u68c0\u6d4b",
                config,
                true
        );
        // setGroup links the prepared result to the task. Without it the task would carry no
        // advice items or button from this factory.
        stateTask.setGroup(stateResult);
        return stateTask;
    }

    /**
     * 创建应用禁网检测任务
     */
    private static DiagnosticTask createAppRestrictTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16650488)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16650488);
        }
        DiagnosticResult socketResult = new DiagnosticResult();
        // The app-restriction result has one advice item, while the network-state result above has
        // two.
        socketResult.setTitle("Acme\u6ca1\u6709\u8bbf\u95ee\u4e92\u8054\u7f51\u6743\u9650");
        socketResult.addItem(new DiagnosticResult.ResultItem(
                "\u8bf7\u6253\u5f00Acme\u7f51\u7edc\u6743\u9650",
                "1.\u5728\u3010\u7cfb\u7edf\u8bbe\u7f6e->Acme->\u65e0\u7ebf\u6570\u636e\u3011\u4e2d\u9009\u62e9\u3010\u65e0\u7ebf\u5c40\u57df\u7f51\u4e0e\u8702\u7a9d\u7f51\u7edc\u3011\u9009\u9879;\n2.\u786e\u4fdd\u8bbe\u5907\u6b63\u786e\u8fde\u63a5\u5230WiFi\u6216\u8702\u7a9d\u7f51\u7edc\u3002"
        ));
        // This action opens this app's own details screen, not the general settings list that the
        // network-state action opens.
        socketResult.setAction(new DiagnosticResult.ResultAction("\u53bb\u8bbe\u7f6e") {
            @Override
            public void execute() {
                goToAppSettings(context);
            }
        });

        // The app-restriction check is a NetworkSocketTask. Its advice is about this app's network
        // permission rather than the device's connection.
        DiagnosticTask socketTask = new NetworkSocketTask(
                "\u5e94\u7528\u7981\u7f51\u68c0\u6d4b",
                config,
                false
        );
        socketTask.setGroup(socketResult);
        return socketTask;
    }

    /**
     * 创建代理检测任务
     */
    private static DiagnosticTask createProxyTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16340485)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16340485);
        }
        DiagnosticResult proxyResult = new DiagnosticResult();
        proxyResult.setTitle("\u68c0\u6d4b\u5230\u7f51\u7edc\u4ee3\u7406\u670d\u52a1");
        proxyResult.addItem(new DiagnosticResult.ResultItem(
                "\u8bf7\u5c1d\u8bd5\u53bb\u6389\u4ee3\u7406\u540e\u91cd\u8bd5",
                "\u60a8\u7684\u7f51\u7edc\u4ee3\u7406\u670d\u52a1\u53ef\u80fd\u5f71\u54cd\u7f51\u7edc\u8bf7\u6c42\uff0c\u8bf7\u5c1d\u8bd5\u53bb\u6389\u4ee3\u7406\u540e\u91cd\u8bd5\u3002"
        ));
        // This button does not open any settings screen. It runs exitDiagnostic, which backs out
        // of the activity and then calls reloadDiagnostics on it.
        proxyResult.setAction(new DiagnosticResult.ResultAction("\u8c03\u6574\u597d\u4e86\uff0c\u91cd\u65b0\u68c0\u6d4b") {
            @Override
            public void execute() {
                closeDiagnosticPage(context);
            }
        });

        DiagnosticTask proxyTask = new ProxyCheckTask(
                "\u7f51\u7edc\u4ee3\u7406\u68c0\u6d4b",
                config,
                true
        );
        proxyTask.setGroup(proxyResult);
        return proxyTask;
    }

    /**
     * 创建信号强度检测任务
     */
    private static DiagnosticTask createSignalTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11105318)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11105318);
        }
        // The signal result carries four advice items, the most of any builder, and reuses the
        // close-and-reload action of the proxy task.
        DiagnosticResult signalResult = new DiagnosticResult();
        signalResult.setTitle("\u5f53\u524d\u57fa\u7ad9/\u8def\u7531\u5668\u4fe1\u53f7\u8fc7\u5f31");
        signalResult.addItem(new DiagnosticResult.ResultItem(
                "\u8bf7\u5c1d\u8bd5\u79fb\u6b65\u81f3\u4fe1\u53f7\u8f83\u597d\u7684\u5730\u65b9",
                "\u5f53\u524d\u57fa\u7ad9/\u8def\u7531\u5668\u4fe1\u53f7\u8fc7\u5f31\uff0c\u8bf7\u5c1d\u8bd5\u79fb\u6b65\u81f3\u4fe1\u53f7\u8f83\u597d\u7684\u5730\u65b9\u3002"
        ));
        signalResult.addItem(new DiagnosticResult.ResultItem(
                "\u68c0\u67e5WLAN\u662f\u5426\u5df2\u7ecf\u6b20\u8d39",
                "\u6b63\u5728\u8fde\u63a5\u7684WLAN\u6240\u4f7f\u7528\u7684\u7f51\u7edc\u53ef\u80fd\u5df2\u7ecf\u6b20\u8d39\uff0c\u8bf7\u8054\u7cfb\u60a8\u6240\u4f7f\u7528\u7684\u7f51\u7edc\u8fd0\u8425\u5546\u3002"
        ));
        signalResult.addItem(new DiagnosticResult.ResultItem(
                "\u68c0\u67e5\u8def\u7531\u5668\u8bbe\u7f6e",
                "\u8bf7\u5c1d\u8bd5\u91cd\u542f\u8def\u7531\u5668\uff0c\u6216\u6309\u7167\u8def\u7531\u5668\u63d0\u4f9b\u7684\u767b\u5f55\u5730\u5740\u8fdb\u884c\u8bbe\u7f6e\u3002"
        ));
        signalResult.addItem(new DiagnosticResult.ResultItem(
                "\u68c0\u67e5\u7f51\u7ebf\u53ef\u80fd\u672a\u8fde\u63a5\u597d\u6216\u5df2\u635f\u574f",
                "\u8fde\u63a5\u8def\u7531\u5668\u7684\u7f51\u7ebf\u53ef\u80fd\u672a\u8fde\u63a5\u597d\uff0c\u8bf7\u68c0\u67e5\u7f51\u7ebf\u8fde\u63a5\u63d2\u53e3\uff0c\u6216\u7f51\u7ebf\u53ef\u80fd\u5df2\u7ecf\u635f\u574f\uff0c\u8bf7\u8054\u7cfb\u60a8\u6240\u4f7f\u7528\u7684\u7f51\u7edc\u8fd0\u8425\u5546\u3002"
        ));
        signalResult.setAction(new DiagnosticResult.ResultAction("\u8c03\u6574\u597d\u4e86\uff0c\u91cd\u65b0\u68c0\u6d4b") {
            @Override
            public void execute() {
                closeDiagnosticPage(context);
            }
        });

        // As with the other tasks, the title string is set here on the task, separate from the
        // result's title.
        DiagnosticTask signalTask = new NetworkQualityTask(
                "\u4fe1\u53f7\u5f3a\u5ea6\u68c0\u6d4b",
                config,
                false
        );
        signalTask.setGroup(signalResult);
        return signalTask;
    }

    /**
     * 创建主站检测任务
     */
    private static DiagnosticTask createMainSiteTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9950285)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9950285);
        }
        DiagnosticResult siteResult = new DiagnosticResult();
        // In this builder and the DNS builder, the result title and the single item's heading are
        // the same string, and the action leads to feedback.
        siteResult.setTitle("Acme\u4e3b\u7ad9\u68c0\u6d4b\u5f02\u5e38");
        siteResult.addItem(new DiagnosticResult.ResultItem(
                "Acme\u4e3b\u7ad9\u68c0\u6d4b\u5f02\u5e38",
                "\u975e\u5e38\u62b1\u6b49\uff0c\u53ef\u80fd\u7531\u4e8e\u670d\u52a1\u5668\u6545\u969c\uff0c\u6682\u65f6\u65e0\u6cd5\u8bbf\u95ee\uff0c\u8bf7\u60a8\u70b9\u51fb\u4e0b\u65b9\u7684\u4e00\u952e\u53cd\u9988\u6309\u94ae\uff0c\u6211\u4eec\u5c06\u5c3d\u5feb\u4e3a\u60a8\u5b9a\u4f4d\u95ee\u9898\u3002"
        ));
        // Pressing this button calls sendFeedback. When the context is the diagnostic activity,
        // that shows a confirmation and then backs out of the page.
        siteResult.setAction(new DiagnosticResult.ResultAction("\u4e00\u952e\u53cd\u9988") {
            @Override
            public void execute() {
                sendFeedback(context);
            }
        });

        DiagnosticTask siteTask = new MainSiteTask(
                "Acme\u4e3b\u7ad9\u68c0\u6d4b",
                config,
                false
        );
        siteTask.setGroup(siteResult);
        return siteTask;
    }

    /**
     * 创建DNS检测任务
     */
    private static DiagnosticTask createDnsTask(Context context, TaskConfig config) {
        Object[] args = {context, config};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9637199)) {
            return (DiagnosticTask) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9637199);
        }
        DiagnosticResult dnsResult = new DiagnosticResult();
        dnsResult.setTitle("DNS\u68c0\u6d4b\u5f02\u5e38");
        dnsResult.addItem(new DiagnosticResult.ResultItem(
                "DNS\u68c0\u6d4b\u5f02\u5e38",
                "\u975e\u5e38\u62b1\u6b49\uff0c\u7f51\u7edc\u94fe\u8def\u6545\u969c\uff0c\u6682\u65f6\u65e0\u6cd5\u8bbf\u95ee\uff0c\u8bf7\u60a8\u70b9\u51fb\u4e0b\u65b9\u7684\u4e00\u952e\u53cd\u9988\u6309\u94ae\uff0c\u6211\u4eec\u5c06\u5c3d\u5feb\u4e3a\u60a8\u5b9a\u4f4d\u95ee\u9898\u3002"
        ));
        dnsResult.setAction(new DiagnosticResult.ResultAction("\u4e00\u952e\u53cd\u9988") {
            @Override
            public void execute() {
                sendFeedback(context);
            }
        });

        // The DNS check is a PingTask. The advice attached to it is the DNS result built above.
        DiagnosticTask dnsTask = new PingTask(
                "DNS\u68c0\u6d4b",
                config,
                false
        );
        dnsTask.setGroup(dnsResult);
        return dnsTask;
    }

    /**
     * 创建正常结束结果
     */
    public static DiagnosticResult createNormalResult(Context context) {
        // This method is not called by createAllTasks, and its result is returned on its own with
        // no task attached. Its single item and feedback action follow the same shape as the
        // main-site and DNS results.
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13878020)) {
            return (DiagnosticResult) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13878020);
        }
        DiagnosticResult result = new DiagnosticResult();
        result.setTitle("\u68c0\u6d4b\u7ed3\u679c\u6b63\u5e38");
        result.addItem(new DiagnosticResult.ResultItem(
                "\u5207\u6362\u5176\u4ed6\u7f51\u7edc\u6216\u53cd\u9988\u95ee\u9898",
                "\u68c0\u6d4b\u7ed3\u679c\u6b63\u5e38\uff0c\u5982\u60a8\u4f7f\u7528Acme\u4f9d\u7136\u5b58\u5728\u95ee\u9898\uff0c\u8bf7\u5c1d\u8bd5\u5207\u6362\u5176\u4ed6\u7f51\u7edc\u91cd\u8bd5\uff0c\u6216\u70b9\u51fb\u4e0b\u65b9\u7684\u4e00\u952e\u53cd\u9988\u6309\u94ae\uff0c\u6211\u4eec\u5c06\u5c3d\u5feb\u4e3a\u60a8\u5b9a\u4f4d\u95ee\u9898\u3002"
        ));
        result.setAction(new DiagnosticResult.ResultAction("\u4e00\u952e\u53cd\u9988") {
            @Override
            public void execute() {
                sendFeedback(context);
            }
        });
        return result;
    }

    /**
     * 打开系统设置页面
     */
    private static void openSystemSettings(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 454928)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 454928);
            return;
        }
        // resolveActivity guards the launch. If no activity handles the settings action, the
        // method returns without starting anything.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 打开应用设置页面
     */
    private static void openAppSettings(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2827264)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2827264);
            return;
        }
        // The package URI is built from this app's package name. For a package named com.example
        // it is package:com.example, and it tells the details screen which app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 提交反馈
     */
    private static void submitFeedback(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15651391)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15651391);
            return;
        }
        // Any other context, including the application context, makes feedback do nothing at all:
        // no notification, no snackbar, no back press and no log.
        if (context instanceof DiagnosticActivityNew) {
            DiagnosticActivityNew activity = (DiagnosticActivityNew) context;
            // The steps run in a set order. The activity is told of the button press, the
            // confirmation snackbar is posted with a duration argument of 0, and then the page is
            // backed out of, all before the log is written.
            activity.onActionButtonClick();
            SnackbarUtils.showWithDuration(context, "\u53cd\u9988\u6210\u529f", 0);
            activity.onBackPressed();

            // The environment service is loaded from the application instance, not from the
            // activity. If it comes back null nothing is logged, but the snackbar and back press
            // have already happened.
            IEnvironment environment = ServiceLoaderFacade.load(MovieApplication.getInstance(), IEnvironment.class);
            if (environment != null) {
                // For a uuid of abc and a user id of 42, the message is uuid:abc,userId:42
                // followed by the closing punctuation character in the last literal.
                String feedbackMsg = "uuid:" + 
                        environment.getUuid() + 
                        ",userId:" + 
                        AccountService.readUserId(MovieApplication.getInstance()) + 
                        "\u3002";
                // The entry is written to the code log under the default movie scene with a fixed
                // diagnostic tag. The message holds only the two identifiers.
                DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT,
                        "drarevel_diagnostic", feedbackMsg);
            }
        }
    }

    /**
     * 退出诊断页面
     */
    private static void exitDiagnostic(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1953136)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1953136);
            return;
        }
        // A null context returns here. A non-null context that is not the diagnostic activity
        // fails the next check and also does nothing.
        if (context == null) {
            return;
        }
        if (context instanceof DiagnosticActivityNew) {
            DiagnosticActivityNew activity = (DiagnosticActivityNew) context;
            // Back press runs first, then reloadDiagnostics is called on the same activity
            // instance. Changing the order changes which state the restart sees.
            activity.onBackPressed();
            activity.reloadDiagnostics();
        }
    }

    // changeQuickRedirect字段
    public static ChangeQuickRedirect changeQuickRedirect;
}
