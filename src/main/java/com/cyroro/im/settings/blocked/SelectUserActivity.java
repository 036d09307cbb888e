/*
 * Screen that shows the user picker for one organization. The organization id comes from the
 * launch intent on first creation and from Icepick state afterwards. An id of -1 means none was
 * given, and the activity finishes without building a layout. Otherwise it binds the toolbar, sets
 * up the up button and adds SelectUserFragment only on first creation.
 */
package com.cyroro.im.settings.blocked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyroro.im.R;

import icepick.Icepick;
import icepick.State;

/**
 * Hosts {@link SelectUserFragment} for the organization passed in the intent extras; finishes if none was given.
 */
public class SelectUserActivity extends AppCompatActivity {
    private static final String EXTRA_ORG_RID = "com.cyroro.im.settings.blocked.extra.ORG_RID";

    private Unbinder unbinder;

    @State
    int orgRid = -1;

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Callers must use this entry point, since onCreate finishes immediately when EXTRA_ORG_RID is
     * missing. For example, start(ctx, 42) opens the picker for organization 42.
     */
    public static void start(final Context context, int orgRid) {
        Intent intent = new Intent(context, SelectUserActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid is resolved before super.onCreate. With no saved state it falls back to -1 when
        // the extra is absent.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        if (orgRid == -1) {
            // The layout is never inflated on this path, so unbinder stays null, which onDestroy
            // checks for.
            finish();
        } else {
            setContentView(R.layout.activity_select_user);
            unbinder = ButterKnife.bind(this);

            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(R.string.title_select_user);
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // On recreation the fragment manager restores the earlier fragment, so adding a new
            // one here would replace it and lose its state.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, SelectUserFragment.newInstance(orgRid))
                        .commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The up arrow closes this screen rather than navigating to a parent activity.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate finished early and never bound any views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
