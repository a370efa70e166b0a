// Stand-in for the stark base library's permission helper: calls onGranted when the permission is held,
// otherwise shows the reason and asks the top activity for it (the user taps again once granted).
package stark.common.basic.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

public class StkPermissionHelper {
    private final String permission;
    private String desc;
    private ACallback callback;

    private StkPermissionHelper(String permission) {
        this.permission = permission;
    }

    public static StkPermissionHelper permission(String permission) {
        return new StkPermissionHelper(permission);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            ToastUtils.showShort(desc);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }

    public abstract static class ACallback {
        public abstract void onGranted();
    }
}
