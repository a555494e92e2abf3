package eula;

import it.demi.elettronica.db.mcu.R;

/**
 * Bundled texts shown when the online ones cannot be fetched.
 */
public final class RawResources {
    public static final int eula = R.raw.eula;
    public static final int privacy = R.raw.privacy;

    private RawResources() {
    }
}
