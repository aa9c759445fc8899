// Minecraft stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class Player {
    public Object movementSpeed;

    /**
     * Ignores the argument, unlike Minecraft, which looks up the named attribute.
     */
    public Object getAttribute(Attributes attribute) {
        return movementSpeed;
    }
}
