// Stand-in for the logging client's log-event parcelable (Google's clearcut client; the served
// play-services-clearcut holds it only with a package-private constructor): the fields its creator reads.
package app.clearcut;

import com.google.android.gms.internal.clearcut.zzr;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class LogRequest {
    final zzr context;
    final byte[] bytes;
    final int[] firstInts;
    final String[] strings;
    final int[] secondInts;
    final byte[][] byteArrays;
    final boolean flag;
    final ExperimentTokens[] entities;

    public LogRequest(zzr context, byte[] bytes, int[] firstInts, String[] strings, int[] secondInts, byte[][] byteArrays,
                      boolean flag, ExperimentTokens[] entities) {
        this.context = context;
        this.bytes = bytes;
        this.firstInts = firstInts;
        this.strings = strings;
        this.secondInts = secondInts;
        this.byteArrays = byteArrays;
        this.flag = flag;
        this.entities = entities;
    }
}
