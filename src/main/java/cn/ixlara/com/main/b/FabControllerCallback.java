/*
 * Callback interface with one method that hands a single integer to its implementer.
 */
package cn.ixlara.com.main.b;

public interface FabControllerCallback {
    // 自定义一个公开的方法用来被外部调用
    void  FabControllerCallBack(int i);
}
