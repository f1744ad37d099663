package com.brabevel.yesdk.comm.network

/**
 * 广告服务地址: the ad server's host (a placeholder; runs and tests point it at this machine) and
 * the API paths under it
 */
object URL {

    var HOST = "https://ad.company.example/"

    fun getAPI(path: String): String {
        return HOST + path
    }
}
