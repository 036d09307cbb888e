package com.cyroro.im.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyroro.im.R;

/**
 * Shown when the server rejects this app's protocol layer (UnsupportedLayerEvent): tells the user
 * that this version of the app is no longer supported.
 */
public class UnsupportedLayerActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnsupportedLayerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsupported_layer);
    }
}
