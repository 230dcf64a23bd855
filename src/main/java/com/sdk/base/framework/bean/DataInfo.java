package com.sdk.base.framework.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one request, sent in the order they were put.
 */
public class DataInfo {
    private final Map<String, Object> data = new LinkedHashMap<String, Object>();

    public void putData(String key, Object value) {
        // Putting an existing key replaces its value but keeps its first position.
        data.put(key, value);
    }

    public Map<String, Object> getData() {
        // Returns the live map, not a copy.
        return data;
    }
}
