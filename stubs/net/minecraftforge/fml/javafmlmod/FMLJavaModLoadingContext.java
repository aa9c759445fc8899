// Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new IEventBus();
    public ModConfig config;

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Ignores the type, and a second call replaces the first config, where Forge keeps both.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        config = new ModConfig(spec);
    }
}
