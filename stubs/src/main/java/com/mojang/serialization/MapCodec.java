// Stand-in for DataFixerUpper's MapCodec: the stand-in saves no blocks, so its codecs decode nothing.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private MapCodec() {
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>();
    }
}
