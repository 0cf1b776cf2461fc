/*
 * Shows a heading and a description passed in the launching Intent's extras under "Header_titel"
 * and "Descritpion", with an up button in the toolbar and a banner ad below. When the Intent
 * carries no extras, the texts keep their layout values and a toast appears instead.
 */
package com.TalneRel.hiddencamerafounder.camedetection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScrollingActivity extends AppCompatActivity {
    String description, TITEL;
    TextView txt_desc, txt_heading;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        txt_heading = (TextView) findViewById(R.id.heading);
        txt_desc = (TextView) findViewById(R.id.txt_description);
        // Extras being present does not guarantee that both keys are; a missing key yields null,
        // which TextView shows as empty text.
        if (getIntent().getExtras() != null) {
            txt_desc.setText(getIntent().getStringExtra("Descritpion"));
            txt_heading.setText(getIntent().getStringExtra("Header_titel"));

        } else {
            Toast.makeText(ScrollingActivity.this, "Please Check Your INTENET Connection!", Toast.LENGTH_LONG).show();
        }

        mAdView = (AdView) findViewById(R.id.adView_scrolling);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
