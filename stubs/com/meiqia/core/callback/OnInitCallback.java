/*
 * Stand-in for the MeiQia customer-service SDK (com.meiqia.core), which no registry serves:
 * the result of initialising the SDK.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
