// Forge stand-in.
package net.minecraftforge.network.simple;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private Consumer<Object> client;

    /**
     * Ignores type, id and direction, and each add replaces the single client handler.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>();
    }

    // The one client of the stand-in is every target: it gets the message encoded and decoded.
    public void send(PacketDistributor target, Object message) {
        client.accept(message);
    }

    public class MessageBuilder<M> {
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Object> handler;

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Object> handler) {
            this.handler = handler;
            return this;
        }

        @SuppressWarnings("unchecked")
        public void add() {
            client = message -> {
                FriendlyByteBuf buffer = new FriendlyByteBuf();
                encoder.accept((M) message, buffer);
                // Passes null where Forge gives the handler a context supplier.
                handler.accept(decoder.apply(buffer), null);
            };
        }
    }
}
