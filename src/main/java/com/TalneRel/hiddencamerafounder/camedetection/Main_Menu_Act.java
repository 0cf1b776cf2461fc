/*
 * Inflates the menu layout, finishes the splash that Splash_act.fa still holds, and sends all
 * three buttons to one click handler. The magnetic and camera buttons start their screens with
 * plain intents; the information screen also gets its heading and description as string extras.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Menu that Splash_act opens: one button per screen.
 */
public class Main_Menu_Act extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        // The splash is finished here, so Back from the menu leaves the app.
        if (Splash_act.fa != null) {
            Splash_act.fa.finish();
        }

        findViewById(R.id.btn_magnetic).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_info).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.btn_magnetic) {
            intent = new Intent(this, MainActivity.class);
        } else if (v.getId() == R.id.btn_camera) {
            intent = new Intent(this, Detect_Came_Act.class);
        } else {
            intent = new Intent(this, ScrollingActivity.class);
            // Keys spelled as ScrollingActivity reads them.
            intent.putExtra("Header_titel", getString(R.string.info_heading));
            intent.putExtra("Descritpion", getString(R.string.info_description));
        }
        startActivity(intent);
    }
}
