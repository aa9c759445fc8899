/*
 * Lets code flag an attribute instance as player movement speed and record its side.
 */
package local.playerspeedcap;

public interface PlayerMovementAttribute {
    void playerspeedcap$markPlayerMovement(boolean clientSide);
}
