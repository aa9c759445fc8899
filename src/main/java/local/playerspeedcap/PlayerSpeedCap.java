/*
 * Mod entry point that sets up networking, config loading and per-player attribute marking. Each
 * player joining a level on either side gets its movement speed attribute instance flagged, so the
 * injected getValue hook caps only that instance.
 */
package local.playerspeedcap;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PlayerSpeedCap.MOD_ID)
public final class PlayerSpeedCap {
    public static final String MOD_ID = "playerspeedcap";

    public PlayerSpeedCap(FMLJavaModLoadingContext context) {
        SpeedCapNetwork.register();
        MinecraftForge.EVENT_BUS.addListener(SpeedCapNetwork::onPlayerLogin);
        MinecraftForge.EVENT_BUS.addListener(PlayerSpeedCap::onEntityJoinLevel);
        context.getModEventBus().addListener(SpeedCapConfig::onConfigEvent);
        // This is a COMMON config, so both sides read the same limit file. The server's value is
        // the one sent to clients.
        context.registerConfig(ModConfig.Type.COMMON, SpeedCapConfig.SPEC);
    }

    private static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // The cast works because the mixin adds PlayerMovementAttribute to every
        // AttributeInstance.
        if (event.getEntity() instanceof Player player) {
            ((PlayerMovementAttribute) player.getAttribute(Attributes.MOVEMENT_SPEED))
                    .playerspeedcap$markPlayerMovement(event.getLevel().isClientSide());
        }
    }
}
