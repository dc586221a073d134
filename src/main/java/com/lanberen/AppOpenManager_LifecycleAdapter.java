/*
 * Forwards process lifecycle events to the AppOpenManager it wraps. Only ON_START reaches it, as a
 * call to onStart(). Catch-all passes and every other event are ignored.
 */
package com.lanberen;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Generated lifecycle adapter that forwards ON_START to AppOpenManager. */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  final AppOpenManager owner;

  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the call is made directly; with one, it runs only if approveCall for this
      // name and call type returns true.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        owner.onStart();
        return;
      }
    }
  }
}
