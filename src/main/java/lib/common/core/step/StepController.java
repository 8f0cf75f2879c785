/*
 * Runs the home screen's one-time sequence: the wallpaper first unless disablePaper is set, then
 * wifi optimization. applied is static, so every instance shares it. After the first run,
 * applyWallPaper does nothing anywhere until reset clears the flag. stop nulls the listener, and a
 * stopped controller neither runs the steps nor marks them as applied.
 */
package lib.common.core.step;

import com.box.wifihomelib.wifimaster.FingerGuidePaperCallback;

/**
 * 主页步骤：设置壁纸，再做wifi优化检测；reset前只走一次
 */
public class StepController {
    private static boolean applied;
    private Listener listener;
    private final boolean disablePaper;

    public interface Listener {
        void setMainAdapter();

        void setWallPaper(FingerGuidePaperCallback callback);

        void wifiOptimize();
    }

    public StepController(Listener listener, boolean disablePaper) {
        this.listener = listener;
        this.disablePaper = disablePaper;
    }

    public void applyWallPaper() {
        if (listener == null || applied) return;
        applied = true;
        if (!disablePaper) {
            listener.setWallPaper(new FingerGuidePaperCallback() {});
        }
        listener.wifiOptimize();
    }

    public void stop() {
        listener = null;
    }

    public static void reset() {
        applied = false;
    }
}
