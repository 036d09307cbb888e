/*
 * Builds the data-access layer: a DaoManager, an Rx-facing DaoManagerRx over a lazily obtained
 * DaoManager, and a MeDAO taken from a DaoManager.
 */
package com.cyroro.im.sdk.di;

import android.content.Context;

import com.cyroro.im.sdk.dao.DaoFacade;
import com.cyroro.im.sdk.dao.DaoFacadeRx;
import com.cyroro.im.sdk.dao.DaoManager;
import com.cyroro.im.sdk.dao.DaoManagerRx;
import com.cyroro.im.sdk.dao.DaoThreadWrapper;
import com.cyroro.im.sdk.dao.MeDAO;
import com.cyroro.im.sdk.session.RandomIdGenerator;

import dagger.Lazy;

public class DaoModule {

    public DaoModule() {}

    /**
     * The DaoFacade built on the Context is wrapped in DaoThreadWrapper before it is returned.
     */
    public DaoManager createDaoManager(Context context) {
        return new DaoThreadWrapper(new DaoFacade(context));
    }

    /**
     * DaoManager arrives as a Lazy, so DaoFacadeRx can hold it before any DaoManager is built.
     */
    public DaoManagerRx createDaoManagerRx(Context context, Lazy<DaoManager> daoManager, RandomIdGenerator generator) {
        return new DaoFacadeRx(context, daoManager, generator);
    }

    MeDAO createMeDao(Context context, DaoManager daoManager) {
        return daoManager.getMeDao();
    }
}
