package unnamed;

public final class Point2 {
	public float posX;
	public float posY;

	public Point2(float x, float y) {
		posX = x;
		posY = y;
	}

	// Normalized angle at this point between the stroke's position and its first point;
	// a value within 0.0001 of a full turn counts as 0.
	public float measureDeviation(Stroke stroke) {
		float deltaX = stroke.getX() - posX;
		float deltaY = stroke.getY() - posY;
		float a = AngleUtils.angle(deltaX, deltaY) - AngleUtils.angle(stroke.points[0] - posX, stroke.points[1] - posY);
		float fullAngle = AngleUtils.FULL_TURN;
		float error = AngleUtils.normalizeAngle(a, fullAngle);
		if (error > fullAngle - 0.0001f) {
			return 0f;
		}
		return error;
	}

	public Point2() {}
}
