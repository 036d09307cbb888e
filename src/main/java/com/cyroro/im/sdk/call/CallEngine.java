/*
 * Declares the call API: start or pick up a call, toggle audio and video, switch camera, hang up,
 * and observe renderers, call state, stats and duration. It also holds one shared single-thread
 * scheduled executor whose thread comes from the nested factory.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.call.model.Permission;
import com.cyroro.im.sdk.call.model.VideoRenderers;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.stats.CallStats;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

public interface CallEngine {

    /**
     * Interface fields are static and final, so this single executor is built when the interface
     * is initialized and shared by every implementation.
     */
    ScheduledExecutorService executor
            = Executors.newSingleThreadScheduledExecutor(new CallThreadFactory());

    void startCall(Peer peer, boolean audioEnabled);

    void setPrefs(CallPrefs callPrefs);

    void setPermissions(Set<Permission> permissions);

    void pickUp(boolean videoDisabled);

    Observable<VideoRenderers> getVideoRenderers();

    void setVideoMuted(boolean videoMuted);

    Observable<CallState> getCallState();

    void setAudioDisabled(boolean audioDisabled);

    void hangUp();

    void switchCamera();

    Observable<CallStats> getCallStats();

    Observable<Integer> getCallDuration();

    class CallThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private final String namePrefix;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        /**
         * Counts factories, so each one gets its own prefix: call-1-thread-, then call-2-thread-.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        CallThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "call-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Thread numbers start at 1 for each factory, giving names such as call-1-thread-1; a
            // stack size of 0 leaves the choice to the VM.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from their creator, so both are reset
            // to keep call threads non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
