/*
 * Loads race definitions from JSON files in one folder and registers each with RaceRegistry as a
 * JsonRace. loadFromFolder finds the files and hands each to loadFile, which reads fields by hand,
 * applies defaults, drops disabled passives and registers the race. Each file is parsed and caught
 * on its own, so one bad file does not stop the others. If the folder is missing, the call only
 * creates it and writes an example file, so races are first loaded on a later call.
 */
package com.Pelnelio.Roots.registry;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.race.JsonPassive;
import com.Pelnelio.Roots.race.JsonRace;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class RaceLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Parsing only goes to a plain JsonObject; every field is then read by name in loadFile.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void loadFromFolder(Path folder) {
        // Returns right after creating the folder and example, so the example file is not loaded
        // in this same call.
        if (!Files.exists(folder)) {
            try {
                Files.createDirectories(folder);
                LOGGER.info("[Roots] Carpeta de razas creada: {}", folder);
                writeExampleJson(folder);
            } catch (IOException e) {
                LOGGER.error("[Roots] No se pudo crear la carpeta de razas", e);
            }
            return;
        }

        // Depth 1 covers the folder and its direct children only, so files in subfolders are
        // ignored; try-with-resources closes the directory stream.
        try (Stream<Path> stream = Files.walk(folder, 1)) {
            // The suffix check is case-sensitive, so a file ending in ".JSON" is skipped.
            stream.filter(p -> p.toString().endsWith(".json"))
                    .forEach(RaceLoader::loadFile);
        } catch (IOException e) {
            LOGGER.error("[Roots] Error leyendo razas JSON", e);
        }
    }

    private static void loadFile(Path path) {
        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);

            // A missing "enabled" counts as enabled; only an explicit false skips the file.
            if (json.has("enabled") && !json.get("enabled").getAsBoolean()) {
                LOGGER.info("[Roots] Raza desactivada, omitiendo: {}", path.getFileName());
                return;
            }

            // id, display_name and description are required: a missing key makes get return null,
            // the call throws, and the catch below skips the whole file.
            String idStr = json.get("id").getAsString();
            String displayName = json.get("display_name").getAsString();
            String description = json.get("description").getAsString();
            String iconId = json.has("icon") ? json.get("icon").getAsString() : "minecraft:stone";
            String spawnDim = json.has("dimension") ? json.get("dimension").getAsString() : "minecraft:overworld";
            // structure and biome stay null when absent, unlike the other spawn fields, which get
            // default strings.
            String spawnStruct = json.has("structure") ? json.get("structure").getAsString() : null;
            String spawnBiome = json.has("biome") ? json.get("biome").getAsString() : null;
            String spawnStrategy = json.has("spawn_strategy") ? json.get("spawn_strategy").getAsString() : "center";
            float dimMultiplier = json.has("dimension_distance_multiplier")
                    ? json.get("dimension_distance_multiplier").getAsFloat() : 1.0f;

            List<String> passiveDescs = new ArrayList<>();
            List<JsonPassive> passives = new ArrayList<>();

            if (json.has("passives")) {
                JsonArray passivesArray = json.getAsJsonArray("passives");
                for (JsonElement el : passivesArray) {
                    JsonObject p = el.getAsJsonObject();

                    if (p.has("enabled") && !p.get("enabled").getAsBoolean()) {
                        LOGGER.info("[Roots] Pasiva desactivada: {}", p.has("description") ? p.get("description").getAsString() : "sin nombre");
                        continue;
                    }

                    // A passive without "type" throws and aborts the whole race, not just that
                    // passive.
                    String type = p.get("type").getAsString();
                    double value = p.has("value") ? p.get("value").getAsDouble() : 0.0;
                    String op = p.has("operation") ? p.get("operation").getAsString() : "add";
                    String desc = p.has("description") ? p.get("description").getAsString() : type;
                    // Both lists grow in the same step, so passiveDescs.get(i) always describes
                    // passives.get(i).
                    passiveDescs.add(desc);
                    passives.add(new JsonPassive(type, value, op));
                }
            }

            JsonRace race = new JsonRace(
                    ResourceLocation.m_135820_(idStr),
                    displayName, description, passiveDescs, passives,
                    iconId, spawnDim, spawnStruct, spawnBiome, spawnStrategy,
                    dimMultiplier
            );

            // Registration happens only after every field parsed, so a failing file registers
            // nothing.
            RaceRegistry.registerRace(race);
            LOGGER.info("[Roots] Raza cargada: {}", idStr);

        } catch (Exception e) {
            LOGGER.error("[Roots] Error cargando raza: {}", path, e);
        }
    }

    private static void writeExampleJson(Path folder) {
        // Loading this example gives spawn_strategy "center", no structure and multiplier 1.0; its
        // passive adds 4.0 max health, which is two hearts at two health points per heart.
        String example = """
                {
                  "id": "roots:ejemplo",
                  "enabled": true,
                  "display_name": "Ejemplo",
                  "icon": "minecraft:stone",
                  "description": "Una raza de ejemplo.",
                  "dimension": "minecraft:overworld",
                  "biome": "minecraft:crimson_forest",
                  "passives": [
                    {
                      "type": "max_health",
                      "value": 4.0,
                      "operation": "add",
                      "enabled": true,
                      "description": "+2 corazones"
                    }
                  ]
                }
                """;
        try {
            // Runs only after the folder was just created, so there is no earlier ejemplo.json to
            // overwrite.
            Files.writeString(folder.resolve("ejemplo.json"), example);
        } catch (IOException e) {
            LOGGER.error("[Roots] No se pudo crear el JSON de ejemplo", e);
        }
    }
}
