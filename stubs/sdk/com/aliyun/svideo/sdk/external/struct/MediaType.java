// Stand-in for the Aliyun short-video SDK's media kinds (not served).
package com.aliyun.svideo.sdk.external.struct;

public enum MediaType {
    ANY_VIDEO_TYPE,
    ANY_IMAGE_TYPE
}
