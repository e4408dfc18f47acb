/*
 * Registers six player-only chat commands with Brigadier and routes each to the home manager, the
 * teleport-request manager or the random-teleport search. Each handler first resolves the calling
 * player, failing with a command error when the source is not a player, and returns 1 on success
 * or 0 on failure. Homes and requests live in the static managers on the mod class, which must
 * already exist when a command runs. Random teleport picks a column near the world origin,
 * searches it for standing room and moves the player within the current dimension.
 */
package com.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Random;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class ModCommands {
    public static void register() {
        // Only subscribes to the event; the command tree itself is built when the server fires it.
        CommandRegistrationCallback.EVENT.register(ModCommands::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<CommandSourceStack> dispatcher,
            CommandBuildContext registryAccess,
            Commands.CommandSelection environment) {

        // No requirement is attached to any node, so every player can run these commands.
        dispatcher.register(Commands.literal("sethome")
                .executes(ModCommands::sethome));

        dispatcher.register(Commands.literal("home")
                .executes(ModCommands::home));

        // The player argument takes a name or a selector that must match exactly one player; the
        // handler reads it back under the same name.
        dispatcher.register(Commands.literal("tpa")
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ModCommands::tpa)));

        dispatcher.register(Commands.literal("tpahere")
                .then(Commands.argument("player", EntityArgument.player())
                        .executes(ModCommands::tpahere)));

        dispatcher.register(Commands.literal("tpaccept")
                .executes(ModCommands::tpaccept));

        dispatcher.register(Commands.literal("rtp")
                .executes(ModCommands::rtp));
    }

    private static int sethome(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // Throws CommandSyntaxException for a non-player source such as the console, which
        // Brigadier reports as a command error.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ExampleMod.HOME_MANAGER.setHome(player);
        player.sendSystemMessage(Component.literal("Home set!").withStyle(ChatFormatting.GREEN));
        return 1;
    }

    private static int home(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        HomeManager.HomeLocation home = ExampleMod.HOME_MANAGER.getHome(player.getUUID());
        
        if (home == null) {
            player.sendSystemMessage(Component.literal("No home set! Use /sethome first.").withStyle(ChatFormatting.RED));
            return 0;
        }

        // teleport has already sent its own error message, so only success is reported here.
        if (!home.teleport(player)) {
            return 0;
        }
        player.sendSystemMessage(Component.literal("Teleported to home!").withStyle(ChatFormatting.GREEN));
        return 1;
    }

    private static int tpa(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer requester = ctx.getSource().getPlayerOrException();
        // Throws when the argument matches no online player.
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");

        // Compared by UUID so a request to oneself is refused before anything is stored.
        if (requester.getUUID().equals(target.getUUID())) {
            requester.sendSystemMessage(Component.literal("You cannot teleport to yourself!").withStyle(ChatFormatting.RED));
            return 0;
        }

        ExampleMod.TPA_MANAGER.sendTpaRequest(requester, target);
        return 1;
    }

    private static int tpahere(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer requester = ctx.getSource().getPlayerOrException();
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");

        if (requester.getUUID().equals(target.getUUID())) {
            requester.sendSystemMessage(Component.literal("You cannot teleport to yourself!").withStyle(ChatFormatting.RED));
            return 0;
        }

        // Same checks as tpa; only the direction of the eventual teleport differs.
        ExampleMod.TPA_MANAGER.sendTpaHereRequest(requester, target);
        return 1;
    }

    private static int tpaccept(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // acceptRequest returns true even when the requester has gone offline, since it has
        // already told the player; false means nothing was pending.
        if (ExampleMod.TPA_MANAGER.acceptRequest(player)) {
            return 1;
        }
        player.sendSystemMessage(Component.literal("You have no pending teleport requests.").withStyle(ChatFormatting.RED));
        return 0;
    }

    private static int rtp(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerLevel world = player.level();
        Random random = new Random();

        // The range is applied as absolute coordinates around 0,0, not around the player's
        // position.
        int radius = 1000;
        BlockPos pos = findSafeLocation(world, random, radius);

        // The +0.5 centres the player in the chosen block column; y is the first free block above
        // the ground.
        player.teleport(new TeleportTransition(
            world,
            new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5),
            Vec3.ZERO,
            player.getYRot(),
            player.getXRot(),
            TeleportTransition.DO_NOTHING
        ));

        player.sendSystemMessage(Component.literal("Teleported to a random location!").withStyle(ChatFormatting.GREEN));
        return 1;
    }

    // Tries a few random surface spots (below any ceiling) with solid ground and two air blocks above;
    // falls back to an unchecked random surface spot.
    private static BlockPos findSafeLocation(ServerLevel world, Random random, int radius) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int i = 0; i < 10; i++) {
            // nextInt(2000) gives 0..1999, so x and z fall in -1000..999, e.g. 0 becomes -1000 and
            // 1999 becomes 999; radius must be positive or nextInt throws.
            int x = random.nextInt(radius * 2) - radius;
            int z = random.nextInt(radius * 2) - radius;
            // WORLD_SURFACE gives the y just above the highest non-air block in the column.
            int y = world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);

            pos.set(x, y, z);

            // With a ceiling the surface is its roof: go down to the first air above ground
            if (world.dimensionType().hasCeiling()) {
                do {
                    // Steps down before testing, since the start y is above the roof; stops at the
                    // first air block resting on a non-air block, or at the bottom of the world.
                    pos.set(x, pos.getY() - 1, z);
                } while (pos.getY() > world.getMinY() && !(world.getBlockState(pos).isAir() && !world.getBlockState(pos.below()).isAir()));
            }

            // Needs a non-air block underfoot and two air blocks for the player's body.
            if (!world.getBlockState(pos.below()).isAir() &&
                world.getBlockState(pos).isAir() &&
                world.getBlockState(pos.above()).isAir()) {
                // Returns the shared mutable position; rtp reads it straight away, before anything
                // can change it.
                return pos;
            }
        }

        // After ten failed attempts falls back to an unchecked surface spot; in a dimension with a
        // ceiling this is the roof height.
        int x = random.nextInt(radius * 2) - radius;
        int z = random.nextInt(radius * 2) - radius;
        int y = world.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
        return new BlockPos(x, y, z);
    }
}
