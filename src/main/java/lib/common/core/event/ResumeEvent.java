package lib.common.core.event;

/**
 * 主页回到前台
 */
public class ResumeEvent {
}
