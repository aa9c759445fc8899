// Minecraft stand-in.
package net.minecraft.network;

import java.util.ArrayDeque;

public class FriendlyByteBuf {
    private final ArrayDeque<Double> values = new ArrayDeque<>();

    public void writeDouble(double value) {
        values.add(value);
    }

    public double readDouble() {
        // An empty read throws NoSuchElementException, unlike Netty's IndexOutOfBoundsException.
        return values.remove();
    }
}
