// Stands in for Minecraft's ServerPlayer: an offline-mode player, told messages on standard output.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    private final String name;
    private final UUID uuid;
    private ServerLevel level;
    private Vec3 position;
    private float yRot, xRot;

    public ServerPlayer(ServerLevel level, String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.level = level;
        this.position = new Vec3(0.5, level.getHeight(Heightmap.Types.WORLD_SURFACE, 0, 0), 0.5);
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public ServerLevel level() {
        return level;
    }

    /**
     * Prints to standard output instead of sending to the player's client.
     */
    public void sendSystemMessage(Component message) {
        System.out.println("[" + name + "] " + message.getString());
    }

    /**
     * Ignores deltaMovement, which Minecraft applies to the player's motion, and prints the new
     * place to standard output.
     */
    public void teleport(TeleportTransition transition) {
        level = transition.newLevel();
        position = transition.position();
        yRot = transition.yRot();
        xRot = transition.xRot();
        transition.postTeleportTransition().accept(this);
        System.out.println(name + " is now at " + getX() + " " + getY() + " " + getZ() + " in " + level.dimension().identifier());
    }
}
