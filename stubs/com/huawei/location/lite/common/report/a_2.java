// Stand-in for the Huawei location SDK (vendor code, not served): the report manager; the stand-in keeps the reports it is handed
// (l: the operation report, m: the statistics report) instead of sending them.
package com.huawei.location.lite.common.report;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public final List<Map<String, String>> reports = new ArrayList<>();
    public final List<Map<String, String>> statistics = new ArrayList<>();

    private a_2() {}

    public static a_2 h() { return INSTANCE; }

    public synchronized void l(ReportBuilder builder) { reports.add(builder.getFields()); }

    public synchronized void m(ReportBuilder builder) { statistics.add(builder.getFields()); }
}
