// Stands in for Minecraft's ServerLevel: a flat world, solid below the ground height and air from it up,
// and a solid roof from ROOF up to TOP in the nether.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private static final int GROUND = 64, ROOF = 124, TOP = 128;
    private final MinecraftServer server;
    private final DimensionType type;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
        this.type = new DimensionType(dimension.identifier().path().equals("the_nether"));
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionType dimensionType() {
        return type;
    }

    public int getMinY() {
        return 0;
    }

    /**
     * Ignores the heightmap type and column; Minecraft reads each column's heightmap.
     */
    public int getHeight(Heightmap.Types heightmapType, int x, int z) {
        return dimensionType().hasCeiling() ? TOP : GROUND;
    }

    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        return new BlockState(y >= GROUND && !(dimensionType().hasCeiling() && y >= ROOF && y < TOP));
    }
}
