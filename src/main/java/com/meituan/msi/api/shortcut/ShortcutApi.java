/*
 * Exposes add, update, delete, query and pinned-add operations for home-screen shortcuts and
 * desktop widgets as MSI API methods. They run on the UI thread and report through an ApiCallback.
 * Each entry point validates its params, builds the launch intent and calls performOperation. That
 * method checks OS and device support, assembles a ShortcutInfoCompat through buildBuilder and
 * dispatches by mode in handleShortcut. When an icon url must be applied, the image loads
 * asynchronously with Picasso and dispatch happens in the load callback; otherwise dispatch is
 * synchronous.
 */
package com.meituan.msi.api.shortcut;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ApiException;
import com.sankuai.common.utils.shortcut.ShortcutSupport;
import com.sankuai.common.utils.shortcut.ShortcutInfoCompat;
import com.sankuai.common.utils.shortcut.ShortcutResult;
import com.sankuai.common.utils.shortcut.ShortcutWidgetFactory;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShortcutApi implements IMsiApi {

    public ShortcutApi() {
    }

    /**
     * Types 1 and 2 need a label and a target in every mode checked here, plus an icon when adding
     * or updating. Type 3 needs widgetProviderId and label. Other type values pass unchecked.
     * Example: shortcutType 2 with an empty icon passes in MODE_QUERY_SHORTCUT, but the same
     * params throw in MODE_ADD_SHORTCUT.
     */
    private void checkParams(ShortcutParams params, int mode) throws ApiException {
        if (params.shortcutType == 2
                || params.shortcutType == 1) {
            if (TextUtils.isEmpty(params.label) || TextUtils.isEmpty(params.target)) {
                throw new ApiException(
                        "label、target must not null when add shortCut on shortcutType:" + params.shortcutType, 2, 29999);
            }
            //添加时需要检验icon
            if (((ShortcutApi.MODE_ADD_SHORTCUT == mode) || (ShortcutApi.MODE_UPDATE_SHORTCUT == mode)) && TextUtils.isEmpty(params.icon)) {
                throw new ApiException(
                        "icon must not null when add shortCut on shortcutType:" + params.shortcutType, 2, 29999);
            }
        }

        if (params.shortcutType == 3
                && (TextUtils.isEmpty(params.widgetProviderId) || TextUtils.isEmpty(params.label))) {
            throw new ApiException("widgetProviderId or label must not null on shortcutType :" + params.shortcutType, 2, 29999);
        }

    }

    /**
     * Mode values are passed to checkParams and ShortcutSupport.isSupported, and they key the
     * switch in handleShortcut. They must stay distinct or one operation would run as another.
     */
    private static final int MODE_ADD_SHORTCUT = 1;
    private static final int MODE_DELETE_SHORTCUT = 1 << 8;
    private static final int MODE_UPDATE_SHORTCUT = 17;
    private static final int MODE_QUERY_SHORTCUT = 1 << 4;

    /**
     * Picasso holds Target instances only weakly, so each pending anonymous target is kept here
     * until its load succeeds or fails; otherwise it could be collected and no callback would
     * fire. API methods run with onUiThread and Picasso calls targets on the main thread, so the
     * set is touched from one thread.
     */
    private final Set<Target> pendingTargets = new HashSet<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
    }



    @MsiApiMethod(name = "updateShortcut", onUiThread = true, request = ShortcutParams.class)
    public void updateShortcut(ShortcutParams params, ApiCallback callback) throws ApiException {
        checkParams(params, MODE_UPDATE_SHORTCUT);
        // createIntent returns null for type 3, so widget updates carry no launch intent.
        Intent intent = createIntent(params.target, params.shortcutType);

        performOperation(MODE_UPDATE_SHORTCUT, params, callback, true, intent);
    }

    @MsiApiMethod(name = "addShortcut", onUiThread = true, request = ShortcutParams.class)
    public void addShortcut(ShortcutParams params, ApiCallback callback) throws ApiException {
        checkParams(params, MODE_ADD_SHORTCUT);
        Intent intent = createIntent(params.target, params.shortcutType);
        performOperation(MODE_ADD_SHORTCUT, params, callback, true, intent);
    }


    @MsiApiMethod(name = "deleteShortcut", onUiThread = true, request = ShortcutParams.class)
    public void deleteShortcut(ShortcutParams params, ApiCallback callback) throws ApiException {
        // Delete goes straight to performOperation without checkParams, so only the OS and device
        // support checks apply. No icon is loaded in this mode and the intent is null.
        performOperation(MODE_DELETE_SHORTCUT, params, callback, true, null);
    }


    @MsiApiMethod(name = "queryShortcut", onUiThread = true, request = ShortcutParams.class, response = QueryShortcutResponse.class)
    public void queryShortcut(ShortcutParams params, ApiCallback callback) throws ApiException {
        // In query mode checkParams does not require an icon, and performOperation never loads
        // one.
        checkParams(params, MODE_QUERY_SHORTCUT);
        Intent intent = createIntent(params.target, params.shortcutType);
        performOperation(MODE_QUERY_SHORTCUT, params, callback, true, intent);
    }


    @MsiApiMethod(name = "addPinShortcut", onUiThread = true, request = PinShortcutParams.class)
    public void addPinShortcut(PinShortcutParams params, ApiCallback callback) throws ApiException {
        // Support for type 2 in add mode is checked here before any mapping, and performOperation
        // checks the same values again.
        checkSystemSupport(2, MODE_ADD_SHORTCUT);
        // Maps the pin request onto generic params: key becomes the id, name the label and picUrl
        // the icon, with shortcutType fixed at 2. A non-empty picUrl therefore triggers the
        // asynchronous icon load.
        ShortcutParams shortcutParams = new ShortcutParams();
        shortcutParams.id = params.key;
        shortcutParams.label = params.name;
        shortcutParams.shortcutType = 2;
        shortcutParams.icon = params.picUrl;
        Intent intent = buildIntent(params.action, params.customSchemeActivity, params.protocol);
        // The intent takes action as the scope, customSchemeActivity as the class and protocol as
        // the url. Unlike the other entry points, the caller's useCustomDialog flag is passed on
        // here.
        performOperation(MODE_ADD_SHORTCUT, shortcutParams, callback, params.useCustomDialog, intent);
    }

    private static void checkSystemSupport(int shortCutType, int mode) throws ApiException {
        // Below API 26 error 10006 is raised before anything else. Otherwise ShortcutSupport
        // decides per type and mode, and an unsupported combination gives 10007.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new ApiException("not support lower O", 1, 10006);
        }
        if (!ShortcutSupport.isSupported(Msi.getAppContext(), shortCutType, mode)) {

            throw new ApiException(shortCutType + "not support" + mode, 1, 10007);
        }
    }

    private Intent createIntent(String target, int shortcutType) {
        // Widgets (type 3) get no intent. Other types get a plain view intent built from the
        // target url with no scope or class.
        if (shortcutType == 3) {
            return null;
        }
        return buildIntent(null, null, target);
    }

    /**
     * Builds the intent a shortcut launches. Mini-program scopes open their container
     * activity with the target as app id; otherwise the url is set as the intent data.
     *
     * @param scope     scope of the target
     * @param className activity to launch, may be empty
     * @param url       url or app id
     * @return Intent
     */
    private Intent buildIntent(String scope, String className, String url) {
        Context context = Msi.getAppContext();
        // Setting the package keeps even the implicit view intent resolving only to activities
        // inside this app.
        Intent intent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .setPackage(context.getPackageName());
        // For the two app-id scopes, url carries the app id rather than a uri, so the intent gets
        // no data. It gets a default container activity when className is empty, plus a scene
        // extra of 1023.
        if (TextUtils.equals(scope, "scope.mmpAppId")) {
            if (TextUtils.isEmpty(className)) {
                className = "com.meituan.mmp.lib.RouterCenterActivity";
            }
            intent.setComponent(new ComponentName(context, className)).putExtra("appId", url).putExtra("scene", 1023);
        } else if (TextUtils.equals(scope, "scope.mscAppId")) {
            if (TextUtils.isEmpty(className)) {
                className = "com.meituan.msc.modules.container.MSCActivity";
            }
            intent.setComponent(new ComponentName(context, className)).putExtra("appId", url).putExtra("scene", 1023);
        } else if (!TextUtils.isEmpty(className)) {
            intent.setComponent(new ComponentName(context.getPackageName(), className));
            intent.setData(Uri.parse(url));
            intent.putExtra("redirectUrl", url);
        } else {
            // With no class the intent is resolved by its data within this package, and
            // redirectUrl is added only for scope.scheme. Example: createIntent passes a null
            // scope and class, giving ACTION_VIEW with the target as data and no extras.
            intent.setData(Uri.parse(url));
            if (TextUtils.equals(scope, "scope.scheme")) {
                intent.putExtra("redirectUrl", url);
            }
        }

        return intent;
    }


    private void performOperation(final int mode, final ShortcutParams params, final ApiCallback callback,
                                  final boolean useCustomDialog, final Intent intent) throws ApiException {
        checkSystemSupport(params.shortcutType, mode);
        // The icon is fetched only for add and update of non-widget types that have an icon url.
        // Every other case builds and dispatches immediately, without setting an icon here.
        if (params.shortcutType != 3 && !TextUtils.isEmpty(params.icon) && mode != MODE_DELETE_SHORTCUT && mode != MODE_QUERY_SHORTCUT) {
            final Context context = Msi.getAppContext();
            final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // 根据屏幕密度获取应用的标准 Large Icon 大小
            int iconSize = am.getLauncherLargeIconSize();
            // The builder is prepared before the load starts, so the callback only has to set the
            // icon and build.
            final ShortcutInfoCompat.Builder builder = buildBuilder(intent, params);
            Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            pendingTargets.remove(this);
                            // The app's own icon resource is the fallback when the bitmap is null.
                            // An id of 0 means the app has none, which ends in error 21002.
                            int iconId = Msi.getAppContext().getApplicationInfo().icon;
                            if (iconId == 0 && bitmap == null) {
                                callback.onError(500, "Get desktop widget icon failed", MsiErrors.createError(21002));
                                return;
                            }
                            builder.setIcon(bitmap != null ? Icon.createWithBitmap(bitmap) : Icon.createWithResource(Msi.getAppContext(), iconId));
                            // The mode, params and callback captured by the target are used here,
                            // after performOperation has already returned, so the result reaches
                            // the caller asynchronously.
                            handleShortcut(mode, builder.build(), callback, useCustomDialog, params.shortcutType);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            // Load failures report custom error 20003, distinct from the 21002
                            // used when neither a bitmap nor an app icon is available.
                            callback.onError(500, "Failed to load image", MsiErrors.createCustomError(20003));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
            pendingTargets.add(target);
            // Example: if getLauncherLargeIconSize returns 192, the image is resized to 192 by 192
            // pixels before onBitmapLoaded receives it.
            Picasso.with(context)
                    .load(params.icon)
                    .resize(iconSize, iconSize)
                    .into(target);
        } else {
            handleShortcut(mode, buildBuilder(intent, params).build(), callback, useCustomDialog, params.shortcutType);
        }
    }

    private ShortcutInfoCompat.Builder buildBuilder(final Intent intent, final ShortcutParams params) {
        final Context context = Msi.getAppContext();
        List<ShortcutWidgetFactory> factorySet = ServiceMetaLoader.loadServices(ShortcutWidgetFactory.class, params.widgetProviderId);
        // Only the first factory returned for widgetProviderId is used. When the list is empty,
        // the widget provider and remote views stay null.
        ShortcutWidgetFactory factory = factorySet.isEmpty() ? null : factorySet.iterator().next();

        Class widgetProvider = factory == null ? null : factory.getWidgetProvider();

        RemoteViews remoteViews = factory == null ? null :
                factory.createRemoteViews(context, params.label, params.remoteViewsInfo);
        // The label fills every label and title field. The same intent serves as the single
        // intent, the array entry and the secondary intent, and it is null for widgets. Enabled is
        // set to false for every operation.
        return new ShortcutInfoCompat.Builder()
                .setId(params.id)
                .setEnabled(false)
                .setShortLabel(params.label)
                .setTitle(params.label)
                .setLongLabel(params.label)
                .setIntents(new Intent[]{intent})
                .setIntent(intent)
                .setSecondaryIntent(intent)
                .setWidgetProvider(widgetProvider)
                .setRemoteViews(remoteViews)
                .setWidgetLabel(params.label);
    }


    private void handleShortcut(int mode, ShortcutInfoCompat shortcutInfo,
                                final ApiCallback callback, boolean useCustomDialog, int shortcutType) {
        Context context = Msi.getAppContext();
        // Add goes through createShortcut for its duplicate check and notice dialog. Update and
        // delete report their ShortcutResult through handleResult. Query and any unknown mode
        // answer with a QueryShortcutResponse and never report an error on this path.
        switch (mode) {
            case MODE_ADD_SHORTCUT:
                createShortcut(shortcutInfo, callback, useCustomDialog, shortcutType);
                break;
            case MODE_UPDATE_SHORTCUT:
                handleResult(ShortcutSupport.updateShortcut(context, shortcutInfo, shortcutType), callback);
                break;
            case MODE_DELETE_SHORTCUT:
                handleResult(ShortcutSupport.deleteShortcut(context, shortcutInfo, shortcutType), callback);
                break;
            case MODE_QUERY_SHORTCUT:
            default:
                boolean isExists = ShortcutSupport.isShortcutExist(context, shortcutInfo, shortcutType);
                callback.onSuccess(new QueryShortcutResponse(isExists));
                break;
        }
    }

    private void createShortcut(ShortcutInfoCompat shortcutInfo, final ApiCallback callback, boolean useCustomDialog, int shortcutType) {
        Context context = Msi.getAppContext();
        // An existing shortcut is rejected with 10005 before the dialog or the add call, so adding
        // twice does not create a duplicate.
        if (ShortcutSupport.isShortcutExist(context, shortcutInfo, shortcutType)) {
            callback.onError(500, "The shortcut already exists", MsiErrors.createError(10005));
            return;
        }
        // The built-in notice appears only when useCustomDialog is false and the callback has an
        // activity to host it. addShortcut always passes true, so only addPinShortcut can show it.
        // The add runs right after show without waiting for the user.
        if (!useCustomDialog && callback.getActivity() != null) {
            MessageDialog dialog = new MessageDialog.DialogBuilder()
                    .setContext(callback.getActivity())
                    .setTitle("已尝试添加到桌面")
                    .setMessage("若添加失败，请前往系统设置，为当前应用打开\"创建桌面快捷方式\"权限")
                    .setRightText("知道了")
                    .setLeftListener(new MessageDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();

            dialog.show();
        }
        handleResult(ShortcutSupport.addShortcut(context, shortcutInfo, shortcutType), callback);
    }

    private void handleResult(ShortcutResult result, ApiCallback callback) {
        // Success reports an empty string. Failure folds the result's code and message into the
        // error text under error 21002.
        if (result.isSuccess()) {
            callback.onSuccess("");
        } else {
            callback.onError("operation error:" + result.getCode() + " msg:" + result.getMessage(), MsiErrors.createError(21002));
        }
    }
}
