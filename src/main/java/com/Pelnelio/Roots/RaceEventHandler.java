/*
 * Keeps a race capability on each player across the player's lifecycle and turns the race's
 * passive types into ongoing effects. Attaching gives every Player the capability, and clone
 * copies the race id onto the new entity. Save and load move the race through the player's
 * persistent NBT under "roots_race". Login and respawn reapply passives and send the race id to
 * the client through PacketHandler. The tick handler reads the same capability, looks the race up
 * in RaceRegistry, and acts on each passive type the race reports.
 */
package com.Pelnelio.Roots;

import com.Pelnelio.Roots.capability.RaceCapabilityProvider;
import com.Pelnelio.Roots.network.PacketHandler;
import com.Pelnelio.Roots.network.SyncRacePacket;
import com.Pelnelio.Roots.network.SyncRacesPacket;
import com.Pelnelio.Roots.race.IRace;
import com.Pelnelio.Roots.race.JsonPassive;
import com.Pelnelio.Roots.race.JsonRace;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Escucha todos los eventos del ciclo de vida del jugador para:
 *  - Inyectar la capability al entrar el jugador
 *  - Guardar/cargar la raza del jugador en NBT
 *  - Reaplicar las pasivas y sincronizar la raza con el cliente
 */
@Mod.EventBusSubscriber(modid = Roots.MODID)
public class RaceEventHandler {

