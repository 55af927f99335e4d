// Replacement for Fast Android Networking's ParsedRequestListener: receives the parsed body or the
// error, on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {

    void onResponse(T response);

    void onError(ANError anError);
}
