// The host's part, played on the stand-in in stubs/ (not Minecraft): loads the Roots mod the way
// Forge would, joins one survival player and prints what the mod did. The tests use the same set-up.

import com.Pelnelio.Roots.RaceEventHandler;
import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.Roots;
import com.Pelnelio.Roots.client.ClientRaceEventHandler;
import com.Pelnelio.Roots.race.IRace;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class RootsExample {
    /**
     * The context, server and both levels are shared by every call here and by the tests, so state
     * left on them, such as placed blocks or the day and rain flags, carries over between calls in
     * one run.
     */
    public static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final ServerLevel OVERWORLD = new ServerLevel(SERVER, Level.f_46428_);
    public static final ServerLevel NETHER = new ServerLevel(SERVER, Level.f_46429_);

    /** Arguments: the game folder (default run) and the race to choose (default roots:human). */
    public static void main(String[] args) {
        // With no arguments the game folder is "run"; start must come before join, as join relies
        // on the levels and the subscribers that start registers.
        start(Path.of(args.length > 0 ? args[0] : "run"));
        // The id is looked up only after start, since the registry holds races only once setup has
        // run.
        String raceId = args.length > 1 ? args[1] : "roots:human";
        Minecraft mc = Minecraft.m_91087_();

        ServerPlayer player = join(null);
        // f_91080_ is the client's open screen; join closes it before posting the login events, so
        // a value here was opened by those events.
        if (mc.f_91080_ == null) {
            System.out.println("No screen opened.");
        } else {
            // getRace gives null for an unknown id, and choose then pages through all races and
            // reports that nothing was selected.
            choose(RaceRegistry.getRace(ResourceLocation.m_135820_(raceId)), raceId);
        }

        for (int i = 0; i < 100; i++) player.m_8119_();
        // The client race is read from mc.f_91074_, the LocalPlayer join built, to show whether
        // the choice also reached the client copy; speed is printed to three decimals.
        System.out.println("After 100 ticks in the sun: race " + race(player) + " (client " + race(mc.f_91074_) + ")"
                + ", max health " + player.m_21051_(Attributes.f_22276_).m_22135_()
                + ", speed " + String.format("%.3f", player.m_21051_(Attributes.f_22279_).m_22135_())
                + ", effects " + effects(player) + ", fire ticks " + player.m_20094_()
                + ", inventory " + player.m_150109_().f_35974_);

        // leave posts SaveToFile and returns the saved tag, and join loads it into a new
        // ServerPlayer, so the second line shows what a rejoin keeps, not what stayed in memory.
        ServerPlayer back = join(leave(player));
        System.out.println("Back after leaving: race " + race(back) + " (client " + race(mc.f_91074_) + ")"
                + ", " + (mc.f_91080_ == null ? "no screen opened" : "a screen opened"));
    }

    /** Sets the game folder, builds the levels, constructs the mod, registers its subscribers and runs setup. */
    public static void start(Path gameDir) {
        // Paths resolve under gameDir, so race files written into its config/roots/races before
        // this call are the ones setup sees.
        FMLPaths.loadAbsolutePaths(gameDir);
        OVERWORLD.m_8733_(new BlockPos(0, 64, 0), 0);
        // Lays a 33 by 33 floor at y 63, x and z from -16 to 16, under the spawn players are put
        // at; positions outside it have no floor unless placed.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) OVERWORLD.m_46597_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_());
        }

        // The mod is constructed with the shared context before any event is posted, as a loader
        // does.
        new Roots(CONTEXT);
        // Registers each class on the bus its EventBusSubscriber annotation names: MOD goes to the
        // context's mod bus, any other to the global Forge bus; a class without the annotation
        // would make getAnnotation return null and this loop throw.
        for (Class<?> type : List.of(RaceEventHandler.class, ClientRaceEventHandler.class, Roots.ClientEvents.class)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? CONTEXT.getModEventBus() : MinecraftForge.EVENT_BUS).register(type);
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        CONTEXT.getModEventBus().post(setup);
        // Work queued with enqueueWork during the event only runs here, so the races it registers
        // exist only after this call.
        setup.runQueuedWork();
        // Client setup comes last, after common setup's queued work is done.
        CONTEXT.getModEventBus().post(new FMLClientSetupEvent());
    }

    /** Joins a survival player at the spawn, loaded from saved data when given, with its client connected. */
    public static ServerPlayer join(CompoundTag saved) {
        // Each call makes a new ServerPlayer in the shared overworld; earlier players stay in
        // memory.
        ServerPlayer player = new ServerPlayer(SERVER, OVERWORLD);
        player.m_6034_(0.5, 64, 0.5);
        // Saved data goes onto the player before any event is posted, so the load and login
        // listeners see the restored state.
        if (saved != null) player.m_20258_(saved);
        Minecraft mc = Minecraft.m_91087_();
        // The client player is replaced by one over a client-side level, flagged true, linked to
        // the new server player, so client reads go to mc.f_91074_.
        mc.f_91074_ = new LocalPlayer(new Level(Level.f_46428_, true), player);
        // Closing any screen first means a screen seen after join was opened by this join's
        // events.
        mc.m_91152_(null);
        // LoadFromFile goes first, then PlayerLoggedInEvent, then the client's LoggingIn, so saved
        // data is in place before the login handlers run.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(player));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.f_91074_));
        // The client is ticked twice after the events, before callers look at the screen or the
        // client race.
        mc.tick();
        mc.tick();
        return player;
    }

    /** The player leaves: SaveToFile, then its data is saved. */
    public static CompoundTag leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player));
        // The tag is written after SaveToFile, so anything the mod's listener stores during that
        // event is part of it.
        return player.m_20240_(new CompoundTag());
    }

    /** Renders the open screen once: the text it drew, formatting codes removed. */
    public static List<String> render() {
        List<String> shown = new ArrayList<>();
        // "§." removes each section sign with the character after it, so "§6Pasivas:" becomes
        // "Pasivas:".
        for (GuiGraphics.Text t : draw()) shown.add(t.text().replaceAll("§.", ""));
        return shown;
    }

    /** Clicks the open screen where it drew the text; false when it drew no such text. */
    public static boolean click(String text) {
        for (GuiGraphics.Text t : draw()) {
            // Clicks the first matching text at its own drawn x and y with button 0 and returns
            // what the screen's click handler returns; a screen must be open, as draw reads it.
            if (t.text().replaceAll("§.", "").equals(text)) return Minecraft.m_91087_().f_91080_.m_6375_(t.x(), t.y(), 0);
        }
        return false;
    }

    /**
     * Gives "none" when the capability is absent or holds no race, otherwise the race id; the
     * one-element array lets the lambda set the result.
     */
    public static String race(Player player) {
        String[] race = { "none" };
        player.getCapability(RaceRegistry.RACE_CAP).ifPresent(cap -> {
            if (cap.hasRace()) race[0] = cap.getRaceId().toString();
        });
        return race[0];
    }

    private static List<GuiGraphics.Text> draw() {
        GuiGraphics g = new GuiGraphics();
        // Renders at mouse (0, 0) into a fresh GuiGraphics and returns the texts it recorded.
        Minecraft.m_91087_().f_91080_.m_88315_(g, 0, 0, 0);
        return g.texts;
    }

    /** Arrows through the screen until it shows the race, then selects it. */
    private static void choose(IRace race, String raceId) {
        // With n races this renders n + 1 times, so every page is seen even when the wanted race
        // comes last; ">" is clicked after each miss, and with 3 races that is 4 renders.
        for (int i = 0; i <= RaceRegistry.getAllRaces().size(); i++) {
            List<String> shown = render();
            System.out.println("Screen shows: " + String.join(" | ", shown));
            // A null race never matches, so every page is shown and the closing message is
            // printed.
            if (race != null && shown.contains(race.getDisplayName())) {
                click("Seleccionar");
                System.out.println("Clicked Seleccionar on " + race.getDisplayName() + ".");
                return;
            }
            click(">");
        }
        System.out.println("The screen never showed " + raceId + "; nothing selected.");
    }

    /**
     * Lists each registered effect the player has as its id and the number m_19564_ gives, in the
     * registry's key order.
     */
    private static List<String> effects(Player player) {
        List<String> effects = new ArrayList<>();
        for (ResourceLocation id : ForgeRegistries.MOB_EFFECTS.getKeys()) {
            MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
            if (player.m_21023_(effect)) effects.add(id + " " + player.m_21124_(effect).m_19564_());
        }
        return effects;
    }
}
