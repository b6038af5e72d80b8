/*
 * Forwards to UpdateManager: tag ignores its argument and returns the shared tag, and getInstance
 * returns the shared manager.
 */
package com.pritemex.firingskull;

import a.a.b.g;

public final class Companion {

  static {
     g.a(Companion.class);
   }

  private Companion() {
  }

  public Companion(byte marker) {
    this();
  }

  public static final String tag(Companion companion) {
    return UpdateManager.getTag();
  }

  public final UpdateManager getInstance() {
    return UpdateManager.getInstance();
  }
 }
