package dianping.com.nvlinker.d_2;

/**
 * Supplies the device's union id when the network log asks for it.
 */
public interface UnionIdProvider {
    String getUnionId();
}
