/*
 * Fans web container and page lifecycle callbacks out from one plugin to an ordered list of inner
 * plugins. Container events and void page events go, in list order, to every plugin whose matching
 * lifecycle getter returns non-null. Boolean page events stop at the first plugin that returns
 * true, and request interception stops at the first non-null response. The dispatcher reports
 * itself as both lifecycles only while the list has entries. It keeps the caller's list by
 * reference, so all later dispatches see that list's current contents.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.adaptor.CookieChangeListener;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.utils.SslErrorHandler;
import com.sankuai.titans.protocol.utils.WebResourceError;
import com.sankuai.titans.protocol.webcompat.IWebView;

import java.util.Collections;
import java.util.List;

/**
 * The class is itself a plugin that declares no events of its own. It gathers other plugins behind
 * one registration, so the list order sets both call order and which plugin wins short-circuiting
 * events.
 */
@TitansPlugin(events = {}, name = "WebContainerPlugin", version = "9.84.0")
public final class WebPluginDispatcher implements IContainerLifeCycle, ITitansPlugin, IWebPageLifeCycle {

    // Iteration order is dispatch order. The field is public and not final, so code that replaces
    // or edits it changes who receives every later event.
    public List<ITitansPlugin> plugins;

    // The constructor stores the list reference without copying it. Every dispatch loop iterates
    // this field directly, so it must be non-null before any event arrives.
    public WebPluginDispatcher(List<ITitansPlugin> plugins) {
        this.plugins = plugins;
    }

    // Returns a read-only view over the same backing list. Writes through the view throw, but
    // changes made elsewhere to the list still show up in it.
    public final List<ITitansPlugin> getPlugins() {
        return Collections.unmodifiableList(plugins);
    }

    // For a null or empty list this returns null, so a caller checking this getter sees no
    // container lifecycle. Otherwise it returns this dispatcher.
    @Override
    public final IContainerLifeCycle getContainerLifeCycle() {
        return plugins == null || plugins.isEmpty() ? null : this;
    }

