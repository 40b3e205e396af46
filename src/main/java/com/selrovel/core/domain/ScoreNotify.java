/*
 * Serializable score prompt with a popup flag, a task string and an obtained count. It has only
 * getters, so its fields are filled from outside this class.
 */
package com.selrovel.core.domain;

import java.io.Serializable;

/**
 * 积分提示
 */
public class ScoreNotify implements Serializable {

    private boolean popup;
    private String task;
    private int obtained;

    public boolean isPopup() {
        return popup;
    }

    public String getTask() {
        return task;
    }

    public int getObtained() {
        return obtained;
    }
}
