/*
 * Reads the magnetometer while the activity is in the foreground and turns each reading's field
 * strength into numbers, a dial rotation, a beep and a banner label. onResume registers for
 * magnetic-field events and onPause unregisters them, so onSensorChanged runs only between those
 * two calls. Each event computes the magnitude of the field vector in microtesla and shows its
 * whole part in the large text and a scaled value in the small text. It also rotates the image
 * from the previous angle to the magnitude taken as degrees, and plays or stops the beep depending
 * on which band the magnitude falls in. The MediaPlayer is shared by onCreate, onSensorChanged and
 * onDestroy, which releases it.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SensorEventListener {

    ImageView iv;
    private TextView value;
    private TextView valuesmall;
    private SensorManager sensorManager;
    /**
     * Angle at which the last animation ended; it becomes the start of the next one, so the dial
     * turns on from where it stopped. It starts at 0.
     */
    private float currentDegree = 0f;
    MediaPlayer media_Player;
    int beep[] = {R.raw.beep};
    private TextView bannertxt;
    private AdView mAdView;
    /**
     * Static and assigned in onCreate; onSensorChanged depends on it being set, which holds
     * because events arrive only after onResume.
     */
    public static DecimalFormat DECIMAL_FORMATTER;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Animation Item

        iv = (ImageView) findViewById(R.id.imageView);
        value = (TextView) findViewById(R.id.value);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "dottext.ttf");
        value.setTypeface(custom_font);
        valuesmall = (TextView) findViewById(R.id.value_small);
        valuesmall.setTextColor(Color.WHITE);
        bannertxt = (TextView) findViewById(R.id.banner_txt);

        // declear media player object
        // create may return null, which onSensorChanged checks before playing.
        media_Player = MediaPlayer.create(MainActivity.this, beep[0]);

        // format with two digits after the decimal point, e.g. 34 to 34.00
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        // Locale.US symbols keep the separator a dot whatever the device locale. With the "#.00"
        // pattern a value below one drops its leading zero, for example 0.5 formats as ".50".
        DECIMAL_FORMATTER = new DecimalFormat("#.00", otherSymbols);

        // sensor Main Portion
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // Banner Add Control
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are delivered at SENSOR_DELAY_NORMAL, the slowest standard rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here means no display updates or band changes happen while the activity is
        // paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            // magnitude of the magnetic field vector
            float axisX = event.values[0];
            float axisY = event.values[1];
            float axisZ = event.values[2];
            // Example: the readings (30, 40, 0) give a magnitude of 50.0.
            double magnitude = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
            // The cast truncates toward zero, so 59.9 becomes 59; any magnitude below 1.0 becomes
            // 0, which the check below treats as a missing sensor.
            int finalvalue = (int) magnitude;

            // This text is always replaced in the branch below, by either magnitude / 3 or the
            // missing-sensor message.
            valuesmall.setText(DECIMAL_FORMATTER.format(magnitude / 2));

            if (finalvalue == 0) {
                valuesmall.setText("Sensor Not Found!");
                valuesmall.setTextColor(Color.WHITE);
                valuesmall.setTextSize(18);
            } else {
                // Secondary readout is one third of the magnitude, e.g. 90.0 shows "30.00".
                // two decimal places
                valuesmall.setText(DECIMAL_FORMATTER.format(magnitude / 3));
            }
            String stringValue = String.valueOf(finalvalue);
            if (stringValue != null) {
                value.setTextColor(Color.WHITE);
                value.setTextSize(40);
                value.setText(stringValue);
            }


            // The magnitude is used directly as an angle, so 50 microtesla turns the dial to 50
            // degrees; values above 360 go past a full turn.
            float degree = (float) magnitude;
            // create a rotation animation from the last degree to the new one
            RotateAnimation ra = new RotateAnimation(
                    currentDegree,
                    degree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            );

            // how long the animation will take place
            ra.setDuration(210);

            // keep the end state after the animation finishes
            ra.setFillAfter(true);

            // Start the animation
            iv.startAnimation(ra);
            currentDegree = degree;
            // The beep band lies strictly between 60 and 140. For example 100 starts the beep or
            // keeps it going, while exactly 60 or 140 falls in the stop branch below. A player
            // released earlier is created again here.
            if (magnitude > 60 && magnitude < 140) {
                if (media_Player == null) {
                    media_Player = MediaPlayer.create(MainActivity.this, beep[0]);
                }
                media_Player.start();
            }
            // This is the exact complement of the band above, so each event takes exactly one of
            // the two paths.
            if (magnitude <= 60 || magnitude >= 140) {
                if (media_Player != null) {
                    media_Player.stop();
                    // A stopped player can't start again unless prepared, so it is let go and the
                    // band makes a new one.
                    media_Player.release();
                    media_Player = null;
                }

            }
            // The bands are tested in order. For example 50 shows the computer/TV/mobile text, 130
            // and exactly 140 show the camera text, and 141 shows the radiation text. A magnitude
            // above 60 and up to 70 matches no branch, so the previous banner text stays.
            if (magnitude < 45) {
                bannertxt.setText("NO POTENTIAL CAMERA DETECTED");
            } else if (magnitude >= 45 && magnitude <= 60) {
                bannertxt.setText("COMPUTER/TV/MOBILE DETECTED");
            } else if (magnitude > 70 && magnitude <= 120) {
                bannertxt.setText("POTENTIAL CAMERA/SMALL SPEAKER DETECTED");
            } else if (magnitude > 120 && magnitude <= 140) {
                bannertxt.setText("POTENTIAL CAMERA DETECTED");
            } else if (magnitude > 140) {
                bannertxt.setText("DETECTED HIGH RADIATIONS");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Null here when the last reading fell outside the beep band, which has already released
        // the player.
        if (media_Player != null) {
            media_Player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
