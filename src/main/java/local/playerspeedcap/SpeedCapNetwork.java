/*
 * Sends the server's speed limit to clients over one play-to-client channel. A client gets it at
 * login and again, as a broadcast to all players, whenever the config loads or reloads. The
 * handler stores it as that client's synced limit. SyncLimit carries the value as one double and
 * rejects anything outside 0 to 1024.
 */
package local.playerspeedcap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class SpeedCapNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both sides must report the same protocol string, so a peer with a different string fails the
     * version check.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PlayerSpeedCap.MOD_ID, "config"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private SpeedCapNetwork() {
    }

    static void register() {
        CHANNEL.messageBuilder(SyncLimit.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncLimit::encode)
                .decoder(SyncLimit::decode)
                .consumerMainThread((message, context) -> SpeedCapConfig.acceptServerLimit(message.limit()))
                .add();
    }

    static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncLimit(SpeedCapConfig.maxSpeed()));
        }
    }

    static void broadcastServerLimit() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Null when no server is running, such as a config load on a client before joining a
        // world, so nothing is sent.
        if (server != null) {
            // Sending is queued onto the server thread, since config events may fire on another
            // thread.
            server.execute(() ->
                    CHANNEL.send(PacketDistributor.ALL.noArg(), new SyncLimit(SpeedCapConfig.maxSpeed())));
        }
    }

    record SyncLimit(double limit) {
        SyncLimit {
            // A decoded value out of range throws here, so it never reaches acceptServerLimit.
            if (!Double.isFinite(limit) || limit < 0.0D || limit > 1024.0D) {
                throw new IllegalArgumentException("Invalid player speed limit: " + limit);
            }
        }

        void encode(FriendlyByteBuf buffer) {
            buffer.writeDouble(limit);
        }

        static SyncLimit decode(FriendlyByteBuf buffer) {
            return new SyncLimit(buffer.readDouble());
        }
    }
}
