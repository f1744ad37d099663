/*
 * Detects shakes from accelerometer readings and reports each one to an optional listener.
 * Construction registers with the sensor service at once, and stop unregisters. A reading arriving
 * at least the minimum interval after the last accepted one is compared with that earlier reading.
 * The change in acceleration, divided by the elapsed time, decides whether onShake fires.
 */
package com.brabevel.yesdk.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class YYSensorManagerHelper(private val context: Context): SensorEventListener {

    // 速度阀值
    private val SPEED_SHRESHOLD = 4000
    // 上次检测时间
    private var lastUpdateTime: Long = 0
    // 传感器管理
    private var sensorManager: SensorManager? = null
    // 传感器
    private var sensor: Sensor? = null
    // 上次检测时，加速度在x、y、z方向上的分量，用于和当前加速度比较求差
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    // 两次检测的时间间隔
    private val UPTATE_INTERVAL_TIME = 60

    private var onShakeListener: OnShakeListener? = null

    init {
        start()
    }

    fun start() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.let {
            sensor = it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensor?.let { sen ->
                it.registerListener(this, sen, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    fun setOnShakeListener(listener: OnShakeListener) {
        onShakeListener = listener
    }

    /**
     * 在Sensor 监测值变化时回调，当前加速度值在x、y、z上的分量，单位是m/s^2
     */
    override fun onSensorChanged(event: SensorEvent) {
        val currentUpdateTime = System.currentTimeMillis()
        // On the first event lastUpdateTime is 0, so the interval is huge and the speed is near
        // zero. The first reading therefore only seeds lastX, lastY and lastZ.
        val timeInterval = currentUpdateTime - lastUpdateTime

        // 两次检测间隔小于设定值，返回
        if (timeInterval < UPTATE_INTERVAL_TIME) return

        // Readings rejected by the check above leave the timestamp and the stored values
        // unchanged.
        lastUpdateTime = currentUpdateTime

        // 当前加速度在x、y、z方向上的分量
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        // 当前加速度在x、y、z方向上的分量与上次加速度的差
        val deltaX = x - lastX
        val deltaY = y - lastY
        val deltaZ = z - lastZ

        // 替换成当前加速度
        lastX = x
        lastY = y
        lastZ = z

        // 求差值平方和后做开根号计算
        val speed = sqrt((deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()) / timeInterval * 10000
        // Example: a 24 m/s² change over 60 ms gives 24 / 60 × 10000 = 4000, exactly the
        // threshold, so onShake fires. The same change over 120 ms gives 2000 and does not fire.
        if (speed >= SPEED_SHRESHOLD) {
            onShakeListener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    interface OnShakeListener {
        fun onShake()
    }
}
