/*
 * Checks the rules for choosing a race through Game.select, the same request the screen sends, and
 * where a race's spawn settings move the player, on a start with two extra JSON races, one naming
 * a dimension and one a biome. It also checks that using the scroll item opens the screen on the
 * client side only.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.Pelnelio.Roots.client.screen.RaceSelectionScreen;
import com.Pelnelio.Roots.item.ModItems;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectRaceTest {
    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        Game.writeRace(dir, "nether.json", """
                {"id": "roots:nether_race", "display_name": "Infernal", "description": "d", "dimension": "minecraft:the_nether"}""");
        Game.writeRace(dir, "desert.json", """
                {"id": "roots:desert_race", "display_name": "Nómada", "description": "d", "biome": "minecraft:desert"}""");
        RootsExample.start(dir);
    }

    @Test
    void theFirstRaceIsFreeAndAChangeNeedsCreativeOrAScrollWhichItConsumes() {
        ServerPlayer player = RootsExample.join(null);
        // The first choice is free.
        Game.select("roots:zombie");
        assertEquals("roots:zombie", RootsExample.race(player));
        // A second choice with neither the f_35937_ flag nor a scroll is ignored.
        Game.select("roots:human");
        assertEquals("roots:zombie", RootsExample.race(player));

        Item scroll = ModItems.RACE_SCROLL.get();
        // Two scrolls in the main hand and one in the off hand; the change below takes one from
        // the main hand and leaves the off hand alone.
        ItemStack main = new ItemStack(scroll, 2);
        ItemStack off = new ItemStack(scroll);
        player.m_8061_(EquipmentSlot.MAINHAND, main);
        player.m_8061_(EquipmentSlot.OFFHAND, off);
        Game.select("roots:human");
        assertEquals("roots:human", RootsExample.race(player));
        assertEquals(1, main.m_41613_());
        assertEquals(1, off.m_41613_());
        // Leaving the zombie removes its f_19605_ effect and puts max health back at 20.
        assertFalse(player.m_21023_(MobEffects.f_19605_));
        assertEquals(20.0, Game.value(player, Attributes.f_22276_));

        player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        // With the main hand emptied, the scroll is taken from the off hand instead, leaving it
        // empty.
        Game.select("roots:skeleton");
        assertEquals("roots:skeleton", RootsExample.race(player));
        assertTrue(off.m_41619_());

        // With the f_35937_ flag set no scroll is needed.
        player.m_150110_().f_35937_ = true;
        Game.select("roots:zombie");
        // The change also reaches the client player.
        assertEquals("roots:zombie", RootsExample.race(Minecraft.m_91087_().f_91074_));
        // An unknown id leaves the current race in place.
        Game.select("roots:unknown");
        assertEquals("roots:zombie", RootsExample.race(player));
    }

    @Test
    void usingTheScrollOpensTheScreenOnTheClientSideOnly() {
        ServerPlayer player = RootsExample.join(null);
        // Choosing the first race closes the login screen, so the null-screen check below shows
        // the server-side use opened nothing.
        RootsExample.click("Seleccionar");
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        Item scroll = ModItems.RACE_SCROLL.get();
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(scroll));
        local.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(scroll));

        // On the server side the use reports CONSUME and opens no screen.
        assertEquals(InteractionResult.CONSUME, scroll.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).getResult());
        assertNull(Minecraft.m_91087_().f_91080_);
        // On the client side it opens the selection screen, reports SUCCESS and leaves the single
        // scroll in place, as it is spent only when the server accepts a change.
        InteractionResultHolder<ItemStack> used = scroll.m_7203_(local.m_9236_(), local, InteractionHand.MAIN_HAND);
        assertInstanceOf(RaceSelectionScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(InteractionResult.SUCCESS, used.getResult());
        assertEquals(1, used.getObject().m_41613_());
    }

    @Test
    void aDimensionSendsThePlayerToTheFirstOpenSpotOverASolidFloorBelow115InTheNether() {
        // Stone at 117 lies above 115 and lava at 100 is no solid floor, so the only valid spot is
        // on the stone at 80, at y 81.
        RootsExample.NETHER.m_46597_(new BlockPos(0, 117, 0), Blocks.f_50069_.m_49966_());
        RootsExample.NETHER.m_46597_(new BlockPos(0, 100, 0), Blocks.f_49991_.m_49966_());
        RootsExample.NETHER.m_46597_(new BlockPos(0, 80, 0), Blocks.f_50069_.m_49966_());
        ServerPlayer player = RootsExample.join(null);
        Game.select("roots:nether_race");
        assertSame(RootsExample.NETHER, player.m_9236_());
        assertEquals(new BlockPos(0, 81, 0), player.m_20183_());
        // f_19802_ is set to 60 by the move.
        assertEquals(60, player.f_19802_);
    }

    @Test
    void theBiomeSearchMovesTheCentreOfTheSpotSearch() {
        ResourceKey<net.minecraft.world.level.biome.Biome> desert =
                ResourceKey.m_135785_(Registries.f_256952_, Game.id("minecraft:desert"));
        // Marks a desert at (40, 64, 40); the spot search then centres there and lands on the
        // stone at (44, 70, 40), four blocks off in x.
        RootsExample.OVERWORLD.m_7726_().m_8481_().m_62218_().placed.put(new BlockPos(40, 64, 40), new Holder<>(desert));
        RootsExample.OVERWORLD.m_46597_(new BlockPos(44, 70, 40), Blocks.f_50069_.m_49966_());
        ServerPlayer player = RootsExample.join(null);
        Game.select("roots:desert_race");
        assertEquals(new BlockPos(44, 71, 40), player.m_20183_());
    }
}
