// Stand-in for the maker's MSI network API bean (com.meituan.network, outside code): an upload or download task's progress event.
package com.meituan.network;

public class NetworkProgressUpdateEvent {
    public String taskId;
    public double progress;
    public long totalBytesWritten;
    public long totalBytesExpectedToWrite;
    public long totalBytesSent;
    public long totalBytesExpectedToSend;
}
