/*
 * Fabric entry point: on initialization it creates the shared home and teleport-request managers,
 * which loads saved homes, then registers the commands that use them.
 */
package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExampleMod implements ModInitializer {
    public static final String MOD_ID = "sethome";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static HomeManager HOME_MANAGER;
    public static TpaManager TPA_MANAGER;

    @Override
    public void onInitialize() {
        HOME_MANAGER = new HomeManager();
        TPA_MANAGER = new TpaManager();

        // Managers are assigned first so they exist before any command can run.
        ModCommands.register();

        LOGGER.info("SetHome mod initialized!");
    }
}
