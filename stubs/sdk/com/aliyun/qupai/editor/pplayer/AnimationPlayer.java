// Stand-in for the Aliyun short-video SDK's paster animation player (not served): a(...) starts
// the animation clock, b(...) stops it.
package com.aliyun.qupai.editor.pplayer;

public class AnimationPlayer {
    private final Clock clock;
    private boolean playing;

    public AnimationPlayer(Clock clock) {
        this.clock = clock;
    }

    public static void a(AnimationPlayer player) {
        player.clock.reset();
        player.playing = true;
    }

    public static void b(AnimationPlayer player) {
        player.playing = false;
    }
}
