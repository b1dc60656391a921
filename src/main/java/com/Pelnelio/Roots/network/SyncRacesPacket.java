/*
 * Ships full race definitions to a client so it can register JSON races it lacks, including their
 * passive descriptions and passive entries. encode and decode must keep exactly the same field
 * order: id, name, description, dimension, biome, structure, strategy, multiplier and icon, then
 * each list preceded by an int count. Races the client's registry already knows are left
 * untouched.
 */
package com.Pelnelio.Roots.network;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.race.JsonPassive;
import com.Pelnelio.Roots.race.JsonRace;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class SyncRacesPacket {
    private final List<JsonRace> races;

    public SyncRacesPacket(List<JsonRace> races) {
        this.races = races;
    }

    public static void encode(SyncRacesPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.races.size());
        for (JsonRace race : pkt.races) {
            buf.m_130085_(race.getId());
            buf.m_130070_(race.getDisplayName());
            buf.m_130070_(race.getDescription());
            // Null spawn fields go out as empty strings, and decode turns any empty string back
            // into null, so an empty value and a missing one arrive the same.
            buf.m_130070_(race.getSpawnDimension() != null ? race.getSpawnDimension() : "");
            buf.m_130070_(race.getSpawnBiome() != null ? race.getSpawnBiome() : "");
            buf.m_130070_(race.getSpawnStructure() != null ? race.getSpawnStructure() : "");
            buf.m_130070_(race.getSpawnStrategy());
            buf.writeFloat(race.getDimensionMultiplier());
            buf.m_130070_(race.getIconId());
            
            List<String> descs = race.getPassiveDescriptions();
            buf.writeInt(descs.size());
            for (String d : descs) {
                buf.m_130070_(d);
            }
            
            // Write Passives
            List<JsonPassive> passives = race.getPassives();
            buf.writeInt(passives.size());
            for (JsonPassive p : passives) {
                buf.m_130070_(p.getType());
                buf.writeDouble(p.getValue());
                buf.m_130070_(p.getOperation());
            }
        }
    }

    public static SyncRacesPacket decode(FriendlyByteBuf buf) {
        // The count arrives as a plain int; a count of zero yields an empty list and registers
        // nothing.
        int count = buf.readInt();
        List<JsonRace> races = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ResourceLocation id = buf.m_130281_();
            String name = buf.m_130277_();
            String desc = buf.m_130277_();
            String dim = buf.m_130277_();
            String biome = buf.m_130277_();
            String struct = buf.m_130277_();
            String strategy = buf.m_130277_();
            float mult = buf.readFloat();
            String iconId = buf.m_130277_();
            
            int descCount = buf.readInt();
            List<String> passiveDescs = new ArrayList<>();
            for (int j = 0; j < descCount; j++) {
                passiveDescs.add(buf.m_130277_());
            }
            
            // Read Passives
            int passiveCount = buf.readInt();
            List<JsonPassive> passives = new ArrayList<>();
            for (int j = 0; j < passiveCount; j++) {
                String type = buf.m_130277_();
                double value = buf.readDouble();
                String op = buf.m_130277_();
                passives.add(new JsonPassive(type, value, op));
            }
            
            // The constructor takes structure before biome, the reverse of their wire order, so
            // struct is passed ahead of biome here even though it was read after it.
            races.add(new JsonRace(id, name, desc, passiveDescs, passives, iconId, dim.isEmpty() ? null : dim, struct.isEmpty() ? null : struct, biome.isEmpty() ? null : biome, strategy, mult));
        }
        return new SyncRacesPacket(races);
    }

    public static void handle(SyncRacesPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            for (JsonRace race : pkt.races) {
                // Only ids not yet registered are added, so a race the client already has keeps
                // its local definition even if the server's differs.
                if (RaceRegistry.getRace(race.getId()) == null) {
                    RaceRegistry.registerRace(race);
                }
            }
        });
        // Marked handled at once; the registration runs later as queued work.
        ctx.get().setPacketHandled(true);
    }
}
