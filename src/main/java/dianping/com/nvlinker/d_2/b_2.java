package dianping.com.nvlinker.d_2;

/**
 * Supplies the device's union id when the network log asks for it.
 */
public interface b_2 {
    String a();
}
