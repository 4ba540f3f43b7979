/*
 * Declares an empty package-private final class with no fields or methods.
 */
package cn.ixlara.com.widget;

final class EmptyHolder {
}
