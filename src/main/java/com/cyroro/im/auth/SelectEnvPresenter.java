package com.cyroro.im.auth;

import com.cyroro.im.app.DIContext;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.None;
import com.cyroro.im.presenter.BaseMvpPresenter;
import com.cyroro.im.sdk.service.EnvironmentService;

import rx.Scheduler;

/**
 * Applies the server environment chosen on SelectEnvActivity (1: test server, 2: test server on
 * port 443, 3: development server, as MTContextBuilderImpl numbers them) and closes the screen
 * once the session has switched.
 */
public class SelectEnvPresenter extends BaseMvpPresenter<SelectEnvView> {

    EnvironmentService environmentService;
    private final Scheduler scheduler;

    public SelectEnvPresenter(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void attachView(SelectEnvView view) {
        super.attachView(view);
        DIContext.getInstance().getPresenterComponent().inject(this);
    }

    void selectTestServer() {
        selectEnvironment(1);
    }

    void selectTest() {
        selectEnvironment(2);
    }

    void selectDev() {
        selectEnvironment(3);
    }

    private void selectEnvironment(int environment) {
        TPLog.verbose("SelectEnvPresenter", "[selectEnvironment] environment: %s", environment);

        putSubscription(1,
                environmentService.setEnvironment(environment)
                        .observeOn(scheduler)
                        .subscribe(
                                this::onEnvironmentSelected,
                                SelectEnvPresenter::onSelectError
                        )
        );
    }

    private void onEnvironmentSelected(None none) {
        getView().close();
    }

    static void onSelectError(Throwable error) {
        TPLog.error("SelectEnvPresenter", "[selectEnvironment] failed: %s", error);
    }
}
