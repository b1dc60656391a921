import static org.junit.jupiter.api.Assertions.*;

import com.Pelnelio.Roots.client.screen.RaceSelectionScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** The mod is not loaded here, so no race is registered. */
class NoRacesScreenTest {
    @Test
    void withNoRacesTheScreenSaysSoAndIgnoresClicksOnTheArrows() {
        // The screen opens on an empty registry and draws only the notice.
        Minecraft.m_91087_().m_91152_(new RaceSelectionScreen());
        assertEquals(List.of("No hay razas disponibles."), RootsExample.render());
        // Where the left arrow stands when there are races.
        assertFalse(Minecraft.m_91087_().f_91080_.m_6375_(113, 116, 0));
    }
}