    /**
     * The provider is attached only to Player instances under the "roots:race" key. That is why
     * every other handler here can query RACE_CAP on a player, and why it quietly does nothing
     * through ifPresent when the capability is absent.
     */
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(
                    ResourceLocation.m_135820_("roots:race"),
                    new RaceCapabilityProvider()
            );
        }
    }

    @SubscribeEvent
    public static void onPickupXP(PlayerXpEvent.PickupXp event) {
        Player player = event.getEntity();
        ExperienceOrb orb = event.getOrb();

        // The bonus is applied only when a race is set and its id prints exactly as roots:human.
        // Players with no race, or with any other race, pick up the orb unchanged.
        player.getCapability(RaceRegistry.RACE_CAP)
                .ifPresent(cap -> {
                    // The 10% share is added to the orb's value before pickup. The random term
                    // rounds the fraction up with matching probability. For example, a value of 25
                    // gives 2.5 plus a number in [0,1), so the bonus is 2 or 3 with even odds. A
                    // value of 3 gives a bonus of 1 thirty percent of the time and 0 otherwise.
                    if (cap.hasRace() && cap.getRaceId().toString().equals("roots:human")) {
                        // Humanos reciben 10% más XP; the fraction of a point is given with that
                        // chance, so small orbs also get the bonus on average.
                        orb.f_20770_ = orb.f_20770_ + (int)(orb.f_20770_ * 0.1f + Math.random());
                    }
                });
    }

    // ------------------------------------------------------------------
    // Copiar la capability al morir/respawnear
    // ------------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player oldPlayer = event.getOriginal();
        Player newPlayer = event.getEntity();

        // After a death the old entity's capabilities have already been invalidated. They must be
        // revived before the race can be read, and invalidated again once the copy is done.
        if (event.isWasDeath()) {
            oldPlayer.reviveCaps();
        }

        // Only the race id is carried over to the new entity. Passive effects are not reapplied
        // here; the respawn handler does that.
        oldPlayer.getCapability(RaceRegistry.RACE_CAP).ifPresent(oldCap ->
                newPlayer.getCapability(RaceRegistry.RACE_CAP).ifPresent(newCap ->
                        newCap.setRace(oldCap.getRaceId())
                )
        );

        if (event.isWasDeath()) {
            oldPlayer.invalidateCaps();
        }
    }

    // ------------------------------------------------------------------
    // Reaplicar pasivas y sincronizar al respawnear
    // ------------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
            if (!cap.hasRace()) return;
            // If the stored id no longer maps to a registered race, passives are skipped, but the
            // id is still sent to the client.
            IRace race = RaceRegistry.getRace(cap.getRaceId());
            if (race != null) race.applyPassives(player);

            if (player instanceof ServerPlayer sp) {
                PacketHandler.sendToClient(new SyncRacePacket(cap.getRaceId()), sp);
            }
        });
    }

    // ------------------------------------------------------------------
    // Persistencia de la raza entre sesiones
    // ------------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerSave(PlayerEvent.SaveToFile event) {
        Player player = event.getEntity();
        player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
            // A tag is written only while a race is set. It goes under the same "roots_race" key
            // that onPlayerLoad checks for and reads back.
            if (cap.hasRace()) {
                CompoundTag tag = new CompoundTag();
                cap.saveNBT(tag);
                player.getPersistentData().m_128365_("roots_race", tag);
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        Player player = event.getEntity();
        player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
            CompoundTag data = player.getPersistentData();
            // A player saved without a race has no such key. In that case the capability keeps
            // whatever state it was created with.
            if (data.m_128441_("roots_race")) {
                cap.loadNBT(data.m_128469_("roots_race"));
            }
        });
    }

    // ------------------------------------------------------------------
    // Sincronizar el estado al loguear (para que el cliente tenga la raza)
    // ------------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;

        if (player instanceof ServerPlayer serverPlayer) {

            // 1. Sincronizar lista de razas (para que el cliente tenga todas las JSON)
            List<JsonRace> jsonRaces = RaceRegistry.getAllRaces().stream()
                    .filter(r -> r instanceof JsonRace)
                    .map(r -> (JsonRace) r)
                    .toList();
            // Only data-driven JsonRace entries are sent, since the built-in races are registered
            // in code by RaceRegistry.register. An empty list sends no packet. This list is sent
            // before the player's own race id below.
            if (!jsonRaces.isEmpty()) {
                PacketHandler.sendToClient(new SyncRacesPacket(jsonRaces), serverPlayer);
            }

            // 2. Reaplicar pasivas de la raza y sincronizar estado
            player.getCapability(RaceRegistry.RACE_CAP)
                    .ifPresent(cap -> {
                        if (!cap.hasRace()) return;
                        IRace race = RaceRegistry.getRace(cap.getRaceId());
                        if (race != null) race.applyPassives(player);

                        // The race id is sent even when the lookup returned null, so the client
                        // still learns the id.
                        PacketHandler.sendToClient(new SyncRacePacket(cap.getRaceId()), serverPlayer);
                    });
        }
    }

    // ------------------------------------------------------------------
    // Tick: aplicar efectos pasivos continuos
    // ------------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Without this check the body would run in both phases of the same tick. The tick counter
        // would match the same modulo twice, so damage and helmet wear would apply twice.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
            if (!cap.hasRace()) return;
            IRace race = RaceRegistry.getRace(cap.getRaceId());
            if (race == null) return;

            // Weakness in water, cada 2 segundos
            if (race.hasPassiveType("weakness_in_water") && player.m_20069_()) {
                // The condition holds once every 40 ticks of the counter. A player who stays under
                // the m_20069_ check therefore takes 1.0f damage per 40-tick interval rather than
                // every tick.
                if (player.f_19797_ % 40 == 0) {
                    player.m_6469_(player.m_269291_().m_269063_(), 1.0f);
                }
            }

            // Burn in sun
            if (race.hasPassiveType("burns_in_sun")) {
                BlockPos pos = player.m_20183_();
                Level level = player.m_9236_();
                if (level.m_46461_() && level.m_45527_(pos) && !level.m_46758_(pos)) {
                    ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
                    // When something is worn on the head, the player is not set alight. Instead,
                    // every 20th tick a head item that passes m_41763_ has its m_41773_ value
                    // raised by one, and it is shrunk by one once that value reaches m_41776_. For
                    // example, at 54 of 55 it goes to 55 and is removed. With an empty slot,
                    // m_20254_(8) is called on every tick the three level conditions hold.
                    if (!helmet.m_41619_()) {
                        if (player.f_19797_ % 20 == 0 && helmet.m_41763_()) {
                            helmet.m_41721_(helmet.m_41773_() + 1);
                            if (helmet.m_41773_() >= helmet.m_41776_()) helmet.m_41774_(1);
                        }
                    } else {
                        player.m_20254_(8);
                    }
                }
            }

            // Hardcoded effects — re-aplicar cada segundo si no están activos
            if (player.f_19797_ % 20 == 0) {

                // Regeneration
                if (race.hasPassiveType("regeneration") && !player.m_21023_(MobEffects.f_19605_)) {
                    // A duration of -1 makes the effect open-ended. It is added only when m_21023_
                    // reports it missing, so running this every 20th tick neither stacks nor
                    // restarts it. The amplifier comes from the race's regeneration passive.
                    MobEffectInstance regen = new MobEffectInstance(
                            MobEffects.f_19605_, -1,
                            race.getPassiveAmplifier("regeneration"), false, false);
                    regen.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(regen);
                }

                // Constant Hunger
                if (race.hasPassiveType("constant_hunger") && !player.m_21023_(MobEffects.f_19612_)) {
                    // Unlike the other effects, hunger always uses amplifier 0 and passes an extra
                    // third false flag to the constructor.
                    MobEffectInstance hunger = new MobEffectInstance(
                            MobEffects.f_19612_, -1, 0, false, false, false);
                    hunger.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(hunger);
                }

                // Fire Resistance
                if (race.hasPassiveType("fire_resistance") && !player.m_21023_(MobEffects.f_19607_)) {
                    MobEffectInstance effect = new MobEffectInstance(
                            MobEffects.f_19607_, -1, 0, false, false);
                    effect.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(effect);
                }

                // Water Breathing
                if (race.hasPassiveType("water_breathing") && !player.m_21023_(MobEffects.f_19608_)) {
                    MobEffectInstance effect = new MobEffectInstance(
                            MobEffects.f_19608_, -1, 0, false, false);
                    effect.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(effect);
                }

                // Speed
                if (race.hasPassiveType("speed") && !player.m_21023_(MobEffects.f_19596_)) {
                    // The speed amplifier is read from the race's own speed passive, as with
                    // regeneration and strength. Fire resistance and water breathing always use 0.
                    MobEffectInstance effect = new MobEffectInstance(
                            MobEffects.f_19596_, -1, race.getPassiveAmplifier("speed"), false, false);
                    effect.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(effect);
                }

                // Strength
                if (race.hasPassiveType("strength") && !player.m_21023_(MobEffects.f_19600_)) {
                    MobEffectInstance effect = new MobEffectInstance(
                            MobEffects.f_19600_, -1,
                            race.getPassiveAmplifier("strength"), false, false);
                    effect.getCurativeItems().clear(); // no se puede curar con leche
                    player.m_7292_(effect);
                }

                // Passivas de JSON
                if (race instanceof JsonRace jsonRace) {
                    // JSON passives run on the same 20-tick cadence. Each one decides for itself,
                    // inside reapplyIfMissing, whether anything needs re-adding.
                    for (JsonPassive passive : jsonRace.getPassives()) {
                        passive.reapplyIfMissing(player);
                    }
                }
            }
        });
    }
}
