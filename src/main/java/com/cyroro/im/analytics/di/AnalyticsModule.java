package com.cyroro.im.analytics.di;

import android.content.Context;

import com.cyroro.im.analytics.AnalyticsHelper;
import com.cyroro.im.analytics.AnalyticsManager;

public class AnalyticsModule {

    public AnalyticsModule() {}

    AnalyticsManager provideAnalyticsManager(Context context) {
        return new AnalyticsManager(context);
    }

    AnalyticsHelper provideAnalyticsHelper(AnalyticsManager analyticsManager) {
        return new AnalyticsHelper(analyticsManager);
    }
}
