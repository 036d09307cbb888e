/*
 * Collects a first and last name for joining an organization and hands them to SignUpPresenter,
 * which the Mosby base class obtains through createPresenter. The organization id travels in the
 * "organization_id" intent extra, which start sets and newPresenter reads. Submission comes from
 * the sign-up menu item or from the keyboard action on the last-name field, and submit checks
 * connectivity and a non-empty first name first. Field text and focus survive recreation through
 * onSaveInstanceState and onCreate. The presenter reports progress, success and failure back
 * through the SignUpView methods.
 */
package com.cyroro.im.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.common.Connectivity;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.ui.NoNetworkDialogFragment;
import com.cyroro.im.util.AlertUtils;

import rx.android.schedulers.AndroidSchedulers;

public class SignUpActivity extends MvpActivity<SignUpView, SignUpPresenter> implements
    SignUpView {

  /**
   * At most one dialog is live, because showProgress dismisses any existing one before creating
   * another.
   */
  private ProgressDialog progressDialog;
  private TextInputLayout firstNameLayout;
  private TextInputLayout lastNameLayout;

  @Override
  public SignUpPresenter createPresenter() {
    return newPresenter();
  }

  public static void start(Context context, int orgRid) {
    Intent i = new Intent(context, SignUpActivity.class);
    i.putExtra("organization_id", orgRid);
    context.startActivity(i);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_up);

    firstNameLayout = ((TextInputLayout) findViewById(R.id.signup_firstname_edittext_layout));

    lastNameLayout = ((TextInputLayout) findViewById(R.id.signup_lastname_edittext_layout));


    // Only the last-name field gets the editor listener, so the keyboard action there submits the
    // form.
    if (null != lastNameLayout.getEditText()) {

      lastNameLayout.getEditText()
          .setOnEditorActionListener(
              (v, actionId, event) -> handleEditorAction(v, actionId, event));
    }

    // On recreation the saved text is restored and focus returns to whichever field had it; a
    // fresh start focuses the first name.
    if (null != savedInstanceState) {

      if (null != firstNameLayout.getEditText()) {
        firstNameLayout.getEditText().setText(savedInstanceState.getString("first_name"));
      }

      lastNameLayout.getEditText().setText(savedInstanceState.getString("last_name"));

      if (savedInstanceState.getBoolean("first_name_focused", false)) {

        firstNameLayout.requestFocus();
      } else if (savedInstanceState.getBoolean("last_name_focused", false)) {

        lastNameLayout.requestFocus();
      }
    } else {

      firstNameLayout.requestFocus();
    }
  }

  boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

    // Submits when the event is absent or is a key-down, and it is an Enter key or the action id
    // is IME_ACTION_DONE. Example: the soft keyboard's Done with a null event submits, while an
    // Enter key-up does not. Returning true marks every action as handled.
    if (((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) && (((event != null)
        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId
        == EditorInfo.IME_ACTION_DONE))) {

      submit();
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  public SignUpPresenter newPresenter() {
    // Falls back to organization id 0 when the extra is missing.
    return new SignUpPresenter(getIntent().getIntExtra("organization_id", 0),
        AndroidSchedulers.mainThread());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_sign_up, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    boolean handled;
    switch (id) {

      case R.id.menu_signup:
        handled = submit();
        break;

      case android.R.id.home:
        onBackPressed();
        handled = true;
        break;

      default:
        handled = super.onOptionsItemSelected(item);
        break;
    }
    return handled;
  }

  private String getTrimmedText(TextInputLayout layout) {
    String text = "";

    if (null != layout.getEditText()) {
      text = layout.getEditText().getText().toString();
    }

    return text.trim();
  }

  /**
   * Returns false only when offline, so the menu item is reported as unhandled; an empty first
   * name still returns true after showing the inline error.
   */
  private boolean submit() {

    boolean handled = true;

    // Old errors are cleared first so a corrected field stops showing its message.
    firstNameLayout.setError(null);
    lastNameLayout.setError(null);

    if (!Connectivity.isConnected(this)) {

      NoNetworkDialogFragment.show(getSupportFragmentManager());
      handled = false;
    } else {

      String firstName = getTrimmedText(firstNameLayout);
      String lastName = getTrimmedText(lastNameLayout);

      if (firstName.length() == 0) {

        if (firstNameLayout.getEditText() != null) {

          firstNameLayout.getEditText().requestFocus();
        }
        firstNameLayout.setError(getString(R.string.empty_firstname_err));
      } else {

        presenter.signUp(firstName, TextUtils.isEmpty(lastName) ? "" : lastName);
      }
    }

    return handled;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {

    EditText editText = firstNameLayout.getEditText();
    if (null != editText) {

      outState.putString("first_name", editText.getText().toString());
      outState.putBoolean("first_name_focused", editText.isFocused());
    }

    editText = lastNameLayout.getEditText();
    if (null != editText) {

      outState.putString("last_name", editText.getText().toString());
      outState.putBoolean("last_name_focused", editText.isFocused());
    }

    super.onSaveInstanceState(outState);
  }

  @Override
  public void hideProgress() {

    if (null != progressDialog) {

      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  @Override
  public void showProgress() {
    hideProgress();

    progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
    // Touching outside dismisses only the dialog; nothing here links that to the presenter's
    // request.
    progressDialog.setCanceledOnTouchOutside(true);
  }

  @Override
  public void onJoined(int organizationId) {

    // The joined organization is stored as last active before MainActivity starts with the back
    // stack cleared.
    MeStore.getInstance(this).setLastActiveOrganization(organizationId);
    MainActivity.startClearTop(this);
  }

  @Override
  public void onJoinFailed(boolean already_registered) {

    hideProgress();

    AlertUtils.createAlertBuilder(this, R.string.join_organization_title,
            already_registered ? R.string.already_registered_organization_msg
                : R.string.error_join_organization)
        .show();
  }
}
