/*
 * Shows one race at a time on a centred 256×256 background, with arrows that cycle through
 * RaceRegistry's races, a scrollable panel holding the race's description and passives, and a
 * button that sends a SelectRacePacket with the chosen id and then calls m_7379_. Drawing and
 * input share layout state: drawPanel recomputes maxScroll, needScroll and the scrollbar rectangle
 * on each draw, and the click, drag and release handlers read those fields. Hit-testing therefore
 * follows the last drawn frame. Arrow and button positions are computed by the same formulas in
 * drawing and click handling, so the two must change together.
 */
package com.Pelnelio.Roots.client.screen;

import com.Pelnelio.Roots.RaceRegistry;
import com.Pelnelio.Roots.network.PacketHandler;
import com.Pelnelio.Roots.network.SelectRacePacket;
import com.Pelnelio.Roots.race.IRace;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RaceSelectionScreen extends Screen {

    private static final ResourceLocation BG = ResourceLocation.m_135820_("roots:textures/gui/race_background.png");
    private static final int SCROLL_SPEED  = 8;

    /**
     * Offset of the select button below the background's top edge, shared by drawing and click
     * handling.
     */
    private static final int BTN_Y_OFFSET = 210;

    /**
     * Once the list is non-empty this is always races.get(currentIndex); it stays null if the
     * registry returned no races.
     */
    private IRace selected = null;
    private final List<IRace> races = new ArrayList<>();

    private int vScrollOffset = 0;
    /**
     * Written by drawPanel as total text height minus visible height, floored at 0; it stays 0
     * until the first panel draw.
     */
    private int maxScroll;
    private boolean needScroll = false;
    private boolean isDragging = false;
    /**
     * The cursor y and scroll offset recorded when a drag starts; dragging moves relative to these
     * two values.
     */
    private double dragStartY = 0;
    private int initialScroll = 0;

    /**
     * Scrollbar track and thumb geometry from the last drawn panel, used to hit-test clicks.
     */
    private int sbX, sbY, sbW, sbH, thumbY, thumbH;
    private int currentIndex = 0;

    public RaceSelectionScreen() {
        super(Component.m_237119_());
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        races.clear();
        races.addAll(RaceRegistry.getAllRaces());
        if (!races.isEmpty()) {
            // currentIndex survives repeated calls, so it is clamped in case the registry now
            // holds fewer races; for example, index 4 with 3 races becomes 2.
            currentIndex = Math.min(currentIndex, races.size() - 1);
            selected = races.get(currentIndex);
        }
        vScrollOffset = 0;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float delta) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0x550A0A1E);

        int bgX = (f_96543_  - 256) / 2;
        // Centres the texture and lifts it 5 pixels; for example, a 480×270 area gives bgX 112 and
        // bgY 2.
        int bgY = (f_96544_ - 256) / 2 - 5;
        g.m_280163_(BG, bgX, bgY, 0.0F, 0.0F, 256, 256, 256, 256);

        // With no races only a message is drawn, and the arrows, counter and button are skipped.
        if (races.isEmpty()) {
            g.m_280137_(f_96547_, "§cNo hay razas disponibles.", f_96543_ / 2, f_96544_ / 2, 0xFFFFFF);
            super.m_88315_(g, mx, my, delta);
            return;
        }

        int cardX = bgX + 48;
        int cardY = bgY + 68;
        int cardW = 155;
        int cardH = 150;

        if (selected != null) drawPanel(g, selected, cardX, cardY, cardW, cardH);

        int arrowYPos = f_96544_ / 2 - 10;

        // Flecha izquierda
        int leftX = bgX + 18;
        boolean leftHover = mx >= leftX && mx <= leftX + 20 && my >= arrowYPos && my <= arrowYPos + 20;
        g.m_280509_(leftX, arrowYPos, leftX + 20, arrowYPos + 20, leftHover ? 0xCC8B6914 : 0xCC5C3317);
        g.m_280137_(f_96547_, "§f<", leftX + 10, arrowYPos + 6, 0xFFFFFF);

        // Flecha derecha
        int rightX = bgX + 216;
        boolean rightHover = mx >= rightX && mx <= rightX + 20 && my >= arrowYPos && my <= arrowYPos + 20;
        g.m_280509_(rightX, arrowYPos, rightX + 20, arrowYPos + 20, rightHover ? 0xCC8B6914 : 0xCC5C3317);
        g.m_280137_(f_96547_, "§f>", rightX + 10, arrowYPos + 6, 0xFFFFFF);

        // A 1-based position counter, for example "2 / 5".
        g.m_280137_(f_96547_, "§7" + (currentIndex + 1) + " / " + races.size(), f_96543_ / 2, bgY + 230, 0xFFFFFF);

        if (selected != null) {
            int bx = f_96543_ / 2 - 55;
            int by = bgY + BTN_Y_OFFSET;
            boolean hover = mx >= bx && mx <= bx + 110 && my >= by && my <= by + 20;
            g.m_280509_(bx, by, bx + 110, by + 20, hover ? 0xCC8B6914 : 0xCC5C3317);
            g.m_280137_(f_96547_, "§fSeleccionar", f_96543_ / 2, by + 6, 0xFFFFEE);
        }

        super.m_88315_(g, mx, my, delta);
    }

    private void drawPanel(GuiGraphics g, IRace race, int x, int y, int w, int h) {
        int cx = x + w / 2;

        g.m_280480_(race.getIcon(), cx - 30, y);

        g.m_280056_(f_96547_, "§b§l" + race.getDisplayName(), cx - 10, y + 5, 0xFFFFFF, false);
        g.m_280509_(x + 30, y + 19, x + w - 30, y + 20, 0x885C3317);

        int cTopX = x + 8;
        int cTopY = y + 24;
        int cWidth  = w - 22;
        int cHeight = h - 35;

        List<String> lines = buildLines(race, cWidth);
        int totalH = lines.size() * 10;

        // How far the text overflows the visible area; for example, 12 lines are 120 pixels
        // against 115 visible, giving maxScroll 5.
        maxScroll  = Math.max(0, totalH - cHeight);
        // The offset is clamped again because maxScroll is recomputed on every draw and may have
        // shrunk.
        vScrollOffset = Math.max(0, Math.min(vScrollOffset, maxScroll));
        needScroll = totalH > cHeight;

        g.m_280588_(cTopX, cTopY, cTopX + cWidth, cTopY + cHeight);
        // Lines start at the content top minus the offset, each 10 pixels below the one before.
        int ty = cTopY - vScrollOffset;
        for (String line : lines) {
            g.m_280137_(f_96547_, line, cTopX + (cWidth / 2), ty, 0xFFFFFFFF);
            ty += 10;
        }
        g.m_280618_();

        if (needScroll) {
            sbX = x + w - 10;
            sbY = cTopY;
            sbW = 5;
            sbH = cHeight;
            // The thumb height is the visible share of the track, with a minimum of 14; for
            // example, 115*115/200 gives 66.
            thumbH = Math.max(14, cHeight * cHeight / totalH);
            // The thumb travels the track minus its own height in proportion to offset/maxScroll;
            // for example, offset 40 of 85 with a 115 track and 66 thumb gives 40*49/85 = 23 below
            // sbY.
            thumbY = sbY + (maxScroll > 0 ? vScrollOffset * (sbH - thumbH) / maxScroll : 0);
            g.m_280509_(sbX, sbY, sbX + sbW,  sbY + sbH, 0x885C3317);
            g.m_280509_(sbX, thumbY, sbX + sbW, thumbY + thumbH,
                    isDragging ? 0xFFFFAA00 : 0xFFBB8855);
            g.m_280137_(f_96547_, "§6▲", sbX + sbW / 2 + 1, sbY - 9, 0xFFFFFF);
            g.m_280137_(f_96547_, "§6▼", sbX + sbW / 2 + 1, sbY + sbH + 1, 0xFFFFFF);
        }
    }

    private List<String> buildLines(IRace race, int maxWidth) {
        List<String> lines = new ArrayList<>();
        // The description comes first, then a blank spacer, the "Pasivas:" heading, and one
        // wrapped bullet block for each passive.
        lines.addAll(wrapText("§7" + race.getDescription(), maxWidth));
        lines.add("");
        lines.add("§6Pasivas:");
        for (String p : race.getPassiveDescriptions())
            lines.addAll(wrapText("§e• " + p, maxWidth));
        return lines;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // A positive delta lowers the offset, moving the text back toward its top, at 8 pixels per
        // unit, clamped against the last drawn maxScroll.
        vScrollOffset -= (int)(delta * SCROLL_SPEED);
        vScrollOffset = Math.max(0, Math.min(vScrollOffset, maxScroll));
        return true;
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // With no races the click is refused before any base handling.
        if (races.isEmpty()) return false;

        // Scrollbar hits are tested first and take precedence over the arrows and the button.
        if (needScroll && mx >= sbX && mx <= sbX + sbW
                && my >= sbY && my <= sbY + sbH) {

            isDragging = true;
            // Pressing on the thumb starts a drag from the current offset with no jump.
            if (my >= thumbY && my <= thumbY + thumbH) {
                dragStartY    = my;
                initialScroll = vScrollOffset;
            } else {
                // A track click centres the thumb on the cursor: the thumb's would-be top over its
                // travel, clamped to 0..1, scales maxScroll; for example, 30 pixels below sbY with
                // a 66 thumb gives (30-33)/49, which clamps to 0.
                double ratio  = (my - sbY - (thumbH / 2.0)) / Math.max(1, sbH - thumbH);
                vScrollOffset = (int)(Math.max(0, Math.min(1, ratio)) * maxScroll);
                dragStartY    = my;
                initialScroll = vScrollOffset;
            }
            return true;
        }

        int bgX = (f_96543_  - 256) / 2;
        int bgY = (f_96544_ - 256) / 2 - 5;
        int arrowYPos = f_96544_ / 2 - 10;

        // Click flecha izquierda
        int leftX = bgX + 18;
        if (mx >= leftX && mx <= leftX + 20 && my >= arrowYPos && my <= arrowYPos + 20) {
            // Wraps backwards, and adding size first keeps the remainder non-negative; for
            // example, index 0 of 3 gives 2.
            currentIndex = (currentIndex - 1 + races.size()) % races.size();
            selected = races.get(currentIndex);
            // A newly shown race starts at the top of its text, and any drag ends.
            resetScroll();
            return true;
        }

        // Click flecha derecha
        int rightX = bgX + 216;
        if (mx >= rightX && mx <= rightX + 20 && my >= arrowYPos && my <= arrowYPos + 20) {
            // Wraps forward; for example, index 2 of 3 gives 0.
            currentIndex = (currentIndex + 1) % races.size();
            selected = races.get(currentIndex);
            resetScroll();
            return true;
        }

        if (selected != null) {
            int bx = f_96543_ / 2 - 55;
            int by = bgY + BTN_Y_OFFSET;
            if (mx >= bx && mx <= bx + 110 && my >= by && my <= by + 20) {
                // Only the packet carries the choice; the screen writes nothing to the capability
                // itself.
                PacketHandler.sendToServer(new SelectRacePacket(selected.getId()));
                m_7379_();
                return true;
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dX, double dY) {
        if (isDragging && maxScroll > 0) {
            // Cursor travel over thumb travel gives the share of maxScroll to add to the starting
            // offset; for example, 49 pixels of drag on 49 pixels of travel scrolls the full
            // range.
            double ratio  = (my - dragStartY) / Math.max(1, sbH - thumbH);
            vScrollOffset = Math.max(0, Math.min(maxScroll, initialScroll + (int)(ratio * maxScroll)));
            return true;
        }
        return super.m_7979_(mx, my, btn, dX, dY);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        // The release that ends a drag is consumed so it never reaches the base handler.
        if (isDragging) { isDragging = false; return true; }
        return super.m_6348_(mx, my, btn);
    }

    private void resetScroll() { vScrollOffset = 0; isDragging = false; }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * Greedy word wrap: words are appended while the line's width, measured with § formatting
     * codes stripped, stays within maxWidth. A single word wider than maxWidth still gets its own
     * line rather than being split.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder line = new StringBuilder();
        for (String word : words) {
            String test = line.isEmpty() ? word : line + " " + word;
            String plain = test.replaceAll("§[0-9a-fk-orA-FK-OR]", "");
            if (f_96547_.m_92895_(plain) > maxWidth && !line.isEmpty()) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(test);
            }
        }
        // Flushes the last partial line; empty text splits into one empty word and yields no
        // lines.
        if (!line.isEmpty()) lines.add(line.toString());
        return lines;
    }
}
