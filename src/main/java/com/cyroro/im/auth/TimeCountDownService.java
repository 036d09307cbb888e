/*
 * Runs one countdown inside a started service driven by START and STOP actions, posting the
 * remaining milliseconds to the app-wide RxBus once a second and a final zero when time runs out.
 * A START always cancels any running timer before creating a new one, so at most one timer exists
 * at a time. The service stops itself on STOP or when the countdown finishes, and destroying it
 * cancels any timer still running.
 */
package com.cyroro.im.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyroro.im.sdk.event.TimeCountDownEvent;
import com.cyroro.im.sdk.util.RxBus;

import java.util.concurrent.TimeUnit;

public class TimeCountDownService extends Service {

    public static final String TAG = TimeCountDownService.class.getSimpleName();
    /**
     * Used when START carries no time-left extra: two minutes, 120000 ms.
     */
    public static final long DEFAULT_DURATION = TimeUnit.MINUTES.toMillis(2L);

    private CountDownTimer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or null action maps to the empty string, which matches no case and leaves
        // the current timer untouched.
        switch (intent != null && intent.getAction() != null ? intent.getAction() : "") {
            case "com.cyroro.im.action.START":
                startTimer(intent.getLongExtra("com.cyroro.im.extra.TIME_LEFT", DEFAULT_DURATION));
                break;
            case "com.cyroro.im.action.STOP":
                stopTimer();
                break;
        }

        // Returns the base class's default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private void startTimer(long time) {
        cancelTimer();
        timer = new CountDownTimer(time);
        timer.start();
    }

    private void stopTimer() {
        cancelTimer();
        stopSelf();
    }

    /**
     * Nulling the field after cancelling lets later calls treat the timer as absent and avoids
     * cancelling it twice.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private class CountDownTimer extends android.os.CountDownTimer {

        /**
         * One event instance is mutated and reposted on every tick, so a subscriber that keeps a
         * reference sees later values.
         */
        private TimeCountDownEvent event = new TimeCountDownEvent();

        public CountDownTimer(long millisInFuture) {
            // Ticks every 1000 ms until millisInFuture has passed.
            super(millisInFuture, TimeUnit.SECONDS.toMillis(1));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            event.setRemaining(millisUntilFinished);
            RxBus.getInstance().post(event);
        }

        @Override
        public void onFinish() {
            event.setRemaining(0L);
            RxBus.getInstance().post(event);
            // Stops the enclosing service once the final zero has been posted.
            TimeCountDownService.this.stopSelf();
        }
    }

}
