/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package zensara.bangla_hotjokes;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="zensara.bangla_hotjokes.permission.C2D_MESSAGE";
	}
}
