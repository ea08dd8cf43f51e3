// Stand-in for the Aliyun short-video SDK's log service (not served): keeps the pushed records in
// memory instead of sending them.
package com.aliyun.log.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LogService {
    private final String key;
    private final List<Map<String, String>> records = new ArrayList<>();

    public LogService(String key) {
        this.key = key;
    }

    synchronized void add(Map<String, String> record) {
        records.add(record);
    }

    public synchronized List<Map<String, String>> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(records));
    }
}
