/*
 * A mutable pair of float coordinates; the fields are package-visible, so code in the same package
 * may read them directly.
 */
package com.ixlara.reader.model;

public final class Point {
	float posX , posY ;
	
	public Point(float x, float y) {
		posX = x;
		posY = y;
	}

	public final float getX() {
		return posX;
	}
	
	public final float getY() {
		return posY;
	}

	public final void setX(float x) {
		posX = x;
	}
	
	public final void setY(float y) {
		posY = y;
	}
}
