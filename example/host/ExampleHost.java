/*
 * Builds one shared host, feeds the mod its registration and setup events in a fixed order, and
 * lets callers start a server, join players and drive screens by hand. startServer must run before
 * reload, because startServer is what collects the reload listeners; before it the listener map is
 * empty, so a reload only resyncs players. join links a server player to a client player and syncs
 * the case data to it. Every later step (useItemOn, tick, render, click, pressEscape) works on the
 * shared level and on the client's current screen. main chains these calls into one scripted
 * opening and prints what each screen draws.
 */
package host;

import de.seltatro.cscases.CSCases;
import de.seltatro.cscases.CSCasesClient;
import de.seltatro.cscases.block.CaseBlockEntity;
import de.seltatro.cscases.item.ModCreativeTab;
import de.seltatro.cscases.item.ModDataComponents;
import de.seltatro.cscases.item.ModItems;
import de.seltatro.cscases.network.ModPackets;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's part, as FML and the game would play it and no more: loads the mod on a physical
 * client with its integrated server, starts the server over the mod's data and the datapack
 * folders named on the command line, joins a player and plays one case opening.
 */
public final class ExampleHost {
    /**
     * Set once by boot and never cleared, so main and every test in one JVM see the same
     * registries, level and players.
     */
    private static ExampleHost instance;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container = new ModContainer(CSCases.MODID);
    public final Minecraft minecraft = new Minecraft(new User("Dev"));
    public final ServerLevel level = new ServerLevel();
    /**
     * The client side's level, kept apart from the server's level; every LocalPlayer made by join
     * lives in it.
     */
    private final Level clientLevel = new Level(true);
    /**
     * Nothing removes players from this list, so reload and tick also reach players joined by
     * earlier callers.
     */
    private final List<ServerPlayer> players = new ArrayList<>();
    private List<Path> datapacks = List.of();
    /**
     * Stays empty until startServer asks the game bus for listeners.
     */
    private Map<Identifier, SimpleJsonResourceReloadListener<?>> reloadListeners = Map.of();

    /** The game loads its mods once, so every caller in one JVM shares this host. */
    public static synchronized ExampleHost boot() {
        // synchronized together with the null check keeps two first callers from building two
        // hosts and registering everything twice.
        if (instance == null) instance = new ExampleHost();
        return instance;
    }

