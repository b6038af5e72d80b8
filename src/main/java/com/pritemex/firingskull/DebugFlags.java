/*
 * Static setEnabled and isEnabled write and read FiringSkullGame.enabled; DebugFlags instances
 * keep no state of their own.
 */
package com.pritemex.firingskull;

public final class DebugFlags {

  private DebugFlags(){

  }

  public DebugFlags(byte marker) {
    this();
  }

  public static void setEnabled(boolean gate) {
    FiringSkullGame.enabled = gate;
  }

  public static boolean isEnabled() {
    return FiringSkullGame.enabled;
  }

  static {
    a.a.b.g.a(DebugFlags.class);
  }
}
