/*
 * Response parser whose outcome does not matter: success and failure both write "1" under key
 * "data" in the "datastring " store of the manager's dataStore. That store name has a trailing
 * space, so readers must use the same string.
 */
package com.pellaro.sdk;

import com.pellaro.http.ResponseStringParser;

class DataCallback extends ResponseStringParser {
    final InitDataManager manager;

      DataCallback(final InitDataManager manager) {
        this.manager = manager;
    }
    public void handleResponse(String response) {
        manager.dataStore.writePref("datastring ", "data", "1");
    }

    @Override
    public void onFailure(int errorCode, String Msg) {
        manager.dataStore.writePref("datastring ", "data", "1");
    }

    @Override
    public void onResponse(Object response) {
        handleResponse(((String) response));
    }
}
