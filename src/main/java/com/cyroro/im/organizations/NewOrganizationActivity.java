/*
 * Shows a form for registering a new organization: title, first and last name, email, and a
 * category and subcategory picked on separate screens. Picks come back through onActivityResult
 * and are kept in @State fields that survive recreation. The submit menu item reads the form and
 * passes it to the presenter, which reports back through the show* callbacks. A subcategory can
 * only be picked after a category, and choosing a new category resets the subcategory.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.common.Subscriptions;
import com.cyroro.im.settings.NewOrganizationView;

import icepick.Icepick;
import icepick.State;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

public class NewOrganizationActivity extends MvpActivity<NewOrganizationView, NewOrganizationPresenter> implements NewOrganizationView {

    @BindView(R.id.title)
    TextInputLayout titleLayout;
    @BindView(R.id.edit_org_first_name)
    TextInputLayout firstNameLayout;
    @BindView(R.id.edit_org_second_name)
    TextInputLayout lastNameLayout;
    @BindView(R.id.email_organization)
    TextInputLayout emailLayout;
    @BindView(R.id.category)
    TextInputLayout categoryLayout;

    @BindView(R.id.input_category)
    EditText categoryView;

    @BindView(R.id.input_subcategory)
    EditText subcategoryView;

    @BindView(R.id.edit_org_first_name_input)
    EditText firstNameEditText;
    @BindView(R.id.edit_org_second_name_input)
    EditText lastNameEditText;
    @BindView(R.id.email_organization_input)
    EditText emailEditText;
    @BindView(R.id.title_input)
    EditText titleEditText;


    @State
    int orgRid = -1;
    @State
    long categoryId = -1L;
    @State
    long subcategoryId = -1L;

    private Unbinder unbinder;
    private Subscriptions subscriptions;

    private Dialog dialog;

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, NewOrganizationActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved picks are restored before anything else in onCreate runs.
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_organization);
        unbinder = ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // These fields act as buttons: instead of accepting typing, a touch opens a picker screen.
        categoryView.setOnTouchListener((v, event) -> onCategoryTouch(v, event));
        subcategoryView.setOnTouchListener((v, event) -> onSubcategoryTouch(v, event));
        subscriptions = new Subscriptions();
    }

    final boolean onCategoryTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the picker, so one gesture opens one screen. Returning true for
        // every event consumes the touch, so the field never gets focus from it.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
            // Request code 1 must match the category case in onActivityResult.
            CategoriesActivity.start(this, 1);
        }
        return true;
    }

    final boolean onSubcategoryTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // SubcategoriesActivity is given the category id, so when none is picked an error is
            // shown on the category field instead.
            if (categoryId == -1L) {
                showCategoryError();
            } else {
                SubcategoriesActivity.start(this, 2, categoryId);
            }
        }
        return true;
    }

    @Override
    public NewOrganizationPresenter createPresenter() {
        return new NewOrganizationPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_organization_menu, menu);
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
        subscriptions.unsubscribeAll();
        // Dismissing a visible error dialog here also fires its dismiss listener, which finishes
        // the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_move_to_organization:
                submitForm();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, leaving the previous choice in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // A result without this extra yields -1, which leaves the category unpicked.
                    categoryId = data.getLongExtra("category_id", -1);
                    categoryView.setText(data.getStringExtra("category_name"));
                    categoryLayout.setErrorEnabled(false);
                    // The old subcategory was chosen for the previous category, so it is cleared
                    // and the field shows the placeholder text again.
                    subcategoryId = -1;
                    subcategoryView.setText(R.string.dco_uc_subcategory);
                    break;
                case 2:
                    subcategoryId = data.getLongExtra("subcategory_id", -1);
                    subcategoryView.setText(data.getStringExtra("subcategory_name"));
                    break;
            }
        }
    }

    private void submitForm() {
        // Old errors are cleared before the presenter runs, so only errors reported for this
        // submission stay visible.
        firstNameLayout.setErrorEnabled(false);
        emailLayout.setErrorEnabled(false);
        titleLayout.setErrorEnabled(false);
        categoryLayout.setErrorEnabled(false);

        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String title = titleEditText.getText().toString();

        // The ids are passed as they are, so -1 reaches the presenter when nothing was picked.
        getPresenter().createOrganization(title, email, categoryId, subcategoryId, firstName, lastName);
    }

    @Override
    public void showSuccess() {
        Toast.makeText(this, R.string.request_success, Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void showTitleEmptyError() {
        String error = getString(R.string.validation_empty, getString(R.string.dco_field_title));

        titleLayout.setErrorEnabled(true);
        titleLayout.setError(error);
    }

    @Override
    public void showTitleLengthError() {
        String error = getString(R.string.validation_length, getString(R.string.dco_field_title), 2);

        titleLayout.setErrorEnabled(true);
        titleLayout.setError(error);
    }

    @Override
    public void showError(Throwable error) {
        String title = getString(R.string.app_name);
        String message = getString(R.string.request_failed);

        // Only one error dialog is kept at a time; dismissing the old one fires its listener and
        // finishes the activity too.
        if (dialog != null) {
            dialog.dismiss();
        }

        dialog = new AlertDialog.Builder(NewOrganizationActivity.this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener((di) -> onErrorDialogDismissed(di))
                .show();
    }

    /**
     * Runs for every way the dialog closes, including the OK button, so a request error closes the
     * form instead of letting the user retry.
     */
    private void onErrorDialogDismissed(final DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void showFirstNameError() {
        String error = getString(R.string.validation_empty, getString(R.string.dco_user_first_name));

        firstNameLayout.setErrorEnabled(true);
        firstNameLayout.setError(error);
    }

    @Override
    public void showEmailEmptyError() {
        String error = getString(R.string.validation_empty, getString(R.string.dco_email));

        emailLayout.setErrorEnabled(true);
        emailLayout.setError(error);
    }

    @Override
    public void showEmailInvalidError() {
        String error = getString(R.string.validation_invalid, getString(R.string.dco_email));

        emailLayout.setErrorEnabled(true);
        emailLayout.setError(error);
    }

    @Override
    public void showCategoryError() {
        String error = getString(R.string.dco_msg_registration_category_empty);

        categoryLayout.setErrorEnabled(true);
        categoryLayout.setError(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate stopped before binding. Unbinding sets every bound view
        // field to null, so the views must not be used after this point.
        if (unbinder != null) {
            unbinder.unbind();
        }
        subscriptions = null;
    }
}
