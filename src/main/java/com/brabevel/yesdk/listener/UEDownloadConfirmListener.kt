package com.brabevel.yesdk.listener

/**
 * 个性化下载安装确认(the ad adapters take it; none calls it back)
 */
interface UEDownloadConfirmListener
