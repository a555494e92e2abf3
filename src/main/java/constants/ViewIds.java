package constants;

/**
 * Resource id constants.
 */
public final class ViewIds {
    public static final int eulaLayoutId;

    public static final int privacyLayoutId;

    static {
        // Values are fixed at class load; they must stay in step with the generated resource table
        // or lookups fail.
        eulaLayoutId = 2131099730;
        privacyLayoutId = 2131099731;
    }

    private ViewIds() {
    }
}
