// Forge stand-in.
package net.minecraftforge.network;

import java.util.function.Supplier;

public enum PacketDistributor {
    PLAYER, ALL;

    /**
     * Ignores the supplier and returns itself, where Forge returns a packet target.
     */
    public PacketDistributor with(Supplier<?> player) {
        return this;
    }

    public PacketDistributor noArg() {
        return this;
    }
}
