/*
 * Holds the app's custom permission name as a string constant.
 */
package com.lannora.poverty.relief;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lannora.poverty.relief.permission.JPUSH_MESSAGE";
  }
}
