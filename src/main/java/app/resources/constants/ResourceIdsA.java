/*
 * Holds one int resource id, assigned once in a static initializer.
 */
package app.resources.constants;

/**
 * Resource id constant.
 */
public final class ResourceIdsA {
	public static final int valueIdA;

	static {
		valueIdA = 2130903200;
	}

	private ResourceIdsA() {
	}
}
