/*
 * Checks each race's passives on one started mod: the base zombie, skeleton and human, plus an elf
 * from JSON using attribute, effect and water passives. playerOf joins a new player, gives it its
 * first race and sets the f_35937_ flag so later selects can change the race without a scroll.
 * Several tests change the shared overworld's day, rain and blocks, and put back what the
 * following checks need.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassivesTest {
    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        // The elf uses both attribute operations, an effect with a level, an instant effect and
        // water damage, each checked below.
        Game.writeRace(dir, "elf.json", """
                {"id": "roots:elf", "display_name": "Elfo", "description": "d", "passives": [
                  {"type": "max_health", "value": 4.0},
                  {"type": "movement_speed", "value": 0.5, "operation": "multiply"},
                  {"type": "speed", "value": 2},
                  {"type": "instant_health"},
                  {"type": "weakness_in_water"}]}""");
        RootsExample.start(dir);
    }

    /**
     * The first select is free, which is why f_35937_ is only set afterwards.
     */
    static ServerPlayer playerOf(String race) {
        ServerPlayer player = RootsExample.join(null);
        Game.select(race);
        player.m_150110_().f_35937_ = true;
        return player;
    }

    @Test
    void zombieRegeneratesHungersAndLosesTwoHearts() {
        ServerPlayer player = playerOf("roots:zombie");
        assertTrue(player.m_21023_(MobEffects.f_19605_));
        assertTrue(player.m_21023_(MobEffects.f_19612_));
        // The base 20 minus 4 gives 16.
        assertEquals(16.0, Game.value(player, Attributes.f_22276_));
    }

    @Test
    void skeletonIsFasterAndFrailAndGetsItsKitOnlyOnce() {
        ServerPlayer player = playerOf("roots:skeleton");
        // 0.115 against the human's 0.1 checked in the elf test.
        assertEquals(0.115, Game.value(player, Attributes.f_22279_), 1e-9);
        // 12.0 is eight below the human's 20.
        assertEquals(12.0, Game.value(player, Attributes.f_22276_));
        // The kit is one bow and one stack of 64 arrows.
        assertEquals("[1 minecraft:bow, 64 minecraft:arrow]", player.m_150109_().f_35974_.toString());

        Game.select("roots:human");
        Game.select("roots:skeleton");
        // Leaving and taking the skeleton again in one session still leaves only the two kit
        // stacks.
        assertEquals(2, player.m_150109_().f_35974_.size());
        // back starts from saved data with an empty inventory, and taking the skeleton again still
        // gives nothing, so the once-only rule outlasts a rejoin.
        ServerPlayer back = RootsExample.join(RootsExample.leave(player));
        // back is a new player, so its f_35937_ flag must be set again.
        back.m_150110_().f_35937_ = true;
        Game.select("roots:human");
        Game.select("roots:skeleton");
        assertEquals(List.of(), back.m_150109_().f_35974_);
    }

    @Test
    void humansGetTenPercentMoreXpAndOthersDoNot() {
        ServerPlayer human = playerOf("roots:human");
        ExperienceOrb orb = new ExperienceOrb(human.m_9236_(), 0, 64, 0, 10);
        MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(human, orb));
        // Ten percent of 10 points is exactly 1, giving 11.
        assertEquals(11, orb.f_20770_);
        // On a one-point orb the tenth is a fraction, yet the sum over 1000 orbs must fall between
        // 50 and 150, around the expected 100, so the bonus is granted by chance per orb rather
        // than rounded away.
        int bonus = 0;
        for (int i = 0; i < 1000; i++) {
            ExperienceOrb small = new ExperienceOrb(human.m_9236_(), 0, 64, 0, 1);
            MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(human, small));
            bonus += small.f_20770_ - 1;
        }
        assertTrue(bonus > 50 && bonus < 150, "bonus on 1000 one-point orbs: " + bonus);

        ServerPlayer zombie = playerOf("roots:zombie");
        ExperienceOrb other = new ExperienceOrb(zombie.m_9236_(), 0, 64, 0, 10);
        MinecraftForge.EVENT_BUS.post(new PlayerXpEvent.PickupXp(zombie, other));
        // The zombie gets no bonus.
        assertEquals(10, other.f_20770_);
    }

    @Test
    void jsonPassivesAddAndMultiplyAttributesGiveEffectsAndAreRemovedWithTheRace() {
        ServerPlayer player = playerOf("roots:elf");
        // The base 20 plus 4 gives 24.
        assertEquals(24.0, Game.value(player, Attributes.f_22276_));
        // The multiply operation with 0.5 on the base 0.1 adds half of it, giving 0.15.
        assertEquals(0.15, Game.value(player, Attributes.f_22279_), 1e-9);
        // The speed passive's value 2 becomes the effect's m_19564_ of 2.
        assertEquals(2, player.m_21124_(MobEffects.f_19596_).m_19564_());
        // A duration of -1 is what the endless-effect test below relies on being given back.
        assertEquals(-1, player.m_21124_(MobEffects.f_19596_).m_19557_());

        Game.select("roots:human");
        // Choosing the human removes the elf's modifiers and effect, back to 20 and 0.1.
        assertEquals(20.0, Game.value(player, Attributes.f_22276_));
        assertEquals(0.1, Game.value(player, Attributes.f_22279_), 1e-9);
        assertFalse(player.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void lostEndlessEffectsComeBackWithinASecondButInstantOnesDoNot() {
        ServerPlayer zombie = playerOf("roots:zombie");
        // Removes the zombie's f_19605_ effect by hand; within 20 ticks it is back.
        zombie.m_21195_(MobEffects.f_19605_);
        Game.tick(zombie, 20);
        assertTrue(zombie.m_21023_(MobEffects.f_19605_));

        ServerPlayer elf = playerOf("roots:elf");
        elf.m_21195_(MobEffects.f_19596_);
        // f_19601_ comes from instant_health, which is applied once and not given again.
        elf.m_21195_(MobEffects.f_19601_);
        Game.tick(elf, 20);
        assertTrue(elf.m_21023_(MobEffects.f_19596_));
        assertFalse(elf.m_21023_(MobEffects.f_19601_));
    }

    @Test
    void waterHarmsOnceEveryTwoSecondsAtTheEndOfTheTick() {
        ServerPlayer elf = playerOf("roots:elf");
        // z 20.5 lies outside the 33 by 33 floor that start lays.
        elf.m_6034_(0.5, 64, 20.5);
        // The water goes in the block the elf now occupies, at (0, 64, 20).
        RootsExample.OVERWORLD.m_46597_(new BlockPos(0, 64, 20), Blocks.f_49990_.m_49966_());
        Game.tick(elf, 40);
        // 40 ticks gives exactly one hit: health 20 to 19.
        assertEquals(19.0f, elf.m_21223_());
        // With the first hit on tick 40, 39 more ticks end one tick short of the next hit at tick
        // 80.
        Game.tick(elf, 39);
        assertEquals(19.0f, elf.m_21223_());
    }

    @Test
    void theSunBurnsOnlyByDayUnderOpenSkyWithoutRainOrHelmetOnTheServer() {
        // By default it is day, not raining and nothing is above the spawn, so the zombie burns.
        assertTrue(fireAfterASecondInTheSun());
        // Each condition is set on the shared overworld and undone before the next, since every
        // fireAfterASecondInTheSun call puts a new zombie in that same world.
        RootsExample.OVERWORLD.day = false;
        assertFalse(fireAfterASecondInTheSun());
        RootsExample.OVERWORLD.day = true;
        RootsExample.OVERWORLD.raining = true;
        assertFalse(fireAfterASecondInTheSun());
        RootsExample.OVERWORLD.raining = false;
        // A stone block at y 80 over the spawn covers the player; f_50016_ is placed there
        // afterwards so the helmet test below still finds open sky.
        RootsExample.OVERWORLD.m_46597_(new BlockPos(0, 80, 0), Blocks.f_50069_.m_49966_());
        assertFalse(fireAfterASecondInTheSun());
        RootsExample.OVERWORLD.m_46597_(new BlockPos(0, 80, 0), Blocks.f_50016_.m_49966_());

        playerOf("roots:zombie");
        // The client copy is ticked for a second and does not catch fire, so only the server side
        // burns.
        Game.tick(Minecraft.m_91087_().f_91074_, 20);
        assertEquals(0, Minecraft.m_91087_().f_91074_.m_20094_());
    }

    @Test
    void aHelmetShieldsFromTheSunWearingOnePointASecondUntilItBreaks() {
        ServerPlayer zombie = playerOf("roots:zombie");
        // A helmet of m_41503_(2) lasts two seconds: damage 1 after 20 ticks, gone after 40, then
        // the zombie burns on the next tick.
        ItemStack helmet = new ItemStack(new Item(new Item.Properties().m_41503_(2)));
        // Items.f_41905_ shields too, yet takes no wear, as the last checks show.
        ItemStack head = new ItemStack(Items.f_41905_);
        zombie.m_8061_(EquipmentSlot.HEAD, helmet);
        Game.tick(zombie, 20);
        assertEquals(1, helmet.m_41773_());
        assertEquals(0, zombie.m_20094_());
        Game.tick(zombie, 20);
        assertTrue(helmet.m_41619_());
        Game.tick(zombie, 1);
        assertTrue(zombie.m_20094_() > 0);

        ServerPlayer other = playerOf("roots:zombie");
        other.m_8061_(EquipmentSlot.HEAD, head);
        Game.tick(other, 40);
        assertEquals(0, other.m_20094_());
        assertEquals(0, head.m_41773_());
    }

    private static boolean fireAfterASecondInTheSun() {
        ServerPlayer zombie = playerOf("roots:zombie");
        Game.tick(zombie, 20);
        return zombie.m_20094_() > 0;
    }
}
