// Stands in for Minecraft's DimensionType: here only whether the dimension has a roof.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasCeiling) {
}