    // Uses the same null-or-empty rule as the container getter, so both lifecycles appear and
    // disappear together.
    @Override
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return plugins == null || plugins.isEmpty() ? null : this;
    }

    // Contributes no debug view.
    @Override
    public final View getDebugItem(Activity activity) {
        return null;
    }

    // Empty body: the ready event stops here and is not passed to the inner plugins.
    @Override
    public final void onTitansReady(ITitansContext context) {
    }

    // Calls getContainerLifeCycle on every event instead of caching it, so a plugin can opt in or
    // out between events. With plugins [A, B] where A returns null, only B's onContainerCreated
    // runs.
    @Override
    public final void onContainerCreated(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerCreated(containerContext);
            }
        }

    }

    // Destroy goes to every participating plugin in list order, just like creation. Nothing is
    // reversed for teardown.
    @Override
    public final void onContainerDestroy(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerDestroy(containerContext);
            }
        }

    }

    @Override
    public final void onContainerPause(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerPause(containerContext);
            }
        }

    }

    @Override
    public final void onContainerResume(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerResume(containerContext);
            }
        }

    }

    @Override
    public final void onContainerStop(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerStop(containerContext);
            }
        }

    }

    @Override
    public final void onContainerStart(ITitansContainerContext containerContext) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onContainerStart(containerContext);
            }
        }
    }

    // Passes the same listener to each participating plugin, so more than one plugin may act on a
    // single cookie change.
    @Override
    public final void onCookieChange(ITitansContainerContext containerContext, CookieChangeListener changeListener) {
        for (ITitansPlugin plugin : plugins) {
            IContainerLifeCycle lifeCycle = plugin.getContainerLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onCookieChange(containerContext, changeListener);
            }
        }
    }

    // Returns true as soon as one plugin claims the load, and later plugins are then not called.
    // With [A returns false, B returns true, C], C never sees the call and the result is true. If
    // no plugin claims it, the result is false.
    @Override
    public final boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam param) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            // The flag resets on each pass, so a plugin without a page lifecycle counts as not
            // handling the load.
            boolean isHandle = false;
            if (lifeCycle != null) {
                isHandle = lifeCycle.onWebUrlLoad(webPageContext, param);
                if (isHandle) {
                    return true;
                }
            }
        }
        return false;
    }

    // Same first-claim rule as onWebUrlLoad. A true from any plugin ends the loop and reports the
    // navigation as overridden.
    @Override
    public final boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            boolean isHandle = false;
            if (lifeCycle != null) {
                isHandle = lifeCycle.onWebOverrideUrlLoading(webPageContext, param);
                if (isHandle) {
                    return true;
                }
            }
        }
        return false;
    }

    // Notifies every participating plugin. No plugin can stop the others from seeing the page
    // start.
    @Override
    public final void onWebPageStarted(ITitansWebPageContext webPageContext, String url, Bitmap favicon) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebPageStarted(webPageContext, url, favicon);
            }
        }
    }

    // Broadcast with no early exit, matching onWebPageStarted.
    @Override
    public final void onWebPageFinish(ITitansWebPageContext webPageContext) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebPageFinish(webPageContext);
            }
        }
    }

    // Returns the first non-null response in list order. Later plugins are skipped, and null means
    // no plugin supplied a response for this URL.
    @Override
    public final WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, String url) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                WebResourceResponse response = lifeCycle.onWebShouldInterceptRequest(webPageContext, url);
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    // This request-object overload uses the same first-non-null rule as the URL-string version.
    // Each plugin answers the two overloads separately.
    @Override
    public final WebResourceResponse onWebShouldInterceptRequest(ITitansWebPageContext webPageContext, WebResourceRequest request) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                WebResourceResponse response = lifeCycle.onWebShouldInterceptRequest(webPageContext, request);
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    // Broadcast to every participating plugin. There is no return value to combine.
    @Override
    public final void onReceivedWebResourceResponse(ITitansWebPageContext webPageContext, String url) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onReceivedWebResourceResponse(webPageContext, url);
            }
        }
    }

    // Every participating plugin sees this error code and description. None of them can hide it
    // from the rest.
    @Override
    public final void onWebReceivedError(ITitansWebPageContext webPageContext, String url, int errorCode, String description) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebReceivedError(webPageContext, url, errorCode, description);
            }
        }
    }

    // This overload carries request and error objects. It is broadcast the same way as the
    // code-based overload.
    @Override
    public final void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest req, WebResourceError rerr) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebReceivedError(webPageContext, req, rerr);
            }
        }
    }

    // Each participating plugin receives the same error response object in turn.
    @Override
    public final void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceResponse errorResponse) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebReceivedHttpError(webPageContext, request, errorResponse);
            }
        }
    }


    // The same handler goes to each plugin in order until one returns true. After that, no later
    // plugin sees the error. A false result means no plugin claimed it.
    @Override
    public final boolean onWebReceivedSslError(ITitansWebPageContext webPageContext, SslErrorHandler handler, SslError error) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            boolean isHandle = false;
            if (lifeCycle != null) {
                isHandle = lifeCycle.onWebReceivedSslError(webPageContext, handler, error);
                if (isHandle) {
                    return true;
                }
            }
        }
        return false;
    }

    // Broadcast. The variant below also carries the web view, and plugins receive each variant
    // only through its own method.
    @Override
    public final void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, String url, boolean isReload) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebDoUpdateVisitedHistory(webPageContext, url, isReload);
            }
        }
    }

    // Broadcast with no early exit, like the view-less overload.
    @Override
    public final void onWebDoUpdateVisitedHistory(ITitansWebPageContext webPageContext, IWebView view, String url, boolean isReload) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            if (lifeCycle != null) {
                lifeCycle.onWebDoUpdateVisitedHistory(webPageContext, view, url, isReload);
            }
        }
    }


    // The first plugin that returns true takes the chooser together with its filePathCallback.
    // Plugins after it are not asked, so only that plugin receives this callback.
    @Override
    public final boolean onShowFileChooser(ITitansWebPageContext webPageContext, IWebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            boolean handle = false;
            if (lifeCycle != null) {
                handle = lifeCycle.onShowFileChooser(webPageContext, view, filePathCallback, fileChooserParams);
                if (handle)
                    return true;
            }
        }
        return false;
    }

    // Uses the same first-claim rule as onShowFileChooser, here with a single-Uri callback plus
    // accept type and capture strings.
    @Override
    public final boolean openFileChooser(ITitansWebPageContext webPageContext, ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            boolean handle = false;
            if (lifeCycle != null) {
                handle = lifeCycle.openFileChooser(webPageContext, valueCallback, acceptType, capture);
                if (handle)
                    return true;
            }
        }
        return false;
    }

    // A true from any plugin marks the console message as handled and stops the loop. With no
    // plugins claiming it, the result is false.
    @Override
    public final boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage) {
        for (ITitansPlugin plugin : plugins) {
            IWebPageLifeCycle lifeCycle = plugin.getWebPageLifeCycle();
            boolean isHandle = false;
            if (lifeCycle != null) {
                isHandle = lifeCycle.onConsoleMessage(webPageContext, consoleMessage);
                if (isHandle) {
                    return true;
                }
            }
        }
        return false;
    }
}
