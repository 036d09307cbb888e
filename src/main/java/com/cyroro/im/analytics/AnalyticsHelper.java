package com.cyroro.im.analytics;

/**
 * The events the screens report: which screen was shown, and which kind of conversation was
 * started.
 */
public class AnalyticsHelper {

    private static final String CATEGORY_SCREEN = "Screen";
    private static final String CATEGORY_NEW_CONVERSATION = "NewConversation";

    private final AnalyticsManager analyticsManager;

    public AnalyticsHelper(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    public void trackEvent(String event) {
        analyticsManager.sendEvent(CATEGORY_SCREEN, event);
    }

    public void trackNewConversation(String type) {
        analyticsManager.sendEvent(CATEGORY_NEW_CONVERSATION, type);
    }
}
