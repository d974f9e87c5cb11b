package com.melreren.asifali.entityadminapp.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melreren.asifali.entityadminapp.preference.PreferenceService;

/**
 * Entry of the entity admin part: a saved user goes straight to the entity home, anyone else to
 * the login screen.
 */
public class EntitySplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved user skips login. finish() removes this screen so Back does not return to it.
        if (PreferenceService.getInstance(this).getUser() != null) {
            startActivity(new Intent(this, EntityHomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
