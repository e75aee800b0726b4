/*
 * Shows the start screen; clicking the start view opens RingsActivity and finishes this activity.
 */
package com.jalsavio.funny_ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ch.appsstudioamazing.funny.ringtionfree.R;

public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        findViewById(R.id.start).setOnClickListener(v -> {
            startActivity(new Intent(this, RingsActivity.class));
            // Finishing keeps this screen off the back stack beneath the ringtone list.
            finish();
        });
    }
}
