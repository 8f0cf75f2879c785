/*
 * Adds a fragment into one shared container on the registered activity and pushes it onto the back
 * stack, so Back pops it. bind sets the static container id and register sets the activity. Both
 * must be set before show, and unregister drops the activity reference.
 */
package lib.common.core.page;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 在详情容器中显示页面，可返回关闭
 */
public class PageHelper {
    private static final PageHelper INSTANCE = new PageHelper();
    public static int containerId;
    private FragmentActivity activity;

    public static PageHelper getInstance() {
        return INSTANCE;
    }

    public static void bind(int id) {
        containerId = id;
    }

    public void register(FragmentActivity activity) {
        this.activity = activity;
    }

    public void unregister() {
        activity = null;
    }

    /**
     * Allowing state loss lets show run after the activity has saved its state, but such a
     * transaction can be lost on restore.
     */
    public void show(Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
