/*
 * Lets the user enter a TURN server URL, username and credential and save them through
 * SettingsAddTurnPresenter. Views are bound in onCreateView, and onViewCreated then hands the URL
 * field to the presenter to watch. Tapping the done item either saves all three values or asks the
 * presenter to redisplay the current validation state. The presenter reports back through the
 * SettingsAddTurnView callbacks, which set the URL field's error or, on success, go back; views
 * are unbound in onDestroyView.
 */
package com.cyroro.im.settings.call;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;

import icepick.Icepick;

import rx.android.schedulers.AndroidSchedulers;

public class SettingsAddTurnFragment
        extends MvpFragment<SettingsAddTurnView, SettingsAddTurnPresenter>
        implements SettingsAddTurnView {

    @BindView(R.id.urlTextInputLayout)
    TextInputLayout urlTextInputLayout;
    @BindView(R.id.urlEditText)
    EditText urlEditText;
    @BindView(R.id.usernameTextInputLayout)
    TextInputLayout usernameTextInputLayout;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.credentialTextInputLayout)
    TextInputLayout credentialTextInputLayout;
    @BindView(R.id.credentialEditText)
    EditText credentialEditText;

    private Unbinder unbinder;


    @Override
    public SettingsAddTurnPresenter createPresenter() {
        return newPresenter();
    }

    public SettingsAddTurnPresenter newPresenter() {
        // The Android main-thread scheduler is passed so the presenter can deliver results on the
        // thread where views may be touched.
        return new SettingsAddTurnPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked, and the done item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TPLog.debug(SettingsAddTurnView.class.getSimpleName(),
                "[onCreate] savedInstanceState: %s", savedInstanceState);
        if (savedInstanceState != null) {
            // Icepick state is restored only when the fragment is recreated; on first creation the
            // bundle is null.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_add_turn_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.urlTextInputLayout.setVisibility(View.VISIBLE);
        // The URL field must already be bound here because the presenter receives the live
        // EditText; before onCreateView it would still be null.
        getPresenter().observeUrlInput(urlEditText);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.settings_add_turn_fragment, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem doneAction = menu.findItem(R.id.action_done);
        // Done stays enabled whatever the input; validity is checked only when it is tapped, in
        // onSaveClicked.
        doneAction.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.action_done:
                onSaveClicked();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    private void onSaveClicked() {
        // Only a valid state reads the three fields; username and credential are passed as typed,
        // with no checks here.
        if (getPresenter().isValidationOk()) {
            String urlInput = this.urlEditText.getText().toString();
            String usernameInput = this.usernameEditText.getText().toString();
            String credentialInput = this.credentialEditText.getText().toString();
            getPresenter().saveTurn(urlInput, usernameInput, credentialInput);
        } else {
            // On invalid input nothing is saved, and the presenter is asked to report its current
            // error again so the field shows it.
            getPresenter().showCurrentValidation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so no view callback may touch them after this
        // point.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveSuccess() {
        // After a successful save, the activity's back handling closes the screen.
        getActivity().onBackPressed();
    }

    @Override
    public void showEmptyUrlError() {
        setUrlError(getString(R.string.input_url_empty_error));
    }

    @Override
    public void showIllegalCharactersError() {
        setUrlError(getString(R.string.input_url_validation_error));
    }

    @Override
    public void showInvalidUrlError() {
        setUrlError("");
    }

    private void setUrlError(String errorMessage) {
        this.urlTextInputLayout.setError(errorMessage);
        // Whether the error shows follows the presenter's current validity rather than the
        // message, so while validation is ok the text set just above stays hidden.
        this.urlTextInputLayout.setErrorEnabled(!getPresenter().isValidationOk());
    }
}
