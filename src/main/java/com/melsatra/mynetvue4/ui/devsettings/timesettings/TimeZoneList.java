/*
 * Builds the choices for a time-zone picker in the developer time settings, pairing each numeric
 * UTC offset with a label read from the app's string resources. The caller passes a flag to
 * getTimeZoneList, which returns either the whole-hour table or the hhmm table. Both tables are
 * rebuilt on every call and share no state. They list the same zones in the same order, ascending
 * by offset, but the hhmm table also carries the half-hour and three-quarter-hour zones, so an
 * index into one table does not line up with the other.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import android.content.Context;

import com.melsatra.mynetvue4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use them without an instance. TimeZone is unqualified and not
 * imported, so it resolves to the type in this package, not java.util.TimeZone. Its constructor
 * takes the offset first and the label second.
 */
public class TimeZoneList {

    /**
     * true selects the hhmm table (104 entries) and false the whole-hour table (92 entries).
     * Anyone reading offsets back must know which flag produced the list, because the same zone is
     * -4 in one and -400 in the other. The context must be non-null, since each builder calls
     * getString on it for every entry.
     */
    public static List<TimeZone> getTimeZoneList(Context context, boolean isNew) {
        // Only one of the two builders runs, so the labels are looked up once per call.
        return isNew ? getNewTimeZoneList(context) : getOldTimeZoneList(context);
    }

