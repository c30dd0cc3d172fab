// Stand-in for Minecraft's JukeboxSong: a song's sound and length.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record JukeboxSong(Holder<SoundEvent> soundEvent, float lengthInSeconds) {
}
