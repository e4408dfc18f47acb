// Stands in for Minecraft's ServerLevel: a flat world, solid below the ground height and air from it up.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private static final int GROUND = 64;
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return GROUND;
    }

    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(pos.getY() >= GROUND);
    }
}
