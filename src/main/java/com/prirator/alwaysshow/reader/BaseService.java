/*
 * Base for the app's services: each start command registers the instance with the shared EventBus,
 * Rx subscriptions are collected lazily into one CompositeDisposable, and on destruction the
 * service leaves the bus and disposes every collected subscription.
 */
package com.prirator.alwaysshow.reader;

import android.app.Service;
import android.content.Intent;

import com.prirator.base.util.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseService extends Service {

  private CompositeDisposable mDisposable;

  protected void addDisposable(Disposable disposable) {
    if (mDisposable == null) {
      mDisposable = new CompositeDisposable();
    }
    mDisposable.add(disposable);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // This guard keeps repeated start commands from registering the same service twice.
    if (!EventBus.getInstance().isRegistered(this)) {
      EventBus.getInstance().register(this);
    }
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getInstance().unregister(this);
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }
}
