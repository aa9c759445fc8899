package local.playerspeedcap;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(PlayerSpeedCap.MOD_ID)
public final class PlayerSpeedCap {
    public static final String MOD_ID = "playerspeedcap";

    public PlayerSpeedCap(FMLJavaModLoadingContext context) {
        SpeedCapNetwork.register();
        MinecraftForge.EVENT_BUS.addListener(SpeedCapNetwork::onPlayerLogin);
        context.getModEventBus().addListener(SpeedCapConfig::onConfigEvent);
        context.registerConfig(ModConfig.Type.COMMON, SpeedCapConfig.SPEC);
    }
}
