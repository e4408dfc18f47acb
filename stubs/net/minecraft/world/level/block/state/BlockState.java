// Stands in for Minecraft's BlockState: here only whether the block is air.
package net.minecraft.world.level.block.state;

public record BlockState(boolean isAir) {
}
