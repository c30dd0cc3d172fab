// Stand-in for Minecraft's JukeboxPlayable component: the song that an item plays in a jukebox.
package net.minecraft.world.item;

public record JukeboxPlayable(EitherHolder<JukeboxSong> song) {
}
