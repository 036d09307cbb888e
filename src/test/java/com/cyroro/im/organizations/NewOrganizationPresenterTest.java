/*
 * Sends invalid organization forms through NewOrganizationPresenter and checks which single error
 * method of the view each one calls. A recording view turns every view call into a short string in
 * a queue, and each step reads the next one.
 */
package com.cyroro.im.organizations;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cyroro.im.app.TestGraph;
import com.cyroro.im.settings.NewOrganizationView;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/**
 * Creating an organization: the organization service checks the form before anything is sent,
 * and each invalid field reaches the form as its own error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewOrganizationPresenterTest {

    @Test
    public void eachInvalidFieldGetsItsOwnError() throws Exception {
        // The test graph must be set up before the presenter is built.
        TestGraph.init(RuntimeEnvironment.getApplication());
        RecordingView view = new RecordingView();
        // Work runs on the immediate scheduler, so each call usually reports before it returns;
        // next still waits up to five seconds.
        NewOrganizationPresenter presenter = new NewOrganizationPresenter(Schedulers.immediate());
        presenter.attachView(view);

        // A title of a single space counts as empty, not as too short.
        presenter.createOrganization(" ", "owner@example.com", 3, -1, "Ann", "Lee");
        assertEquals("titleEmpty", view.next());
        presenter.createOrganization("Acme", "not-an-email", 3, -1, "Ann", "Lee");
        assertEquals("emailInvalid", view.next());
        // An empty email gets its own error, different from an invalid one.
        presenter.createOrganization("Acme", "", 3, -1, "Ann", "Lee");
        assertEquals("emailEmpty", view.next());
        // Title and email are valid here, so the empty first name is the error reported.
        presenter.createOrganization("Acme", "owner@example.com", 3, -1, "", "Lee");
        assertEquals("firstName", view.next());
        // A short local part and a long top-level domain make a valid address: the email passes.
        presenter.createOrganization("Acme", "al@example.studio", 3, -1, "", "Lee");
        assertEquals("firstName", view.next());
        // Passing -1 as the category leaves it unchosen, and the category error is what is
        // reported.
        presenter.createOrganization("Acme", "owner@example.com", -1, -1, "Ann", "Lee");
        assertEquals("category", view.next());
    }

    private static class RecordingView implements NewOrganizationView {
        /**
         * Each view call adds exactly one entry, so a call that reported two errors would shift
         * every later assertion.
         */
        private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            // Returns null after five seconds without a call, which then fails the equals check.
            return calls.poll(5, TimeUnit.SECONDS);
        }

        @Override public void showSuccess() { calls.add("success"); }
        @Override public void showTitleEmptyError() { calls.add("titleEmpty"); }
        @Override public void showTitleLengthError() { calls.add("titleLength"); }
        @Override public void showError(Throwable error) { calls.add("error"); }
        @Override public void showFirstNameError() { calls.add("firstName"); }
        @Override public void showEmailEmptyError() { calls.add("emailEmpty"); }
        @Override public void showEmailInvalidError() { calls.add("emailInvalid"); }
        @Override public void showCategoryError() { calls.add("category"); }
    }
}
