// Stand-in for the Zendesk SDK's ZendeskCallback; not the library's code.
package com.zendesk.service;

/** Gets the outcome of a Zendesk call. */
public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
