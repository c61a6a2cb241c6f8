/*
 * Wraps XXPermissions. requestPermissionsTurn asks for the given permissions and calls the
 * listener only when every one of them is granted.
 */
package com.privivik.three.board.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /** Asks for permissions; the listener runs only when all of them are granted. */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // When the grant is partial, all is false and nothing runs here.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // The toast appears for any denial, whether or not never is set.
                Toast.makeText(activity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
