// Stands in for Minecraft's dedicated server: the three vanilla dimensions and the players online.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer() {
        // Only the three vanilla dimensions exist, made here rather than loaded from a saved
        // world.
        for (String id : List.of("overworld", "the_nether", "the_end")) {
            ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.tryParse(id));
            levels.put(dimension, new ServerLevel(this, dimension));
        }
    }

    public ServerLevel overworld() {
        return getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.tryParse("overworld")));
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}
