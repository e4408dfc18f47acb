// Stands in for Minecraft's CommandSourceStack: who runs a command, on which server.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Never throws here, unlike Minecraft.
     */
    public ServerPlayer getPlayerOrException() {
        return player;
    }
}
