package com.obribex.dailyplayer.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * In-memory, for the process: the last playback position of each video key, and the keys whose
 * playback on mobile data the user has allowed.
 */
public class PlaybackPositionStore {

    private static final PlaybackPositionStore INSTANCE = new PlaybackPositionStore();

    private final Map<String, Long> positions = new HashMap<>();
    private final Set<String> allowedKeys = new HashSet<>();

    public static PlaybackPositionStore getInstance() {
        return INSTANCE;
    }

    public int getPosition(String key) {
        Long position = positions.get(key);
        return position == null ? 0 : position.intValue();
    }

    public void savePosition(String key, long position) {
        positions.put(key, position);
    }

    public void removePosition(String key) {
        positions.remove(key);
    }

    public boolean contains(String key) {
        return allowedKeys.contains(key);
    }

    public void add(String key) {
        allowedKeys.add(key);
    }
}
