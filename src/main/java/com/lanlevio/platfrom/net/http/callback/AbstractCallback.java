/*
 * Base for reply handlers: subclasses turn the raw body into T in bindData, and onResponse sends
 * the outcome to either onSuccess or onFailure, never both.
 */
package com.lanlevio.platfrom.net.http.callback;

/**
 * Receives a server reply, bound to T.
 */
public abstract class AbstractCallback<T> {

    protected abstract T bindData(String data);

    public abstract void onSuccess(T data);

    public abstract void onFailure(Exception e);

    /**
     * Binds the reply body and hands it on; a body that cannot be bound is a failure.
     */
    public void onResponse(String body) {
        T data;
        try {
            data = bindData(body);
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by onSuccess propagates instead of being
        // reported to onFailure.
        onSuccess(data);
    }
}
