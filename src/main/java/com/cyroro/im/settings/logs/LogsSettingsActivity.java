/*
 * Hosts the logs settings screen. start launches it from any Context, and onCreate inflates its
 * layout and turns on the action bar's Up arrow. The Up item is handled as a Back press rather
 * than through parent navigation.
 */
package com.cyroro.im.settings.logs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyroro.im.R;

public class LogsSettingsActivity extends AppCompatActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LogsSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs_settings);

        // Show the Up button in the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        switch (id) {
            // Treating home as Back returns to the screen that launched this one instead of
            // starting a declared parent activity.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                // Any other item goes to the superclass, whose result is passed on unchanged.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
