/*
 * Callbacks for a request: success gets the raw response text and a position passed along, failure
 * an error message.
 */
package com.syrovio.garden.android.view.activity.base;

public interface OnNetResultListener {

    void onSuccessListener(final String responseString, int position);
    void onFailureListener(String errMsg);

}
