// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): the kit's base fragment (a plain support fragment).
package com.netease.nim.avchatkit.common;

import android.support.v4.app.Fragment;

public class TFragment extends Fragment {
}
