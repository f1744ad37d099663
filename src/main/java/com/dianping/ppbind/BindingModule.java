/*
 * Exposes a Picasso bridge module named Pbinding that keeps one a_2 instance per host id and
 * forwards bind, unbind and unbindAll requests to it on a single background HandlerThread.
 * prepareInternal lazily creates each host's a_2. It gives the a_2 six named handler factories and
 * an e built by createPlatformManager, whose callbacks find views by tag, apply property results
 * and convert between dp and px for that host. bind waits up to two seconds for the worker to
 * return a string to the script, while prepare, unbind and unbindAll only queue work and return at
 * once. getComputedStyle runs on the caller's thread and reads a view's transform, opacity and
 * colors into a JSON object. Every method first lets PatchProxy redirect the call and returns
 * early when it does.
 */
package com.dianping.ppbind;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.a.a.a.a.a.t;
import com.dianping.jscore.Value;
import com.dianping.picassocontroller.annotation.PicassoMethod;
import com.dianping.picassocontroller.annotation.PicassoModel;
import com.dianping.picassocontroller.annotation.PicassoModule;
import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.PicassoHost;
import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.dianping.picassocontroller.widget.BaseBounceView;
import com.dianping.ppbind.property.ViewPropertyUpdater;
import com.dianping.pulldown.PullDownRefreshView;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with Picasso under the name Pbinding; the methods marked with PicassoMethod are
 * callable by the names given in their annotations.
 */
@PicassoModule(name = "Pbinding")
public class BindingModule {

    /**
     * Hot-patch hook checked by PatchProxy at the start of each method; when a patch claims the
     * call, the patched code runs instead and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument model for bind and unbind; args holds a JSON object as text, which both parse into
     * a Map before handing it to the host's a_2.
     */
    @PicassoModel
    public static class BindArgument {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String args;
    }

    /**
     * Holds the tag "PModuleContainer", the same text the view finder in createPlatformManager
     * compares against to locate the page container's RecyclerView.
     */
    public String SheildTag;
    //执行binder任务的线程
    public BinderThread mWorkerThread;
    //每一个controller都会对应一个binderCore
    public Map<String, com.a.a.a.a.a_2> binderCoreMap;

