package com.tencent.tauth;

/**
 * Stand-in for the closed QQ sign-in SDK: the answer listener of login and user-info requests.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
