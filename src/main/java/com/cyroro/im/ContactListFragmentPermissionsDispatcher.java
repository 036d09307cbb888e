/*
 * Requests read and write contacts permissions together for ContactListFragment and routes the
 * outcome back to it. requestContactsWithCheck loads contacts at once when both permissions are
 * already held, and otherwise asks the system. The fragment forwards its permission results here,
 * where a grant loads contacts and a refusal marks the request as made.
 */
package com.cyroro.im;

import permissions.dispatcher.PermissionUtils;

final class ContactListFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTCONTACTS = 22;

    private static final String[] REQUESTCONTACTS = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};

    static void requestContactsWithCheck(ContactListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), REQUESTCONTACTS)) {
            target.loadContacts();
        } else {
            target.requestPermissions(REQUESTCONTACTS, REQUEST_REQUESTCONTACTS);
        }
    }

    static void handlePermissionResult(ContactListFragment target, int requestCode,
                                              int[] grantResults) {
        switch (requestCode) {
            // Only results carrying the code passed to requestPermissions are handled, and any
            // other code is ignored.
            case REQUEST_REQUESTCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loadContacts();
                } else {
                    target.markPermissionsRequested();
                }
                break;
            default:
                break;
        }
    }
}
