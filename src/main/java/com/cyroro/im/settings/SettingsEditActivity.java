/*
 * Screen for editing a user's profile fields (names, country, email, title, organization, about)
 * for one organisation id passed in the launching Intent. onCreate takes that id from the Intent
 * or from saved state, closes the screen if it is missing, binds the views and, on first creation
 * only, asks the presenter to load the user. showUser and showUserInfo fill the fields, while
 * onResume hands each EditText to the presenter under a numeric field id. The presenter reports
 * validation through clearError, the show*Error methods and updateSaveButton, whose menu refresh
 * enables Done via isAllValid. Done collects all texts and passes them to saveUserInfo.
 */
package com.cyroro.im.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;

import icepick.Icepick;
import icepick.State;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsEditActivity extends MvpActivity<SettingsEditView, SettingsEditPresenter>
        implements SettingsEditView {

    /**
     * When the Intent lacks this extra, it is read as -1 and the activity finishes at once.
     */
    private static final String INTENT_EXTRA_ORG_RID = "com.cyroro.im.settings.extra.ORG_RID";

    @BindView(R.id.firstNameLayout)
    TextInputLayout firstNameLayout;

    @BindView(R.id.lastNameLayout)
    TextInputLayout lastNameLayout;

    @BindView(R.id.countryLayout)
    TextInputLayout countryLayout;

    @BindView(R.id.emailLayout)
    TextInputLayout emailLayout;

    @BindView(R.id.title)
    TextInputLayout titleLayout;

    @BindView(R.id.organizationLayout)
    TextInputLayout organizationLayout;

    @BindView(R.id.aboutLayout)
    TextInputLayout aboutLayout;

    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;

    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;

    @BindView(R.id.countryEditText)
    EditText countryEditText;

    @BindView(R.id.emailEditText)
    EditText emailEditText;

    @BindView(R.id.title_edit_text)
    EditText titleEditText;

    @BindView(R.id.organizationEditText)
    EditText organizationEditText;

    @BindView(R.id.aboutEditText)
    EditText aboutEditText;

    /**
     * -1 means no organisation. The field is saved through Icepick, so a recreated activity takes
     * the id from saved state rather than from the Intent.
     */
    @State
    int orgRid = -1;

    @State
    String firstName;

    @State
    String lastName;

    private Unbinder binder;

    @Override
    public SettingsEditPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Callers should launch the screen through this method so the id is always put under the key
     * that onCreate reads.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, SettingsEditActivity.class);
        intent.putExtra(INTENT_EXTRA_ORG_RID, orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid has to be known before super.onCreate, because the presenter made there through
        // createPresenter and newPresenter captures it.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(INTENT_EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        // Finishing here skips setContentView and binding, so no view field is set for the rest of
        // this instance.
        if (orgRid == -1) {
            finish();
            return;
        }
        setContentView(2130968650);
        binder = ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the EditTexts restore their own typed text, so loading again would
        // overwrite the user's edits with stored values.
        if (savedInstanceState == null) {
            getPresenter().clearSubscriptions();
            getPresenter().loadUserInfo();
        }
    }

    /**
     * The presenter receives the main-thread scheduler, so the results it delivers can touch
     * views.
     */
    public SettingsEditPresenter newPresenter() {
        return new SettingsEditPresenter(orgRid,
                AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131951651, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Done is enabled only while the presenter reports every field valid. This check runs
        // again each time updateSaveButton invalidates the menu.
        boolean prepare = super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.menu_item_done).setEnabled(getPresenter().isAllValid());
        return prepare;
    }

    @Override
    protected void onResume() {
        // Fields are rebound on every resume. Each id passed here must match the cases in
        // clearError and the show*Error methods, or errors go to the wrong layout or are dropped.
        super.onResume();
        // Field ids: 1 first name, 2 last name, 3 country, 4 email, 5 about, 6 title, 7 organization
        getPresenter().bindField(1, firstNameEditText);
        getPresenter().bindField(2, lastNameEditText);
        getPresenter().bindField(3, countryEditText);
        getPresenter().bindField(4, emailEditText);
        getPresenter().bindField(6, titleEditText);
        getPresenter().bindField(7, organizationEditText);
        getPresenter().bindField(5, aboutEditText);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Done may be tapped only when isAllValid was true at the last menu refresh.
            case R.id.menu_item_done:
                saveChanges();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the current text of all seven fields. Note the argument order: about comes before
     * title and organization, unlike the ascending field ids.
     */
    private void saveChanges() {
        String firstName = firstNameEditText.getText().toString();
        String lastName = lastNameEditText.getText().toString();
        String country = countryEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String title = titleEditText.getText().toString();
        String organization = organizationEditText.getText().toString();
        String about = aboutEditText.getText().toString();

        getPresenter().saveUserInfo(firstName, lastName, country, email, about, title, organization);
    }

    @Override
    public void showUserName(final String userName) {
        // Intentionally left empty.
    }

    @Override
    public void showUser(User user) {
        // Only the names come from User; the other five fields are filled by showUserInfo.
        lastNameEditText.setText(user.getLastName());
        firstNameEditText.setText(user.getFirstName());
        // Places the cursor after the last character; for a first name of length 4, the selection
        // is set to 4.
        firstNameEditText.setSelection(firstNameEditText.length());
        firstNameLayout.requestFocus();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        countryEditText.setText(userInfo.getCountry());
        emailEditText.setText(userInfo.getEmail());
        titleEditText.setText(userInfo.getTitle());
        organizationEditText.setText(userInfo.getOrganization());
        aboutEditText.setText(userInfo.getAbout());
    }

    @Override
    public void hideProgress() {
        onBackPressed();
    }

    @Override
    public void updateSaveButton() {
        // Invalidating the menu makes the system call onPrepareOptionsMenu again, which re-reads
        // isAllValid for the Done item.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are never bound when the activity finishes early in onCreate.
        if (binder != null) {
            binder.unbind();
        }
    }

    @Override
    public void clearError(int errorField) {
        // An id with no case leaves every layout unchanged.
        switch (errorField) {
            case 5:
                aboutLayout.setError(null);
                break;

            case 4:
                emailLayout.setError(null);
                break;

            case 3:
                countryLayout.setError(null);
                break;

            case 1:
                firstNameLayout.setError(null);
                break;

            case 2:
                lastNameLayout.setError(null);
                break;

            case 7:
                organizationLayout.setError(null);
                break;

            case 6:
                titleLayout.setError(null);
                break;
        }
    }

    /**
     * Builds the message from one format string filled with the lower-cased field label and the
     * presenter's maximum length. For field 4 it uses the email label and puts the text on
     * emailLayout. An unknown id leaves error and l null, so nothing is shown.
     */
    @Override
    public void showTooLongError(int errorField) {
        String error = null;
        int len = getPresenter().getFieldMaxLength(errorField);
        TextInputLayout l = null;
        switch (errorField) {
            case 5:
                error = getString(2131362194, getString(2131361926)
                        .toLowerCase(), len);
                l = aboutLayout;
                break;

            case 4:
                error = getString(2131362194, getString(2131362148)
                        .toLowerCase(), len);
                l = emailLayout;
                break;

            case 3:
                error = getString(2131362194, getString(2131362109)
                        .toLowerCase(), len);
                l = countryLayout;
                break;

            case 1:
                error = getString(2131362194, getString(2131362219)
                        .toLowerCase(), len);
                l = firstNameLayout;
                break;

            case 2:
                error = getString(2131362194, getString(2131362515)
                        .toLowerCase(), len);
                l = lastNameLayout;
                break;

            case 7:
                error = getString(2131362194, getString(2131362630)
                        .toLowerCase(), len);
                l = organizationLayout;
                break;

            case 6:
                error = getString(2131362194, getString(2131362789)
                        .toLowerCase(), len);
                l = titleLayout;
                break;
        }

        if (error != null && l != null) {
            l.setError(error);
        }
    }

    @Override
    public void showTooShortError(int errorField) {
        // Only the first and last names (ids 1 and 2) have a minimum-length message, and their
        // labels are used without lower-casing. Any other id shows nothing.
        String error = null;
        // The number shown in the message comes from getFieldMinLength.
        int len = getPresenter().getFieldMinLength(errorField);
        TextInputLayout l = null;
        switch (errorField) {
            case 1:
                error = getString(2131362195,
                        getString(2131362219), len);
                l = firstNameLayout;
                break;

            case 2:
                error = getString(2131362195,
                        getString(2131362515), len);
                l = lastNameLayout;
                break;
        }

        if (error != null && l != null) {
            l.setError(error);
        }
    }

    @Override
    public void showIllegalCharactersError(int errorField) {
        // Only the email field (id 4) reports illegal characters. The label is lower-cased, and no
        // length is passed.
        switch (errorField) {
            case 4:
                emailLayout.setError(getString(2131362193,
                        getString(2131362148).toLowerCase()));
                break;
        }
    }

}
