/*
 * Holds one prayer's four timestamps and classifies an instant against them; equals and hashCode
 * cover all five fields, so windows with identical values behave as one key in maps and sets.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

/** Quiet/fade time window for a prayer. */
public final class QuietWindow {
    public final String prayer;
    /**
     * stateAt reads these as ordered fadeStart ≤ quietStart ≤ quietEnd ≤ fadeEnd; the constructor
     * does not check that order.
     */
    public final long fadeStart, quietStart, quietEnd, fadeEnd;

    public QuietWindow(String prayer, long fadeStart, long quietStart, long quietEnd, long fadeEnd) {
        this.prayer = prayer; this.fadeStart = fadeStart; this.quietStart = quietStart;
        this.quietEnd = quietEnd; this.fadeEnd = fadeEnd;
    }

    /** Returns a copy with the given fade end and, unless bit 8 of the mask is set, the given quiet end. */
    public static QuietWindow copyWith(QuietWindow window, long quietEnd, long fadeEnd, int copy) {
        String prayer = window.prayer;
        // When copy has the 8 flag set, the window's own quietEnd is kept and the argument
        // ignored; fadeEnd is replaced either way.
        long quietEnd2 = (copy & 8) != 0 ? window.quietEnd : quietEnd;
        return new QuietWindow(prayer, window.fadeStart, window.quietStart, quietEnd2, fadeEnd);
    }

    /** Decides an instant inside this window: "down" during fade-down, "quiet" while stopped, "up" during the final fade; otherwise null. */
    public final String stateAt(long now) {
        // Intervals are half-open: with fadeStart 100 and fadeEnd 200, instant 100 is inside and
        // 200 returns null.
        if (now < this.fadeStart || now >= this.fadeEnd) return null;
        if (now < this.quietStart) return "down";
        if (now < this.quietEnd) return "quiet";
        return "up";
    }
    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuietWindow)) return false;
        QuietWindow that = (QuietWindow) other;
        if (!Intrinsics.areEqual(this.prayer, that.prayer)) return false;
        if (this.fadeStart != that.fadeStart) return false;
        if (this.quietStart != that.quietStart) return false;
        if (this.quietEnd != that.quietEnd) return false;
        return this.fadeEnd == that.fadeEnd;
    }
    @Override public final int hashCode() {
        // Combines the same five fields equals compares, each step multiplying by 31.
        return Long.hashCode(this.fadeEnd) + ((Long.hashCode(this.quietEnd) + ((Long.hashCode(this.quietStart) + ((Long.hashCode(this.fadeStart) + (this.prayer.hashCode() * 31)) * 31)) * 31)) * 31);
    }
    @Override public final String toString() {
        return "QuietWindow(prayer=" + this.prayer + ", fadeStart=" + this.fadeStart + ", quietStart=" + this.quietStart + ", quietEnd=" + this.quietEnd + ", fadeEnd=" + this.fadeEnd + ")";
    }
}
