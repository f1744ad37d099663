/*
 * Shows and updates download-progress notifications through the system NotificationManager,
 * funnelling every update and cancel through a Handler on a dedicated background thread. A caller
 * obtains the shared instance with getInstance(), registers a string id with create(), then posts
 * progress with notify() and removes it with cancel(). create() maps each string id to an integer
 * notification id and a per-id channel, and the handler looks that mapping up before acting. The
 * handler, create() and cancel() all lock this object, so the id map and the shared builder are
 * not changed while a message is being handled.
 */
package com.brabevel.yesdk.comm.core.component

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.core.app.NotificationCompat

/**
 *  这个工具类用于下载的进度状态通知栏
 *  封装了系统的 通知栏 notify() 方法.
 */
class YYNotificationUtil {

    private val channelName = "download"
    private val threadId = "yy_notify_thread"
    /**
     * One builder and one manager serve all ids; create() replaces them whenever it registers a
     * new id, so later updates use the most recently created builder.
     */
    private var builder: NotificationCompat.Builder? = null
    private var manager: NotificationManager? = null
    /**
     * Next integer notification id to hand out; it only grows, so ids are never reused within one
     * instance.
     */
    private var mNotifyId = 102
    private val hThread = HandlerThread(threadId)
    /**
     * Keys are the caller's string ids; values are the integer ids passed to notify() and cancel()
     * on the manager.
     */
    private val notifyIdsMap = hashMapOf<String, Int>()   // <notifyId, Int>
    private val NOTIFY = 600008  //通知
    private val CANCEL = 600009  //取消通知

    init {
        hThread.start()
    }

    private val APP_NAME = "app_name"
    private val NOTIFY_ID = "NOTIFY_ID"
    private val TOTAL_SIZE_FORMAT = "total_size_format"
    private val TOAL_SIZE = "total_size"
    private val PROGRESS = "progress"
    private val PROGRESS_FORMAT = "progress_format"

    /**
     * Messages run one at a time on hThread's looper, so notification updates never block the
     * calling thread.
     */
    private val handler = object : Handler(hThread.looper) {
        override fun handleMessage(msg: Message) {
            synchronized<Unit>(this@YYNotificationUtil) {
            val what = msg.what
            if (what == NOTIFY) {
                with(msg.data) {
                    // Inside with(), this is the Bundle, and the bare return leaves handleMessage
                    // entirely.
                    if (this == null) return
                    val notifyId = getString(NOTIFY_ID)
                    if (notifyId.isNullOrBlank()) return
                    // Updates for an id that create() never registered, or that has already been
                    // cancelled, are dropped.
                    notifyIdsMap[notifyId]?.let {
                        builder?.apply {
                            setContentTitle(getString(APP_NAME))
                            // Both values are preformatted strings from notify(), so the text
                            // shows them exactly as the caller formatted them.
                            setContentText("已下载 ${getString(PROGRESS_FORMAT)} / ${getString(TOTAL_SIZE_FORMAT)}")
                            // Max comes before progress; for example, total 200 and progress 50
                            // draws a bar a quarter full, and false keeps it determinate.
                            setProgress(getInt(TOAL_SIZE), getInt(PROGRESS), false)
                        }
                        manager?.notify(it, builder?.build())
                    }
                }
            } else if (what == CANCEL) {
                val notifyId = msg.obj.toString()
                notifyIdsMap[notifyId]?.let {
                    manager?.cancel(it)
                    // Walks the whole map and deletes the matching entry, which leaves the id free
                    // to be registered again by create().
                    val iterator = notifyIdsMap.iterator()
                     while (iterator.hasNext()) {
                        val next = iterator.next()
                         if (next.key == notifyId) iterator.remove()
                     }
                }
            }
            }
        }
    }



    /**
     *  实例化单例
     */
    companion object {
        private var instance: YYNotificationUtil? = null
        /**
         * Created lazily on the first call, and again once cancel() has stopped its thread. Other
         * calls return that same object.
         */
        fun getInstance(): YYNotificationUtil {
            // A thread that cancel() has quit cannot take messages any more, so a fresh instance
            // with a new thread replaces it.
            if (instance == null || instance?.hThread?.isAlive != true) {
                instance = YYNotificationUtil()
            }
            return instance!!
        }

        val channelId = "yy_notify-"
    }


    /**
     *  创建系统的 Builder
     *  NotificationCompat.Builder
     */
    @Synchronized
    fun create(context: Context, notifyId: String): YYNotificationUtil {
        // Repeated calls for an id that is already registered change nothing, so the builder and
        // channel are set up only once per id.
        if (notifyIdsMap[notifyId] == null) {
            builder = NotificationCompat.Builder(context, channelId + notifyId)
            manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager?.createNotificationChannel(
                    NotificationChannel(channelId + notifyId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            // For example, the first id registered gets 102 and the second gets 103.
            notifyIdsMap[notifyId] = mNotifyId
            mNotifyId += 1
        }
        return this
    }

    /**
     * Returns a new builder on the same per-id channel without storing it, so notify() never uses
     * it.
     */
    fun createBuilder(context: Context, notifyId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId + notifyId)
    }

    /**
     *  发送一个通知
     */
    fun notify(notifyId: String, appName: String?, totalSize: Int, totalSizeFormat: String,
               progress: Int, sumFormat: String) {
        val message = Message()
        message.data = Bundle().apply {
            putString(NOTIFY_ID, notifyId)
            putString(TOTAL_SIZE_FORMAT, totalSizeFormat)
            putInt(TOAL_SIZE, totalSize)
            putString(APP_NAME, appName)
            putString(PROGRESS_FORMAT, sumFormat)
            putInt(PROGRESS, progress)
        }
        // notify
        message.what = NOTIFY
        // Only queues the update; the notification changes later, on hThread.
        handler.sendMessage(message)
    }

    /**
     *  取消一个通知
     */
    fun cancel(notifyId: String) {
        val message = Message()
        // cancel notify
        message.what = CANCEL
        message.obj = notifyId
        handler.sendMessage(message)
        // The check runs right after queuing the cancel, under the same lock the handler uses, so
        // it sees the map as it is at that moment.
        if (synchronized(this) { notifyIdsMap.isEmpty() }) {
            hThread.quit()
        }
    }
}
