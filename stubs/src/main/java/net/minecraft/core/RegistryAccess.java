// Stand-in for Minecraft's RegistryAccess: the level's data registries, such as the jukebox songs.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess implements HolderLookup.Provider {
    private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

    public RegistryAccess(Registry<?>... registries) {
        for (Registry<?> registry : registries) {
            this.registries.put(registry.key().location(), registry);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<Holder<T>> holder(ResourceKey<T> key) {
        Registry<?> registry = registries.get(key.registry());
        // Gives a direct holder, where Minecraft returns a registry reference holder.
        return Optional.ofNullable(registry == null ? null : (T) registry.get(key.location())).map(Holder::direct);
    }
}
