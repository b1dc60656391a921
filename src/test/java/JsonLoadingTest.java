/*
 * Writes a set of race JSON files into a temporary game folder, starts the mod once over it, then
 * checks which files became races and what values fill fields a file leaves out. The files cover a
 * race reusing a base id, a minimal race, a disabled race, a file cut off mid-object, a race
 * without a display name and a race in a subfolder; of these only the human and minimal races are
 * expected to be registered.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.race.JsonPassive;
import com.Pelnelio.Roots.race.JsonRace;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonLoadingTest {
    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // Shares the base human's id, so its display name replaces the base entry while human
        // keeps first place in the order.
        Game.writeRace(dir, "human.json", """
                {"id": "roots:human", "display_name": "Humano de datos", "description": "d"}""");
        Game.writeRace(dir, "minimal.json", """
                {"id": "roots:minimal", "display_name": "M", "description": "d", "passives": [
                  {"type": "speed"}, {"type": "max_health", "value": 4.0, "enabled": false}]}""");
        Game.writeRace(dir, "disabled.json", """
                {"id": "roots:disabled", "enabled": false, "display_name": "X", "description": "d"}""");
        // Cut off mid-object so it cannot be parsed; the start must still go on to load the other
        // files.
        Game.writeRace(dir, "broken.json", "{ \"id\": ");
        // Has no display_name, and the first test shows it is not registered.
        Game.writeRace(dir, "incomplete.json", "{\"id\": \"roots:incomplete\", \"description\": \"d\"}");
        // Lies in a subfolder, and the first test shows files there are not searched.
        Game.writeRace(dir, "sub/inner.json", """
                {"id": "roots:inner", "display_name": "I", "description": "d"}""");
        RootsExample.start(dir);
    }

    @Test
    void onlyWholeEnabledFilesInTheFolderItselfLoadAndASameIdRaceReplacesTheBaseOne() {
        // Base races come first in their own order, then JSON races; the disabled, broken,
        // incomplete and nested files are all absent.
        assertEquals(List.of("roots:human", "roots:zombie", "roots:skeleton", "roots:minimal"),
                RaceRegistry.getAllRaces().stream().map(r -> r.getId().toString()).toList());
        assertEquals("Humano de datos", RaceRegistry.getRace(Game.id("roots:human")).getDisplayName());
    }

    @Test
    void missingFieldsTakeTheirDefaults() {
        JsonRace race = (JsonRace) RaceRegistry.getRace(Game.id("roots:minimal"));
        // minimal gave no icon, dimension or spawn strategy, so the getters fall back to stone,
        // the overworld and "center"; only the enabled speed entry is described, since the
        // max_health entry has enabled false.
        assertEquals(List.of("minecraft:stone", "minecraft:overworld", "center", List.of("speed")),
                List.of(race.getIconId(), race.getSpawnDimension(), race.getSpawnStrategy(), race.getPassiveDescriptions()));
        assertEquals(1.0f, race.getDimensionMultiplier());
        assertNull(race.getSpawnBiome());
        assertNull(race.getSpawnStructure());
        JsonPassive passive = race.getPassives().get(0);
        // The speed entry gave no value or operation, so they default to 0.0 and "add".
        assertEquals(List.of(0.0, "add"), List.of(passive.getValue(), passive.getOperation()));
    }
}
