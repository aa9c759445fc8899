/*
 * Holds the player speed cap as a locally configured maximum plus an optional limit synced from
 * the server. Config load and reload events refresh the local value and push it to connected
 * clients. Client-side reads prefer the synced limit when one is present.
 */
package local.playerspeedcap;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class SpeedCapConfig {
    public static final double DEFAULT_MAX_SPEED = 0.15D;
    public static final ForgeConfigSpec SPEC;
    private static final ForgeConfigSpec.DoubleValue MAX_SPEED;
    private static volatile double maxSpeed = DEFAULT_MAX_SPEED;
    /**
     * Null until the server sends a limit, and reset to null on logout.
     */
    private static volatile Double serverLimit;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        MAX_SPEED = builder
                .comment("Maximum final movement speed attribute for players, not blocks per tick.",
                        "Applies after attribute modifiers. Does not cap knockback, flight or vehicles.")
                .defineInRange("maxPlayerMovementSpeed", DEFAULT_MAX_SPEED, 0.0D, 1024.0D);
        SPEC = builder.build();
    }

    private SpeedCapConfig() {
    }

    public static double maxSpeed() {
        return maxSpeed;
    }

    public static double maxSpeed(boolean clientSide) {
        Double synced = serverLimit;
        // For example, a synced 0.1 with a local 0.15 gives 0.1 on the client side and 0.15 on the
        // server side.
        return clientSide && synced != null ? synced : maxSpeed;
    }

    static void acceptServerLimit(double limit) {
        if (!Double.isFinite(limit) || limit < 0.0D || limit > 1024.0D) {
            throw new IllegalArgumentException("Invalid player speed limit: " + limit);
        }
        serverLimit = limit;
    }

    static void clearServerLimit() {
        serverLimit = null;
    }

    static void onConfigEvent(ModConfigEvent event) {
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }
        // On unloading, the value resets to the 0.15 default instead of reading the config value.
        maxSpeed = event instanceof ModConfigEvent.Unloading ? DEFAULT_MAX_SPEED : MAX_SPEED.get();
        SpeedCapNetwork.broadcastServerLimit();
    }
}
