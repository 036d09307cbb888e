/*
 * Creates a new organization through the organization service and turns the outcome into view
 * calls. createOrganization subscribes to the service's observable and delivers results on the
 * scheduler given at construction. Success calls showSuccess. A failure is logged and then matched
 * by exception type to one field-specific error on the view, with showError as the fallback. The
 * service field is injected only inside attachView, so createOrganization must not run before a
 * view has been attached.
 */
package com.cyroro.im.organizations;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.organizations.OrganizationService;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationCategoryIdInvalidException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationEmailEmptyException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationEmailWrongFormatException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameEmptyException;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationNameWrongFieldLength;
import com.cyroro.im.sdk.service.organizations.exception.OrganizationOwnerFirstNameEmptyException;
import com.cyroro.im.settings.NewOrganizationView;

import javax.inject.Inject;

import rx.Scheduler;

public class NewOrganizationPresenter extends BaseMvpPresenter<NewOrganizationView> {
    @Inject
    OrganizationService organizationService;

	/**
	 * Results and errors are observed on this scheduler, so every view call in this class runs on
	 * the thread it represents.
	 */
	private final Scheduler scheduler;

	NewOrganizationPresenter(Scheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void attachView(NewOrganizationView view) {
		super.attachView(view);
		// The service is injected after the base attaches the view, so organizationService stays
		// null until this line has run.
		DIContext.getInstance().getPresenterComponent().inject(this);
	}

	void createOrganization(String name, String ownerName, long categoryId, long subcategoryId, String email, String alias) {
		// The subscription is handed to the base presenter under key 1, and the service is only
		// called once it is subscribed.
		putSubscription(1, organizationService.createOrganization(name, ownerName, categoryId, subcategoryId, email, alias)
				.observeOn(scheduler)
				.subscribe(none -> onOrganizationCreated((None) none),
						this::onCreateError));
	}

	private void onOrganizationCreated(None none) {
		getView().showSuccess();
	}

	/**
	 * The error is always logged first. Each known validation exception maps to exactly one view
	 * method, such as an empty name to showTitleEmptyError. Any other throwable goes to showError
	 * unchanged.
	 */
	private void onCreateError(Throwable e) {
		TPLog.logException("NewOrgPresenter", e, "[createOrganization] failed");
		if (e instanceof OrganizationNameEmptyException) {
			getView().showTitleEmptyError();
		} else if(e instanceof OrganizationOwnerFirstNameEmptyException) {
			getView().showFirstNameError();
		} else if (e instanceof OrganizationNameWrongFieldLength) {
			getView().showTitleLengthError();
		} else if (e instanceof OrganizationEmailEmptyException) {
			getView().showEmailEmptyError();
		} else if (e instanceof OrganizationEmailWrongFormatException) {
			getView().showEmailInvalidError();
		} else if(e instanceof OrganizationCategoryIdInvalidException) {
			getView().showCategoryError();
		} else {
			getView().showError(e);
		}
	}
}
