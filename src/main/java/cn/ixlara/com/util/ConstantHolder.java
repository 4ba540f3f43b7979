/*
 * Holds one public, mutable static int that starts at 1.
 */
package cn.ixlara.com.util;

public final class ConstantHolder {
    public static int value = 1;
}
