/*
 * Lets a slider page be driven by a Mosby presenter. Each lifecycle callback shown here runs the
 * superclass version first and then passes the same arguments to a FragmentMvpDelegate. The
 * delegate is created on first use and shared by all callbacks. The delegate works back through
 * the BaseMvpDelegateCallback methods here: it reads and stores the presenter, gets this fragment
 * as the view, and asks whether the presenter should outlive the current teardown.
 */
package com.cyroro.im;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

public abstract class SliderMvpFragment<T, V extends MvpView, P extends MvpPresenter<V>>
        extends SliderFragment<T>
        implements MvpView, BaseMvpDelegateCallback<V, P> {

    /**
     * Built on the first call to getMvpDelegate rather than at construction, so every lifecycle
     * callback shares one delegate, whichever callback runs first.
     */
    protected FragmentMvpDelegate<V, P> delegate;

    /**
     * Read and written only through getPresenter and setPresenter; stays null until setPresenter
     * is called.
     */
    protected P presenter;

    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        // A single unsynchronized check is enough because fragment lifecycle callbacks run on the
        // main thread.
        if (this.delegate == null) {
            this.delegate = new FragmentMvpDelegateImpl<V, P>(this);
        }
        return this.delegate;
    }

    @Override
    public P getPresenter() {
        return this.presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    // Retained only when the fragment keeps its instance across a configuration change
    @Override
    public boolean shouldInstanceBeRetained() {
        // getActivity() is null while the fragment is detached; that case counts as no
        // configuration change, so the presenter is not retained.
        FragmentActivity activity = getActivity();
        boolean changingConfigurations = activity != null && activity.isChangingConfigurations();
        // Example: with setRetainInstance(true) but an activity that is simply finishing,
        // changingConfigurations is false, so this returns false.
        return getRetainInstance() && changingConfigurations;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // The unchecked cast holds only when the concrete subclass implements V; otherwise the
        // mismatch surfaces where the delegate uses the view.
        return (V) this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forwarded after super, so the fragment's view already exists when the delegate receives
        // it.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Activity overload of onAttach is the one forwarded to the delegate, with the same
        // activity.
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }
}
