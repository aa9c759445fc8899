/*
 * Client-only listener that drops the server-synced speed limit when the player disconnects.
 */
package local.playerspeedcap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PlayerSpeedCap.MOD_ID, value = Dist.CLIENT)
public final class ClientConfigEvents {
    private ClientConfigEvents() {
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Without this, a limit synced from one server would outlive the connection and keep
        // capping client-side movement in later sessions.
        SpeedCapConfig.clearServerLimit();
    }
}
