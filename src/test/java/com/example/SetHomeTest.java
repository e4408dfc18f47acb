/*
 * Exercises the mod's commands end to end against the stub server. startServer runs the mod's
 * initializer and fires the command registration callback into a fresh dispatcher, join adds a
 * player to the current server's player list, and run executes a command string with that player
 * as the source. Assertions check the command's return value, the player's coordinates and what
 * was printed to standard output, where stub players write their messages. The homes file on disk
 * outlives each startServer call, so the restart tests check what was saved there.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

// Runs under target/ (see pom.xml), so homes.json is written to target/config/sethome/
class SetHomeTest {
    /**
     * Relative, so it resolves against the working directory the tests run in.
     */
    private static final Path HOMES = Path.of("config", "sethome", "homes.json");
    private final ByteArrayOutputStream told = new ByteArrayOutputStream();
    private MinecraftServer server;
    private CommandDispatcher<CommandSourceStack> dispatcher;

    @BeforeEach
    void start() throws Exception {
        Files.createDirectories(HOMES.getParent());
        // Removing it gives each test an empty start instead of homes left by an earlier test.
        Files.deleteIfExists(HOMES);
        startServer();
        System.setOut(new PrintStream(told, true));
    }

    private void startServer() {
        new ExampleMod().onInitialize();
        server = new MinecraftServer();
        dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
    }

    private ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private int run(ServerPlayer player, String command) throws CommandSyntaxException {
        // Cleared first so told holds only this command's output.
        told.reset();
        return dispatcher.execute(command, new CommandSourceStack(server, player));
    }

    private static List<Double> at(ServerPlayer player) {
        return List.of(player.getX(), player.getY(), player.getZ());
    }

    @Test
    void homeTakesPlayerToSavedHomeAfterRestart() throws Exception {
        ServerPlayer alice = join("Alice");
        assertEquals(0, run(alice, "home"));
        assertEquals("[Alice] No home set! Use /sethome first.\n", told.toString());
        run(alice, "rtp");
        assertEquals(1, run(alice, "sethome"));

        // A second startServer stands for a restart; the same name gives the same offline UUID, so
        // the restarted Alice should find the home saved by the first one.
        startServer();
        ServerPlayer restarted = join("Alice");
        assertEquals(1, run(restarted, "home"));
        assertTrue(told.toString().endsWith("[Alice] Teleported to home!\n"));
        // alice still holds the position rtp gave her, so this compares the old coordinates with
        // the new ones.
        assertEquals(at(alice), at(restarted));
    }

    @Test
    void homeInMissingWorldDoesNotTeleport() throws Exception {
        ServerPlayer alice = join("Alice");
        Files.writeString(HOMES, "{\"players\": {\"" + alice.getUUID() + "\": {\"x\": 5, \"world\": \"mymod:gone\"}}}");
        startServer();
        // alice joined the old server, but run passes her directly as the source, so she need not
        // be in the new player list.
        assertEquals(0, run(alice, "home"));
        assertEquals("[Alice] World not found!\n", told.toString());
        // 0.5 is the stub's spawn x, so she was not moved.
        assertEquals(0.5, alice.getX());
    }

    @Test
    void tpaMovesRequesterToTargetButNotToThemself() throws Exception {
        ServerPlayer alice = join("Alice"), bob = join("Bob");
        assertEquals(0, run(bob, "tpa Bob"));
        assertEquals("[Bob] You cannot teleport to yourself!\n", told.toString());
        assertEquals(0, run(bob, "tpaccept"));

        // Moving Alice off the spawn point keeps the final check from passing with no teleport at
        // all.
        run(alice, "rtp");
        List<Double> target = at(alice);
        assertEquals(1, run(bob, "tpa Alice"));
        assertTrue(told.toString().contains("[Alice] Bob wants to teleport to you."));
        assertEquals(1, run(alice, "tpaccept"));
        assertEquals(List.of(target, target), List.of(at(alice), at(bob)));
    }

    @Test
    void tpahereMovesTargetToRequester() throws Exception {
        ServerPlayer alice = join("Alice"), bob = join("Bob");
        run(alice, "rtp");
        List<Double> requester = at(alice);
        assertEquals(1, run(alice, "tpahere Bob"));
        assertEquals(1, run(bob, "tpaccept"));
        assertEquals(List.of(requester, requester), List.of(at(alice), at(bob)));
    }

    @Test
    void tpacceptTakesMostRecentRequestThenReportsWhatIsLeft() throws Exception {
        ServerPlayer alice = join("Alice"), bob = join("Bob"), carol = join("Carol");
        run(alice, "rtp");
        run(bob, "tpa Alice");
        run(carol, "tpa Alice");
        // Carol asked last, so accepting takes her request and leaves Bob's.
        run(alice, "tpaccept");
        assertEquals(at(alice), at(carol));

        server.getPlayerList().remove(bob);
        // Bob's leftover request is taken and returns 1 though he has left; he stays at spawn.
        assertEquals(1, run(alice, "tpaccept"));
        assertEquals("[Alice] That player is no longer online.\n", told.toString());
        assertEquals(0.5, bob.getX());

        assertEquals(0, run(alice, "tpaccept"));
        assertEquals("[Alice] You have no pending teleport requests.\n", told.toString());
    }

    @Test
    void rtpLandsOnSafeGroundWithinRadiusBelowAnyRoof() throws Exception {
        for (ServerLevel level : server.getAllLevels()) {
            ServerPlayer alice = new ServerPlayer(level, "Alice");
            assertEquals(1, run(alice, "rtp"));
            assertTrue(Math.abs(alice.getX()) <= 1000 && Math.abs(alice.getZ()) <= 1000);
            // 64 is the stub's ground; the nether's surface reads 128 and blocks 124 to 127 are
            // roof, so 64 there means the landing spot lies below the roof, not on it.
            assertEquals(64.0, alice.getY()); // on the ground, below the nether's roof
        }
    }

    @Test
    void invalidHomesFileStartsWithNoHomes() throws Exception {
        // Not valid JSON; the mod is expected to start with no homes rather than fail.
        Files.writeString(HOMES, "{not json");
        startServer();
        assertEquals(0, run(join("Alice"), "home"));
    }
}
