/*
 * Part of the backend stand-in (see BackendServer): the discount calculator's holidays.
 * Its calendar holds the State Council's holiday arrangement for 2026 (days off, and the weekend
 * days made working days); for 2027, whose arrangement was not known when this was written, the
 * statutory days of the holiday rules only. Any other Saturday or Sunday is a day off.
 */
package backend;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class CalculatorApi extends Api {

    /** Days off: a date, or a first and last date joined by "/". */
    private static final String[] HOLIDAYS = {
            "2026-01-01/2026-01-03", "2026-02-15/2026-02-23", "2026-04-04/2026-04-06",
            "2026-05-01/2026-05-05", "2026-06-19/2026-06-21", "2026-09-25/2026-09-27",
            "2026-10-01/2026-10-07",
            "2027-01-01", "2027-02-05/2027-02-08", "2027-04-05", "2027-05-01/2027-05-02",
            "2027-06-09", "2027-09-15", "2027-10-01/2027-10-03",
    };
    /** Weekend days that are working days (调休上班). */
    private static final String[] WORKING_WEEKEND_DAYS = {
            "2026-01-04", "2026-02-14", "2026-02-28", "2026-05-09", "2026-09-20", "2026-10-10",
    };

    static void register(BackendServer b) {
        Set<LocalDate> holidays = new HashSet<>();
        for (String range : HOLIDAYS) {
            String[] ends = range.split("/");
            LocalDate last = LocalDate.parse(ends[ends.length - 1]);
            for (LocalDate d = LocalDate.parse(ends[0]); !d.isAfter(last); d = d.plusDays(1)) {
                holidays.add(d);
            }
        }
        Set<LocalDate> workingWeekendDays = new HashSet<>();
        for (String day : WORKING_WEEKEND_DAYS) {
            workingWeekendDays.add(LocalDate.parse(day));
        }
        // how many days from the given date (the bill's due date) on are days off in a row,
        // i.e. by how many days payment moves to the next working day
        b.route("POST", "/apis/web/holidayManage/find", r -> {
            long millis = r.lng("holidayDate", -1);
            if (millis < 0) {
                return fail("请选择日期");
            }
            // the app sends its local midnight; app and stand-in share the JVM's time zone here
            LocalDate day = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
            int count = 0;
            while (holidays.contains(day) || (!workingWeekendDays.contains(day)
                    && (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY))) {
                count++;
                day = day.plusDays(1);
            }
            Map<String, Object> holiday = new LinkedHashMap<>();
            holiday.put("holidayCount", count);
            return ok(holiday);
        });
    }
}
