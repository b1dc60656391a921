package com.Pelnelio.Roots.race;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Interfaz base para todas las razas del mod.
 * Implementada por clases Java internas y por JsonRace (data-driven).
 */
public interface IRace {

    /**
     * Identifier of the race; JsonRace and JsonPassive derive attribute modifier UUIDs and names
     * from it, so changing it orphans modifiers already saved on players.
     */
    ResourceLocation getId();
    String getDisplayName();
    String getDescription();
    /**
     * Display text only; it is not checked against the passives a race actually applies, so the
     * two lists can drift apart.
     */
    List<String> getPassiveDescriptions();
    ItemStack getIcon();

    /**
     * Aplica todos los efectos pasivos al jugador al adquirir la raza.
     * Para JsonRace, itera su lista de JsonPassive y llama a sus implementaciones.
     */
    void applyPassives(Player player);

    /**
     * Limpia todos los efectos pasivos al abandonar la raza.
     */
    void removePassives(Player player);

    // -------------------------------------------------------------------------
    // Acceso granular a pasivos
    // -------------------------------------------------------------------------

    /**
     * Devuelve true si esta raza tiene un pasivo del tipo indicado.
     * Por defecto false — JsonRace lo implementa leyendo su lista de JsonPassive.
     */
    default boolean hasPassiveType(String type) { return false; }

    /**
     * Devuelve el amplifier del pasivo indicado (valor cast a int).
     * Por defecto 0 — JsonRace lo implementa leyendo su lista de JsonPassive.
     */
    default int getPassiveAmplifier(String type) { return 0; }
}
