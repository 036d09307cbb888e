/*
 * Screen that hosts the call settings layout and makes the action bar's Up arrow behave like the
 * back button.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyroro.im.R;

public class SettingsCallActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsCallActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_call);

        // getSupportActionBar returns null when the theme has no action bar, so both calls are
        // guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Up is treated as a back press rather than parent navigation, and setting result to
            // true marks the item as consumed.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
