package com.Evritix.MythsAndUrbanLegends;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
