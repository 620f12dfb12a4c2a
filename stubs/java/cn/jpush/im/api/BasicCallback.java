// Stand-in for the JMessage IM SDK (cn.jpush.im.api.BasicCallback): the result of an IM call,
// answered by the in-process store in cn.jpush.im.android.local.ImStore on the main thread.
package cn.jpush.im.api;

public abstract class BasicCallback {

    /** responseCode 0 is success; any other code comes with a message saying what went wrong. */
    public abstract void gotResult(int responseCode, String responseMessage);
}
