// Stand-in for the vendor cloud SDK's API callback interface.
package com.talvefen.sdk.volley;

public interface ResponseListener {

    void OnFetchDataSuccess(int requestCode, int resultCode, String body);

    void OnFetchDataFailed(int requestCode, Throwable error, String body);
}
