// Stand-in for Play services' CommonStatusCodes (com.google.android.gms:play-services-basement),
// which no registry used by this build serves. Codes as Play services defines them.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    public static final int ERROR = 13;
    public static final int TIMEOUT = 15;
}
