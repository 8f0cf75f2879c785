/*
 * Immutable key/value pair; MainEntryAdapter.updateEntry finds rows by key and shows value.
 */
package app.base.core.event;

/**
 * 首页入口的新数值
 */
public class MainEntryEvent {
    public final String key;
    public final String value;

    public MainEntryEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
