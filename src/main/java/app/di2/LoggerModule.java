/*
 * Supplies Logger as an inner LoggerImpl that writes to the Android debug log under tag LOG_TAG,
 * and only when the build is not debuggable.
 */
package app.di2;

import android.os.Bundle;
import android.util.Log;

import app.brivedex.Logger;
import com.nornetor.newadvantagenx.EvteLixApplication;

public class LoggerModule {

  public Logger provideLogger(EvteLixApplication application) {
    return new LoggerImpl(application);
  }

  private class LoggerImpl implements Logger {

    private final EvteLixApplication application;
    /**
     * Set once at construction from EvteLixApplication.debuggable; nothing shown changes it, so a
     * debuggable build logs nothing.
     */
    private boolean enabled = !EvteLixApplication.debuggable;

    public LoggerImpl(EvteLixApplication application) {
      this.application = application;
    }

    @Override
    public void logEvent(String eventName) {
      if (enabled) {
        Bundle params = new Bundle();
        params.putString("eventName", eventName);
        Log.d("LOG_TAG", "sendEvent: " + " eventName: " + eventName);
      }
    }

    @Override
    public void debug(String key, String value) {
      if (enabled) {
        Log.d("LOG_TAG", "key: " + key + ";  value: " + value);
      }
    }

    @Override
    public void logError(String noConfig, Throwable e) {
      if (enabled) {
        // A null throwable prints as the text null; logError("cfg", new Exception("boom")) passes
        // "ERROR: cfg = boom" to logEvent as the event name.
        logEvent("ERROR: " + noConfig + " = " + (e != null ? e.getMessage() : "null"));
      }
    }

    @Override
    public void flush() {

    }
  }
}
