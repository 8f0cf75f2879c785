/*
 * Immutable bus message whose meaning is carried only by its integer code.
 */
package app.base.core.util;

/**
 * 总线消息：260 开始扫描聊天文件，261 扫描结束，262 删除了聊天文件
 */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
