// Stand-in for the Aliyun short-video SDK's paster controller type (not served): the pasters
// restored in the editor (PasterItem, TextItem, CaptionItem) are handed out as this type.
package com.aliyun.qupai.editor;

public interface AliyunPasterController {
}
