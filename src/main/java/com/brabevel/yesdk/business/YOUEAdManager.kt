/*
 * Holds global SDK settings as an immutable data class, with a Builder that mirrors each default
 * into a private variable and overwrites it through chained setters. build() then produces the
 * final value through copy(). Unset fields keep their constructor defaults, such as channel 5 and
 * isDeBug false.
 */
package com.brabevel.yesdk.business

/**
 * 全局参数
 * @property appId String
 * @property isDeBug Boolean
 * @property setCustomController YOUECustomController
 */
data class YOUEAdManager(
    val appId: String = "",
    val appName: String = "",
    val channel: Int = 5,
    val isDeBug: Boolean = false,
    val isMultiProcess: Boolean = false,
    val setCustomController: YOUECustomController = object : YOUECustomController() {}
) {
    class Builder() {
        /**
         * Default instance that supplies the starting values. Its controller is an anonymous
         * YOUECustomController subclass created along with it, with an empty body that overrides
         * nothing.
         */
        private var manager = YOUEAdManager()
        private var appId = manager.appId
        private var appName = manager.appName
        private var mChannel = manager.channel
        private var isDeBug = manager.isDeBug
        private var isMultiProcess = manager.isMultiProcess
        private var setCustomController = manager.setCustomController

        /**
         * 广告AppID
         * @param key String
         */
        fun appId(key: String): Builder {
            this.appId = key
            return this
        }

        fun appName(name: String): Builder {
            this.appName = name
            return this
        }


        /**
         * 设置渠道
         * @param channel Int
         */
        fun setChannel(channel: Int): Builder {
            this.mChannel = channel
            return this
        }

        /**
         * 设置SDK的调试模式
         * @param isDeBug Boolean
         */
        fun deBug(isDeBug: Boolean): Builder {
            this.isDeBug = isDeBug
            return this
        }

        /**
         * 设置是否支持同时在多个进程中使用SDK
         * @param isMultiProcess Boolean
         */
        fun supportMultiProcess(isMultiProcess: Boolean): Builder {
            this.isMultiProcess = isMultiProcess
            return this
        }


        /**
         * 设置自定义控制器
         * @param controller YOUECustomController
         */
        fun setCustomController(controller: YOUECustomController): Builder {
            this.setCustomController = controller
            return this
        }

        fun build(): YOUEAdManager {

            // Builds a new manager on each call. If setCustomController was never called, every
            // manager from this Builder shares the same default controller object, since copy()
            // passes the reference along.
            return manager.copy(
                appId = appId, appName = appName, channel = mChannel, isDeBug = isDeBug,
                isMultiProcess = isMultiProcess,
                setCustomController = setCustomController
            )
        }

    }
}
