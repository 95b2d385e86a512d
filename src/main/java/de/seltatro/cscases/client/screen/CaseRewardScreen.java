package de.seltatro.cscases.client.screen;

import de.seltatro.cscases.network.ClaimRewardPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Item-centric reveal shown after {@link CaseOpeningScreen}: the reward is
 * painted at 5x scale inside a tier-coloured frame, with its name in the
 * tier colour underneath and a claim button at the bottom.
 *
 * <p>The claim button sends {@link ClaimRewardPacket} with {@code false};
 * closing the screen any other way sends it with {@code true}. Either way
 * the packet is sent only once.
 */
public class CaseRewardScreen extends Screen {
    private static final int ITEM_SCALE = 5;
    private static final int FRAME_SIZE = 96;
    private static final int CLAIM_BUTTON_W = 120;
    private static final int CLAIM_BUTTON_H = 22;

    private final ItemStack reward;
    private final int tierColor;
    private boolean dispatched = false;

    public CaseRewardScreen(ItemStack reward, int tierColor) {
        super(Component.translatable("screen.cs_cases.reward.title"));
        this.reward = reward;
        this.tierColor = tierColor;
    }

    /** Convenience factory - called by {@link CaseOpeningScreen} once the reel has stopped. */
    public static void show(ItemStack reward, int tierColor) {
        Minecraft.getInstance().setScreen(new CaseRewardScreen(reward, tierColor));
    }

    @Override
    protected void init() {
        super.init();
        // The button sits 80 px below centre, under the name and hint drawn relative to the frame.
        int by = height / 2 + 80;
        addRenderableWidget(Button.builder(Component.translatable("screen.cs_cases.reward.claim"), b -> claim())
                .bounds((width - CLAIM_BUTTON_W) / 2, by, CLAIM_BUTTON_W, CLAIM_BUTTON_H)
                .build());
    }

    private void claim() {
        // A single flag is shared with onClose, so at most one ClaimRewardPacket goes out per
        // screen.
        if (dispatched) return;
        dispatched = true;
        ClaimRewardPacket.send(false);
        if (minecraft != null) {
            // The flag is already set by this point, so even if a close path reached onClose, no
            // second (true) packet would follow.
            minecraft.setScreen(null);
        }
    }

    @Override
    public void onClose() {
        // Esc and every other close path except the claim button send true, once.
        if (!dispatched) {
            dispatched = true;
            ClaimRewardPacket.send(true);
        }
        super.onClose();
    }

    @Override
    public boolean isPauseScreen() {
        // Match CaseOpeningScreen: vanilla should keep simulating the world
        // under our reveal so the player isn't sitting in a frozen frame.
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Dark translucent backdrop over the whole screen, under the claim button.
        graphics.fill(0, 0, width, height, 0xD0000000);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);

        int cx = width / 2;
        int cy = height / 2;

        // Item frame - a thin tier-coloured ring around the icon area.
        int frameLeft = cx - FRAME_SIZE / 2;
        // The frame is raised 20 px above centre to leave room below for the name and hint.
        int frameTop = cy - FRAME_SIZE / 2 - 20;
        int frameRight = frameLeft + FRAME_SIZE;
        int frameBottom = frameTop + FRAME_SIZE;

        int frameColor = 0xFF000000 | (tierColor & 0xFFFFFF);
        // A 2 px ring is made by filling a rectangle 2 px larger and then painting the inner area
        // over it.
        graphics.fill(frameLeft - 2, frameTop - 2, frameRight + 2, frameBottom + 2, frameColor);
        graphics.fill(frameLeft, frameTop, frameRight, frameBottom, 0xE0202028);

        // Reward item - 5x scaled.
        graphics.pose().pushMatrix();
        // Moves to the frame centre, scales by 5, then shifts by half of 16 in scaled space. The
        // 16 px icon becomes 80 px, centred with an 8 px margin in the 96 px frame.
        graphics.pose().translate(cx, (frameTop + frameBottom) / 2f);
        graphics.pose().scale(ITEM_SCALE, ITEM_SCALE);
        graphics.pose().translate(-8, -8);
        graphics.item(reward, 0, 0);
        // Restores the pose so the text drawn afterwards is not scaled.
        graphics.pose().popMatrix();

        // Title above the frame.
        graphics.text(font, title, cx - font.width(title) / 2, frameTop - 24, 0xFFAAAAAA, false);

        // Item name in tier colour, centred under the frame.
        Component name = reward.getHoverName();
        int nameColor = 0xFF000000 | (tierColor & 0xFFFFFF);
        graphics.text(font, name, cx - font.width(name) / 2, frameBottom + 8, nameColor, false);

        // Small hint above the claim button.
        Component hint = Component.translatable("screen.cs_cases.reward.hint");
        int hintColor = 0xFF808080;
        // The frame bottom is at cy + 28, so the hint lands at cy + 52, above the button at cy +
        // 80.
        graphics.text(font, hint, cx - font.width(hint) / 2, frameBottom + 24, hintColor, false);
    }
}
