/*
 * Tracks block positions that have been announced as active, each with an integer range. Lookups
 * match a position exactly or within two blocks on each axis, and return -1 when nothing matches.
 */
package net.dravolor.jukechunk_1_20_1.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

public class ClientSoundManager {

    private static final Map<BlockPos, Integer> activeJukeChunks = new ConcurrentHashMap<>();

    public static void addActiveJukeChunk(BlockPos pos, int range) {
        // Adding a position that is already present replaces its range.
        activeJukeChunks.put(pos, range);
    }

    public static void removeActiveJukeChunk(BlockPos pos) {
        activeJukeChunks.remove(pos);
    }

    public static int getJukeChunkRange(BlockPos pos) {
        // Exact match for center
        Integer range = activeJukeChunks.get(pos);
        if (range != null) {
            return range;
        }

        // Check for an active JukeChunk within 2 blocks on every axis
        for (Map.Entry<BlockPos, Integer> entry : activeJukeChunks.entrySet()) {
            BlockPos activePos = entry.getKey();
            if (Math.abs(pos.getX() - activePos.getX()) <= 2 &&
                    Math.abs(pos.getY() - activePos.getY()) <= 2 &&
                    Math.abs(pos.getZ() - activePos.getZ()) <= 2) {
                return entry.getValue();
            }
        }
        return -1;
    }

    public static boolean hasActiveJukeChunks() {
        return !activeJukeChunks.isEmpty();
    }

    public static void clear() {
        activeJukeChunks.clear();
    }
}
