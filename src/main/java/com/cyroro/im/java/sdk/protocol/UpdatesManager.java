package com.cyroro.im.java.sdk.protocol;

public interface UpdatesManager {
    void unregisterOrganization(int organizationId, String orgToken);

    void syncUserFrom(int organizationId, String orgToken, int fromSeq);

    void setListener(Listener listener);

    void syncAccountFrom(int fromSeq);

    /**
     * Receives sync lifecycle events and converted update batches.
     */
    interface Listener {
        /**
         * Notifies that synchronization has started for the specified session.
         *
         * @param sessionId
         *     the id of the session for which synchronization has started.
         */
        void onSyncStarted(UpdatesManager manager, int sessionId);

        /**
         * Notifies that synchronization has been progressed for the specified session.
         *
         * @param sessionId
         *     the id of the session for which synchronization has progressed.
         * @param nextSeq
         *     updates sequence number or id.
         */
        void onSyncProgress(UpdatesManager manager, int sessionId, int nextSeq);

        /**
         * Notifies that synchronization has finished for the specified session.
         *
         * @param sessionId
         *     the id of the session for which synchronization has finished.
         */
        void onSyncFinished(UpdatesManager manager, int sessionId, int nextSeq, SyncStatus status);

        /**
         * Notifies that synchronization status has been changed for the specified session.
         *
         * @param sessionId
         *     the id of the session for which synchronization status has been changed.
         */
        void onSyncStatus(UpdatesManager manager, int sessionId, SyncStatus status);

        void onAccountUpdates(UpdatesManager manager, AccountUpdates updates);

        void onTransientUpdates(UpdatesManager manager, TransientUpdates updates);

        void onUserUpdates(UpdatesManager manager, UserUpdates updates);
    }

    /**
     * Outcome passed to onSyncFinished and onSyncStatus. getError is null on success.
     */
    interface SyncStatus {
        boolean isSuccess();

        boolean isCanceled();

        Throwable getError();
    }

    /**
     * Holds no state, so the shared INSTANCE serves every successful sync.
     */
    class SyncSuccess implements SyncStatus {
        public static final SyncSuccess INSTANCE = new SyncSuccess();

        @Override
        public boolean isSuccess() {
            return true;
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Throwable getError() {
            return null;
        }
    }

    /**
     * Any failure, including cancellation, reports isSuccess false.
     */
    class SyncFailed implements SyncStatus {
        private final Throwable error;

        public SyncFailed(Throwable error) {
            this.error = error;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public boolean isCanceled() {
            // Cancellation is recognised only by the error being a CanceledException. Any other
            // error, or null, counts as a plain failure.
            return error instanceof CanceledException;
        }

        @Override
        public Throwable getError() {
            return error;
        }
    }
}
