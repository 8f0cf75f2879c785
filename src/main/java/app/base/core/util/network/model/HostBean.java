/*
 * Immutable IP and MAC pair, shown one per row by WifiAntiRubConnectedAdapter.
 */
package app.base.core.util.network.model;

/**
 * 局域网中的设备
 */
public class HostBean {
    public final String ip;
    public final String mac;

    public HostBean(String ip, String mac) {
        this.ip = ip;
        this.mac = mac;
    }
}
