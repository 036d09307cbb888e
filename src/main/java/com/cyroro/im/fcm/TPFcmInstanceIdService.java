package com.cyroro.im.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class TPFcmInstanceIdService extends FirebaseInstanceIdService {
	@Override
	public void onTokenRefresh() {
		// Every token refresh asks TPFcmRegService to register the new token (when signed in).
		TPFcmRegService.startRegistration(this);
	}
}
