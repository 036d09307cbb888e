/*
 * Fetches the category list from OrganizationService and passes it to the attached CategoriesView.
 * attachView injects organizationService, so clearSubscriptions can only run after a view has been
 * attached. Results are observed on the scheduler given at construction, which is the main thread
 * when CategoriesActivity creates the presenter. Errors are only logged.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Category;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import java.util.List;

import rx.Scheduler;
import rx.Subscription;

public class CategoriesPresenter extends BaseMvpPresenter<CategoriesView> {

    OrganizationService organizationService;
    private final Scheduler scheduler;

    CategoriesPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(CategoriesView view) {
        super.attachView(view);

        DIContext.getInstance()
                .getPresenterComponent()
                .inject(this);
    }

    void clearSubscriptions() {
        Subscription subscription = organizationService
                .getCategories()
                .observeOn(scheduler)
                .subscribe(CategoriesPresenter.this::displayCategories, CategoriesPresenter::onLoadError);
        // Stored under key 1 in the base presenter's subscription store.
        putSubscription(1, subscription);
    }

    private void displayCategories(List<Category> categories) {
        getView().showCategories(categories);
    }

    /**
     * On failure the view receives nothing and keeps whatever it last showed.
     */
    static void onLoadError(Throwable t) {
        TPLog.error("CategoriesPresenter", t, "[getCategories] failed");
    }
}
