// Stand-in for Minecraft's EitherHolder: a registry key that a registry lookup resolves.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

public record EitherHolder<T>(ResourceKey<T> key) {
    public Optional<Holder<T>> unwrap(HolderLookup.Provider registries) {
        return registries.holder(key);
    }
}
