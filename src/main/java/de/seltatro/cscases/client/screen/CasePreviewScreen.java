/*
 * Container screen for CasePreviewMenu that lists the case's tiers. Each tier shows its share of
 * the total weight as a percentage and a row of its item icons with hover tooltips. The Open
 * button sends OpenCasePacket with the menu's block position and does not close the screen itself;
 * Cancel closes the container.
 */
package de.seltatro.cscases.client.screen;

import de.seltatro.cscases.data.CaseDefinition;
import de.seltatro.cscases.data.StackTemplate;
import de.seltatro.cscases.data.TierDefinition;
import de.seltatro.cscases.menu.CasePreviewMenu;
import de.seltatro.cscases.network.OpenCasePacket;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Shows every tier of a case with its weight percentage and its item stacks,
 * and two buttons (Open / Cancel).
 */
public class CasePreviewScreen extends AbstractContainerScreen<CasePreviewMenu> {
    private static final int WIDTH = 256;
    private static final int HEIGHT = 220;
    private static final int TIER_ROW_HEIGHT = 32;
    private static final int ITEM_STEP = 18;

    public CasePreviewScreen(CasePreviewMenu menu, Inventory inv, Component title) {
        // The panel is 256 by 220 pixels, and the base class centres it through leftPos and
        // topPos.
        super(menu, inv, title, WIDTH, HEIGHT);
    }

    @Override
    protected void init() {
        super.init();

        // Buttons
        int btnY = topPos + imageHeight - 28;
        // Both buttons sit 28 pixels above the panel bottom; Cancel at leftPos + 140 mirrors
        // Open's 16 pixel margin on the right.
        addRenderableWidget(Button.builder(Component.translatable("screen.cs_cases.preview.open"), b -> onOpen())
                .bounds(leftPos + 16, btnY, 100, 20)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("screen.cs_cases.preview.cancel"), b -> onCancel())
                .bounds(leftPos + imageWidth - 116, btnY, 100, 20)
                .build());
    }

    private void onOpen() {
        // Ask the server to open the case at this position.
        OpenCasePacket.send(menu.getPos());
    }

    private void onCancel() {
        if (minecraft.player != null) {
            minecraft.player.closeContainer();
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xC0101010);
        graphics.outline(leftPos, topPos, imageWidth, imageHeight, 0xFF404040);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Label coordinates here are panel-local, relative to leftPos and topPos.
        graphics.text(font, this.title, 8, 6, 0xFFFFFFFF, false);

        CaseDefinition def = menu.definition();
        if (def == null) return;

        int x = 12;
        int y = 24;
        // Pull total weight once so we can render percentages.
        double total = def.totalWeight();
        // A zero or negative total weight draws only the title, which also keeps the percentage
        // below from dividing by zero.
        if (total <= 0) return;

        for (TierDefinition tier : def.tiers()) {
            // With tier weights 80 and 20 the total is 100, and the headers show 80.00% and
            // 20.00%.
            double pct = (tier.weight() / total) * 100.0;
            String header = String.format("%s  -  %.2f%%", tier.id(), pct);
            int color = 0xFF000000 | tier.color();
            // The header band reuses the tier colour at alpha 0x40 behind the opaque header text.
            graphics.fill(x - 2, y - 2, x + imageWidth - 24 + 2, y + 8, (color & 0x00FFFFFF) | 0x40000000);
            graphics.text(font, header, x, y, color, false);

            // Render the tier's item stacks in a single row below the header.
            int iconX = x;
            int iconY = y + 12;
            for (StackTemplate template : tier.items()) {
                ItemStack stack = template.toStack();
                graphics.item(stack, iconX, iconY);
                // Mouse coordinates are screen-space, so leftPos and topPos are subtracted before
                // hit-testing the panel-local 16 pixel icon.
                if (mouseX - leftPos >= iconX && mouseX - leftPos < iconX + 16
                        && mouseY - topPos >= iconY && mouseY - topPos < iconY + 16) {
                    graphics.setTooltipForNextFrame(font, stack, mouseX, mouseY);
                }
                iconX += ITEM_STEP;
            }
            // Rows start at y 24 and step 32, so five tiers fit above the buttons at y 192. Icons
            // do not wrap, so a tier's 14th item extends past the panel's right edge.
            y += TIER_ROW_HEIGHT;
        }
    }
}
