// Stand-in for Minecraft's SoundEvents: only the sound the mod plays by name.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent WOODEN_BUTTON_CLICK_OFF =
            SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.wooden_button.click_off"));
}
