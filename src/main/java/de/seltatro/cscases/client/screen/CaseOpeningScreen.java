package de.seltatro.cscases.client.screen;

import de.seltatro.cscases.network.CaseRewardPacket;
import de.seltatro.cscases.sound.ModSounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

/**
 * Horizontal CS:GO-style case reel: a strip of item icons slides past a
 * centre indicator, each cell tinted by its tier colour. The reel stops on
 * the rolled reward, after which the screen hands over to
 * {@link CaseRewardScreen}.
 */
public class CaseOpeningScreen extends Screen {
    /** Cell size of each item slot in the reel. Larger than 16 so an item icon has breathing room. */
    private static final int CELL = 32;
    /** Base reel scroll duration - easing-out reaches the target index in 4 s. */
    private static final int ANIM_DURATION_MS = 4000;
    /** Buffer left after the reel stops before switching to the reward screen. */
    private static final int HOLD_AFTER_STOP_MS = 1200;

    private final ItemStack reward;
    private final int tierColor;
    private final List<ItemStack> reel;
    private final int[] reelTierColors;
    private final int rewardIndex;

    private long startMillis;
    private int lastTickedItem = -1;
    private boolean rewardScreenShown = false;
    private boolean revealSoundPlayed = false;

    /**
     * reelTierColors may be shorter than the reel. The render loop falls back to colour 0 for
     * cells without an entry.
     */
    private CaseOpeningScreen(CaseRewardPacket pkt) {
        super(Component.literal("Opening..."));
        this.reward = pkt.rewardStack();
        this.tierColor = pkt.tierColor();
        this.rewardIndex = pkt.rewardIndex();
        this.reel = List.copyOf(pkt.reelStacks());
        this.reelTierColors = new int[pkt.reelTierColors().size()];
        for (int i = 0; i < reelTierColors.length; i++) {
            reelTierColors[i] = pkt.reelTierColors().get(i);
        }
    }

    public static void show(CaseRewardPacket pkt) {
        Minecraft.getInstance().setScreen(new CaseOpeningScreen(pkt));
    }

    @Override
    protected void init() {
        super.init();
        // init runs again on a resize; the reel keeps the time it started at.
        if (startMillis == 0L) startMillis = System.currentTimeMillis();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        long elapsed = System.currentTimeMillis() - startMillis;
        // t is clamped to [0, 1], so the reel stays put once the duration has passed.
        float t = Math.min(1f, (float) elapsed / ANIM_DURATION_MS);
        float eased = easeOutCubic(t);

        // At t = 1 the scroll is exactly rewardIndex * CELL, which puts the reward cell under the
        // indicator. For example, rewardIndex 40 gives 1280 px.
        float scrollPx = eased * rewardIndex * CELL;

        // Translucent black over the whole screen behind the reel.
        graphics.fill(0, 0, width, height, 0xC0000000);

        // Lay out the band: a full-width strip with a fixed red indicator
        // tick down its middle. The reel slides left by up to
        // rewardIndex * CELL.
        int centerX = width / 2;
        int centerY = height / 2;
        int barTop = centerY - CELL / 2 - 4;
        int barBottom = centerY + CELL / 2 + 4;

        graphics.fill(0, barTop, width, barBottom, 0xFF202020);
        graphics.fill(0, barTop,    width, barTop + 1, 0xFF505050);
        graphics.fill(0, barBottom - 1, width, barBottom, 0xFF505050);

        // Each slot paints the actual sampled item (not just a bordered block)
        // so the player gets a clear sense of what's coming next.
        int slotY = centerY - CELL / 2;
        int scroll = Math.round(scrollPx);
        for (int i = 0; i < reel.size(); i++) {
            // Cell i is centred on the indicator when i * CELL equals scroll.
            int slotX = centerX - CELL / 2 + i * CELL - scroll;
            // Skips cells lying wholly off screen to the left or right.
            if (slotX + CELL < 0 || slotX > width) continue;
            int cellColor = (i < reelTierColors.length) ? reelTierColors[i] : 0;
            // The alpha is forced to 0xC0 whatever alpha bits the tier colour carries.
            int tinted = 0xC0000000 | (cellColor & 0xFFFFFF);

            graphics.fill(slotX + 1, slotY + 1, slotX + CELL - 1, slotY + CELL - 1, tinted);
            // Centres the 16 px item in the 32 px cell with an 8 px inset on each side.
            graphics.item(reel.get(i), slotX + (CELL - 16) / 2, slotY + (CELL - 16) / 2);
        }

        // Centre indicator - red vertical line over the centred slot.
        int indicatorColor = 0xFFFF0000;
        graphics.fill(centerX, barTop - 6, centerX + 1, barBottom + 6, indicatorColor);

        // ----- generic tick sound -----
        // Fires once per logical item position. The reward landing on the
        // indicator gets its own reveal sound when the animation finishes below.
        int currentIndex = Math.min(reel.size() - 1, Math.round(scrollPx / CELL));
        // The t < 1 check stops ticks once the reveal starts, so the reveal sound is not doubled
        // by a click.
        if (currentIndex != lastTickedItem && t < 1f) {
            lastTickedItem = currentIndex;
            if (minecraft.player != null) {
                minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 0.6f, 1f);
            }
        }

        // ----- reveal -----
        if (t >= 1f) {
            int glow = 0x80000000 | (tierColor & 0xFFFFFF);
            int rewardCellX = centerX - CELL / 2;
            int rewardCellY = centerY - CELL / 2;
            graphics.fill(rewardCellX - 2, rewardCellY - 2, rewardCellX + CELL + 2, rewardCellY + CELL + 2, glow);

            // Item name - rendered in the tier's own colour so the player
            // gets visual confirmation of what tier they pulled.
            Component name = reward.getHoverName();
            int nameWidth = this.font.width(name);
            graphics.text(font, name, centerX - nameWidth / 2, centerY + CELL, 0xFF000000 | (tierColor & 0xFFFFFF), false);

            // Reveal sound goes out exactly once; the flag keeps per-frame
            // re-renders of the revealed state from replaying it.
            if (!revealSoundPlayed && minecraft.player != null) {
                revealSoundPlayed = true;
                minecraft.player.playSound(ModSounds.CASE_REVEAL.get(), 1f, 1f);
            }
        }

        // Move on to the reward screen once the reel stops and a small
        // buffer passes so the player isn't booted out instantly.
        if (elapsed > ANIM_DURATION_MS + HOLD_AFTER_STOP_MS) {
            transitionToRewardScreen();
        }
    }

    /**
     * Forward the player to the "claim your reward" screen. A flag keeps
     * this from running twice.
     */
    private void transitionToRewardScreen() {
        // Render calls this on every frame after 5200 ms, and onClose may call it as well. The
        // flag limits it to one transition.
        if (rewardScreenShown) return;
        rewardScreenShown = true;
        CaseRewardScreen.show(this.reward, this.tierColor);
    }

    @Override
    public void onClose() {
        // Closing early skips straight to the reward screen.
        if (!rewardScreenShown) {
            transitionToRewardScreen();
            return;
        }
        super.onClose();
    }

    /**
     * Cubic ease-out: starts fast and slows toward the end, giving that "the
     * reel just barely lands on the reward" feel players expect from a CS:GO
     * case opening.
     */
    private static float easeOutCubic(float t) {
        // Example: t = 0.5 gives 1 - 0.125 = 0.875, so seven eighths of the scroll is done at half
        // time.
        float u = 1f - t;
        return 1f - u * u * u;
    }

    /** The game keeps running while the reel is shown. */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return true;
    }
}
