package com.solberen.nitrorush;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's launcher activity. It hands each lifecycle call on to CarnivalNitroActivity after
 * Unity's player has taken it, so that the current activity is set before the client is made.
 */
public class NitroRushActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CarnivalNitroActivity.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CarnivalNitroActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CarnivalNitroActivity.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CarnivalNitroActivity.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CarnivalNitroActivity.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CarnivalNitroActivity.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CarnivalNitroActivity.onWindowFocusChanged(hasFocus);
    }
}
