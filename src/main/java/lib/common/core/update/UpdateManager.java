/*
 * Prompts for an update when the cached base config carries a higher version code than the
 * installed app. The singleton keeps at most one dialog. showUpdate returns while that dialog is
 * still showing, and release dismisses it and forgets it.
 */
package lib.common.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.box.wifihomelib.R;
import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;

import app.sdk.init.AppContext;

/**
 * 缓存配置中有更新版本时提示更新
 */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();
    private AlertDialog dialog;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void showUpdate(final Activity activity) {
        final BaseConfigEntity entity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        // Any of these means no dialog: no cached config, a version that is not newer (e.g. 12
        // against an installed 12), or a prompt already visible.
        if (entity == null || entity.getVersionCode() <= versionCode() || (dialog != null && dialog.isShowing())) {
            return;
        }
        // The only button opens the config's update URL through ACTION_VIEW.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, (d, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getUpdateUrl()))))
                .show();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private static int versionCode() {
        try {
            return AppContext.getPackageManager().getPackageInfo(AppContext.getApplication().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // A failed lookup counts as version 0, so any cached config with a positive version
            // code then shows the prompt.
            return 0;
        }
    }
}
