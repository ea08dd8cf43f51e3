// Stand-in for the Aliyun VOD upload SDK's HTTP settings (not served): a plain bean and its builder.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    private int maxRetryCount;
    private int connectionTimeout;
    private int socketTimeout;

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int count) {
            config.maxRetryCount = count;
            return this;
        }

        public Builder setConnectionTimeout(int timeout) {
            config.connectionTimeout = timeout;
            return this;
        }

        public Builder setSocketTimeout(int timeout) {
            config.socketTimeout = timeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
