import com.Pelnelio.Roots.network.PacketHandler;
import com.Pelnelio.Roots.network.SelectRacePacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;

/** Small helpers over the example's host set-up. */
final class Game {
    static ResourceLocation id(String id) { return ResourceLocation.m_135820_(id); }

    /** What the selection screen sends for the client's player. */
    static void select(String race) { PacketHandler.sendToServer(new SelectRacePacket(id(race))); }

    static double value(Player player, Attribute attribute) { return player.m_21051_(attribute).m_22135_(); }

    static void tick(Player player, int ticks) {
        for (int i = 0; i < ticks; i++) player.m_8119_();
    }

    /** A race file in the game folder's config/roots/races, before the game starts. */
    static void writeRace(Path gameDir, String file, String json) throws IOException {
        // The file name may hold subfolders, but only files directly in the races folder load.
        Path path = gameDir.resolve("config/roots/races").resolve(file);
        // This also creates the folders of names like "sub/inner.json".
        Files.createDirectories(path.getParent());
        Files.writeString(path, json);
    }
}
