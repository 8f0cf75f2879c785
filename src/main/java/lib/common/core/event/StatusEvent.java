/*
 * Immutable event carrying a single boolean status value.
 */
package lib.common.core.event;

/**
 * 状态变化事件
 */
public class StatusEvent {
    public final boolean status;

    public StatusEvent(boolean status) {
        this.status = status;
    }
}
