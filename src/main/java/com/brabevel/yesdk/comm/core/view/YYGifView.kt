/*
 * Renders an image into an ImageView, either from a given file or from the android:src resource
 * taken from the XML attributes. From Android P it decodes through ImageDecoder and starts the
 * result if it is an AnimatedImageDrawable. On older versions it decodes a static Bitmap instead.
 * Failures go to an optional RenderListener, which must be set before setGifLoader is called to
 * receive them. The class also builds a shake-sensor helper that runs a block on a shake and then
 * stops itself.
 */
package com.brabevel.yesdk.comm.core.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import com.brabevel.yesdk.utils.YYSensorManagerHelper
import java.io.File
import java.io.IOException

@Suppress("UNUSED")
open class YYGifView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private val INTERVAL_TIME = 300
    private var last_time: Long = 0
    /**
     * Reads the src attribute in the android namespace. It is 0 when the attribute is missing or
     * attrs is null, as with the one-argument constructor.
     */
    private var imgResource  = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0) ?: 0
    constructor(context: Context) : this(context, null)

    fun setGifLoader(){
        setGifLoader(null)
    }

    private var renderListener: RenderListener? = null
    fun setRenderListener(listener :RenderListener){
        renderListener = listener
    }

    /**
     * A null file means the resource read from src is decoded instead.
     */
    fun setGifLoader(file :File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = if (file == null) {
                ImageDecoder.createSource(resources,imgResource)
            } else {
                ImageDecoder.createSource(file)
            }
            // Only IOException is caught here and reported, and then the method returns without
            // changing the image.
            val drawable = try {
                ImageDecoder.decodeDrawable(source)
            } catch (e: IOException) {
                renderListener?.onRenderError("render failed, drawable exception")
                return
            }
            setImageDrawable(drawable)
            // A decoded still image stays displayed, yet the listener is still told that rendering
            // failed.
            if (drawable is AnimatedImageDrawable) drawable.start()
            else renderListener?.onRenderError("render failed, drawable exception")
        } else {
            val bitmap = if (file == null){
                BitmapFactory.decodeResource(resources, imgResource)
            }else {
                BitmapFactory.decodeFile(file.absolutePath)
            }

            // A null result from either decoder counts as a failure, and the previous image is
            // kept.
            if (bitmap != null){
                setImageBitmap(bitmap)
            }else {
                renderListener?.onRenderError("render failed, bitmap exception")
            }

        }
    }

    interface RenderListener {
        fun onRenderError(msg :String)
    }


    /**
     * Returns the helper so the caller holds it and can control it. The block runs before the
     * helper is stopped.
     */
    fun registerShakeSensor(block: () -> Unit) :YYSensorManagerHelper{
        //启动重力感应监控
        val mShakeListener = YYSensorManagerHelper(context)
        mShakeListener.setOnShakeListener(object : YYSensorManagerHelper.OnShakeListener {
            override fun onShake() {
                block()
                mShakeListener.stop() //摇一摇成功后关闭此监听，防止回调多次
            }
        })
        return mShakeListener
    }

}
