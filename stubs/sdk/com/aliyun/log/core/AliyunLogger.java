// Stand-in for the Aliyun short-video SDK's logger (not served): each pushed event becomes one
// record in its LogService, tagged with the current request id.
package com.aliyun.log.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AliyunLogger {
    private final LogService service;
    private String requestId = UUID.randomUUID().toString();
    private boolean active;

    public AliyunLogger(LogService service) {
        this.service = service;
    }

    public void init(Context context) {
        active = true;
    }

    public void destroy() {
        active = false;
    }

    public void updateRequestID() {
        requestId = UUID.randomUUID().toString();
    }

    public void pushLog(Map<String, String> args, String level, String product, String module, int event) {
        if (!active) {
            return;
        }
        Map<String, String> record = new HashMap<>();
        if (args != null) {
            record.putAll(args);
        }
        record.put("level", level);
        record.put("product", product);
        record.put("module", module);
        record.put("event", String.valueOf(event));
        record.put("requestId", requestId);
        service.add(record);
    }
}
