/*
 * Checks IronsSpellBarPlacement.offsetClearOf for a 20x20 slot row at 100,100 on a 300x300 screen,
 * with one bar at a time.
 */
package dev.muon.dynamic_resource_bars.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.muon.dynamic_resource_bars.util.Position;
import dev.muon.dynamic_resource_bars.util.ScreenRect;
import java.util.List;
import org.junit.jupiter.api.Test;

class IronsSpellBarPlacementTest {
    private static final ScreenRect SLOTS = new ScreenRect(100, 100, 20, 20);

    @Test
    void staysPutSlidesLeftThenUpAndGivesUpWithoutRoom() {
        // Edges that only touch the padded slots (98,90 24x40) are clear.
        assertEquals(new Position(0, 0), IronsSpellBarPlacement.offsetClearOf(SLOTS, List.of(new ScreenRect(122, 90, 30, 40)), 300, 300));
        // This bar starts at x 110 and overlaps. A shift of -12 puts the padded right edge at 98 -
        // 12 + 24 = 110, touching the bar, which counts as clear.
        assertEquals(new Position(-12, 0), IronsSpellBarPlacement.offsetClearOf(SLOTS, List.of(new ScreenRect(110, 95, 50, 30)), 300, 300));
        // This bar reaches x 0, so moving left cannot clear it. The slots go up 35 instead,
        // putting the padded row at 55..95 and ending at the bar's top.
        assertEquals(new Position(0, -35), IronsSpellBarPlacement.offsetClearOf(SLOTS, List.of(new ScreenRect(0, 95, 200, 30)), 300, 300));
        // A bar covering the whole screen leaves no clear spot, so the offset falls back to 0,0.
        assertEquals(new Position(0, 0), IronsSpellBarPlacement.offsetClearOf(SLOTS, List.of(new ScreenRect(0, 0, 300, 300)), 300, 300));
    }
}
