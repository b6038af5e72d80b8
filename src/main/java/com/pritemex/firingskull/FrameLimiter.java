/*
 * Has no fields; its constructor stores nothing, maxFps included.
 */
package com.pritemex.firingskull;

public final class FrameLimiter {

  public FrameLimiter(int maxFps){


  }
  static {
    a.a.b.g.a(FrameLimiter.class);
  }
}
