/*
 * Started service that runs a 60-second countdown. It posts the whole seconds left as a Timeout
 * event on the shared EventBus once per second, then posts 0 and stops itself. Binding is not
 * supported.
 */
package com.prirator.alwaysshow.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prirator.alwaysshow.event.Timeout;
import com.prirator.base.util.EventBus;

public class CountDownTimeService extends Service {

    /**
     * Holds the running countdown between start commands so that a later start can cancel it.
     */
    private ExitCountdownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start cancels the running countdown first, so each start restarts a full 60
        // seconds instead of running two timers in parallel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ExitCountdownTimer(60 * 1000,1000);
        countDownTimer.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posts the remaining seconds on every tick and stops the service when the countdown ends
     */
    public class ExitCountdownTimer extends CountDownTimer {

        public ExitCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59,980 ms left posts 59, and the final partial second
            // may post 0 before onFinish.
            EventBus.getInstance().post(new Timeout((int)(millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            EventBus.getInstance().post(new Timeout(0));
            // stopSelf ends the service, which leads to onDestroy cancelling this timer.
            stopSelf();
        }
    }
}
