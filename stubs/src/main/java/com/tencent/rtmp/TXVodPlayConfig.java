// Stand-in for the Tencent live SDK's TXVodPlayConfig (com.tencent.rtmp, served by no registry): replay options, none read here.
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
