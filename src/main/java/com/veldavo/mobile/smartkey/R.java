package com.veldavo.mobile.smartkey;

public final class R {
    private R() {}

    public final static class string {
        public static final int app_name = 2131886292;

        private string() {}
    }
}
