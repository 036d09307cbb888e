/*
 * Shows three server-environment choices and forwards a tap on each one to a SelectEnvPresenter
 * method, and the presenter closes the screen through close(). ButterKnife wires the views and
 * click handlers from the annotations on fields and methods.
 */
package com.cyroro.im.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;

import rx.android.schedulers.AndroidSchedulers;

public class SelectEnvActivity extends MvpActivity<SelectEnvView, SelectEnvPresenter>
		implements SelectEnvView {

	/**
	 * Package-visible rather than private so the binding class in this package can assign it.
	 */
	@BindView(R.id.view_test_server_name)
	TextView testNameView;
	@BindView(R.id.view_test_server_address)
	TextView testAddressView;
	@BindView(R.id.view_test_server_name_443)
	TextView testName443View;
	@BindView(R.id.view_test_server_address_443)
	TextView testAddress443View;
	@BindView(R.id.view_dev_server_name)
	TextView devName443View;
	@BindView(R.id.view_dev_server_address)
	TextView devAddress443View;

	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, SelectEnvActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	public SelectEnvPresenter createPresenter() {
		return new SelectEnvPresenter(AndroidSchedulers.mainThread());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_env_activity);
		// Must follow setContentView, because binding looks the views up in the content just set,
		// and must precede the setText calls, which use the bound fields.
		ButterKnife.bind(this);

		testNameView.setText(R.string.config_name_test_server);
		testName443View.setText(R.string.config_name_test_server_443);
		devName443View.setText(R.string.config_name_dev_server);
	}

	@OnClick(R.id.view_test_server)
	void onTestClick(View view) {
		getPresenter().selectTestServer();
	}

	@OnClick(R.id.view_test_server_443)
	void onTest443Click(View view) {
		getPresenter().selectTest();
	}

	@OnClick(R.id.view_dev_server_443)
	void onDev443Click(View view) {
		getPresenter().selectDev();
	}

	@Override
	public void close() {
		onBackPressed();
	}
}
