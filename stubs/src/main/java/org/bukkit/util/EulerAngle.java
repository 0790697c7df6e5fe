// Stand-in for the Bukkit server API: a rotation in radians about three axes (only the first is read here).
package org.bukkit.util;

public class EulerAngle {
	public static final EulerAngle ZERO = new EulerAngle(0.0D, 0.0D, 0.0D);

	private final double x;

	public EulerAngle(double x, double y, double z) {
		// y and z are dropped here, but Bukkit keeps them and has getY and getZ.
		this.x = x;
	}

	public double getX() {
		return x;
	}
}
