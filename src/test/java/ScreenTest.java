/*
 * Drives the selection screen a raceless player gets at login through RootsExample.render and
 * click: arrow paging with wrap-around both ways, selecting, and scrolling the description. With
 * only the three base races loaded the pages run Humano, Zombie, Esqueleto.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScreenTest {
    @BeforeAll
    static void start(@TempDir Path dir) { RootsExample.start(dir); }

    @Test
    void arrowsWrapBothWaysAndSeleccionarSendsTheShownRaceAndCloses() {
        // A raceless join leaves the selection screen open for the clicks below.
        ServerPlayer player = RootsExample.join(null);
        // The screen opens on the first of the three base races.
        assertTrue(RootsExample.render().containsAll(List.of("Humano", "1 / 3")));
        // "<" from page one wraps to page three.
        RootsExample.click("<");
        assertTrue(RootsExample.render().containsAll(List.of("Esqueleto", "3 / 3")));
        // From page three, ">" twice goes to page one, then page two, wrapping forward.
        RootsExample.click(">");
        RootsExample.click(">");
        assertTrue(RootsExample.render().containsAll(List.of("Zombie", "2 / 3")));

        // Seleccionar sends the shown race, which ends up on the server player, and closes the
        // screen.
        RootsExample.click("Seleccionar");
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals("roots:zombie", RootsExample.race(player));
    }

    @Test
    void scrollingStaysBetweenTheTopAndTheEndOfTheText() {
        RootsExample.join(null);
        RootsExample.click("<");
        Screen screen = Minecraft.m_91087_().f_91080_;
        // The heading is matched with its §6 code still in it, since yOf compares the raw drawn
        // text.
        int top = yOf(screen, "§6Pasivas:");
        // Scrolling by -10 moves the text up; a second -10 leaves it where it was, so it stopped
        // at the end.
        screen.m_6050_(0, 0, -10);
        int end = yOf(screen, "§6Pasivas:");
        assertTrue(end < top);
        screen.m_6050_(0, 0, -10);
        assertEquals(end, yOf(screen, "§6Pasivas:"));
        // Scrolling by +30 brings the heading back to its first y and no further.
        screen.m_6050_(0, 0, 30);
        assertEquals(top, yOf(screen, "§6Pasivas:"));
    }

    private static int yOf(Screen screen, String text) {
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g.texts.stream().filter(t -> t.text().equals(text)).findFirst().orElseThrow().y();
    }
}
