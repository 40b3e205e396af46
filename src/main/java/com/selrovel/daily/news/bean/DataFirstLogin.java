/*
 * Wraps a single flag telling whether this is the first login; it reads false until set.
 */
package com.selrovel.daily.news.bean;

public class DataFirstLogin {


    private boolean first_login;

    public boolean isFirst_login() {
        return first_login;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
    }

}
