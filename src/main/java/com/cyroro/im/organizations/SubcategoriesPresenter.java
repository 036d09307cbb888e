/*
 * Loads a category's subcategories from the organization service and hands them to the attached
 * view, or logs the failure. The service is injected in attachView, so loadSubcategories needs an
 * attached view first.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Subcategory;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.organizations.OrganizationService;

import java.util.List;

import javax.inject.Inject;

import rx.Scheduler;

public class SubcategoriesPresenter extends BaseMvpPresenter<SubcategoriesView> {

    private final Scheduler scheduler;

    @Inject OrganizationService organizationService;

    SubcategoriesPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SubcategoriesView view) {
        super.attachView(view);

        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    void loadSubcategories(long categoryId) {
        // Results are delivered on the constructor's scheduler, which is the main thread when the
        // activity creates this presenter, and the subscription is registered under key 1.
        putSubscription(1, organizationService.getSubcategories(categoryId)
            .observeOn(scheduler)
            .subscribe(this::showSubcategories, SubcategoriesPresenter::logLoadError));
    }

    private void showSubcategories(List<Subcategory> list) {
        getView().showSubcategories(list);
    }

    /**
     * Errors are only logged; the view keeps its list holding only the "all" entry.
     */
    static void logLoadError(Throwable throwable) {
        TPLog.fail("CategoriesPresenter", "[getSubcategories] failed ", throwable);
    }

}
