package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for an outside album picker (not served): it picks nothing and returns at once,
 * cancelled.
 */
public class AlbumSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
