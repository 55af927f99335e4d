// Replacement for Fast Android Networking's request priority. Kept on the request only; every
// request runs on its own background thread, whatever its priority.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
