/*
 * Hosts the active sessions screen. start opens it from any Context, onCreate sets its layout and
 * an up arrow, and the up arrow behaves like the back button.
 */
package com.cyroro.im.settings.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cyroro.im.R;

public class SettingsActiveSessionsActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActiveSessionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_active_sessions);

        // Some themes have no action bar, and the up arrow setup is skipped in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retVal;

        switch (item.getItemId()) {
            // Home is the up arrow. It triggers a back press and is reported as handled, while
            // other menu items fall through to the superclass.
            case android.R.id.home:
                onBackPressed();

                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }
}
