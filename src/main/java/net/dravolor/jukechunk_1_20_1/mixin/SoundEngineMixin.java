/*
 * Scales the volume that SoundEngine computes for RECORDS-category sounds when a tracked position
 * lies at or within two blocks of the sound's block. The scaling uses the range stored in
 * ClientSoundManager, and all other sounds keep the engine's value.
 */
package net.dravolor.jukechunk_1_20_1.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.dravolor.jukechunk_1_20_1.client.ClientSoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SoundEngine.class)
public class SoundEngineMixin {

    private static final int FADE_STEP = 64;
    private static final float FADE_PERCENT = 0.0625f; // 6.25% reduction per step

    @Inject(method = "calculateVolume", at = @At("RETURN"), cancellable = true)
    private void modifyVolume(SoundInstance sound, CallbackInfoReturnable<Float> cir) {
        if (sound.m_8070_() != SoundSource.RECORDS) {
            return;
        }

        float originalVolume = cir.getReturnValue();
        // A volume already at or below zero is left as is. The empty-map check below then avoids
        // building positions when nothing is tracked.
        if (originalVolume <= 0) return;

        // Fast check
        if (!ClientSoundManager.hasActiveJukeChunks()) {
            return;
        }

        Vec3 soundPos = new Vec3(sound.m_7772_(), sound.m_7780_(), sound.m_7778_());
        // Look up a JukeChunk at or near the sound's block
        BlockPos blockPos = BlockPos.m_274446_(soundPos);
        int range = ClientSoundManager.getJukeChunkRange(blockPos);

        // getJukeChunkRange returns -1 when nothing is near, so both that result and a stored
        // range of 0 leave the volume untouched.
        if (range > 0) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            double distance = Math.sqrt(mc.f_91074_.m_20238_(soundPos));
            float customVolume = jukechunk$calculateVolume(distance, range);
            cir.setReturnValue(customVolume * originalVolume);
        }
    }

    @Unique
    private float jukechunk$calculateVolume(double distance, int range) {
        // Example with range 256: a distance of 150 gives steps 2 and volume 1 - 2*0.0625 = 0.875.
        // Distances under 64 give 1.0, and 256 or more gives 0.
        if (distance >= range) return 0.0f;
        int steps = (int)(distance / FADE_STEP);
        float volume = 1.0f - (steps * FADE_PERCENT);
        return Math.max(0.0f, volume);
    }
}
