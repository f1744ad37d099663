package dianping.com.nvlinker.base;

/**
 * What the network library hands the linker so that the other network SDKs (log, push) can reach
 * its tunnel; the network library's {@code NvLinkerAdapter} is one.
 */
public interface LinkerCallback {
}
