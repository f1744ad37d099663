package com.sankuai.drama

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drarevel.android.base.copywriter.CopyWriterHelper
import com.drarevel.android.service.net.NetCacheTime
import com.drarevel.ktx.rxjava.observable.awaitFirst
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.rest.service.DramaService
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.ActivityLifecycleTracker
import com.sankuai.movie.MovieApplication
import com.sankuai.movie.R
import com.sankuai.movie.ktx.utils.createService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Detects share words copied to the system clipboard, removes them from the
 * clipboard and opens the URL that the server resolves for them.
 */
object ClipboardShareChecker {

    private var pending = false
    private val checking = AtomicBoolean(false)

    /**
     * Marks that a clipboard check should run on the next call to [checkClipboard].
     */
    @JvmStatic
    fun enablePending() {
        pending = true
    }

    /**
     * Reads the system clipboard and processes any matching text once the current
     * activity has window focus (or after at most 500 ms). Does nothing unless a check
     * is pending; consumes the [pending] flag immediately.
     */
    @JvmStatic
    fun checkClipboard(context: Context) {
        if (!pending) return
        pending = false
        val app = MovieApplication.getInstance() as Application
        val tracker = ActivityLifecycleTracker.getInstance(app)
        val activity = tracker.getCurrentActivity() ?: return
        if (!checking.compareAndSet(false, true)) return

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            var elapsed = 0L
            while (!activity.hasWindowFocus() && elapsed < 500L) {
                delay(20L)
                elapsed += 20L
            }
            try {
                handleClipboardText(context)
            } finally {
                checking.set(false)
            }
        }
    }

    suspend fun handleClipboardText(context: Context) {
        if (!isPasteEnabled()) return

        val text = readClipboardText(context) ?: return
        if (!hasCurrencySymbol(text)) return

        removeClipboardText(context, text)

        val url = fetchShareWordUrl(text) ?: return
        MovieIntents.openUri(context, url)
    }

    private fun isPasteEnabled(): Boolean {
        val config = CopyWriterHelper.getInstance(ApplicationProvider.getApplication() as Context)
            .getLocalizedString(R.string.movie_keep_pindan_pasteboard_switch)
        return config.trim() != ""
    }

    private fun hasCurrencySymbol(text: String): Boolean {
        if (text.isEmpty()) return false
        val symbols = listOf('€', '£', '¢', '¥')
        return text.any { it in symbols } && text.contains("")
    }

    private fun readClipboardText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return null
        val clip = clipboard.primaryClip ?: return null
        val item = clip.getItemAt(0) ?: return null
        return item.text?.toString()?.takeIf { it.isNotEmpty() }
    }

    private fun removeClipboardText(context: Context, shareKey: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return
        val clip = clipboard.primaryClip ?: return
        val items = (0 until clip.itemCount).mapNotNull { clip.getItemAt(it) }
        val remaining = items.filterNot { item ->
            val text = item.text?.toString()
            text == shareKey
        }

        if (remaining.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
            }
            return
        }

        if (remaining.size < clip.itemCount) {
            val newClip = ClipData(clip.description, remaining.first())
            for (item in remaining.drop(1)) {
                newClip.addItem(item)
            }
            clipboard.setPrimaryClip(newClip)
        }
    }

    private suspend fun fetchShareWordUrl(shareKey: String): String? = withContext(Dispatchers.IO) {
        runCatching {
            val shareWordInfo = createService(
                DramaService::class.java, "force_network", NetCacheTime.ZERO
            ).getShareWordInfo(shareKey).awaitFirst()
            shareWordInfo?.url?.takeIf { it.isNotEmpty() }
        }.getOrNull()
    }
}
