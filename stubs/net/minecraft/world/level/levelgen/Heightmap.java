// Stands in for Minecraft's Heightmap: the kinds of surface a height is taken from.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE
    }
}
