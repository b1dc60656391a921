/*
 * Starts the mod in an empty temporary folder and checks what setup registers: the three base
 * races and the race scroll in its tab, plus a sample race file written to the config folder. That
 * sample becomes a race only when a second common setup runs its queued work.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.item.ModItems;
import com.Pelnelio.Roots.item.RaceChangeItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SetupTest {
    static List<String> raceIds() {
        return RaceRegistry.getAllRaces().stream().map(r -> r.getId().toString()).toList();
    }

    @Test
    void setupRegistersBaseRacesAndScrollThenJsonRacesOnALaterLoad(@TempDir Path dir) {
        RootsExample.start(dir);
        // The first start writes ejemplo.json into the empty races folder.
        assertTrue(Files.exists(dir.resolve("config/roots/races/ejemplo.json")));
        // Yet the first setup registers only the base races.
        assertEquals(List.of("roots:human", "roots:zombie", "roots:skeleton"), raceIds());
        Item scroll = ForgeRegistries.ITEMS.getValue(Game.id("roots:race_scroll"));
        assertInstanceOf(RaceChangeItem.class, scroll);
        // The mod's tab lists the scroll and nothing else.
        assertEquals(List.of(scroll), ModItems.ROOTS_TAB.get().getDisplayItems());

        // A second common setup, with its queued work run, loads ejemplo.json and appends
        // roots:ejemplo after the base races.
        FMLCommonSetupEvent later = new FMLCommonSetupEvent();
        RootsExample.CONTEXT.getModEventBus().post(later);
        later.runQueuedWork();
        assertEquals(List.of("roots:human", "roots:zombie", "roots:skeleton", "roots:ejemplo"), raceIds());
    }
}
