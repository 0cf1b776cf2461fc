/*
 * Shows a live preview from the back-facing camera in a portrait SurfaceView once the user taps a
 * start button, provided camera permission is held. onCreate wires the surface callbacks and
 * attaches the tap handler only if checkPermission reports the permission as already granted.
 * Otherwise onRequestPermissionsResult attaches the same handler when the grant arrives. The
 * handler calls show_camera, which opens the camera and starts the preview, then swaps the button
 * for a text view. The camera and the previewing flag are shared with the surface callbacks, which
 * stop the preview and release the camera when the surface changes or goes away.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class Detect_Came_Act extends AppCompatActivity implements SurfaceHolder.Callback {
    Context context;
    Camera camera;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * True only between a successful startPreview in show_camera and a stop in surfaceChanged or
     * surfaceDestroyed.
     */
    boolean previewing = false;
    String stringPath = "/sdcard/samplevideo.3gp";
    RelativeLayout button2;
    TextView txt;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 123;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect__came_);
        context = this;

        // lock orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // set camera view
        getWindow().setFormat(PixelFormat.UNKNOWN);
        surfaceView = (SurfaceView) findViewById(R.id.camerapreview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Push buffers are what older Android versions require for a camera preview surface; newer
        // versions set this themselves and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        button2 = (RelativeLayout) findViewById(R.id.button2);
        txt = (TextView) findViewById(R.id.txt);


        // start camera
        if (checkPermission()) {
            button2.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    show_camera();
                    button2.setVisibility(View.GONE);
                    txt.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * Returns true when the camera may be used right now: always below API 23, where there are no
     * runtime permissions, or when the permission is already granted. Otherwise it starts a
     * request, first showing a rationale dialog if the system asks for one, and returns false; the
     * answer arrives later in onRequestPermissionsResult. The dialog is cancelable, and dismissing
     * it without pressing yes sends no request.
     */
    @SuppressLint("ResourceType")
    public boolean checkPermission() {

        // Marshmallow
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                // Permission granted
                == PackageManager.PERMISSION_GRANTED) return true;

        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.CAMERA)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("Permission necessary");
            alertBuilder.setMessage("Camera permission is needed in order to use this feature");
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();

        } else
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                // An empty grantResults means the request was interrupted, and it is handled the
                // same way as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    button2.setOnClickListener(new View.OnClickListener() {
                        @SuppressLint("WrongConstant")
                        public void onClick(View v) {
                            show_camera();
                            button2.setVisibility(View.GONE);
                            txt.setVisibility(View.VISIBLE);
                        }
                    });
                }
                return;
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Any surface change stops a running preview and clears the flag; nothing in this method
     * starts it again.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Releases the camera whenever one is open, whether or not its preview is still running.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * Camera.open returns null when the device has no back-facing camera, and then nothing
     * happens. If setPreviewDisplay throws, the preview is not started and previewing stays false,
     * but the camera stays open until surfaceDestroyed releases it.
     */
    public void show_camera() {
        camera = Camera.open();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                // Turning the image 90 degrees matches the sensor image to the portrait lock set
                // in onCreate.
                camera.setDisplayOrientation(90);
                previewing = true;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
