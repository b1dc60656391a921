/*
 * Follows one player's race through first login, saving and rejoining, death and respawn, and a
 * race list sent from the server to the client, all on one mod start in a temporary folder. Each
 * test joins a new player with RootsExample.join, which replaces the client player and closes any
 * screen before posting the login events, so what each test sees comes from that join's events.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.client.screen.RaceSelectionScreen;
import com.Pelnelio.Roots.network.PacketHandler;
import com.Pelnelio.Roots.network.SyncRacesPacket;
import com.Pelnelio.Roots.race.JsonPassive;
import com.Pelnelio.Roots.race.JsonRace;
import com.Pelnelio.Roots.race.impl.HumanRace;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifecycleTest {
    /**
     * The client singleton is shared, so the open screen and client player checked here are the
     * ones the most recent join set.
     */
    static final Minecraft MC = Minecraft.m_91087_();

    @BeforeAll
    static void start(@TempDir Path dir) { RootsExample.start(dir); }

    @Test
    void aPlayerWithNoRaceGetsTheSelectionScreenAtLogin() {
        // Null saved data gives a player with no race.
        RootsExample.join(null);
        assertInstanceOf(RaceSelectionScreen.class, MC.f_91080_);
    }

    @Test
    void theRaceSurvivesLeavingAndComingBackWithNoScreen() {
        ServerPlayer player = RootsExample.join(null);
        Game.select("roots:zombie");
        CompoundTag saved = RootsExample.leave(player);
        // The race is kept in the saved tag under ForgeData, then the roots_race compound, as the
        // string "race"; leave returns this tag only after SaveToFile was posted.
        assertEquals("roots:zombie", saved.m_128469_("ForgeData").m_128469_("roots_race").m_128461_("race"));

        ServerPlayer back = RootsExample.join(saved);
        // Unlike a raceless login, returning with a race opens no screen.
        assertNull(MC.f_91080_);
        assertEquals("roots:zombie", RootsExample.race(back));
        assertEquals("roots:zombie", RootsExample.race(MC.f_91074_));
        // 16.0 is the zombie's lowered max health, so the passives were applied again to the new
        // player, not just the id restored.
        assertEquals(16.0, Game.value(back, Attributes.f_22276_));
    }

    @Test
    void theRaceSurvivesDeathWithPassivesReappliedAndTheClientSynced() {
        ServerPlayer old = RootsExample.join(null);
        Game.select("roots:zombie");

        // The game invalidates the dead player's capabilities and connects the client to the new one.
        old.invalidateCaps();
        // The respawned player is a fresh object with its own client copy, built the way join does
        // it.
        ServerPlayer respawned = new ServerPlayer(RootsExample.SERVER, RootsExample.OVERWORLD);
        MC.f_91074_ = new LocalPlayer(new Level(Level.f_46428_, true), respawned);
        // old's capabilities were invalidated before Clone is posted, yet the race still reaches
        // respawned; the true flag marks the clone as a death.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, true));
        // Respawn comes after Clone, so the f_19605_ effect, the 16.0 max health and the client
        // race checked below are all present once both events are done.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));

        assertEquals("roots:zombie", RootsExample.race(respawned));
        assertEquals("roots:zombie", RootsExample.race(MC.f_91074_));
        assertTrue(respawned.m_21023_(MobEffects.f_19605_));
        assertEquals(16.0, Game.value(respawned, Attributes.f_22276_));
        // After invalidation old no longer exposes the capability, so race reports "none".
        assertEquals("none", RootsExample.race(old));
    }

    @Test
    void syncedRacesArriveAsSentAndOnlyUnknownOnesAreRegistered() {
        ServerPlayer player = RootsExample.join(null);
        // Sets every optional field except the spawn dimension and structure, with a multiplier of
        // 2.5 instead of 1.0, so each field of the received race can be compared.
        JsonRace elf = new JsonRace(Game.id("roots:elf"), "Elfo", "Del bosque", List.of("+2 corazones"),
                List.of(new JsonPassive("max_health", 4.0, "add")), "minecraft:bone",
                null, null, "minecraft:forest", "edge", 2.5f);
        // Reuses roots:human's id; the last assertion shows the registry keeps its base HumanRace
        // instead of this entry.
        JsonRace otherHuman = new JsonRace(Game.id("roots:human"), "Otro", "x", List.of(), List.of(),
                "minecraft:stone", "minecraft:overworld", null, null, null, 1.0f);
        PacketHandler.sendToClient(new SyncRacesPacket(List.of(elf, otherHuman)), player);

        JsonRace got = (JsonRace) RaceRegistry.getRace(Game.id("roots:elf"));
        // The registered elf is a different object from the one sent, so the packet delivers a
        // copy.
        assertNotSame(elf, got);
        assertEquals(List.of("Elfo", "Del bosque", "minecraft:bone", "minecraft:forest", "edge", List.of("+2 corazones")),
                List.of(got.getDisplayName(), got.getDescription(), got.getIconId(), got.getSpawnBiome(),
                        got.getSpawnStrategy(), got.getPassiveDescriptions()));
        assertEquals(2.5f, got.getDimensionMultiplier());
        // Null dimension and structure arrive as null, not as the overworld default that JSON
        // loading gives.
        assertNull(got.getSpawnDimension());
        assertNull(got.getSpawnStructure());
        JsonPassive passive = got.getPassives().get(0);
        assertEquals(List.of("max_health", 4.0, "add"), List.of(passive.getType(), passive.getValue(), passive.getOperation()));
        assertInstanceOf(HumanRace.class, RaceRegistry.getRace(Game.id("roots:human")));
    }
}
