/*
 * Screen that hosts the TURN server settings layout, opened from the call settings list, with an
 * Up arrow that closes it.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyroro.im.R;

public class SettingsTurnActivity extends AppCompatActivity {


    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsTurnActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_call_turn);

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
            // Up just finishes this activity, returning to whichever screen started it, and true
            // marks the item as handled.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
