/*
 * Keeps one saved home per player UUID in memory and mirrors it to a JSON file under
 * config/sethome. The constructor loads the file once, and each setHome call overwrites that
 * player's entry and rewrites the whole file. A stored HomeLocation later moves the player back by
 * resolving its dimension name to a level loaded on the server.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class HomeManager {
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final Path HOMES_FILE = Path.of("config", "sethome", "homes.json");
    /**
     * One entry per player; a later setHome replaces the earlier one.
     */
    private final Map<UUID, HomeLocation> homes = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public HomeManager() {
        load();
    }

    public void setHome(ServerPlayer player) {
        // Captures position, facing and the dimension identifier as its namespace:path string.
        HomeLocation loc = new HomeLocation(
            player.getX(),
            player.getY(),
            player.getZ(),
            player.getYRot(),
            player.getXRot(),
            player.level().dimension().identifier().toString()
        );
        homes.put(player.getUUID(), loc);
        // Saved immediately, so a home survives a restart without a separate shutdown step.
        save();
    }

    public HomeLocation getHome(UUID uuid) {
        // Null when the player has never set a home; callers check for that.
        return homes.get(uuid);
    }

    public boolean hasHome(UUID uuid) {
        return homes.containsKey(uuid);
    }

    private void load() {
        try {
            // With no file yet, the map simply stays empty.
            if (!Files.exists(HOMES_FILE)) return;

            String content = Files.readString(HOMES_FILE);
            JsonObject obj = GSON.fromJson(content, JsonObject.class);
            // Gson yields null for empty content, so an empty file is treated like a missing one.
            if (obj == null) return;

            // Expected layout is {"players": {"<uuid>": {x, y, z, yaw, pitch, world}}}, the same
            // shape save writes.
            JsonObject players = obj.getAsJsonObject("players");
            if (players != null) {
                for (Map.Entry<String, JsonElement> entry : players.entrySet()) {
                    // A malformed key throws here; the catch below ends the loop but keeps entries
                    // already read.
                    UUID uuid = UUID.fromString(entry.getKey());
                    HomeLocation loc = GSON.fromJson(entry.getValue(), HomeLocation.class);
                    homes.put(uuid, loc);
                }
            }
        } catch (Exception e) {
            ExampleMod.LOGGER.error("Failed to load homes", e);
        }
    }

    /**
     * Builds the players object that load reads back, from every entry in the map, and overwrites
     * the file as a whole.
     */
    private void save() {
        try {
            Files.createDirectories(HOMES_FILE.getParent());

            JsonObject obj = new JsonObject();
            JsonObject players = new JsonObject();
            
            for (Map.Entry<UUID, HomeLocation> entry : homes.entrySet()) {
                players.add(entry.getKey().toString(), GSON.toJsonTree(entry.getValue()));
            }
            
            obj.add("players", players);
            Files.writeString(HOMES_FILE, GSON.toJson(obj));
        } catch (IOException e) {
            // Failures are only logged; the in-memory home stays set even if the file was not
            // written.
            ExampleMod.LOGGER.error("Failed to save homes", e);
        }
    }

    /**
     * Gson serializes these fields by name, so renaming one changes the JSON keys and existing
     * files no longer fill it.
     */
    public static class HomeLocation {
        double x, y, z;
        float yaw, pitch;
        String world;

        public HomeLocation(double x, double y, double z, float yaw, float pitch, String world) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.world = world;
        }

        /**
         * Returns false, after telling the player, when the stored dimension is not loaded on this
         * server; the caller then skips its success message.
         */
        public boolean teleport(ServerPlayer player) {
            ResourceKey<Level> worldKey = ResourceKey.create(
                Registries.DIMENSION,
                Identifier.tryParse(world)
            );
            ServerLevel targetWorld = player.level().getServer().getLevel(worldKey);
            
            if (targetWorld == null) {
                player.sendSystemMessage(Component.literal("World not found!").withStyle(ChatFormatting.RED));
                return false;
            }

            // Uses zero velocity and the saved yaw and pitch; the target level may differ from the
            // player's current one.
            player.teleport(new TeleportTransition(
                targetWorld,
                new Vec3(x, y, z),
                Vec3.ZERO,
                yaw,
                pitch,
                TeleportTransition.DO_NOTHING
            ));
            return true;
        }
    }
}
