/*
 * A final class with no fields, constructors or methods.
 */
package cn.ixlara.com;

public final class EmptyHolder {
}
