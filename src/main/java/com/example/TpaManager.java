/*
 * Holds pending teleport requests in memory, grouped by the player who must accept them. A tpa
 * request later moves the requester to the accepting player, while a tpahere request moves the
 * accepting player to the requester. Accepting takes that player's newest request, drops the list
 * once it is empty, looks the requester up among online players and teleports whichever side the
 * request's flag selects. Nothing is written to disk, so pending requests are lost on restart.
 */
package com.example;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class TpaManager {
    // Pending requests keyed by the UUID of the player who has to accept them
    private final Map<UUID, List<TpaRequest>> requests = new HashMap<>();

    public void sendTpaRequest(ServerPlayer requester, ServerPlayer target) {
        // computeIfAbsent creates the list on the first request; a repeated request from the same
        // player is appended as another entry, not merged.
        List<TpaRequest> list = requests.computeIfAbsent(target.getUUID(), k -> new ArrayList<>());
        // here is false, so acceptance moves the requester; the timestamp is the send time in
        // milliseconds.
        list.add(new TpaRequest(requester.getUUID(), target.getUUID(), false, System.currentTimeMillis()));

        requester.sendSystemMessage(Component.literal("Teleport request sent to ")
            .withStyle(ChatFormatting.GREEN)
            .append(Component.literal(target.getName().getString()).withStyle(ChatFormatting.YELLOW)));

        target.sendSystemMessage(Component.literal(requester.getName().getString())
            .withStyle(ChatFormatting.YELLOW)
            .append(Component.literal(" wants to teleport to you. Use ").withStyle(ChatFormatting.GREEN))
            .append(Component.literal("/tpaccept").withStyle(ChatFormatting.AQUA))
            .append(Component.literal(" to accept.").withStyle(ChatFormatting.GREEN)));
    }

    public void sendTpaHereRequest(ServerPlayer requester, ServerPlayer target) {
        List<TpaRequest> list = requests.computeIfAbsent(target.getUUID(), k -> new ArrayList<>());
        // Differs from sendTpaRequest only in the true flag and the wording of the target's
        // message.
        list.add(new TpaRequest(requester.getUUID(), target.getUUID(), true, System.currentTimeMillis()));

        requester.sendSystemMessage(Component.literal("Teleport request sent to ")
            .withStyle(ChatFormatting.GREEN)
            .append(Component.literal(target.getName().getString()).withStyle(ChatFormatting.YELLOW)));

        target.sendSystemMessage(Component.literal(requester.getName().getString())
            .withStyle(ChatFormatting.YELLOW)
            .append(Component.literal(" wants you to teleport to them. Use ").withStyle(ChatFormatting.GREEN))
            .append(Component.literal("/tpaccept").withStyle(ChatFormatting.AQUA))
            .append(Component.literal(" to accept.").withStyle(ChatFormatting.GREEN)));
    }

    public boolean acceptRequest(ServerPlayer player) {
        // Only requests addressed to this player are considered; requests the player has sent are
        // left untouched.
        List<TpaRequest> list = requests.get(player.getUUID());
        if (list == null || list.isEmpty()) {
            return false;
        }

        // Most recent request is accepted first
        TpaRequest request = list.removeLast();
        if (list.isEmpty()) {
            // Removing the emptied list keeps keys only for players with something pending, so the
            // check above normally sees null rather than an empty list.
            requests.remove(player.getUUID());
        }

        // Looks the requester up by UUID in the online player list; null means they left after
        // sending.
        ServerPlayer requester = player.level().getServer().getPlayerList().getPlayer(request.requester);
        if (requester == null) {
            player.sendSystemMessage(Component.literal("That player is no longer online.").withStyle(ChatFormatting.RED));
            // Returns true because the request was consumed and the player already told, so the
            // caller sends no second message.
            return true;
        }

        if (request.here) {
            // Position, facing and level are read at accept time, so the player lands where the
            // requester stands now, even in another dimension.
            player.teleport(new TeleportTransition(
                requester.level(),
                new Vec3(requester.getX(), requester.getY(), requester.getZ()),
                Vec3.ZERO,
                requester.getYRot(),
                requester.getXRot(),
                TeleportTransition.DO_NOTHING
            ));
            player.sendSystemMessage(Component.literal("Teleported to ")
                .withStyle(ChatFormatting.GREEN)
                .append(Component.literal(requester.getName().getString()).withStyle(ChatFormatting.YELLOW)));
            requester.sendSystemMessage(Component.literal(player.getName().getString())
                .withStyle(ChatFormatting.YELLOW)
                .append(Component.literal(" accepted your teleport request!").withStyle(ChatFormatting.GREEN)));
        } else {
            // The reverse case: the requester is moved to the accepting player's current position,
            // dimension and facing.
            requester.teleport(new TeleportTransition(
                player.level(),
                new Vec3(player.getX(), player.getY(), player.getZ()),
                Vec3.ZERO,
                player.getYRot(),
                player.getXRot(),
                TeleportTransition.DO_NOTHING
            ));
            requester.sendSystemMessage(Component.literal("Teleported to ")
                .withStyle(ChatFormatting.GREEN)
                .append(Component.literal(player.getName().getString()).withStyle(ChatFormatting.YELLOW)));
            player.sendSystemMessage(Component.literal("Accepted ")
                .withStyle(ChatFormatting.GREEN)
                .append(Component.literal(requester.getName().getString()).withStyle(ChatFormatting.YELLOW))
                .append(Component.literal("'s teleport request!").withStyle(ChatFormatting.GREEN)));
        }

        return true;
    }

    // here == true: the accepting player is moved to the requester
    private record TpaRequest(UUID requester, UUID target, boolean here, long timestamp) {}
}
