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
	protected FragmentMvpDelegate<V, P> a;
	/**
	 * The delegate is created lazily on first use and then reused, so every lifecycle callback
	 * below goes through one instance.
	 */
	protected FragmentMvpDelegate<V, P> a() {
		if (a == null) {
			a = new FragmentMvpDelegateImpl<>(this);
		}

		return a;
	}

	@Override
	public P b() {
		return b;
	}

	@Override
	public void a(P presenter) {
		this.b = presenter;
	}

	@Override
	public boolean d() {
		// True only while instance retention is on and the activity is being recreated for a
		// configuration change. It is false when the fragment has no activity.
		FragmentActivity activity = getActivity();

		boolean retainInstance = false;
		if (activity != null) {
			retainInstance = getRetainInstance() && activity.isChangingConfigurations();
		}

		return retainInstance;
	}

	@Override
	public V c() {
		// Unchecked cast. Subclasses must implement V themselves, or a ClassCastException surfaces
		// wherever the result is used as V.
		return (V) this;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		a().a(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		a().b();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a().a(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		a().a();
	}

	@Override
	public void onPause() {
		super.onPause();
		a().c();
	}

	@Override
	public void onResume() {
		super.onResume();
		a().d();
	}

	@Override
	public void onStart() {
		super.onStart();
		a().e();
	}

	@Override
	public void onStop() {
		super.onStop();
		a().f();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		a().b(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		a().a(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		a().g();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		a().c(outState);
	}
}
