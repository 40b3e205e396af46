/*
 * Wraps a HashMap so it can travel as one Serializable extra; callers change it in place through
 * getMap.
 */
package com.selrovel.core.utils.webjs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 网页图片序号 → 是否已换成原图，可放入 Intent/Bundle 传递
 */
public class SerializableHashMap implements Serializable {

    private HashMap<Integer, Boolean> map = new HashMap<>();

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }
}
