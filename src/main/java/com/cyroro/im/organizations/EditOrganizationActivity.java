/*
 * Shows a form with a title, alias, description and two switches for an existing organization, and
 * submits it through EditOrganizationPresenter. The organization rid comes from the start intent
 * or from saved state, and the presenter is built with it. On first creation the presenter loads
 * the details and fills the form through showOrganization. The Done menu item passes the form to
 * createOrganization, and the presenter replies through an error method or closeScreen.
 * Subscriptions start in onResume and are dropped in onPause.
 */
package com.cyroro.im.organizations;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.organization.OrganizationRegistrationType;
import com.cyroro.im.settings.EditOrganizationView;

import icepick.Icepick;
import icepick.State;

import rx.android.schedulers.AndroidSchedulers;

public class EditOrganizationActivity extends MvpActivity<EditOrganizationView, EditOrganizationPresenter>
        implements EditOrganizationView {

    private Unbinder unbinder;
    private Dialog dialog;
    private Subscriptions subscriptions;

    @State
    int orgRid = -1;
    @State
    long categoryId = -1;
    @State
    long subcategoryId = -1;

    @BindView(R.id.title)
    TextInputLayout titleLayout;
    @BindView(R.id.input_alias)
    TextInputLayout aliasLayout;
    @BindView(R.id.input_description)
    TextInputLayout descriptionLayout;
    @BindView(R.id.title_edit_text)
    EditText titleEditText;
    @BindView(R.id.alias_edit_text)
    EditText aliasEditText;
    @BindView(R.id.description_edit_text)
    EditText descriptionEditText;
    @BindView(R.id.searchable_switch)
    Switch searchableSwitch;
    @BindView(R.id.type_switch)
    Switch typeSwitch;

    public static void start(Context context, int rid) {
        Intent intent = new Intent(context, EditOrganizationActivity.class);
        // onCreate reads this same extra key back, so both strings must match.
        intent.putExtra("com.cyroro.im.settings.extra.ORG_RID", rid);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid is set before super.onCreate, so it is in place when createPresenter runs;
        // createPresenter rejects -1.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            orgRid = intent.getIntExtra("com.cyroro.im.settings.extra.ORG_RID", -1);
        } else {
            // On recreation all three @State fields come from the saved bundle instead of the
            // intent.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_organization);
        unbinder = ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        subscriptions = new Subscriptions();

        // Runs only on first creation, so a recreated screen does not reload the details over what
        // the user has typed.
        if (savedInstanceState == null) {
            getPresenter().loadOrganizationDetails();
        }
    }

    @Override
    public EditOrganizationPresenter createPresenter() {
        if (orgRid == -1) {
            throw new IllegalArgumentException("Invalid orgRid: " + orgRid);
        }

        return new EditOrganizationPresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_organization, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        subscriptions.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops running work while the screen is in the background; onResume calls init again.
        subscriptions.unsubscribeAll();

        // Dismissing here also runs the error dialog's dismiss listener, which finishes the
        // activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.done_menu_item:
                submitForm();
                result = true;
                break;

            case android.R.id.home:
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void submitForm() {
        // Earlier title and alias errors are cleared before each submit, so only errors from the
        // new reply show.
        titleLayout.setErrorEnabled(false);
        String title = titleEditText.getText().toString();

        aliasLayout.setErrorEnabled(false);
        String alias = aliasEditText.getText().toString();

        String description = descriptionEditText.getText().toString();
        boolean searchable = searchableSwitch.isChecked();
        // Checked means invites only and unchecked means open; showOrganization applies the
        // reverse mapping.
        OrganizationRegistrationType registrationType = typeSwitch.isChecked()
                ? OrganizationRegistrationType.INVITES_ONLY
                : OrganizationRegistrationType.OPEN;

        // The presenter takes the description before the alias.
        getPresenter().createOrganization(title, description, alias, registrationType, searchable);
    }

    @Override
    public void closeScreen() {
        onBackPressed();
    }

    @Override
    public void showCreateLimitError() {
        // The few-minutes string is the format argument of the limit message, which is shown on
        // the title field.
        String title = getString(R.string.al_organization_create_limit_error, getString(R.string.few_minutes));
        titleLayout.setErrorEnabled(true);
        titleLayout.setError(title);
    }

    @Override
    public void showTitleLengthError() {
        // Shown on the title field like the limit error, but with its own message.
        String title = getString(2131362195, getString(R.string.few_minutes), 2);
        titleLayout.setErrorEnabled(true);
        titleLayout.setError(title);
    }

    @Override
    public void showAliasTakenError() {
        String title = getString(R.string.al_organization_name_exists);
        aliasLayout.setErrorEnabled(true);
        aliasLayout.setError(title);
    }

    @Override
    public void showError(Throwable throwable) {
        String appName = getString(R.string.app_name);
        String message = getString(R.string.failure_internal_error);

        // Only one error dialog is kept, so any earlier one is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new AlertDialog.Builder(this)
                .setTitle(appName)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(this::onErrorDialogDismissed)
                .show();
    }

    /**
     * Any dismissal, by OK or otherwise, closes the screen.
     */
    private void onErrorDialogDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    public void showOrganization(Organization organization) {
        titleEditText.setText(organization.getName());
        aliasEditText.setText(organization.getAlias());
        descriptionEditText.setText(organization.getDescription());
        searchableSwitch.setChecked(organization.getSearchable());
        typeSwitch.setChecked(organization.getRegistrationType() == OrganizationRegistrationType.INVITES_ONLY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbinder stays null if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        subscriptions = null;
    }
}
