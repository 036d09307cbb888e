/*
 * Adds a presenter lifecycle to a support preference fragment. After the superclass handles each
 * lifecycle callback, the callback is forwarded to a FragmentMvpDelegate. Through
 * BaseMvpDelegateCallback, the fragment gives the delegate its presenter, its view and its answers
 * about retention. The delegate is created on first use and kept for the fragment's life.
 * Subclasses must implement their view type V themselves, because getMvpView casts this.
 */
package com.hannesdorfmann.mosby.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

/**
 * A Preference Fragment  that used mvp pattern
 */
public abstract class MvpPreferenceFragment<V extends MvpView, P extends MvpPresenter<V>>
	extends PreferenceFragmentCompat implements MvpView, BaseMvpDelegateCallback<V, P> {
	protected P b;
	/**
	 * Created by the first getMvpDelegate call; read it through that method, since the field is
	 * null until then.
	 */
	protected FragmentMvpDelegate<V, P> a;
	protected FragmentMvpDelegate<V, P> getMvpDelegate() {
		if (a == null) {
			a = new FragmentMvpDelegateImpl<>(this);
		}

		return a;
	}

	@Override
	public P getPresenter() {
		return b;
	}

	@Override
	public void setPresenter(P presenter) {
		this.b = presenter;
	}

	/**
	 * The instance is retained only when setRetainInstance is on and the activity is being
	 * recreated for a configuration change; without an activity the answer is false.
	 */
	@Override
	public boolean shouldInstanceBeRetained() {
		FragmentActivity activity = getActivity();

		boolean retainInstance = false;
		if (activity != null) {
			retainInstance = getRetainInstance() && activity.isChangingConfigurations();
		}

		return retainInstance;
	}

	@Override
	public boolean isRetainInstance() {
		return getRetainInstance();
	}

	@Override
	public V getMvpView() {
		// Unchecked cast; it fails at use if a subclass does not implement V.
		return (V) this;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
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
