// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), which no registry serves:
// the request priority enum, as app/net/AuthInterceptor names it.
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
