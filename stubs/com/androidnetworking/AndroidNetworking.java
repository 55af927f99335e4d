// Replacement for Fast Android Networking: the entry point the app calls, AndroidNetworking.get(url),
// backed by java.net.HttpURLConnection and Gson (see common/ANRequest).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /**
     * Starts a GET request to the given URL.
     */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
