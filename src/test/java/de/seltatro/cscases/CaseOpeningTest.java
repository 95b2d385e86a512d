/*
 * Drives whole case openings through the shared host: a player joins, places a case block and uses
 * a key on it, then clicks, escapes and ticks through the preview, opening and reward screens. The
 * server starts once for the class, with a gem case whose weight-0 dirt tier never rolls, so every
 * gem opening pays 3 diamonds. Each test places its case at a fresh x, because players and blocks
 * from earlier tests stay in the shared level.
 */
package de.seltatro.cscases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import de.seltatro.cscases.block.CaseBlockEntity;
import de.seltatro.cscases.client.screen.CaseOpeningScreen;
import de.seltatro.cscases.client.screen.CasePreviewScreen;
import de.seltatro.cscases.client.screen.CaseRewardScreen;
import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;
import de.seltatro.cscases.data.StackTemplate;
import de.seltatro.cscases.data.TierDefinition;
import de.seltatro.cscases.item.ModItems;
import de.seltatro.cscases.loot.CaseRoll;
import de.seltatro.cscases.network.ClaimRewardPacket;

import host.ExampleHost;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaseOpeningTest {
    private static final Identifier STARTER = Identifier.fromNamespaceAndPath("cs_cases", "starter_case");
    private static final Identifier GEM = Identifier.fromNamespaceAndPath("demo", "gem_case");
    /**
     * Grows by 20 on each placeCase, so the first case sits at x 20, the next at x 40, and so on.
     */
    private static int nextX;

    @TempDir
    static Path pack;

    private final ExampleHost host = ExampleHost.boot();
    private ServerPlayer player;
    private BlockPos pos;

    @BeforeAll
    static void startServer() throws Exception {
        ExampleHost.boot().startServer(List.of(Packs.writeCase(pack, "demo", "gem_case", """
                {"display_name": "Gem Case", "tiers": [
                  {"id": "never", "weight": 0, "color": "aaaaaa", "items": ["minecraft:dirt"]},
                  {"id": "gem", "weight": 2, "color": "55ffff", "items": [{"id": "minecraft:diamond", "count": 3}]}]}""")));
    }

    /** A new player beside a placed case block, holding two keys of the given case in slot 1. */
    private void placeCase(Identifier caseId, Identifier keyCaseId) {
        // The new player stands 2.5 blocks from the case, which slot 0 places on top of x, 64, 0,
        // giving x, 65, 0.
        int x = nextX += 20;
        player = host.join("P" + x, x + 0.5, 65, 2.5);
        player.getInventory().add(ExampleHost.stackFor(new ItemStack(ModItems.CASE_BLOCK_ITEM.get()), caseId));
        // The block item fills slot 0 and the two keys fill slot 1, which useItemOn selects by
        // number.
        player.getInventory().add(ExampleHost.stackFor(new ItemStack(ModItems.CASE_KEY.get()), keyCaseId).copyWithCount(2));
        host.useItemOn(player, 0, new BlockPos(x, 64, 0), Direction.UP);
        pos = new BlockPos(x, 65, 0);
    }

    private void openPreview(Identifier caseId) {
        placeCase(caseId, caseId);
        host.useItemOn(player, 1, pos, Direction.UP);
    }

    private void clickOpen() {
        host.click(Component.translatable("screen.cs_cases.preview.open").getString());
    }

    /**
     * The keys sit in slot 1, so this count falls by one on each successful open.
     */
    private int keys() {
        return player.getInventory().getItem(1).getCount();
    }

    private int diamonds() {
        int n = 0;
        for (int slot = 0; slot < 36; slot++) {
            ItemStack stack = player.getInventory().getItem(slot);
            // Sums diamonds over the 36 inventory slots; an id parsed without a namespace falls in
            // the minecraft namespace.
            if (!stack.isEmpty() && stack.getItem() == BuiltInRegistries.ITEM.getValue(Identifier.parse("diamond"))) n += stack.getCount();
        }
        return n;
    }

    private static List<String> texts(GuiGraphicsExtractor frame) {
        return frame.drawn.stream().filter(d -> d.kind().equals("text")).map(GuiGraphicsExtractor.Drawn::text).toList();
    }

    @Test
    void wrongKeyGivesTheMessageAndOpensNoMenu() {
        placeCase(STARTER, GEM);
        host.useItemOn(player, 1, pos, Direction.UP);

        // The wrong key is refused at the block itself, before any menu opens.
        assertEquals("This key does not fit this case.", player.messages.getLast().getString());
        assertNull(player.containerMenu);
        assertNull(host.minecraft.screen);
    }

    @Test
    void previewShowsEachTierPercentAndClosesOnCancelOrBeyondEightBlocks() {
        openPreview(STARTER);
        host.click(Component.translatable("screen.cs_cases.preview.cancel").getString());
        assertNull(player.containerMenu);
        assertNull(host.minecraft.screen);

        // Using the key again reopens the preview on the same block.
        host.useItemOn(player, 1, pos, Direction.UP);
        assertInstanceOf(CasePreviewScreen.class, host.minecraft.screen);
        // The starter case's three tiers show as 80, 15 and 5 percent, each to two decimals.
        assertTrue(texts(host.render(0, 0)).containsAll(
                List.of("common  -  80.00%", "rare  -  15.00%", "legendary  -  5.00%")));

        // At z 8.4 the menu survives a tick; at z 8.6 the menu and the client screen close, so the
        // reach limit lies between those two points.
        player.setPos(pos.getX() + 0.5, 65.5, 8.4);
        host.tick();
        assertNotNull(player.containerMenu);
        player.setPos(pos.getX() + 0.5, 65.5, 8.6);
        host.tick();
        assertNull(player.containerMenu);
        assertNull(host.minecraft.screen);
    }

    @Test
    void refusedOpensTakeNeitherKeyNorBlock() {
        openPreview(GEM);
        // From z 6 the open is refused, though the preview stays open out to about eight blocks,
        // and neither the key nor the block is taken.
        player.setPos(pos.getX() + 0.5, 65.5, 6);
        clickOpen();
        assertEquals(2, keys());
        assertNotNull(host.level.getBlockEntity(pos));

        player.setPos(pos.getX() + 0.5, 65, 2.5);
        // The emptied slot 0 takes a key of another case, and the hand switches to it.
        player.getInventory().add(ExampleHost.stackFor(new ItemStack(ModItems.CASE_KEY.get()), STARTER));
        player.getInventory().selected = 0;
        clickOpen();
        assertEquals("Wrong key.", player.messages.getLast().getString());

        // A new player and case; the block is removed after the preview opens, so Open fails with
        // "Case is gone." and both keys remain.
        openPreview(GEM);
        host.level.removeBlock(pos, false);
        clickOpen();
        assertEquals("Case is gone.", player.messages.getLast().getString());
        assertEquals(2, keys());
        assertNull(host.minecraft.screen);
    }

    @Test
    void goodOpenTakesOneKeyAndTheBlockAndTheClaimPaysOnce() {
        openPreview(GEM);
        clickOpen();
        assertEquals(1, keys());
        // Opening takes the block along with the key.
        assertNull(host.level.getBlockState(pos));
        assertNull(host.level.getBlockEntity(pos));
        assertInstanceOf(CaseOpeningScreen.class, host.minecraft.screen);

        // Esc on the opening screen skips ahead to the reward screen rather than closing.
        host.pressEscape();
        assertInstanceOf(CaseRewardScreen.class, host.minecraft.screen);
        // The backdrop goes down first, so the Claim button stays on top of it.
        assertEquals(0xD0000000, host.render(0, 0).drawn.getFirst().color());
        host.click(Component.translatable("screen.cs_cases.reward.claim").getString());
        assertEquals(3, diamonds());
        assertNull(host.minecraft.screen);
        // A second claim packet after the screen has closed pays nothing, so the reward is handed
        // out only once.
        ClaimRewardPacket.send(false);
        assertEquals(3, diamonds());
    }

    @Test
    void escOnTheRewardScreenDropsTheRewardAtTheFeet() {
        openPreview(GEM);
        clickOpen();
        int dropped = host.level.drops.size();
        // The first Esc skips the reel; the second leaves the reward screen without claiming.
        host.pressEscape();
        host.pressEscape();
        assertEquals(0, diamonds());
        // The reward goes to the level as exactly one new drop instead of into the inventory.
        assertEquals(dropped + 1, host.level.drops.size());
        assertEquals("3 Diamond", host.level.drops.getLast().toString());
    }

    @Test
    void openingReelStopsOnTheRewardThenHandsOverToTheRewardScreen() throws InterruptedException {
        openPreview(STARTER);
        clickOpen();
        var opening = host.minecraft.screen;
        GuiGraphicsExtractor last = null;
        // Waits in real time for the reel to end, keeping the last frame drawn before the switch.
        while (host.minecraft.screen == opening) {
            last = host.render(0, 0);
            Thread.sleep(20);
        }
        assertInstanceOf(CaseRewardScreen.class, host.minecraft.screen);
        List<String> rewardTexts = texts(host.render(0, 0));
        // The last frame of the reel: the cell under the indicator and the name below it are the reward.
        String centred = last.drawn.stream().filter(d -> d.kind().equals("item") && d.x() == 232).findFirst().orElseThrow().text();
        String name = rewardTexts.get(rewardTexts.size() - 2);
        // Item draws read as count then name, like "1 Stone", so the centred cell must end with
        // the reward's name.
        assertTrue(centred.endsWith(" " + name), centred + " / " + name);
        assertTrue(texts(last).contains(name));
        // The reveal sound has played on the client player by the time the reward screen shows.
        assertTrue(host.minecraft.player.playedSounds.contains(Identifier.fromNamespaceAndPath("cs_cases", "case_reveal")));
    }

    @Test
    void reelHoldsTheRewardAtItsIndexAndZeroWeightTiersNeverRoll() {
        CaseDefinition gem = CaseRegistry.get(GEM);
        RandomSource random = RandomSource.create();
        // Over 2000 rolls only the weight-2 gem tier comes up, never the weight-0 tier.
        for (int i = 0; i < 2000; i++) assertEquals("gem", CaseRoll.rollTier(gem, random).id());

        ItemStack reward = new StackTemplate(BuiltInRegistries.ITEM.getValue(Identifier.parse("stone")), 1, DataComponentPatch.EMPTY).toStack();
        // Asks for an 80-cell reel with the stone reward at index 64 and the color 0x123456 there.
        CaseRoll.GeneratedReel reel = CaseRoll.generateReel(gem, reward, 0x123456, 80, 64, random);
        assertEquals(80, reel.items().size());
        assertEquals("1 Stone", reel.items().get(64).toString());
        assertEquals(0x123456, reel.tierColors()[64]);
        // Stone appears exactly once because no gem tier holds stone, so the reward cell is the
        // only stone cell.
        assertEquals(1, reel.items().stream().filter(s -> s.toString().equals("1 Stone")).count());

        TierDefinition only = new TierDefinition("zero", 0, 0, gem.tiers().getLast().items());
        // A case whose only tier has zero weight still rolls that tier.
        assertEquals("zero", CaseRoll.rollTier(new CaseDefinition("Zero", List.of(only)), random).id());
    }

    @Test
    void caseBlockKeepsItsIdThroughAChunkReloadAndABadIdLoadsAsNone() {
        placeCase(GEM, GEM);
        BlockEntity before = host.level.getBlockEntity(pos);
        // The reload builds a new block entity from saved data, and the case id survives it.
        host.level.reloadChunk();
        CaseBlockEntity after = (CaseBlockEntity) host.level.getBlockEntity(pos);
        assertFalse(before == after);
        assertEquals(GEM, after.getCaseId());

        // Loading JSON whose case_id is not a valid identifier gives an entity with a null case id
        // rather than an exception.
        CaseBlockEntity bad = (CaseBlockEntity) BlockEntity.loadStatic(pos, host.level.getBlockState(pos), JsonParser.parseString(
                "{\"id\": \"cs_cases:case_block_entity\", \"case_id\": \"Not A Valid:Id!\"}").getAsJsonObject());
        assertNull(bad.getCaseId());
    }
}
