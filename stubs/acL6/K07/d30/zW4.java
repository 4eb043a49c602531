package acL6.K07.d30;

import android.content.Context;

/**
 * Stand-in for an outside image loader (not served): w3E gives the loader of a context, mzT4 a
 * request for a content uri or a file path.
 */
public class zW4 {
    private final Context context;

    private zW4(Context context) {
        this.context = context;
    }

    public static zW4 w3E(Context context) {
        return new zW4(context);
    }

    public PcB mzT4(String source) {
        return new PcB(context, source);
    }
}
