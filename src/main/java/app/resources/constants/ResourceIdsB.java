/*
 * Holds four int resource ids, each assigned once in a static initializer; the private constructor
 * blocks instantiation.
 */
package app.resources.constants;

/**
 * Resource id constants.
 */
public final class ResourceIdsB {
	public static final int valueIdA;

	public static final int valueIdB;

	public static final int valueIdC;

	public static final int valueIdD;

	static {
		valueIdA = 2131034171;
		valueIdB = 2131034172;
		valueIdC = 2131034173;
		valueIdD = 2131034174;
	}

	private ResourceIdsB() {
	}
}
