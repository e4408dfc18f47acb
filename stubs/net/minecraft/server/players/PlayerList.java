// Stands in for Minecraft's PlayerList: the players online.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    /**
     * Minecraft's version also needs the connection; here the join line just goes to standard
     * output.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
        System.out.println(player.getName().getString() + " joined the game");
    }

    public void remove(ServerPlayer player) {
        players.remove(player.getUUID());
        System.out.println(player.getName().getString() + " left the game");
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.values().stream()
            .filter(player -> player.getName().getString().equalsIgnoreCase(name))
            .findFirst()
            .orElse(null);
    }
}
