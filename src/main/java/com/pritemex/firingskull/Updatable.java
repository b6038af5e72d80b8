package com.pritemex.firingskull;

public interface Updatable {

  // Initialized on first use so the registration hook runs for this interface.
  boolean registered = registerClass();

  /**
   * Always returns true; the value of registered carries no other information.
   */
  static boolean registerClass() {
    a.a.b.g.a(Updatable.class);
    return true;
  }

  void update();
}