    private ExampleHost() {
        // The mod's constructors subscribe to modBus here, before any event is posted; an event
        // posted earlier would find no handlers.
        new CSCases(modBus, container);
        new CSCasesClient(container);
        // Registering the classes hooks up their static handlers, so they receive the payload,
        // setup and screen events posted below.
        modBus.register(ModPackets.class);
        modBus.register(CSCasesClient.class);
        // Data components come before items: CaseKeyItem's constructor reads CASE_ID.
        for (var registry : List.of(BuiltInRegistries.DATA_COMPONENT_TYPE, BuiltInRegistries.BLOCK,
                BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU,
                BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            // One RegisterEvent per registry, posted in list order, so entries of an earlier
            // registry already exist when a later registry's constructors run.
            modBus.post(new RegisterEvent(registry));
        }
        // Setup follows registration so handlers can read registered entries; payload handlers and
        // menu screens are registered last.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
    }

    /** What the mod list's config button does. */
    public void openConfigScreen() {
        // orElseThrow fails with NoSuchElementException if the mod registered no config screen
        // factory; the null argument is the parent screen.
        minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null));
    }

    public void startServer(List<Path> datapacks) throws URISyntaxException {
        this.datapacks = datapacks;
        // Listeners are gathered anew on each start, so a second startServer replaces the earlier
        // set rather than adding to it.
        reloadListeners = NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent()).getListeners();
        runReloadListeners();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** What /reload does: every listener runs again, then every player gets the data. */
    public void reload() throws URISyntaxException {
        runReloadListeners();
        // Unlike join, this syncs a copy of the whole player list, so the event holds a snapshot.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.copyOf(players)));
    }

    private void runReloadListeners() throws URISyntaxException {
        List<Path> packs = new ArrayList<>();
        // The mod's own resources are its first pack.
        packs.add(Path.of(CSCases.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        // The given datapacks follow the mod's own pack, in the order given.
        packs.addAll(datapacks);
        ResourceManager manager = new ResourceManager(packs);
        // Every listener reads the same manager over the same pack list.
        reloadListeners.values().forEach(listener -> listener.reload(manager));
    }

    /** Joins a player at the given position; the client's player becomes this one. */
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(name, level);
        LocalPlayer client = new LocalPlayer(name, clientLevel);
        // The two players point at each other, joining the server and client sides of one person.
        player.peer = client;
        client.peer = player;
        player.setPos(x, y, z);
        // The client's player becomes the newest joiner, so later screens and playedSounds belong
        // to that player.
        minecraft.player = client;
        // Clears any screen left open by an earlier player.
        minecraft.setScreen(null);
        players.add(player);
        // Only the joiner is synced; CaseDataTest shows that this replaces the client's case
        // registry with a decoded copy.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(List.of(player)));
        return player;
    }

    /**
     * Writes the case id onto the given stack and returns that same stack, so a new ItemStack can
     * be built and tagged in one expression.
     */
    public static ItemStack stackFor(ItemStack stack, Identifier caseId) {
        stack.set(ModDataComponents.CASE_ID.get(), caseId);
        return stack;
    }

    /** A right-click with the item in the given hotbar slot on a face of the block at pos. */
    public InteractionResult useItemOn(ServerPlayer player, int slot, BlockPos pos, Direction face) {
        // Selecting the slot makes getMainHandItem return that slot's stack; main and the tests
        // add the case block first and the keys second, then use slot 0 to place and slot 1 to
        // open.
        player.getInventory().selected = slot;
        ItemStack stack = player.getMainHandItem();
        return stack.getItem().useOn(new UseOnContext(player, stack, pos, face));
    }

    public void tick() {
        // Ticking players is what lets open menus check distance; the preview closes on the tick
        // after its player moves beyond eight blocks.
        players.forEach(ServerPlayer::tick);
    }

    public GuiGraphicsExtractor render(int mouseX, int mouseY) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // A screen must be open, as minecraft.screen is used without a check; the partial tick is
        // always 0.
        minecraft.screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        return graphics;
    }

    public void pressEscape() {
        Screen screen = minecraft.screen;
        // With no screen, or a screen that refuses Esc, this does nothing.
        if (screen != null && screen.shouldCloseOnEsc()) screen.onClose();
    }

    public void click(String label) {
        // Presses the first child whose message text equals label, comparing translated text, so
        // callers pass getString of the translatable key.
        minecraft.screen.children().stream().filter(b -> b.getMessage().getString().equals(label)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No button " + label)).onPress();
    }

    private static void print(GuiGraphicsExtractor graphics) {
        for (var d : graphics.drawn) {
            // Fills and outlines are skipped, so only text, items and other kinds are listed.
            if (!d.kind().equals("fill") && !d.kind().equals("outline")) {
                // The color is masked to its low 24 bits, which drops alpha: 0xD0000000 prints as
                // #000000.
                System.out.printf("    %-4s %-40s at %3d,%3d  #%06X%n", d.kind(), d.text(), d.x(), d.y(), d.color() & 0xFFFFFF);
            }
        }
        if (graphics.tooltip != null) System.out.println("    tooltip: " + graphics.tooltip);
    }

    /** Usage: [--case namespace:path] [datapack folder ...] */
    public static void main(String[] args) throws Exception {
        // Set before boot so the simple logger picks these properties up when it starts, sending
        // log lines to standard output between the printed sections.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.showShortLogName", "true");
        Identifier caseId = Identifier.fromNamespaceAndPath(CSCases.MODID, "starter_case");
        List<Path> packs = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // "--case" consumes the next argument as the case id; every other argument is a
            // datapack folder.
            if (args[i].equals("--case")) caseId = Identifier.parse(args[++i]);
            else packs.add(Path.of(args[i]));
        }

        System.out.println("== Loading the mod");
        ExampleHost host = boot();
        System.out.println("== The mod list's config screen");
        host.openConfigScreen();
        print(host.render(0, 0));
        host.minecraft.setScreen(null);

        System.out.println("== Starting the server with datapacks " + packs);
        host.startServer(packs);
        // The player stands at 0.5, 65, 2.5, about 2.5 blocks from the case that will sit at 0,
        // 65, 0.
        ServerPlayer player = host.join("Dev", 0.5, 65, 2.5);

        System.out.println("== Creative tab '" + ModCreativeTab.CS_CASES_TAB.get().getDisplayName() + "', icon "
                + ModCreativeTab.CS_CASES_TAB.get().getIconItem().getTooltipLines());
        for (ItemStack stack : ModCreativeTab.CS_CASES_TAB.get().getDisplayItems()) {
            System.out.println("    " + stack.getTooltipLines());
        }

        System.out.println("== /reload");
        host.reload();

        System.out.println("== Opening " + caseId);
        // The block item goes in first and two keys of the same case second, matching the slots 0
        // and 1 used below.
        player.getInventory().add(stackFor(new ItemStack(ModItems.CASE_BLOCK_ITEM.get()), caseId));
        ItemStack keys = stackFor(new ItemStack(ModItems.CASE_KEY.get()), caseId);
        player.getInventory().add(keys.copyWithCount(2));
        BlockPos ground = new BlockPos(0, 64, 0);
        // Using slot 0 on the top face of 0, 64, 0 places the block one above, which casePos
        // recomputes.
        host.useItemOn(player, 0, ground, Direction.UP);
        BlockPos casePos = ground.relative(Direction.UP);
        System.out.println("Placed a case block at " + casePos + " holding "
                + ((CaseBlockEntity) host.level.getBlockEntity(casePos)).getCaseId());
        host.useItemOn(player, 1, casePos, Direction.UP);
        // A key that does not fit opens no screen, so the run ends here.
        if (host.minecraft.screen == null) return;

        System.out.println("== Preview, the mouse over the first item");
        // The point works out to 132, 69: 240 - 128 + 12 + 8 and 135 - 110 + 36 + 8.
        print(host.render(240 - 128 + 12 + 8, 135 - 110 + 36 + 8));
        host.click(Component.translatable("screen.cs_cases.preview.open").getString());

        System.out.println("== Opening screen, every half second");
        Screen opening = host.minecraft.screen;
        long start = System.currentTimeMillis();
        long nextPrint = 0;
        // Renders about every 16 ms until the opening screen hands over to another screen.
        while (host.minecraft.screen == opening) {
            GuiGraphicsExtractor frame = host.render(0, 0);
            long elapsed = System.currentTimeMillis() - start;
            // nextPrint starts at 0, so the first frame prints; after that a frame prints about
            // every 500 ms, and the last frame always prints once the screen has changed.
            if (elapsed >= nextPrint || host.minecraft.screen != opening) {
                nextPrint += 500;
                System.out.println("  at " + elapsed + " ms:");
                // The cell under the indicator, and any text.
                frame.drawn.stream().filter(d -> d.kind().equals("text") || d.kind().equals("item") && d.x() > 216 && d.x() <= 248)
                        .forEach(d -> System.out.printf("    %-4s %-30s #%06X%n", d.kind(), d.text(), d.color() & 0xFFFFFF));
                // Sounds are grouped by id, in first-played order and with counts, then cleared,
                // so each print lists only the sounds played since the previous one.
                List<Identifier> sounds = host.minecraft.player.playedSounds;
                if (!sounds.isEmpty()) System.out.println("    sounds " + sounds.stream().collect(
                        Collectors.groupingBy(id -> id, LinkedHashMap::new, Collectors.counting())));
                sounds.clear();
            }
            Thread.sleep(16);
        }

        System.out.println("== Reward screen");
        print(host.render(0, 0));
        host.click(Component.translatable("screen.cs_cases.reward.claim").getString());

        System.out.println("== Inventory");
        // Slots 0 to 35 are the hotbar and the main inventory.
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            if (!stack.isEmpty()) System.out.println("    slot " + slot + ": " + stack.getTooltipLines() + " x" + stack.getCount());
        }
    }
}
