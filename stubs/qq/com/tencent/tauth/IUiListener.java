/* Stand-in for the Tencent QQ SDK (no registry serves it): hears how a QQ request ended. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
