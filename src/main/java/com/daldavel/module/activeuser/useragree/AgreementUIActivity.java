/*
 * Runs the permission check as a short-lived activity, because requestPermissions and its result
 * callback belong to an activity. The shared CheckPermission singleton supplies the denied list,
 * the dialog data and the listener.
 */
package com.daldavel.module.activeuser.useragree;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.module.activeuser.ActiveUserNetwork;
import com.daldavel.module.activeuser.ActiveUserUpdateDialog;
import com.daldavel.module.activeuser.checkpermission.CheckPermission;

/**
 * Started by CheckPermission.requestPermission with CHECK_PERMISSION_ACTION. It asks for the denied
 * permissions, shows the permission dialog from getWardCatalog when one is still denied, then marks
 * the check done, tells the listener and finishes.
 */
public class AgreementUIActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other action leaves the activity open and doing nothing, with no call to
        // finishCheck.
        if (!CheckPermission.CHECK_PERMISSION_ACTION.equals(getIntent().getAction())) {
            return;
        }
        String[] denied = CheckPermission.getInstance().getDeniedPermissionList(this);
        // When nothing is denied the request step is skipped and the check ends at once.
        if (denied.length > 0) {
            requestPermissions(denied, CheckPermission.CHECK_PERMISSION_REQUEST_CODE);
        } else {
            finishCheck();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored; after that, only notice_show from
        // getWardCatalog decides what follows, not the grant results.
        if (requestCode != CheckPermission.CHECK_PERMISSION_REQUEST_CODE) {
            return;
        }
        ActiveUserNetwork.ReceivedConfigurationData data = CheckPermission.getInstance().getWardCatalog(this);
        if (data.notice_show == 1) {
            ActiveUserUpdateDialog dialog = new ActiveUserUpdateDialog(this, data);
            // With a dialog the check ends only when the dialog reports finish, so finishCheck
            // runs once on either path.
            dialog.setOnFinishListener(new ActiveUserUpdateDialog.OnFinishListener() {
                @Override
                public void onFinish() {
                    finishCheck();
                }
            });
            dialog.show();
        } else {
            finishCheck();
        }
    }

    private void finishCheck() {
        CheckPermission.getInstance().checked(this);
        CheckPermission.OnActiveUserCheckPermissionListener listener = CheckPermission.getInstance().getListener();
        if (listener != null) {
            listener.onActiveUserCheckPermissionListener();
        }
        finish();
    }
}
