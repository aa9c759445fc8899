/*
 * Caps players' final movement speed by hooking the return of AttributeInstance.getValue.
 * Instances start unmarked and are skipped. Once marked through PlayerMovementAttribute on level
 * join, each computed result is compared with the limit for the recorded side.
 */
package local.playerspeedcap.mixin;

import local.playerspeedcap.PlayerMovementAttribute;
import local.playerspeedcap.SpeedCapConfig;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AttributeInstance.class)
public abstract class AttributeInstanceMixin implements PlayerMovementAttribute {
    /**
     * Defaults to false, so every other attribute instance passes through unchanged.
     */
    @Unique
    private boolean playerspeedcap$playerMovement;

    @Unique
    private boolean playerspeedcap$clientSide;

    @Override
    public void playerspeedcap$markPlayerMovement(boolean clientSide) {
        this.playerspeedcap$playerMovement = true;
        this.playerspeedcap$clientSide = clientSide;
    }

    // Clamps the computed value of marked player movement attributes to the configured limit.
    @Inject(method = "getValue", at = @At("RETURN"), cancellable = true)
    private void playerspeedcap$capFinalValue(CallbackInfoReturnable<Double> callback) {
        if (!playerspeedcap$playerMovement) {
            return;
        }
        double value = callback.getReturnValueD();
        // Client instances use the server-synced limit when present, otherwise the local config
        // value.
        double limit = SpeedCapConfig.maxSpeed(playerspeedcap$clientSide);
        // For example, a computed 0.2 against a limit of 0.15 returns 0.15, while 0.1 is left as
        // is.
        if (value > limit) {
            callback.setReturnValue(limit);
        }
    }
}
