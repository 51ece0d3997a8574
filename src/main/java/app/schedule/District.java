/*
 * Holds `il`, `ilce` and a coordinate pair as an immutable value with field-by-field equality.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

public final class District {
    public final String il;
    public final String ilce;
    public final double lat;
    public final double lon;

    public District(String il, String ilce, double lat, double lon) {
        this.il = il;
        this.ilce = ilce;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public final String toString() {
        return "District(il=" + this.il + ", ilce=" + this.ilce + ", lat=" + this.lat + ", lon=" + this.lon + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof District)) return false;
        District that = (District) other;
        // `Double.compare` treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // `equals` consistent with `Double.hashCode`.
        return Intrinsics.areEqual(this.il, that.il)
                && Intrinsics.areEqual(this.ilce, that.ilce)
                && Double.compare(this.lat, that.lat) == 0
                && Double.compare(this.lon, that.lon) == 0;
    }

    @Override
    public final int hashCode() {
        // Gives ((hash(il)*31 + hash(ilce))*31 + hash(lat))*31 + hash(lon), so equal fields always
        // produce equal hashes.
        return Double.hashCode(lon) + ((Double.hashCode(lat) + ((ilce.hashCode() + (il.hashCode() * 31)) * 31)) * 31);
    }
}
