/*
 * Shows one cached JS file or group in detail and lets the user refetch or delete it. The screen
 * is opened through startJsDetail or startGroupDetail, which put a "type" extra ("file" or
 * "group") and a "name" extra into the Intent. onCreate reads those extras, wires the update
 * button, and renders the entry through showJs or showGroup into infoText. Update asks
 * PicassoClient to fetch the file or group on the io scheduler, then posts a toast and a redraw of
 * the same entry to the button's view. Delete removes the entry from PicassoCache, broadcasts
 * "delete_js" with the name and a type of "js" or "group" so the list screen can drop it, and
 * finishes the activity.
 */
package com.dianping.picassoclient.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.picassocache.JsCacheEntry;
import com.dianping.picassocache.PicassoCache;
import com.dianping.picassoclient.PicassoClient;
import com.dianping.picassoclient.R;
import com.dianping.picassoclient.model.PicassoJsRequest;
import com.dianping.picassoclient.model.PicassoJsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DebugPicassoJSDetailActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView infoText;
    public Button updateButton, deleteButton;

    /**
     * Static entry point for a single JS file: the "file" type makes onCreate call showJs with the
     * given name.
     */
    public static void startJsDetail(Context context, String content) {
        if (PatchProxy.isSupport(new Object[]{context, content}, null, changeQuickRedirect, true, "857a717e1fa0fd34492f42e2af20d45e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, content}, null, changeQuickRedirect, true, "857a717e1fa0fd34492f42e2af20d45e");
            return;
        }
        Intent intent = new Intent(context, DebugPicassoJSDetailActivity.class);
        intent.putExtra("type", "file");
        intent.putExtra("name", content);
        context.startActivity(intent);
    }

    /**
     * Static entry point for a group: the "group" type makes onCreate call showGroup, and update
     * builds a group request.
     */
    public static void startGroupDetail(Context context, String content) {
        if (PatchProxy.isSupport(new Object[]{context, content}, null, changeQuickRedirect, true, "1567653186120203237592e0e8ec5a40", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, content}, null, changeQuickRedirect, true, "1567653186120203237592e0e8ec5a40");
            return;
        }
        Intent intent = new Intent(context, DebugPicassoJSDetailActivity.class);
        intent.putExtra("type", "group");
        intent.putExtra("name", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "852b24963f4d1fb3e8b4d22be59a3159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "852b24963f4d1fb3e8b4d22be59a3159");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picasso_cache_debug_js_info);
        String type = getIntent().getStringExtra("type");
        final String name = getIntent().getStringExtra("name");
        // With no type, the layout is shown but no views are wired and nothing is rendered.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        infoText = (TextView) findViewById(R.id.picassocache_js_info_tv);
        deleteButton = (Button) findViewById(R.id.picassocache_delete);
        updateButton = (Button) findViewById(R.id.picassocache_update);
        updateButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(final View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "865bf10c5779004720abb2c47c4ea0f6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "865bf10c5779004720abb2c47c4ea0f6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A "file" request carries a one-element files list, and a "group" request carries
                // groupName; any other type sends the request with neither field set.
                PicassoJsRequest request = new PicassoJsRequest();
                if (TextUtils.equals(type, "file")) {
                    request.files = Arrays.asList(name);
                } else if (TextUtils.equals(type, "group")) {
                    request.groupName = name;
                }
                // subscribeOn(Schedulers.io()) runs the fetch off the main thread. No observeOn is
                // set, so both callbacks may arrive on a background thread, and that is why each
                // one uses v.post before touching views or showing a toast.
                PicassoClient.getInstance().fetchJs(Arrays.asList(request), false).subscribeOn(Schedulers.io()).subscribe(new Action1<PicassoJsResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(PicassoJsResult result) {
                        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "022a60d271b963360b7f6bcc205b8211", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "022a60d271b963360b7f6bcc205b8211");
                            return;
                        }
                        v.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a897d516fd2a2b850aecfd56e350fa75", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a897d516fd2a2b850aecfd56e350fa75");
                                    return;
                                }
                                Context context = v.getContext();
                                ToastUtils.show(context, "更新成功", Toast.LENGTH_LONG);
                                Toast.makeText(context, "更新成功", Toast.LENGTH_LONG);
                                // Re-reads the cache after the fetch, so the version and content
                                // shown reflect whatever the update stored.
                                if (TextUtils.equals(type, "file")) {
                                    DebugPicassoJSDetailActivity.this.showJs(name);
                                } else if (TextUtils.equals(type, "group")) {
                                    DebugPicassoJSDetailActivity.this.showGroup(name);
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "3c995a0ae1674a95ff1abebfbff312f9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "3c995a0ae1674a95ff1abebfbff312f9");
                            return;
                        }
                        // Failure only shows a toast; the text on screen keeps the entry as it was
                        // before the update.
                        v.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "562341d5a26ffd8a872440902e10c4d9", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "562341d5a26ffd8a872440902e10c4d9");
                                    return;
                                }
                                Context context = v.getContext();
                                ToastUtils.show(context, "更新失败", Toast.LENGTH_LONG);
                                Toast.makeText(context, "更新失败", Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Initial render; the same methods are called again after each successful update.
        if (TextUtils.equals(type, "file")) {
            showJs(name);
        } else if (TextUtils.equals(type, "group")) {
            showGroup(name);
        }
    }

    /**
     * Builds "Js Name:", "Version:" and "Content:" lines from the cached entry, or a not-cached
     * message. The delete button is hidden when the entry is null and shown with a fresh listener
     * otherwise.
     */
    private void showJs(String jsName) {
        if (PatchProxy.isSupport(new Object[]{jsName}, this, changeQuickRedirect, false, "b4b5593bdda1106fad59cc6e373ea1ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsName}, this, changeQuickRedirect, false, "b4b5593bdda1106fad59cc6e373ea1ee");
            return;
        }
        StringBuilder content = new StringBuilder();
        content.append("Js Name:").append(jsName).append("\n");
        final JsCacheEntry cache = PicassoCache.instance.getJs(jsName);
        if (cache == null) {
            content.append("不存在该js的缓存");
            deleteButton.setVisibility(View.GONE);
        } else {
            content.append("Version:").append(cache.version).append("\n");
            content.append("Content:").append(cache.content);
            deleteButton.setVisibility(View.VISIBLE);
            // Replacing the listener on each render means repeated updates never stack several
            // delete handlers.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "eb1bec1208fd51132b4a26d330ca4c71", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "eb1bec1208fd51132b4a26d330ca4c71");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Deletes by the name and version captured when the entry was rendered, not by
                    // the name from the Intent.
                    PicassoCache.instance.deleteJs(cache.name, cache.version);
                    Intent intent = new Intent();
                    intent.setAction("delete_js");
                    intent.putExtra("name", cache.name);
                    // The broadcast uses type "js" rather than "file", because the list screen's
                    // receiver compares against "js".
                    intent.putExtra("type", "js");
                    DebugPicassoJSDetailActivity.this.sendBroadcast(intent);
                    Context context = v.getContext();
                    // Finishing here returns to the list screen, which has already received the
                    // broadcast to drop the name.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        infoText.setText(content.toString());
    }

    /**
     * Same layout as showJs, but for a group: lists the group's file names from getGroupFiles.
     */
    private void showGroup(final String groupName) {
        if (PatchProxy.isSupport(new Object[]{groupName}, this, changeQuickRedirect, false, "6a4751148b96fa3c2f96fabb9a3497f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{groupName}, this, changeQuickRedirect, false, "6a4751148b96fa3c2f96fabb9a3497f4");
            return;
        }
        StringBuilder content = new StringBuilder();
        content.append("Group Name:").append(groupName).append("\n");
        // Only null counts as missing; an empty array still renders "Files:[]" and keeps the
        // delete button visible.
        String[] jsNames = PicassoCache.instance.getGroupFiles(groupName);
        if (jsNames == null) {
            content.append("不存在该group的缓存");
            deleteButton.setVisibility(View.GONE);
        } else {
            content.append("Files:").append(Arrays.toString(jsNames));
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "031ff43b6412fa0fa1bdaff2e54fc7f0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "031ff43b6412fa0fa1bdaff2e54fc7f0");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Deletes the whole group by name; no version is involved, unlike the
                    // single-file delete.
                    PicassoCache.instance.deleteGroup(groupName);
                    Intent intent = new Intent();
                    intent.setAction("delete_js");
                    intent.putExtra("name", groupName);
                    intent.putExtra("type", "group");
                    DebugPicassoJSDetailActivity.this.sendBroadcast(intent);
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Runs on both branches, so a missing entry still replaces any earlier text with the
        // not-cached message.
        infoText.setText(content.toString());
    }
}
