// Forge stand-in.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public record ForgeConfigSpec(Map<String, Double> values) {
    public interface DoubleValue extends Supplier<Double> {
    }

    public static class Builder {
        private final Map<String, Double> values = new HashMap<>();

        public Builder comment(String... lines) {
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            // Gives the default before any value is set, where Forge throws before the config
            // loads.
            return () -> {
                Double value = values.get(path);
                return value != null && value >= min && value <= max ? value : defaultValue;
            };
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
