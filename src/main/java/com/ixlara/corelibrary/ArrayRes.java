/*
 * Mirrors three R.array ids as fields of a final holder class.
 */
package com.ixlara.corelibrary;

public final class ArrayRes {
  public static final int gplus_colors = R.array.gplus_colors;
  public static final int month_name = R.array.month_name;
  public static final int permissions = R.array.permissions;
}
