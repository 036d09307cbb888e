/*
 * Converts an API TLAccount into the app's Account by building a TPAccount from the phone and
 * account id.
 */
package com.cyroro.im.sdk.converter;

import com.cyroro.im.db.TPAccount;
import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.model.account.Account;

public class AccountConverter implements EntityConverter<Account, TLAccount> {

    public static AccountConverter create() {
        return new AccountConverter();
    }

    @Override
    public Account convert(TLAccount account) {
        // The first constructor argument is always null here; only phone and account id come from
        // the source.
        return new TPAccount(null, account.getPhone(), account.getAccountId());
    }
}
