package com.veltato.newfeaturesvideoplayer.dashboard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.veltato.newfeaturesvideoplayer.R;
import com.veltato.newfeaturesvideoplayer.tinydb.AppLaunchPref;

/**
 * Shown on the first launch only: get-start marks the app as installed and opens the main screen.
 */
public class IntroActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
    }

    public void clickGetStart() {
        AppLaunchPref.init(this);
        AppLaunchPref.setIsAppInstallFirstTime(true);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
