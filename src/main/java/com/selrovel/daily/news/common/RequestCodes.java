/*
 * Three integer constants, 1000 to 1002, grouped in the nested Request class.
 */
package com.selrovel.daily.news.common;

public final class RequestCodes {
    public static final class Request {
        public static final int codeOne = 1000;
        public static final int codeTwo = 1001;
        public static final int codeThree = 1002;

    }

}