    /**
     * The worker thread is left null here and started on first use by executeAsynchronously.
     */
    public BindingModule() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2339a8ba0c16e90635b14bb12b5cb551", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2339a8ba0c16e90635b14bb12b5cb551");
            return;
        }
        SheildTag = "PModuleContainer";
        mWorkerThread = null;
        // Wrapped with Collections.synchronizedMap because it is read and written from the worker
        // thread, from getComputedStyle on the caller's thread and from the view-finder callback;
        // single get, put and remove calls are atomic, and entries are removed only by unbindAll.
        binderCoreMap = Collections.synchronizedMap(new HashMap<String, com.a.a.a.a.a_2>());
    }

    /**
     * Creates the host's a_2 ahead of time on the worker thread and returns without waiting; args
     * is not read.
     */
    @PicassoMethod(name = "prepare")
    public void prepare(final PicassoHost host, Map<String, Object> args) {
        if (PatchProxy.isSupport(new Object[]{host, args}, this, changeQuickRedirect, false, "9c6ae50b6c67c6919e4f2438652a856b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host, args}, this, changeQuickRedirect, false, "9c6ae50b6c67c6919e4f2438652a856b");
            return;
        }

        executeAsynchronously(new Runnable() {
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2815a0bc7408f61daa57eb6eaae5efe7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2815a0bc7408f61daa57eb6eaae5efe7");
                    return;
                }

                BindingModule.this.prepareInternal(host);

            }
        });
    }

    /**
     * Registers a binding described by arg.args and returns the string produced by the host's a_2,
     * blocking the calling thread for at most 2000 ms while the worker runs. The result is
     * Value("") when the host has no a_2, and Value(null) when parsing or binding throws or the
     * wait times out, since results then stays empty.
     */
    @PicassoMethod(name = "bind")
    public Value bind(final PicassoHost host, final BindArgument arg, final BridgeCallback callback) {
        if (PatchProxy.isSupport(new Object[]{host, arg, callback}, this, changeQuickRedirect, false, "da831c475ae9d439b5d7d0e553b2ec9d", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{host, arg, callback}, this, changeQuickRedirect, false, "da831c475ae9d439b5d7d0e553b2ec9d");
        }

        // The latch lets the caller wait for the worker task; countDown sits in finally so a
        // thrown exception releases the caller immediately instead of after the full timeout.
        final CountDownLatch latch = new CountDownLatch(1);
        // Filled by the worker with at most one entry and read by the caller once the latch opens
        // or the wait expires.
        final List<String> results = new ArrayList<>(2);
        executeAsynchronously(new Runnable() {
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb8a99a4a5fc850543920259c0a3cff8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb8a99a4a5fc850543920259c0a3cff8");
                    return;
                }

                try {
                    // Running prepareInternal first, on the same serial thread, makes sure the map
                    // holds an a_2 for this host before the lookup below, even if prepare was
                    // never called.
                    BindingModule.this.prepareInternal(host);
                    Map<String, Object> middle = new HashMap<>();
                    // Parsing with JSONObject first rejects malformed text with a JSONException,
                    // which the catch below swallows; the re-serialised text is then read by Gson
                    // into a HashMap (the runtime class of middle), so nested objects become maps
                    // and JSON numbers arrive as Double, e.g. 12 becomes 12.0.
                    JSONObject json = new JSONObject(arg.args);

                    middle = new Gson().fromJson(json.toString(), middle.getClass());
                    com.a.a.a.a.a_2 binderCore = binderCoreMap.get(host.getHostId());
                    if (binderCore != null) {
                        // Each time the a_2 invokes this a_3, the notified data is cast to Map
                        // (anything else throws ClassCastException), converted to a JSONObject and
                        // pushed to the script through callback.sendNext, independently of bind's
                        // own return value.
                        String str = binderCore.a(host.getContext(), null, middle, new com.a.a.a.a.a_2.a_3() {
                            @Override
                            public final void a(Object notifyData) {
                                if (PatchProxy.isSupport(new Object[]{notifyData}, this, changeQuickRedirect, false, "be928a20606496d403154d28094a923e", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{notifyData}, this, changeQuickRedirect, false, "be928a20606496d403154d28094a923e");
                                    return;
                                }

                                callback.sendNext(new JSONObject((Map) notifyData));
                            }
                        });
                        results.add(str);
                    } else {
                        results.add("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });

        try {
            // Waits at most 2000 ms; on timeout the method continues with whatever results holds.
            // An interrupt restores the thread's interrupt flag rather than discarding it.
            latch.await(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        String result = null;
        if (results.size() > 0) {
            result = results.get(0);
        }
        return new Value(result);
    }

    /**
     * Queues removal of one binding: the parsed arg.args is passed to a(Map) and then b() is
     * called on the host's a_2. The a_2 stays in binderCoreMap, so later bind calls reuse it;
     * nothing happens when the host has none or the JSON fails to parse.
     */
    @PicassoMethod(name = "unbind")
    public void unbind(final PicassoHost host, final BindArgument arg) {
        if (PatchProxy.isSupport(new Object[]{host, arg}, this, changeQuickRedirect, false, "3d8dc4d5d35c69704d3094b6c5675ffc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host, arg}, this, changeQuickRedirect, false, "3d8dc4d5d35c69704d3094b6c5675ffc");
            return;
        }

        executeAsynchronously(new Runnable() {
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "444312e9a5341edad1a955ddc9d17166", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "444312e9a5341edad1a955ddc9d17166");
                    return;
                }

                if (binderCoreMap != null) {
                    com.a.a.a.a.a_2 binderCore = binderCoreMap.get(host.getHostId());
                    if (binderCore != null) {
                        try {
                            Map<String, Object> middle = new HashMap<>();
                            JSONObject json = new JSONObject(arg.args);
                            middle = new Gson().fromJson(json.toString(), middle.getClass());
                            binderCore.a(middle);
                            binderCore.b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Queues removal of the host's a_2 followed by b() on it, so the next bind or prepare for this
     * host id builds a fresh one through prepareInternal.
     */
    @PicassoMethod(name = "unbindAll")
    public void unbindAll(final PicassoHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "0faabb8c2f41e76d9be969a01b29e7ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "0faabb8c2f41e76d9be969a01b29e7ef");
            return;
        }

        executeAsynchronously(new Runnable() {
            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f258b188a1cf8557263c2dc11fd7290", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f258b188a1cf8557263c2dc11fd7290");
                    return;
                }

                if (binderCoreMap != null) {
                    // Removing before calling b() means tasks queued after this one find no entry
                    // and, in bind's case, create a new a_2.
                    com.a.a.a.a.a_2 binderCore = binderCoreMap.remove(host.getHostId());
                    if (binderCore != null) binderCore.b();
                }
            }
        });
    }

    /**
     * No host state is consulted, so the answer is the same for every host and even before prepare
     * has run.
     */
    @PicassoMethod(name = "supportFeatures")
    public Value supportFeatures() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77125c4392699c7a7b6e63176331a4ba", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77125c4392699c7a7b6e63176331a4ba");
        }

        return new Value("pan,orientation,timing,scroll");
    }

    /**
     * Runs synchronously on the caller's thread, not the worker, so it relies on prepareInternal
     * being synchronized to avoid creating a second a_2 for the host. Returns an empty Value when
     * there is no a_2 or e, an empty JSON object when the tag finds no view, and otherwise
     * translation, rotation, scale, opacity and any background and text colors.
     */
    @PicassoMethod(name = "getComputedStyle")
    public Value getComputedStyle(final PicassoHost host, String tag) {
        if (PatchProxy.isSupport(new Object[]{host, tag}, this, changeQuickRedirect, false, "272c955ee9368ab23f2678e8966e699c", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{host, tag}, this, changeQuickRedirect, false, "272c955ee9368ab23f2678e8966e699c");
        }

        prepareInternal(host);
        JSONObject result = new JSONObject();
        com.a.a.a.a.a_2 binderCore = binderCoreMap.get(host.getHostId());
        if (binderCore == null) return new Value();
        com.a.a.a.a.e platformManager = binderCore.a();
        if (platformManager == null) return new Value();
        com.a.a.a.a.e.b converter = platformManager.a();
        // The view is looked up by tag through the e's b(); a null view ends the method with the
        // still-empty result.
        View targetView = platformManager.b().a(tag);
        if (targetView == null) return new Value(result);

        try {
            // Translations pass through converter.b and rotations through t.a, while scale and
            // alpha are the view's raw values.
            result.put("translateX", converter.b(targetView.getTranslationX()));
            result.put("translateY", converter.b(targetView.getTranslationY()));
            result.put("rotateX", t.a(targetView.getRotationX()));
            result.put("rotateY", t.a(targetView.getRotationY()));
            result.put("rotateZ", t.a(targetView.getRotation()));
            result.put("scaleX", targetView.getScaleX());
            result.put("scaleY", targetView.getScaleY());
            result.put("opacity", targetView.getAlpha());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A background that is not a ColorDrawable, such as an image or gradient, is reported as
        // opaque black because its color cannot be read this way; with no background the key is
        // left out.
        Drawable background = targetView.getBackground();
        if (background != null) {
            int colorInt = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.BLACK;
            // Alpha is scaled from 0..255 to 0..1 and formatted with %f under Locale.US so the
            // decimal separator is always a dot; e.g. color 0x80FF0000 gives
            // rgba(255,0,0,0.501961).
            double alpha = (Color.alpha(colorInt)) / 255.0;
            int r = Color.red(colorInt);
            int g = Color.green(colorInt);
            int b = Color.blue(colorInt);
            try {
                result.put("background-color", String.format(Locale.US,"rgba(%d,%d,%d,%f)",r,g,b,alpha));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Text color is read only for TextView and its subclasses, using the color for the view's
        // current state, in the same rgba format as the background.
        if (targetView instanceof TextView) {
            int colorInt = ((TextView) targetView).getCurrentTextColor();
            double alpha = (Color.alpha(colorInt)) / 255.0;
            int r = Color.red(colorInt);
            int g = Color.green(colorInt);
            int b = Color.blue(colorInt);
            try {
                result.put("color", String.format(Locale.US,"rgba(%d,%d,%d,%f)",r,g,b,alpha));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return new Value(result);
    }


    /**
     * Creates and registers the host's a_2 once per host id; synchronized so the check-then-put
     * cannot run twice at once from the worker thread and getComputedStyle. A null host is
     * ignored, and an existing entry is left untouched, so repeated calls do no extra work.
     */
    private synchronized void prepareInternal(final PicassoHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "c932ac57bac8f3c3e110d8b8662bc425", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "c932ac57bac8f3c3e110d8b8662bc425");
            return;
        }

        if (host == null) return;
        com.a.a.a.a.a_2 binderCore = binderCoreMap.get(host.getHostId());

        if (null == binderCore) {

            com.a.a.a.a.e platformManager = createPlatformManager(host);

            binderCore = new com.a.a.a.a.a_2(platformManager);

            // Each factory maps a name to a handler class: its a(context, platform, args) casts
            // the context to Context and the platform to e and builds the matching PP handler with
            // the given args. The six names are scroll, input, pagechanged, update, watch and
            // extend.
            binderCore.a("scroll", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "45d8ed65d4d99ba59968d8d50aea7f44", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "45d8ed65d4d99ba59968d8d50aea7f44");
                    }

                    return new PPScrollHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });

            binderCore.a("input", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "b886d019bbcde4ad54d0ff84a39db4c9", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "b886d019bbcde4ad54d0ff84a39db4c9");
                    }

                    return new PPInputHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });

            binderCore.a("pagechanged", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "3c3ca1087c40307201a273aa14742e41", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "3c3ca1087c40307201a273aa14742e41");
                    }

                    return new PPPageChangedHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });

            binderCore.a("update", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "84a42c9ed69238291a08c4089f21a9f6", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "84a42c9ed69238291a08c4089f21a9f6");
                    }

                    return new PPUpdateHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });

            binderCore.a("watch", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "5a0576bd9f52ac8a8c7cbb665fefbf7a", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "5a0576bd9f52ac8a8c7cbb665fefbf7a");
                    }

                    return new PPWatchHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });

            binderCore.a("extend", new com.a.a.a.a.a_2.b() {
                @Override
                public final Object a(Object context, Object platform, Object[] args) {
                    if (PatchProxy.isSupport(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "6acedb350e88cf4ef19173671572bab1", 4611686018427387904L)) {
                        return (com.a.a.a.a.c) PatchProxy.accessDispatch(new Object[]{context, platform, args}, this, changeQuickRedirect, false, "6acedb350e88cf4ef19173671572bab1");
                    }

                    return new PPExtendHandler((Context) context, (com.a.a.a.a.e) platform, args);
                }
            });


            // Stored only after all six factories are registered, so no other thread reading the
            // map sees a partly set up a_2.
            binderCoreMap.put(host.getHostId(), binderCore);
        }

    }

    /**
     * Builds the host's e by chaining calls on a new e.a_2: the host id, a view finder (c), a
     * property applier (d) and a dp/px converter (b), with the closing a() returning the e. All
     * three callbacks capture host and read its context when invoked, not when created.
     */
    private com.a.a.a.a.e createPlatformManager(final PicassoHost host) {

        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, false, "f34ee78b0becc80cacf79dea76395f2d", 4611686018427387904L)) {
            return (com.a.a.a.a.e) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, false, "f34ee78b0becc80cacf79dea76395f2d");
        }

        return new com.a.a.a.a.e.a_2().a(host.getHostId()).a(new com.a.a.a.a.e.c() {
            @Override
            public final View a(String tag, Object... args) {
                if (PatchProxy.isSupport(new Object[]{tag, args}, this, changeQuickRedirect, false, "30f57eca9a76a53ed7938f94f8da620c", 4611686018427387904L)) {
                    return (View) PatchProxy.accessDispatch(new Object[]{tag, args}, this, changeQuickRedirect, false, "30f57eca9a76a53ed7938f94f8da620c");
                }

                try {
                    // An optional first extra argument of type Boolean asks for the wrapped inner
                    // view instead of a BaseBounceView or PullDownRefreshView container; anything
                    // else leaves it false.
                    boolean reverseWrap = false;
                    if (args.length > 0 && args[0] instanceof Boolean) {
                        reverseWrap = (boolean) args[0];
                    }
                    View rootView = null;
                    // Trimming happens before every lookup and before caching, so " list " and
                    // "list" share one cache entry; a null tag throws here and ends in the catch,
                    // returning null.
                    tag = tag.trim();
                    com.a.a.a.a.a_2 binderCore = binderCoreMap.get(host.getHostId());
                    if (binderCore != null) {
                        rootView = binderCore.a(host.getHostId(), tag);
                    }

                    //如果在binderCore中没有找到view实例，则在外界找，并把找到的view缓存到binderCore
                    if (null == rootView) {
                        // Tags of the form moduleId.customTag are offered to hosts implementing
                        // CustomViewProvider when moduleId is binder_customer; e.g.
                        // "binder_customer.header" asks for "header". Only the first two
                        // dot-separated parts are used, so "binder_customer.a.b" asks for "a".
                        if (tag.contains(".")) {
                            String moduleId = tag.split("\\.")[0];
                            String customTag = tag.split("\\.")[1];
                            if (moduleId != null && moduleId.equals("binder_customer") && host instanceof CustomViewProvider) {
                                rootView = ((CustomViewProvider) host).getCustomView(customTag, args);
                            }
                        }
                        if (rootView == null) {
                            //适配容器的recyclerview
                            if (tag.equals("PModuleContainer") && host.getContext() instanceof Activity) {
                                // The resource id is looked up by name in the application's
                                // package, so the container layout must define
                                // pagecontainer_recyclerview; the found view is accepted only if
                                // it is a RecyclerView.
                                int recyclerView = host.getContext().getResources().getIdentifier("pagecontainer_recyclerview", "id",
                                        host.getContext().getApplicationContext().getPackageName());
                                View targetView = ((Activity) host.getContext()).findViewById(recyclerView);
                                if (targetView instanceof RecyclerView) {
                                    rootView = targetView;
                                }
                            }
                        }

                        /**
                         * 在picasso页面中
                         */
                        if (rootView == null) {
                            // Only PicassoVCHost hosts expose a Picasso view to search; for other
                            // hosts the lookup ends here with null.
                            if (host instanceof PicassoVCHost) {
                                rootView = ((PicassoVCHost) host).getPicassoView().viewWithTag(tag);
                            }
                        }

                        if (rootView == null) {
                            com.a.a.a.a.d.c("can not find the view with tag:" + tag);
                        } else {
                            com.a.a.a.a.d.c("find the view with tag:" + tag);
                        }

                        // Only hits from the external searches are cached, under the trimmed tag,
                        // so the next lookup for it returns from the a_2 without searching again.
                        if (rootView != null && binderCore != null) {
                            binderCore.a(host.getHostId(), tag, rootView);
                        }
                    }


                    // 外层BaseBounceView包装
                    if (null != rootView && reverseWrap) {
                        // When reverseWrap is set, the inner view is returned directly, skipping
                        // the StrongViewConverter step below; a PullDownRefreshView without an
                        // inner reference, or any other view type, continues down the normal path.
                        if (rootView instanceof BaseBounceView) {
                            return ((BaseBounceView) rootView).getInnerView();
                        }
                        if (rootView instanceof PullDownRefreshView) {
                            PullDownRefreshView pullDownRefreshView = (PullDownRefreshView) rootView;
                            if (pullDownRefreshView.getXpbInnerView() != null) {
                                return (View) (pullDownRefreshView.getXpbInnerView().get());
                            }
                        }
                    }

                    // A context implementing StrongViewConverter may replace the view before it is
                    // returned; the cached entry stays the unconverted view.
                    if (rootView != null && host.getContext() instanceof StrongViewConverter) {
                        rootView = ((StrongViewConverter) host.getContext()).toStrongView(rootView);
                    }

                    return rootView;
                } catch (Exception e) {
                    // Any failure during lookup is logged and reported as no view rather than
                    // propagated to the caller.
                    com.a.a.a.a.d.a("findViewWithTag  error", e);
                }
                return null;
            }
        }).a(new com.a.a.a.a.e.d() {
            @Override
            public final void a(View rootView, String cacheKey, Object targetView, com.a.a.a.a.e.b converter, Map<String, Object> result, Object... args) {
                if (PatchProxy.isSupport(new Object[]{rootView, cacheKey, targetView, converter, result, args}, this, changeQuickRedirect, false, "f819422d6f434fc0bb6e613971de6c29", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{rootView, cacheKey, targetView, converter, result, args}, this, changeQuickRedirect, false, "f819422d6f434fc0bb6e613971de6c29");
                    return;
                }

                // args[0] is read as the page name; the property update is applied only when the
                // host's context is an Activity and that name is non-empty, otherwise the result
                // map is dropped.
                String pageName = null;
                if (args[0] instanceof String) {
                    pageName = (String) args[0];
                }
                if (host.getContext() instanceof Activity && !TextUtils.isEmpty(pageName)) {
                    ViewPropertyUpdater.update(rootView, targetView, cacheKey, converter, result, host);
                }

            }
        }).a(new com.a.a.a.a.e.b() {
            @Override
            public final double a(double dp, Object... context) {
                if (PatchProxy.isSupport(new Object[]{dp, context}, this, changeQuickRedirect, false, "f34df3024343d8e9ff03d3fa96b88b27", 4611686018427387904L)) {
                    return (double) PatchProxy.accessDispatch(new Object[]{dp, context}, this, changeQuickRedirect, false, "f34df3024343d8e9ff03d3fa96b88b27");
                }

                // a converts dp to px and b converts px to dp, both against the host's current
                // context via UnitConverter; the varargs are ignored.
                return UnitConverter.dp2px(host.getContext(), dp);
            }

            @Override
            public final double b(double px, Object... context) {
                if (PatchProxy.isSupport(new Object[]{px, context}, this, changeQuickRedirect, false, "366aaa6a7454e78ed8fcd63386fff9c4", 4611686018427387904L)) {
                    return (double) PatchProxy.accessDispatch(new Object[]{px, context}, this, changeQuickRedirect, false, "366aaa6a7454e78ed8fcd63386fff9c4");
                }

                return UnitConverter.px2dp(host.getContext(), px);
            }
        }).a();
    }

    /**
     * 执行任务
     */
    private void executeAsynchronously(Runnable r) {

        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, false, "513ed177806155e52aa11d94ab0ad568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, false, "513ed177806155e52aa11d94ab0ad568");
            return;
        }
        // The worker is created on first use and then reused, so every task from this module runs
        // one at a time in posting order on one thread; this ordering is what lets bind rely on an
        // earlier prepare or unbindAll having finished.
        if (mWorkerThread == null) {
            mWorkerThread = new BinderThread("binder-thread");
        }
        mWorkerThread.post(r);
    }

    /**
     * A HandlerThread that starts itself in its constructor and owns a Handler on its looper, used
     * by the module as a serial task queue.
     */
    static final class BinderThread extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Handler handler;


        public BinderThread(String name) {

            super(name);
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, "d4ad2d6beb380d8f4f22135f9c154f25", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, "d4ad2d6beb380d8f4f22135f9c154f25");
                return;
            }
            // start() must come before getLooper(), which blocks until the new thread has prepared
            // its looper, so handler is ready when the constructor returns. If PatchProxy
            // redirects the constructor, neither happens and handler stays null, making post a
            // no-op.
            start();
            handler = new Handler(getLooper());

        }


        public final void post(final Runnable runnable) {

            if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, "f0b5bde8b45d65c1e24ed836e2ea5808", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, "f0b5bde8b45d65c1e24ed836e2ea5808");
                return;
            }
            // Tasks are silently dropped when the runnable is null, the handler was never created,
            // or the thread has ended, for example after quit().
            if (runnable != null && handler != null && isAlive()) {
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2a6a36df1b2bbdbcaadae5bdfb52d61", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2a6a36df1b2bbdbcaadae5bdfb52d61");
                            return;
                        }

                        // Exceptions from the task are caught and logged so they do not end the
                        // looper thread and stop later tasks; Errors still propagate.
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            com.a.a.a.a.d.a("unexpected internal error", e);
                        }
                    }
                });
            }
        }


        @Override
        public final boolean quit() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d354dc8d180b02ff1a0d023249cdf9b", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d354dc8d180b02ff1a0d023249cdf9b");
            }

            // Pending tasks are cleared from the handler before the looper is told to quit; after
            // the thread ends, isAlive turns false and post drops any new task.
            if (handler != null) handler.removeCallbacksAndMessages(null);

            return super.quit();
        }
    }
}
