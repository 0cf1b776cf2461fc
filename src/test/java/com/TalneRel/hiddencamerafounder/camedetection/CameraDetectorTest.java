/*
 * Drives the camera screen under Robolectric. Each test checks the camera field, the surface
 * holder and the visibility of button2 and txt after taps and permission answers. One test reaches
 * the screen the way a user would, from the launcher through the splash and the menu's camera
 * button. The others build it from a direct intent with open(). answer() delivers a permission
 * result with request code 123 and then taps button2, so every permission case ends with the same
 * tap.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraDetectorTest {
    /**
     * A single-element array, compared element by element with the permissions the activity
     * requests.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * setup() runs create, start and resume, so any permission request or rationale dialog already
     * exists when the test inspects the activity.
     */
    private Detect_Came_Act open() throws Exception {
        return App.<Detect_Came_Act>controller(
                new Intent(RuntimeEnvironment.getApplication(), Detect_Came_Act.class)).setup().get();
    }

    private void answer(Detect_Came_Act activity, int result) {
        // Calls the callback directly with code 123, the code the request is asserted to use,
        // instead of going through a system dialog.
        activity.onRequestPermissionsResult(123, CAMERA, new int[]{result});
        activity.button2.performClick();
    }

    @Test
    public void grantedTapShowsPreviewOnTheSurface() throws Exception {
        // Granting before launch means the permission is already held when the activity opens, so
        // no answer step comes before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Intent intent = App.click(App.startToMenu(), R.id.btn_camera);
        Detect_Came_Act activity = App.<Detect_Came_Act>controller(intent).setup().get();

        activity.button2.performClick();

        // The preview must be running and bound to the exact holder the activity keeps, not merely
        // to some surface.
        assertTrue(shadowOf(activity.camera).isPreviewing());
        assertSame(activity.surfaceHolder, shadowOf(activity.camera).getPreviewDisplay());
        assertEquals(View.GONE, activity.button2.getVisibility());
        assertEquals(View.VISIBLE, activity.txt.getVisibility());
    }

    @Test
    public void permissionPaths() throws Exception {
        // Asked on opening, then granted: the tap starts the preview.
        Detect_Came_Act activity = open();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(shadowOf(activity.camera).isPreviewing());

        // Denied: the tap does nothing.
        activity = open();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // After a denial the camera field stays null and button2 stays visible, the opposite of
        // the granted case.
        assertNull(activity.camera);
        assertEquals(View.VISIBLE, activity.button2.getVisibility());

        // After an earlier denial a dialog explains first; its yes button asks again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The rationale flag was set on the shared package manager just before this open(), so
        // only this third activity sees it. The assertion below shows that no request goes out
        // until the dialog's positive button is pressed.
        activity = open();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the button click posted before the new request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void losingTheSurfaceReleasesTheCamera() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Detect_Came_Act activity = open();
        activity.button2.performClick();
        // The reference is kept here because the test expects the activity to null its own field
        // on release.
        Camera camera = activity.camera;

        // Every registered callback gets surfaceDestroyed, as the system would send it, so the
        // test does not depend on which object the activity registered.
        for (SurfaceHolder.Callback callback : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(activity.surfaceHolder);
        }

        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.camera);

        // A surface change stops the preview; the camera is still released when the surface goes.
        activity = open();
        activity.button2.performClick();
        camera = activity.camera;
        // Called directly on the activity as a SurfaceHolder.Callback with format 0 and a 1x1
        // size. The destroy that follows must still release the camera after this change.
        activity.surfaceChanged(activity.surfaceHolder, 0, 1, 1);
        activity.surfaceDestroyed(activity.surfaceHolder);
        assertTrue(shadowOf(camera).isReleased());
    }
}
