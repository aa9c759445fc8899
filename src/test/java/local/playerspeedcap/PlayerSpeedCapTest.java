/*
 * Exercises the speed cap without a game: the static block builds the mod on one shared loading
 * context, loadConfig feeds limits through the mod bus, and capped runs the mixin handler for one
 * side. Config and listeners are static, so every call sees what earlier calls left behind.
 */
package local.playerspeedcap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Method;

import local.playerspeedcap.mixin.AttributeInstanceMixin;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Does Forge's part: loads the mod, posts its events, applies its mixin.
public class PlayerSpeedCapTest {
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();

    static {
        new PlayerSpeedCap(CONTEXT);
        // Added by hand because this event bus does not read annotations.
        MinecraftForge.EVENT_BUS.addListener(ClientConfigEvents::onLogout);
    }

    private static void loadConfig(String limit) {
        // The spec shares its map with the config values, so each later get sees this limit;
        // Double.valueOf throws on text that is not a number.
        CONTEXT.config.getSpec().values().put("maxPlayerMovementSpeed", Double.valueOf(limit));
        CONTEXT.getModEventBus().post(new ModConfigEvent(CONTEXT.config));
    }

    private static double capped(boolean clientSide, double speed) throws Exception {
        // The empty body makes an anonymous subclass, so this works even if the mixin class is
        // abstract.
        AttributeInstanceMixin attribute = new AttributeInstanceMixin() {
        };
        ServerPlayer player = new ServerPlayer();
        player.movementSpeed = attribute;
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, new Level(clientSide)));
        // A cancellable callback preloaded with the uncapped speed as its return value.
        CallbackInfoReturnable<Double> callback = new CallbackInfoReturnable<>("getValue", true, speed);
        Method handler = AttributeInstanceMixin.class
                .getDeclaredMethod("playerspeedcap$capFinalValue", CallbackInfoReturnable.class);
        handler.setAccessible(true);
        handler.invoke(attribute, callback);
        return callback.getReturnValueD();
    }

    // Arguments: server limit, own limit, speed. Prints it as capped on the client, own side, client after logout.
    public static void main(String[] args) throws Exception {
        System.out.println(run(args));
    }

    static String run(String[] args) throws Exception {
        double speed = Double.parseDouble(args[2]);
        loadConfig(args[0]);
        // Sits between the two loads, so the client-side result reflects the first limit, 0.3 in
        // the test, even though the own limit is 2000 by then.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer()));
        loadConfig(args[1]);
        String capped = capped(true, speed) + " " + capped(false, speed);
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        return capped + " " + capped(true, speed);
    }

    @Test
    public void capsToTheSyncedLimitUntilLogout() throws Exception {
        // With 2000 as the own limit, the server side and the client after logout both give 0.15,
        // while the client before logout keeps 0.3.
        assertEquals("0.3 0.15 0.15", run(new String[] {"0.3", "2000", "0.5"}));
        assertEquals(0.1, capped(false, 0.1), 0.0);
        assertThrows(IllegalArgumentException.class, () -> SpeedCapConfig.acceptServerLimit(Double.NaN));
    }
}
