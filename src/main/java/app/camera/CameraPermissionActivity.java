/*
 * Starts the camera for subclasses only once the CAMERA runtime permission is held.
 * requestCameraPermission calls startCamera at once when the permission is granted; otherwise it
 * asks with request code 0, unless a refusal was already seen. onRequestPermissionsResult then
 * starts the camera on a grant only while the activity is resumed, as tracked by onPause and
 * onResume.
 */
package app.camera;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public abstract class CameraPermissionActivity extends AppCompatActivity {

    /**
     * Set by a refusal and cleared only by a later grant, so after one refusal
     * requestCameraPermission stops prompting for this instance.
     */
    private boolean permissionDenied = false;
    /**
     * Starts true, so a grant that arrives before the first onResume does not start the camera.
     */
    private boolean paused = true;

    protected boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    public abstract void startCamera();

    @TargetApi(23)
    protected void requestCameraPermission() {
        if (hasCameraPermission()) {
            startCamera();
        } else if (!permissionDenied) {
            String[] permissions = {Manifest.permission.CAMERA};
            requestPermissions(permissions, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // An empty result array counts as a refusal, as when the request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionDenied = false;
                if (!paused) {
                    startCamera();
                }
            } else {
                permissionDenied = true;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
