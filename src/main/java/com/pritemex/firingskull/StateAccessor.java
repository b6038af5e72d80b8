/*
 * describeState returns GameState.stateName() whatever accessor is passed, and getState returns
 * GameState.getInstance(), so instances carry no state.
 */
package com.pritemex.firingskull;

public final class StateAccessor {

  private StateAccessor() {}

  public StateAccessor(byte marker) {
    this();
  }

  public static final String describeState(StateAccessor accessor) {
    return GameState.stateName();
  }

  public final GameState getState() {
    return GameState.getInstance();
  }

  static {
    a.a.b.g.a(StateAccessor.class);
  }
}