    // Offsets in whole hours.
    public static List<TimeZone> getOldTimeZoneList(Context context) {
        // A fresh ArrayList is made on each call, so a caller can sort, filter or append to its
        // copy without affecting later calls or the other table.
        List<TimeZone> timeZones = new ArrayList<>();

        // Labels are resolved now, with the context's current configuration. A list built before a
        // locale change keeps the old texts until it is built again. Entries run from -12 up to
        // +14, and equal offsets are told apart only by position and label, so a lookup by offset
        // alone finds just the first match.
        timeZones.add(new TimeZone(-12, context.getString(R.string.time_zone_1200)));
        timeZones.add(new TimeZone(-11, context.getString(R.string.time_zone_1100)));
        // This is the second -11 entry: same offset, different label resource. Several offsets
        // below repeat like this, up to nine times for +2.
        timeZones.add(new TimeZone(-11, context.getString(R.string.time_zone_1100_1)));
        timeZones.add(new TimeZone(-10, context.getString(R.string.time_zone_1000)));
        timeZones.add(new TimeZone(-9, context.getString(R.string.time_zone_900)));
        timeZones.add(new TimeZone(-8, context.getString(R.string.time_zone_800)));
        timeZones.add(new TimeZone(-8, context.getString(R.string.time_zone_800_1)));
        timeZones.add(new TimeZone(-7, context.getString(R.string.time_zone_700)));
        timeZones.add(new TimeZone(-7, context.getString(R.string.time_zone_700_1)));
        timeZones.add(new TimeZone(-7, context.getString(R.string.time_zone_700_2)));
        timeZones.add(new TimeZone(-6, context.getString(R.string.time_zone_600)));
        timeZones.add(new TimeZone(-6, context.getString(R.string.time_zone_600_1)));
        timeZones.add(new TimeZone(-6, context.getString(R.string.time_zone_600_2)));
        timeZones.add(new TimeZone(-6, context.getString(R.string.time_zone_600_3)));
        timeZones.add(new TimeZone(-5, context.getString(R.string.time_zone_500)));
        timeZones.add(new TimeZone(-5, context.getString(R.string.time_zone_500_1)));
        timeZones.add(new TimeZone(-5, context.getString(R.string.time_zone_500_2)));
        timeZones.add(new TimeZone(-4, context.getString(R.string.time_zone_400)));
        timeZones.add(new TimeZone(-4, context.getString(R.string.time_zone_400_1)));
        timeZones.add(new TimeZone(-4, context.getString(R.string.time_zone_400_2)));
        timeZones.add(new TimeZone(-4, context.getString(R.string.time_zone_400_3)));
        timeZones.add(new TimeZone(-4, context.getString(R.string.time_zone_400_4)));
        timeZones.add(new TimeZone(-3, context.getString(R.string.time_zone_300)));
        timeZones.add(new TimeZone(-3, context.getString(R.string.time_zone_300_1)));
        timeZones.add(new TimeZone(-3, context.getString(R.string.time_zone_300_2)));
        timeZones.add(new TimeZone(-3, context.getString(R.string.time_zone_300_3)));
        timeZones.add(new TimeZone(-3, context.getString(R.string.time_zone_300_4)));
        timeZones.add(new TimeZone(-2, context.getString(R.string.time_zone_200)));
        timeZones.add(new TimeZone(-2, context.getString(R.string.time_zone_200_1)));
        timeZones.add(new TimeZone(-1, context.getString(R.string.time_zone_100)));
        timeZones.add(new TimeZone(-1, context.getString(R.string.time_zone_100_1)));
        // There are four entries at offset 0. Zero is a real choice in this table, so it cannot
        // also serve as a marker for nothing selected.
        timeZones.add(new TimeZone(0, context.getString(R.string.time_zone000)));
        timeZones.add(new TimeZone(0, context.getString(R.string.time_zone000_1)));
        timeZones.add(new TimeZone(0, context.getString(R.string.time_zone000_2)));
        timeZones.add(new TimeZone(0, context.getString(R.string.time_zone000_3)));
        // time_zone100_6 is added before time_zone100, so within one offset the order follows
        // these calls, not the resource-name suffix. The hhmm table keeps the same order.
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_6)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_1)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_2)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_3)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_4)));
        timeZones.add(new TimeZone(1, context.getString(R.string.time_zone100_5)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_1)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_2)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_3)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_4)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_5)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_6)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_7)));
        timeZones.add(new TimeZone(2, context.getString(R.string.time_zone200_8)));
        timeZones.add(new TimeZone(3, context.getString(R.string.time_zone300)));
        timeZones.add(new TimeZone(3, context.getString(R.string.time_zone300_1)));
        timeZones.add(new TimeZone(3, context.getString(R.string.time_zone300_2)));
        timeZones.add(new TimeZone(3, context.getString(R.string.time_zone300_3)));
        timeZones.add(new TimeZone(4, context.getString(R.string.time_zone400)));
        timeZones.add(new TimeZone(4, context.getString(R.string.time_zone400_1)));
        timeZones.add(new TimeZone(4, context.getString(R.string.time_zone400_2)));
        timeZones.add(new TimeZone(4, context.getString(R.string.time_zone400_3)));
        timeZones.add(new TimeZone(4, context.getString(R.string.time_zone400_4)));
        timeZones.add(new TimeZone(5, context.getString(R.string.time_zone500)));
        timeZones.add(new TimeZone(5, context.getString(R.string.time_zone500_1)));
        timeZones.add(new TimeZone(5, context.getString(R.string.time_zone500_2)));
        timeZones.add(new TimeZone(6, context.getString(R.string.time_zone600)));
        timeZones.add(new TimeZone(6, context.getString(R.string.time_zone600_1)));
        timeZones.add(new TimeZone(6, context.getString(R.string.time_zone600_2)));
        timeZones.add(new TimeZone(7, context.getString(R.string.time_zone700)));
        timeZones.add(new TimeZone(7, context.getString(R.string.time_zone700_1)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800_1)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800_2)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800_3)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800_4)));
        timeZones.add(new TimeZone(8, context.getString(R.string.time_zone800_5)));
        timeZones.add(new TimeZone(9, context.getString(R.string.time_zone900)));
        timeZones.add(new TimeZone(9, context.getString(R.string.time_zone900_1)));
        timeZones.add(new TimeZone(9, context.getString(R.string.time_zone900_2)));
        timeZones.add(new TimeZone(10, context.getString(R.string.time_zone1000)));
        timeZones.add(new TimeZone(10, context.getString(R.string.time_zone1000_1)));
        timeZones.add(new TimeZone(10, context.getString(R.string.time_zone1000_2)));
        timeZones.add(new TimeZone(10, context.getString(R.string.time_zone1000_3)));
        timeZones.add(new TimeZone(10, context.getString(R.string.time_zone1000_4)));
        timeZones.add(new TimeZone(11, context.getString(R.string.time_zone1100)));
        timeZones.add(new TimeZone(11, context.getString(R.string.time_zone1100_1)));
        timeZones.add(new TimeZone(12, context.getString(R.string.time_zone1200)));
        timeZones.add(new TimeZone(12, context.getString(R.string.time_zone1200_1)));
        timeZones.add(new TimeZone(12, context.getString(R.string.time_zone1200_2)));
        timeZones.add(new TimeZone(13, context.getString(R.string.time_zone1300)));
        timeZones.add(new TimeZone(13, context.getString(R.string.time_zone1300_1)));
        timeZones.add(new TimeZone(13, context.getString(R.string.time_zone1300_2)));
        // The largest offset in this table is +14, held by the last two entries.
        timeZones.add(new TimeZone(14, context.getString(R.string.time_zone1400)));
        timeZones.add(new TimeZone(14, context.getString(R.string.time_zone1400_1)));

        // Returns 92 entries. Index 17 here is the first -4 entry, while index 17 in the hhmm
        // table is the -430 entry, because that table inserts -430 ahead of the -400 group. From
        // there on the indexes drift further apart.
        return timeZones;
    }

    // Offsets encoded as hhmm, e.g. 545 is +05:45.
    public static List<TimeZone> getNewTimeZoneList(Context context) {
        // Built the same way as the whole-hour table, again as a fresh list per call, but with 104
        // entries.
        List<TimeZone> timeZones = new ArrayList<>();

        // Whole-hour zones are the whole-hour table's offset times 100 and reuse the same label
        // resources. For example, -12 becomes -1200, and both carry the time_zone_1200 label.
        timeZones.add(new TimeZone(-1200,context.getString(R.string.time_zone_1200)));
        timeZones.add(new TimeZone(-1100,context.getString(R.string.time_zone_1100)));
        timeZones.add(new TimeZone(-1100,context.getString(R.string.time_zone_1100_1)));
        timeZones.add(new TimeZone(-1000,context.getString(R.string.time_zone_1000)));
        timeZones.add(new TimeZone(-900,context.getString(R.string.time_zone_900)));
        timeZones.add(new TimeZone(-800,context.getString(R.string.time_zone_800)));
        timeZones.add(new TimeZone(-800,context.getString(R.string.time_zone_800_1)));
        timeZones.add(new TimeZone(-700,context.getString(R.string.time_zone_700)));
        timeZones.add(new TimeZone(-700,context.getString(R.string.time_zone_700_1)));
        timeZones.add(new TimeZone(-700,context.getString(R.string.time_zone_700_2)));
        timeZones.add(new TimeZone(-600,context.getString(R.string.time_zone_600)));
        timeZones.add(new TimeZone(-600,context.getString(R.string.time_zone_600_1)));
        timeZones.add(new TimeZone(-600,context.getString(R.string.time_zone_600_2)));
        timeZones.add(new TimeZone(-600,context.getString(R.string.time_zone_600_3)));
        timeZones.add(new TimeZone(-500,context.getString(R.string.time_zone_500)));
        timeZones.add(new TimeZone(-500,context.getString(R.string.time_zone_500_1)));
        timeZones.add(new TimeZone(-500,context.getString(R.string.time_zone_500_2)));
        // This is the first entry with minutes: -430 is -04:30, and the sign applies to hours and
        // minutes together. Java's integer operators keep that sign: -430 / 100 = -4 and -430 %
        // 100 = -30, so -4*60 + -30 = -270 minutes from UTC.
        timeZones.add(new TimeZone(-430,context.getString(R.string.time_zone_430)));
        timeZones.add(new TimeZone(-400,context.getString(R.string.time_zone_400)));
        timeZones.add(new TimeZone(-400,context.getString(R.string.time_zone_400_1)));
        timeZones.add(new TimeZone(-400,context.getString(R.string.time_zone_400_2)));
        timeZones.add(new TimeZone(-400,context.getString(R.string.time_zone_400_3)));
        timeZones.add(new TimeZone(-400,context.getString(R.string.time_zone_400_4)));
        // -330 is -03:30, or -210 minutes, and it sorts just before the -300 group. Because the
        // minutes part stays below 60, ordering by the hhmm integer gives the same order as
        // ordering by minutes: -270 < -240 < -210 < -180 matches -430 < -400 < -330 < -300.
        timeZones.add(new TimeZone(-330,context.getString(R.string.time_zone_330)));
        timeZones.add(new TimeZone(-300,context.getString(R.string.time_zone_300)));
        timeZones.add(new TimeZone(-300,context.getString(R.string.time_zone_300_1)));
        timeZones.add(new TimeZone(-300,context.getString(R.string.time_zone_300_2)));
        timeZones.add(new TimeZone(-300,context.getString(R.string.time_zone_300_3)));
        timeZones.add(new TimeZone(-300,context.getString(R.string.time_zone_300_4)));
        timeZones.add(new TimeZone(-200,context.getString(R.string.time_zone_200)));
        timeZones.add(new TimeZone(-200,context.getString(R.string.time_zone_200_1)));
        timeZones.add(new TimeZone(-100,context.getString(R.string.time_zone_100)));
        timeZones.add(new TimeZone(-100,context.getString(R.string.time_zone_100_1)));
        timeZones.add(new TimeZone(0,context.getString(R.string.time_zone000)));
        timeZones.add(new TimeZone(0,context.getString(R.string.time_zone000_1)));
        timeZones.add(new TimeZone(0,context.getString(R.string.time_zone000_2)));
        timeZones.add(new TimeZone(0,context.getString(R.string.time_zone000_3)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_6)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_1)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_2)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_3)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_4)));
        timeZones.add(new TimeZone(100,context.getString(R.string.time_zone100_5)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_1)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_2)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_3)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_4)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_5)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_6)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_7)));
        timeZones.add(new TimeZone(200,context.getString(R.string.time_zone200_8)));
        timeZones.add(new TimeZone(300,context.getString(R.string.time_zone300)));
        timeZones.add(new TimeZone(300,context.getString(R.string.time_zone300_1)));
        timeZones.add(new TimeZone(300,context.getString(R.string.time_zone300_2)));
        timeZones.add(new TimeZone(300,context.getString(R.string.time_zone300_3)));
        // +03:30, or 210 minutes, slots between 300 and 400. In minutes that is 180 < 210 < 240,
        // so the list stays sorted in both units.
        timeZones.add(new TimeZone(330,context.getString(R.string.time_zone330)));
        timeZones.add(new TimeZone(400,context.getString(R.string.time_zone400)));
        timeZones.add(new TimeZone(400,context.getString(R.string.time_zone400_1)));
        timeZones.add(new TimeZone(400,context.getString(R.string.time_zone400_2)));
        timeZones.add(new TimeZone(400,context.getString(R.string.time_zone400_3)));
        timeZones.add(new TimeZone(400,context.getString(R.string.time_zone400_4)));
        // +04:30 is one of the twelve entries that exist only in this table, since a whole-hour
        // value cannot hold it.
        timeZones.add(new TimeZone(430,context.getString(R.string.time_zone430)));
        timeZones.add(new TimeZone(500,context.getString(R.string.time_zone500)));
        timeZones.add(new TimeZone(500,context.getString(R.string.time_zone500_1)));
        timeZones.add(new TimeZone(500,context.getString(R.string.time_zone500_2)));
        // There are two +05:30 entries (330 minutes) with separate labels, repeating an offset in
        // the same way as the whole-hour groups.
        timeZones.add(new TimeZone(530,context.getString(R.string.time_zone530)));
        timeZones.add(new TimeZone(530,context.getString(R.string.time_zone530_1)));
        // 545 splits into 5 hours and 45 minutes, 345 minutes from UTC. Treating the raw 545 as
        // minutes would mean +09:05, so the value must be split at the hundreds before any
        // arithmetic.
        timeZones.add(new TimeZone(545,context.getString(R.string.time_zone545)));
        timeZones.add(new TimeZone(600,context.getString(R.string.time_zone600)));
        timeZones.add(new TimeZone(600,context.getString(R.string.time_zone600_1)));
        timeZones.add(new TimeZone(600,context.getString(R.string.time_zone600_2)));
        timeZones.add(new TimeZone(630,context.getString(R.string.time_zone630)));
        timeZones.add(new TimeZone(700,context.getString(R.string.time_zone700)));
        timeZones.add(new TimeZone(700,context.getString(R.string.time_zone700_1)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800_1)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800_2)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800_3)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800_4)));
        timeZones.add(new TimeZone(800,context.getString(R.string.time_zone800_5)));
        timeZones.add(new TimeZone(900,context.getString(R.string.time_zone900)));
        timeZones.add(new TimeZone(900,context.getString(R.string.time_zone900_1)));
        timeZones.add(new TimeZone(900,context.getString(R.string.time_zone900_2)));
        // There are two +09:30 entries: 930 / 100 = 9 and 930 % 100 = 30, giving 570 minutes.
        timeZones.add(new TimeZone(930,context.getString(R.string.time_zone930)));
        timeZones.add(new TimeZone(930,context.getString(R.string.time_zone930_1)));
        timeZones.add(new TimeZone(1000,context.getString(R.string.time_zone1000)));
        timeZones.add(new TimeZone(1000,context.getString(R.string.time_zone1000_1)));
        timeZones.add(new TimeZone(1000,context.getString(R.string.time_zone1000_2)));
        timeZones.add(new TimeZone(1000,context.getString(R.string.time_zone1000_3)));
        timeZones.add(new TimeZone(1000,context.getString(R.string.time_zone1000_4)));
        timeZones.add(new TimeZone(1100,context.getString(R.string.time_zone1100)));
        timeZones.add(new TimeZone(1100,context.getString(R.string.time_zone1100_1)));
        timeZones.add(new TimeZone(1200,context.getString(R.string.time_zone1200)));
        timeZones.add(new TimeZone(1200,context.getString(R.string.time_zone1200_1)));
        timeZones.add(new TimeZone(1200,context.getString(R.string.time_zone1200_2)));
        // 1245 is +12:45, or 765 minutes, and it sits between the 1200 group and the 1300 group.
        timeZones.add(new TimeZone(1245,context.getString(R.string.time_zone1245)));
        timeZones.add(new TimeZone(1300,context.getString(R.string.time_zone1300)));
        timeZones.add(new TimeZone(1300,context.getString(R.string.time_zone1300_1)));
        timeZones.add(new TimeZone(1300,context.getString(R.string.time_zone1300_2)));
        // 1345 is +13:45, or 825 minutes, the largest offset with minutes in this table.
        timeZones.add(new TimeZone(1345,context.getString(R.string.time_zone1345)));
        timeZones.add(new TimeZone(1400,context.getString(R.string.time_zone1400)));
        // The last entry is +14:00, or 840 minutes, so values here run from -1200 (-720 minutes)
        // to 1400.
        timeZones.add(new TimeZone(1400,context.getString(R.string.time_zone1400_1)));

        // Returns 104 entries: the 92 whole-hour zones plus twelve with minutes (-430, -330, 330,
        // 430, two 530, 545, 630, two 930, 1245 and 1345).
        return timeZones;
    }
}
