package app.base.core.cleaner;

/**
 * 在外部存储中查找日志文件
 */
public class LogCacheCleaner extends ApkCleaner {
    /**
     * Reuses the ApkCleaner scan and bus post, matching names ending in .log.
     */
    @Override
    protected String suffix() {
        return ".log";
    }
}
