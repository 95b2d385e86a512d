/*
 * Tests case loading end to end through the shared host: each test writes case JSON into its own
 * temporary pack, restarts the server over it and reads CaseRegistry. startServer reruns every
 * reload listener, so each test sees only the mod's starter case plus the files in its own pack,
 * whatever earlier tests loaded.
 */
package de.seltatro.cscases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.CaseRegistry;
import de.seltatro.cscases.data.StackTemplate;
import de.seltatro.cscases.item.ModCreativeTab;
import de.seltatro.cscases.item.ModDataComponents;
import de.seltatro.cscases.item.ModItems;

import host.ExampleHost;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaseDataTest {
    private static final Identifier STARTER = Identifier.fromNamespaceAndPath("cs_cases", "starter_case");
    private static final Identifier GEM = Identifier.fromNamespaceAndPath("demo", "gem_case");
    /**
     * The color mixes upper and lower case, and the one item uses the object form with count and
     * components.
     */
    private static final String GEM_JSON = """
            {"display_name": "Gem Case", "tiers": [{"id": "t", "weight": 1, "color": "55FFff", "items": [
              {"id": "cs_cases:case_key", "count": 2, "components": {"cs_cases:case_id": "demo:gem_case"}}]}]}""";

    /**
     * Every test instance shares the one booted host.
     */
    private final ExampleHost host = ExampleHost.boot();

    /**
     * A fresh folder for each test method, because the field belongs to the instance.
     */
    @TempDir
    Path pack;

    /**
     * weight and items are spliced in without quotes, so callers pass raw JSON fragments such as
     * "\"minecraft:dirt\"" for one plain item id.
     */
    private static String oneTier(String weight, String color, String items) {
        return "{\"display_name\": \"Bad\", \"tiers\": [{\"id\": \"t\", \"weight\": " + weight
                + ", \"color\": \"" + color + "\", \"items\": [" + items + "]}]}";
    }

    @Test
    void loadsDatapackCasesInBothStackForms() throws Exception {
        host.startServer(List.of(Packs.writeCase(pack, "demo", "gem_case", GEM_JSON)));

        assertEquals(Set.of(STARTER, GEM), CaseRegistry.all().keySet());
        List<StackTemplate> common = CaseRegistry.get(STARTER).tiers().getFirst().items();
        assertEquals("1 Stone", common.get(0).toStack().toString());
        assertEquals("8 Iron Ingot", common.get(2).toStack().toString());
        ItemStack key = CaseRegistry.get(GEM).tiers().getFirst().items().getFirst().toStack();
        assertEquals(2, key.getCount());
        assertEquals(GEM, key.get(ModDataComponents.CASE_ID.get()));
        // "55FFff" is read without regard to case, giving 0x55FFFF.
        assertEquals(0x55FFFF, CaseRegistry.get(GEM).tiers().getFirst().color());
    }

    @Test
    void skipsEveryBrokenFileAndLoadsTheRest() throws Exception {
        Packs.writeCase(pack, "demo", "gem_case", GEM_JSON);
        // Each bad file breaks one rule: no tiers, an empty item list, a color with a leading #,
        // an item id missing from this registry, a count of 0 or 100, a negative weight, or
        // truncated JSON.
        Packs.writeCase(pack, "bad", "no_tiers", "{\"display_name\": \"Bad\", \"tiers\": []}");
        Packs.writeCase(pack, "bad", "no_items", oneTier("1", "ffffff", ""));
        Packs.writeCase(pack, "bad", "colour", oneTier("1", "#ffffff", "\"minecraft:dirt\""));
        Packs.writeCase(pack, "bad", "unknown_item", oneTier("1", "ffffff", "\"minecraft:bedrock\""));
        Packs.writeCase(pack, "bad", "count_zero", oneTier("1", "ffffff", "{\"id\": \"minecraft:dirt\", \"count\": 0}"));
        Packs.writeCase(pack, "bad", "count_100", oneTier("1", "ffffff", "{\"id\": \"minecraft:dirt\", \"count\": 100}"));
        Packs.writeCase(pack, "bad", "negative_weight", oneTier("-1", "ffffff", "\"minecraft:dirt\""));
        Packs.writeCase(pack, "bad", "not_json", "{\"display_name\": ");

        host.startServer(List.of(pack));

        // Only the gem file loads beside the starter case, so a broken file does not stop the
        // others from loading.
        assertEquals(Set.of(STARTER, GEM), CaseRegistry.all().keySet());
    }

    @Test
    void joinSyncCrossesThePacketCodecAndReplacesTheClientRegistry() throws Exception {
        host.startServer(List.of(Packs.writeCase(pack, "demo", "gem_case", GEM_JSON)));
        // Client and integrated server share one registry; the client's copy is decoded anew.
        Map<Identifier, CaseDefinition> server = CaseRegistry.all();

        host.join("Syncer", 0, 0, 0);

        // Equal contents but a different GEM object after the join show that the client holds a
        // decoded copy, not the same instance.
        assertEquals(server, CaseRegistry.all());
        assertNotSame(server.get(GEM), CaseRegistry.get(GEM));
    }

    @Test
    void tabHoldsKeyAndBlockPerCaseWithTooltips() throws Exception {
        host.startServer(List.of(Packs.writeCase(pack, "demo", "gem_case", GEM_JSON)));

        var tab = ModCreativeTab.CS_CASES_TAB.get();
        // The tab's icon is the starter case's block.
        assertEquals(List.of("Case", "Starter Case"), lines(tab.getIconItem()));
        List<List<String>> shown = tab.getDisplayItems().stream().map(CaseDataTest::lines).toList();
        assertEquals(4, shown.size());
        for (List<String> expected : List.of(List.of("Case Key", "Opens: Starter Case"), List.of("Case", "Starter Case"),
                List.of("Case Key", "Opens: Gem Case"), List.of("Case", "Gem Case"))) {
            // Each key and block pair must appear exactly once, one pair per loaded case.
            assertEquals(1, shown.stream().filter(expected::equals).count(), expected.toString());
        }

        Identifier unknown = Identifier.fromNamespaceAndPath("demo", "gone");
        // An id with no registered case still gets tooltips, which show the raw id where a display
        // name would go.
        assertEquals(List.of("Case Key", "Opens: demo:gone"), lines(ExampleHost.stackFor(new ItemStack(ModItems.CASE_KEY.get()), unknown)));
        assertEquals(List.of("Case", "demo:gone"), lines(ExampleHost.stackFor(new ItemStack(ModItems.CASE_BLOCK_ITEM.get()), unknown)));
        assertNull(CaseRegistry.get(unknown));
    }

    private static List<String> lines(ItemStack stack) {
        return stack.getTooltipLines().stream().map(Component::getString).toList();
    }
}
