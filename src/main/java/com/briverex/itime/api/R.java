package com.briverex.itime.api;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int connection_timeout = 2131951802;
        public static final int fail_to_connect_host = 2131952014;
        public static final int file_not_exists = 2131952019;
        public static final int sc_request_failed = 2131952560;
        public static final int sc_unauthorized = 2131952561;
    }
}
