package com.obribex.dailyplayer.util;

/**
 * The global mute switch shared by every player of the process.
 */
public class VolumeSettings {

    private static boolean mute;

    public static boolean isMute() {
        return mute;
    }

    public static void setMute(boolean mute) {
        VolumeSettings.mute = mute;
    }
}
