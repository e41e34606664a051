package com.ps.game.redridinghood;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
