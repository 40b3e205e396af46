package com.torvavel.ltj.biz;

public final class R {
    public static final class string {
        public static final int app_name            = 2131296313;
        public static final int ltj_host             = 2131296360;
        public static final int ltj_scheme           = 2131296361;
    }
}
