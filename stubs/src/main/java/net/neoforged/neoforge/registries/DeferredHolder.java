// Stand-in for NeoForge's DeferredHolder: empty until its register's event binds it.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(ResourceKey<R> key, Supplier<? extends T> factory) {
        this.key = key;
        this.factory = factory;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    @Override
    public T get() {
        // Not looked up here, unlike NeoForge, which tries binding from the registry before
        // throwing.
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key);
        }
        return value;
    }

    T bind() {
        value = factory.get();
        return value;
    }
}
