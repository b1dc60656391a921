/*
 * Carries a race id chosen on the client to the server as a single resource location. The server
 * checks that the player may change race, swaps the old passives for the new ones, clears a fixed
 * set of effects and spends a race scroll. For a JSON race with a spawn dimension it also moves
 * the player to a standing spot in that level. Once the change is made, the server echoes the id
 * back with SyncRacePacket so the client's capability matches.
 */
package com.Pelnelio.Roots.network;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.capability.RaceCapability;
import com.Pelnelio.Roots.item.ModItems;
import com.Pelnelio.Roots.race.IRace;
import com.Pelnelio.Roots.race.JsonRace;
import com.mojang.datafixers.util.Pair;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.network.NetworkEvent;

public class SelectRacePacket {
    private final ResourceLocation raceId;

    public SelectRacePacket(ResourceLocation raceId) {
        this.raceId = raceId;
    }

    public static void encode(SelectRacePacket pkt, FriendlyByteBuf buf) {
        buf.m_130085_(pkt.raceId);
    }

    public static SelectRacePacket decode(FriendlyByteBuf buf) {
        return new SelectRacePacket(buf.m_130281_());
    }

    /**
     * Runs on the server thread through enqueueWork. A sender with no race takes the first one
     * freely; to change an existing race the sender must be in creative mode or hold a race scroll
     * in either hand, otherwise the request is ignored.
     */
    public static void handle(SelectRacePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(RaceRegistry.RACE_CAP).ifPresent((RaceCapability cap) -> {
                if (cap.hasRace() && !player.m_150110_().f_35937_ && !holdsRaceScroll(player)) return;
                IRace newRace = RaceRegistry.getRace(pkt.raceId);
                // An unknown race id leaves the stored race and its passives unchanged and sends
                // no sync.
                if (newRace == null) return;
                // Remove old race passives
                IRace oldRace = RaceRegistry.getRace(cap.getRaceId());
                // Passives of the previous race are removed before the new race's are applied at
                // the end, so the two sets never stack. A stored id with no registered race skips
                // the removal.
                if (oldRace != null) oldRace.removePassives(player);

                // Clear lingering status effects
                player.m_21195_(MobEffects.f_19605_);
                player.m_21195_(MobEffects.f_19612_);
                player.m_21195_(MobEffects.f_19608_);
                player.m_21195_(MobEffects.f_19607_);
                player.m_21195_(MobEffects.f_19596_);
                player.m_21195_(MobEffects.f_19600_);

                if (newRace != null) {
                    // The new id is stored before any teleport, so it stands even when no
                    // destination level is found.
                    cap.setRace(pkt.raceId);

                    // Consume the Scroll if not in creative mode
                    if (!player.m_150110_().f_35937_) {
                        ItemStack mainHand = player.m_21205_();
                        ItemStack offHand = player.m_21206_();

                        // The main hand is tried first and only one scroll is used, so a player
                        // holding scrolls in both hands loses one from the main hand.
                        if (!mainHand.m_41619_() && mainHand.m_150930_(ModItems.RACE_SCROLL.get())) {
                            mainHand.m_41774_(1);
                        } else if (!offHand.m_41619_() && offHand.m_150930_(ModItems.RACE_SCROLL.get())) {
                            offHand.m_41774_(1);
                        }
                    }

                    // Custom Dimension Teleportation & Spawning
                    if (newRace instanceof JsonRace jsonRace && jsonRace.getSpawnDimension() != null) {
                        String dimLocStr = jsonRace.getSpawnDimension();
                        ResourceLocation dimRes = ResourceLocation.m_135820_(dimLocStr);
                        // A dimension name that yields no location, or a level the server does not
                        // return, skips the move entirely; the race and its passives still apply.
                        if (dimRes != null) {
                            ResourceKey<Level> destinationKey = ResourceKey.m_135785_(Registries.f_256858_, dimRes);
                            ServerLevel destWorld = player.f_8924_.m_129880_(destinationKey);
                            if (destWorld != null) {
                                BlockPos pos = destWorld.m_220360_();
                                
                                // Locate the requested biome near the spawn point
                                if (jsonRace.getSpawnBiome() != null && !jsonRace.getSpawnBiome().isEmpty()) {
                                    ResourceLocation biomeRes = ResourceLocation.m_135820_(jsonRace.getSpawnBiome());
                                    if (biomeRes != null) {
                                        ResourceKey<Biome> biomeKey = ResourceKey.m_135785_(Registries.f_256952_, biomeRes);

                                        ChunkGenerator generator = destWorld.m_7726_().m_8481_();
                                        Climate.Sampler sampler = destWorld.m_7726_().m_214994_().m_224579_();

                                        // The biome search is centred on pos; a null result leaves
                                        // pos unchanged, and the column scan below then starts
                                        // from there.
                                        Pair<BlockPos, Holder<Biome>> biomeResult = generator.m_62218_().m_214004_(
                                                pos,
                                                1500,
                                                8,
                                                8,
                                                biome -> biome.m_203565_(biomeKey),
                                                sampler,
                                                destWorld
                                        );

                                        if (biomeResult != null) {
                                            pos = biomeResult.getFirst();
                                        }
                                    }
                                }

                                // -1 marks that no spot has been found, and each enclosing loop
                                // checks it so the search stops as soon as one is set.
                                int safeY = -1;
                                int minY = 30;
                                // The column is searched from y 120 down to 31, or from 115 in the
                                // Nether. Blocks above or below that range are never considered.
                                int maxY = destWorld.m_46472_() == Level.f_46429_ ? 115 : 120;

                                // Scan outward in expanding squares for a safe standing spot
                                for (int radius = 0; radius <= 16; radius += 2) {
                                    for (int x = -radius; x <= radius; x += 2) {
                                        for (int z = -radius; z <= radius; z += 2) {
                                            // Only check the perimeter of the expanding square
                                            if (Math.abs(x) != radius && Math.abs(z) != radius) continue;

                                            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(pos.m_123341_() + x, maxY, pos.m_123343_() + z);

                                            // Within a column, the first y from the top wins if
                                            // that position and the two above it all pass the same
                                            // block test and the floor below passes a state test
                                            // and is not the excluded block. So the highest
                                            // qualifying spot in the first qualifying column is
                                            // chosen.
                                            for (int y = maxY; y > minY; y--) {
                                                mutablePos.m_142448_(y);
                                                if (destWorld.m_46859_(mutablePos) &&
                                                    destWorld.m_46859_(mutablePos.m_7494_()) &&
                                                    destWorld.m_46859_(mutablePos.m_6630_(2))) {

                                                    BlockState floor = destWorld.m_8055_(mutablePos.m_7495_());
                                                    if (floor.m_60804_(destWorld, mutablePos.m_7495_())) {
                                                        if (!floor.m_60713_(Blocks.f_49991_)) {
                                                            safeY = y;
                                                            pos = mutablePos.m_7949_();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            if (safeY != -1) break;
                                        }
                                        if (safeY != -1) break;
                                    }
                                    if (safeY != -1) break;
                                }

                                // If no column qualifies, pos keeps the biome result or search
                                // start, including its y, and the player is placed there anyway.
                                // The 0.5 added to x and z centres the player on the block, and y
                                // is raised by 0.2.
                                player.m_8999_(destWorld, pos.m_123341_() + 0.5, pos.m_123342_() + 0.2, pos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                                player.f_19802_ = 60; // 3 seconds of invulnerability
                            }
                        }
                    }

                    // Passives are applied after any teleport, and the sync follows them, so the
                    // client learns the new id only once the server has finished the change.
                    newRace.applyPassives(player);
                    // Sync to client
                    PacketHandler.sendToClient(new SyncRacePacket(pkt.raceId), player);
                }
            });
        });
        // The packet is marked handled right away; the queued work runs later on the server
        // thread.
        ctx.get().setPacketHandled(true);
    }

    /**
     * True when either hand holds a non-empty race scroll stack. Only the permission check uses
     * this, while the consuming code repeats the same test inline.
     */
    private static boolean holdsRaceScroll(ServerPlayer player) {
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        return (!mainHand.m_41619_() && mainHand.m_150930_(ModItems.RACE_SCROLL.get()))
                || (!offHand.m_41619_() && offHand.m_150930_(ModItems.RACE_SCROLL.get()));
    }
}
