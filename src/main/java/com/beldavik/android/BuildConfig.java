package com.beldavik.android;

/** The build's constants the code reads (Gradle generates this class; this build writes it). */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.beldavik.android";

  private BuildConfig() {
  }
}
