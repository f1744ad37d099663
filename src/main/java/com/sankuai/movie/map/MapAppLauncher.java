package com.sankuai.movie.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MapAppLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String destinationCoords = "";
    public static String destinationLat = "";
    public static String destinationLng = "";
    public static String destinationName = "";

    public static boolean navigateByPackage(String packageName, Activity activity) {
        return launchKnownMapApp(packageName, activity);
    }

    public static void openNavigation(Activity activity, Context context, String str, String str2) {
        launchWithPackage(activity, context, str, str2);
    }

    public static boolean chooseMapApp(Activity activity, Context context, String coords, String name) {
        if (PatchProxy.isSupport(new Object[]{activity, context, coords, name}, null, changeQuickRedirect, 11409579)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, context, coords, name}, null, changeQuickRedirect, 11409579)).booleanValue();
        }
        destinationCoords = coords;
        String[] parts = coords.split(",");
        destinationLat = parts[0];
        destinationLng = parts[1];
        destinationName = name;
        List<ResolveInfo> mapApps = queryMapApps(activity);
        if (!mapApps.isEmpty()) {
            String str2 = "" + coords + "" + coords + "" + name + "";
            showChooserDialog(activity, context, str2);
            return true;
        }
        SnackbarUtils.showInActivity(activity, "没有检测到其他地图", 0);
        return false;
    }

    private static <T extends Collection> boolean isNullOrEmpty(T collection) {
        return PatchProxy.isSupport(new Object[]{collection}, null, changeQuickRedirect, 2720474) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{collection}, null, changeQuickRedirect, 2720474)).booleanValue() : collection == null || collection.isEmpty();
    }

    private static void showChooserDialog(Activity activity, Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{activity, context, str}, null, changeQuickRedirect, 10764223)) {
            PatchProxy.accessDispatch(new Object[]{activity, context, str}, null, changeQuickRedirect, 10764223);
            return;
        }
        Uri parse = Uri.parse(str);
        Intent intent = createBaseIntent();
        intent.setData(parse);
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> applicationsWithoutOther = filterExcludedApps(SystemPrivacyProxy.INSTANCE.queryIntentActivities(packageManager, intent, 0));
        if (!isNullOrEmpty((Collection) applicationsWithoutOther)) {
            int size = applicationsWithoutOther.size();
            if (size == 1) {
                launchWithPackage(activity, context, str, applicationsWithoutOther.get(0).activityInfo.packageName);
                return;
            }
            MapAppAdapter mapAppAdapter = new MapAppAdapter(context, applicationsWithoutOther);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("");
            builder.setAdapter(mapAppAdapter, new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    if (i > size - 1) {
                        return;
                    }
                    String str2 = applicationsWithoutOther.get(i).activityInfo.packageName;
                    if (!MapAppLauncher.navigateByPackage(str2, activity)) {
                        MapAppLauncher.openNavigation(activity, context, str, str2);
                    }
                }
            });
            AlertDialog create = builder.create();
            create.setCanceledOnTouchOutside(true);
            create.show();
        }
    }

    private static boolean launchKnownMapApp(String packageName, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{packageName, activity}, null, changeQuickRedirect, 13344015)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{packageName, activity}, null, changeQuickRedirect, 13344015)).booleanValue();
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if ("com.autonavi.minimap".equalsIgnoreCase(packageName)) {
            openAmap(activity);
            return true;
        } else if ("com.tencent.map".equalsIgnoreCase(packageName)) {
            openTencentMap(activity);
            return true;
        } else if (!"com.baidu.BaiduMap".equalsIgnoreCase(packageName)) {
            return false;
        } else {
            openBaiduMap(activity);
            return true;
        }
    }

    private static void openTencentMap(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 12513480)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 12513480);
            return;
        }
        StringBuilder linkBuilder = new StringBuilder("qqmap://map/routeplan?type=drive");
        linkBuilder.append("");
        linkBuilder.append(destinationName);
        linkBuilder.append("&tocoord=");
        linkBuilder.append(destinationLat);
        linkBuilder.append(",");
        linkBuilder.append(destinationLng);
        linkBuilder.append("");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(linkBuilder.toString()));
        activity.startActivity(intent);
    }

    private static void openAmap(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 7038145)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 7038145);
            return;
        }
        String packageName = activity.getPackageName();
        String str = destinationLat;
        String str2 = destinationLng;
        String str3 = destinationName;
        String uriStringBuilder = "amapuri://route/plan?sourceApplication=" + packageName + "&t=0&dev=0&dlat=" + str + "&dlon=" + str2 + "&dname" + str3;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse(uriStringBuilder));
        activity.startActivity(intent);
    }

    private static void openBaiduMap(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 1569382)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 1569382);
            return;
        }
        String str = destinationName;
        String str2 = destinationLat;
        String str3 = destinationLng;
        String packageName = activity.getPackageName();
        String uriStringBuilder = "baidumap://map/direction?coord_type=gcj02&destination=name:" + str + "|latlng:" + str2 + "," + str3 + "&mode=driving&src=" + packageName;
        Intent intent = new Intent();
        intent.setData(Uri.parse(uriStringBuilder));
        activity.startActivity(intent);
    }

    private static boolean isBaiduMap(String name) {
        return PatchProxy.isSupport(new Object[]{name}, null, changeQuickRedirect, 2535365) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{name}, null, changeQuickRedirect, 2535365)).booleanValue() : "com.baidu.BaiduMap".equals(name);
    }

    private static void launchWithPackage(Activity activity, Context context, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{activity, context, str, str2}, null, changeQuickRedirect, 573528)) {
            PatchProxy.accessDispatch(new Object[]{activity, context, str, str2}, null, changeQuickRedirect, 573528);
            return;
        }
        Uri parse = Uri.parse(str);
        Intent intent = createBaseIntent();
        intent.setData(parse);
        intent.setPackage(str2);
        if (isBaiduMap(str2)) {
            openBaiduMapMarker(activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }

    private static void openBaiduMapMarker(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, 10982025)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, 10982025);
            return;
        }
        String str = destinationCoords;
        intent.setData(Uri.parse("bdapp://map/marker?coord_type=gcj02&location=" + str + "&title=" + destinationName));
        List<ResolveInfo> queryIntentActivities = SystemPrivacyProxy.INSTANCE.queryIntentActivities(context.getPackageManager(), intent, 0);
        if (isNullOrEmpty((Collection) queryIntentActivities)) {
            intent.setData(Uri.parse("" + str + "" + str + "(" + destinationName + ")"));
        }
        context.startActivity(intent);
    }

    private static List<ResolveInfo> queryMapApps(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5974333)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5974333);
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = createBaseIntent();
        return filterExcludedApps(SystemPrivacyProxy.INSTANCE.queryIntentActivities(packageManager, intent, 0));
    }

    private static List<ResolveInfo> filterExcludedApps(List<ResolveInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 10647025)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 10647025);
        }
        if (!isNullOrEmpty((Collection) list)) {
            Iterator<ResolveInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                if ("com.google.earth".equals(info.activityInfo.packageName) || "com.tigerknows".equals(info.activityInfo.packageName) || "com.autonavi.xmgd.navigator.toc".equals(info.activityInfo.packageName)) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    private static Intent createBaseIntent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2481213)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2481213);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(new Uri.Builder().scheme("").build());
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    static final class MapAppAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LayoutInflater inflater;
        public PackageManager packageManager;
        public List<ResolveInfo> resolveInfos;

        public MapAppAdapter(Context context, List<ResolveInfo> resolveInfos) {
            if (PatchProxy.isSupport(new Object[]{context, resolveInfos}, this, changeQuickRedirect, 4022074)) {
                PatchProxy.accessDispatch(new Object[]{context, resolveInfos}, this, changeQuickRedirect, 4022074);
                return;
            }
            this.resolveInfos = resolveInfos;
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
            this.packageManager = context.getPackageManager();
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8329418) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8329418)).intValue() : this.resolveInfos.size();
        }

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            return PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 7634275) ? PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 7634275) : this.resolveInfos.get(position);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return 0L;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            View inflate;
            ViewHolder viewHolder;
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, 7457391)) {
                return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, 7457391);
            }
            ResolveInfo resolveInfo = (ResolveInfo) getItem(position);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                inflate = this.inflater.inflate(R.layout.other_map_dialog_item, parent, false);
                viewHolder.icon = (ImageView) inflate.findViewById(R.id.icon);
                viewHolder.label = (TextView) inflate.findViewById(R.id.label);
                inflate.setTag(viewHolder);
            } else {
                inflate = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String charSequence = resolveInfo.loadLabel(this.packageManager).toString();
            Drawable loadIcon = resolveInfo.loadIcon(this.packageManager);
            viewHolder.label.setText(charSequence);
            viewHolder.icon.setImageDrawable(loadIcon);
            return inflate;
        }

        static final class ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public ImageView icon;
            public TextView label;

            public ViewHolder() {
            }
        }
    }
}
