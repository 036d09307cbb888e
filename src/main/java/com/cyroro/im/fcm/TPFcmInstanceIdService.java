package com.cyroro.im.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class TPFcmInstanceIdService extends FirebaseInstanceIdService {
	@Override
	public void onTokenRefresh() {
		// Every token refresh starts TPFcmRegService.
		startService(new Intent(this, TPFcmRegService.class));
	}
}
