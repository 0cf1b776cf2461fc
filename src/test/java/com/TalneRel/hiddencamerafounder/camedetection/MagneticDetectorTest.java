/*
 * Feeds fake magnetic-field readings to the magnetometer screen. It checks the whole magnitude,
 * the smaller value, the banner message, the image's rotation and the beep. open() registers the
 * beep's media info and a sensor between create and start, so both exist before start and resume
 * run. send() then pushes one three-axis event to the registered listeners.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MagneticDetectorTest {
    private MainActivity activity;
    private SensorManager sensorManager;
    /**
     * One magnetic-field sensor per test instance, used both to register with the sensor manager
     * and to stamp each event that send() builds.
     */
    private Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /** Opens the screen on a device that has a magnetic sensor and can play the beep. */
    private void open(Intent intent) throws Exception {
        // A duration of 200 with no preparation delay lets the shadow media player accept and play
        // the raw beep resource addressed by this URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + MainActivity.class.getPackage().getName() + "/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(200, 0));
        ActivityController<MainActivity> controller = App.controller(intent);
        activity = controller.create().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added after create but before start, so it is present for every later
        // lifecycle step.
        shadowOf(sensorManager).addSensor(sensor);
        controller.start().resume().visible();
    }

    private void send(float x, float y, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(1).build());
    }

    private String text(int id) {
        return App.text(activity, id);
    }

    /** The angle, in degrees, that the image's animation ends on. */
    private double turn() {
        // The call at time 0 sets the animation's start, so the call at 1000 ms reads the end
        // state. atan2 of the matrix's sine entry m[3] over its cosine entry m[0] gives the angle:
        // a 50-degree turn yields atan2(sin 50, cos 50) = 50.
        Animation animation = activity.iv.getAnimation();
        Transformation t = new Transformation();
        animation.getTransformation(0, t);
        animation.getTransformation(1000, t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        return Math.toDegrees(Math.atan2(m[3], m[0]));
    }

    @Test
    public void readingFromTheMenuShowsMagnitudeThirdBannerAndTurn() throws Exception {
        open(App.click(App.startToMenu(), R.id.btn_magnetic));

        // The vector (30, 40, 0) has magnitude sqrt(900 + 1600) = 50. The test expects 50 shown
        // whole, 50 / 3 = 16.67 to two decimals, and a 50-degree turn.
        send(30, 40, 0);

        assertEquals("50", text(R.id.value));
        assertEquals("16.67", text(R.id.value_small));
        assertEquals("COMPUTER/TV/MOBILE DETECTED", text(R.id.banner_txt));
        assertEquals(50, turn(), 0.01);
        assertEquals("Ad", text(R.id.adView));
    }

    @Test
    public void bannerFollowsTheRangesAndBeepsInItsBand() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // Magnitudes 40, 90, 130 and 150 sample four banner bands in rising order. Only 90 also
        // checks the smaller value, 90 / 3 = 30.00, and that the beep is playing.
        send(40, 0, 0);
        assertEquals("NO POTENTIAL CAMERA DETECTED", text(R.id.banner_txt));
        send(90, 0, 0);
        assertEquals("POTENTIAL CAMERA/SMALL SPEAKER DETECTED", text(R.id.banner_txt));
        assertEquals("30.00", text(R.id.value_small));
        assertTrue(activity.media_Player.isPlaying());
        send(130, 0, 0);
        assertEquals("POTENTIAL CAMERA DETECTED", text(R.id.banner_txt));
        send(150, 0, 0);
        assertEquals("DETECTED HIGH RADIATIONS", text(R.id.banner_txt));
    }

    @Test
    public void magnitudeUnderOneReportsMissingSensor() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // The vector (0.3, 0.4, 0) has magnitude 0.5, below 1, which the screen must report as a
        // missing sensor while showing 0 as the whole value.
        send(0.3f, 0.4f, 0);

        assertEquals("0", text(R.id.value));
        assertEquals("Sensor Not Found!", text(R.id.value_small));
    }
}
