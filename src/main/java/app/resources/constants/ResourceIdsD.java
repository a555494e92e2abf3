/*
 * Holds one int resource id, assigned once in a static initializer.
 */
package app.resources.constants;

/**
 * Resource id constant.
 */
public final class ResourceIdsD {
	public static final int valueIdA;

	static {
		valueIdA = 2131820836;
    }

    private ResourceIdsD() {
	}
}
