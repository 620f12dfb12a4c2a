// Stand-in for the JMessage IM SDK (cn.jpush.im.android.api.callback.RequestCallback): a result
// that carries a value, answered on the main thread.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {

    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
