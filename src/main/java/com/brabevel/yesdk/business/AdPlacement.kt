/*
 * Holds the parameters for one ad request as an immutable data class whose constructor defaults
 * cover every field, plus a fluent Builder that fills them in. The Builder starts from a default
 * AdPlacement and copies each default into its own private variable. Each setter overwrites one or
 * two of those variables and returns the same Builder for chaining, and build() passes all of them
 * to copy(). Setters may be called in any order and any number of times, and the last value wins.
 * Values are passed through as given, without range checks.
 */
package com.brabevel.yesdk.business

import com.brabevel.yesdk.ad.YOUEAdConstants

/**
 * 广告位参数封装
 * @property adID String
 * @property userID String
 * @property customData String
 * @property orientation Int
 * @property width Float
 * @property height Float
 * @property scenes RitScenes
 * @property msg String
 */
data class AdPlacement(val adID: String = "",
                            val userID: String = "",
                            val customData: String = "",
                            val orientation: Int = 1,
                            val width: Float = 500F,
                            val height: Float = 500F,
                            val scenes: YOUEAdConstants.RitScenes = YOUEAdConstants.RitScenes.CUSTOMIZE_SCENES,
                            val msg: String = "Custom",
                            val minVideoDuration: Int = 5,
                            val maxVideoDuration: Int = 61,
                            val AdCount: Int = 1,
                            val canPause: Boolean = true,
                            val isCarousel: Boolean = false,
                            val vertical: Boolean = true,
                            val isCustomSkip: Boolean = false, //是否自定义跳过按钮
                            val adTimeOut: Int = 3500, //超时时间
                            val setSplashClickType: Int = 1, //开屏点击类型
                            val openShake: Boolean = false //摇一摇样式

) {
    class Builder() {
        /**
         * Default instance used only as the source of initial values and as the receiver of copy()
         * in build(). It is never changed, so every field not set through a setter keeps its
         * constructor default.
         */
        private var placement = AdPlacement()
        private var adId = placement.adID
        private var customUserId = placement.userID
        private var customData = placement.customData
        private var width = placement.width
        private var height = placement.height
        private var orientation = placement.orientation
        private var scenes = placement.scenes
        private var msg = placement.msg
        private var minVideoDuration = placement.minVideoDuration
        private var maxVideoDuration = placement.maxVideoDuration
        /**
         * Feeds the AdCount property under a different name, so build() maps mCount back to
         * AdCount.
         */
        private var mCount = placement.AdCount
        private var canPause = placement.canPause
        private var isCarousel = placement.isCarousel
        private var isVertical = placement.vertical
        private var customSkip = placement.isCustomSkip
        private var timeOut = placement.adTimeOut
        private var setSplashClickType = placement.setSplashClickType
        private var openShake = placement.openShake



        /**
         * 设置广告位码
         * @param id String
         */
        fun setAdId(id: String): Builder {
            this.adId = id
            return this
        }

        /**
         * @param carousel Boolean
         */
        fun isCarousel(carousel: Boolean): Builder {
            this.isCarousel = carousel
            return this
        }
        /**
         * 是否使用自定义跳过。
         * @param isCustomSkip Boolean
         */
        fun isCustomSkip(isCustomSkip: Boolean): Builder {
            this.customSkip = isCustomSkip
            return this
        }
        /**
         * 设置超时时间
         * @param adTimeOut Int
         */
        fun setTimeOut(adTimeOut: Int): Builder {
            this.timeOut = adTimeOut
            return this
        }

        /**
         * 传入当前用户Id
         *
         * @param id String
         */
        fun setUserID(id: String): Builder {
            this.customUserId = id
            return this
        }

        fun setCustomData(data: String): Builder {
            this.customData = data
            return this
        }

        /**
         * view宽高
         *
         * @param width Float
         * @param height Float
         */
        fun setExpressViewAcceptedSize(width: Float, height: Float): Builder {
            // Sets both dimensions in one call, so there is no way to change only one of them;
            // without this call both stay at 500F.
            this.width = width
            this.height = height
            return this
        }

        /**
         * 可不传:广告期望视频的播放方向，默认 1
         *
         * @param orientation Int
         */
        fun setOrientation(orientation: Int): Builder {
            this.orientation = orientation
            return this
        }

        /**
         * 调用场景，参考[YOUEAdConstants.RitScenes]
         *
         * @param scenes RitScenes
         * @param msg String
         */
        fun setScenes(scenes: YOUEAdConstants.RitScenes, msg: String): Builder {
            // The scene and its message travel as a pair: the defaults are CUSTOMIZE_SCENES with
            // msg "Custom", and a call replaces both.
            this.scenes = scenes
            this.msg = msg
            return this
        }

        /**
         * 可不传:指定视频的最小时长
         *
         * @param min Int
         */
        fun setMinVideoDuration(min: Int): Builder {
            this.minVideoDuration = min
            return this
        }

        /**
         * 可不传:指定视频的最大时长
         *
         * @param max Int
         */
        fun setMaxVideoDuration(max: Int): Builder {
            // Stored independently of the minimum. With defaults the range is 5 to 61, and build()
            // does not compare the two.
            this.maxVideoDuration = max
            return this
        }

        /**
         * 可不传:指定一次拉取广告的数量，默认1
         *
         * @param count Int
         */
        fun setAdCount(count: Int): Builder {
            this.mCount = count
            return this
        }

        /**
         * 可不传:设置视频播放是否可中断
         *
         * @param pause Boolean
         */
        fun setCanInterruptVideoPlay(pause: Boolean): Builder {
            this.canPause = pause
            return this
        }

        /**
         * @param isVertical Boolean
         */
        fun isVertical(isVertical: Boolean): Builder {
            this.isVertical = isVertical
            return this
        }

        /**
         * 开屏页面点击类型
         * @param clickType Int
         */
        fun setSplashClickType(clickType: Int): Builder {
            // Writes the builder variable that shares this method's name, which build() forwards
            // as the setSplashClickType property.
            this.setSplashClickType = clickType
            return this
        }
        /**
         * 摇一摇样式

         * @param openShake Boolean
         */
        fun openShake(openShake: Boolean): Builder {
            this.openShake = openShake
            return this
        }

        fun build(): AdPlacement {


            // Creates a new AdPlacement on each call, so one Builder can produce several
            // placements, and later setter calls do not touch ones already built. Example:
            // Builder().setAdId("a").setAdCount(3).build() yields adID "a" and AdCount 3, with the
            // defaults for the rest, such as adTimeOut 3500 and orientation 1.
            return placement.copy(adID = adId, userID = customUserId, customData = customData,
                orientation = orientation, width = width, height = height, scenes = scenes, msg = msg,
                minVideoDuration = minVideoDuration, maxVideoDuration = maxVideoDuration, AdCount = mCount,
                canPause = canPause,isCarousel = isCarousel, vertical = isVertical, isCustomSkip = customSkip,
                adTimeOut = timeOut, setSplashClickType = setSplashClickType, openShake = openShake )
        }

    }
}
