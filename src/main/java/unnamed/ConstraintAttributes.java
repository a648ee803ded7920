/*
 * Collects attribute values by integer id in four typed, growable lists (int, float, String,
 * boolean), then copies them onto a ConstraintEntry. Each add method appends an id and a value at
 * the same index of a parallel pair of arrays, doubling both when full. applyTo walks the int
 * list, then the float, String and boolean lists, each in insertion order. It routes each id to a
 * field of the entry's layout, properties, motion or transform part, or to viewId, and ids with no
 * case only log a warning.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

public final class ConstraintAttributes {
    /**
     * Parallel pair for int attributes: intIds[i] and intValues[i] belong together for i below
     * intCount, and slots at or past intCount are spare capacity.
     */
    public int[] intIds = new int[10];
    public int intCount;
    public int[] intValues = new int[10];

    /**
     * Float pair, kept parallel like the int pair; only the first floatCount slots are meaningful.
     */
    public int[] floatIds = new int[10];
    public int floatCount;
    public float[] floatValues = new float[10];

    /**
     * String pair, starting smaller at 5 slots; a null value is stored as given.
     */
    public int[] stringIds = new int[5];
    public int stringCount;
    public String[] stringValues = new String[5];

    /**
     * Boolean pair, starting at 4 slots and growing like the others.
     */
    public int[] boolIds = new int[4];
    public int boolCount;
    public boolean[] boolValues = new boolean[4];

    /**
     * Takes the value before the id, the reverse of the other add methods, so callers must not
     * swap them. Ids are not checked for duplicates: adding id 20 twice keeps both entries, and
     * applyTo applies them in order, so the later value ends up in horizontalBias.
     */
    public final void addFloat(float value, int id) {
        int count = this.floatCount;
        int[] ids = this.floatIds;
        // Growth is keyed on the id array only; both arrays start at 10 and always double
        // together, so their lengths stay equal. With 10 floats stored, the 11th call grows both
        // to 20 and writes at index 10.
        if (count >= ids.length) {
            this.floatIds = Arrays.copyOf(ids, ids.length * 2);
            float[] values = this.floatValues;
            this.floatValues = Arrays.copyOf(values, values.length * 2);
        }
        // The arrays are read again from the fields after any growth, because copyOf replaced
        // them.
        int[] currentIds = this.floatIds;
        int index = this.floatCount;
        currentIds[index] = id;
        float[] currentValues = this.floatValues;
        // The count is advanced before the value is stored; nothing between can fail, so both
        // slots at this index end up filled.
        this.floatCount = index + 1;
        currentValues[index] = value;
    }

    /**
     * Appends one int attribute with the same grow-then-append steps as addFloat, id first and
     * then value; duplicates are kept, and the later one wins in applyTo.
     */
    public final void addInt(int id, int value) {
        int count = this.intCount;
        int[] ids = this.intIds;
        // Doubling from 10 gives 20, then 40 and so on; copyOf pads the new slots with zeros,
        // which stay unused until written.
        if (count >= ids.length) {
            this.intIds = Arrays.copyOf(ids, ids.length * 2);
            int[] values = this.intValues;
            this.intValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentIds = this.intIds;
        int index = this.intCount;
        currentIds[index] = id;
        int[] currentValues = this.intValues;
        this.intCount = index + 1;
        currentValues[index] = value;
    }

    /**
     * Same append pattern for String attributes, growing from 5 to 10 slots on the sixth call.
     */
    public final void addString(int id, String value) {
        int count = this.stringCount;
        int[] ids = this.stringIds;
        if (count >= ids.length) {
            this.stringIds = Arrays.copyOf(ids, ids.length * 2);
            String[] values = this.stringValues;
            this.stringValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentIds = this.stringIds;
        int index = this.stringCount;
        currentIds[index] = id;
        String[] currentValues = this.stringValues;
        this.stringCount = index + 1;
        currentValues[index] = value;
    }

    /**
     * Same append pattern for boolean attributes; the fifth call grows both arrays from 4 to 8.
     */
    public final void addBoolean(int id, boolean value) {
        int count = this.boolCount;
        int[] ids = this.boolIds;
        if (count >= ids.length) {
            this.boolIds = Arrays.copyOf(ids, ids.length * 2);
            boolean[] values = this.boolValues;
            this.boolValues = Arrays.copyOf(values, values.length * 2);
        }
        int[] currentIds = this.boolIds;
        int index = this.boolCount;
        currentIds[index] = id;
        boolean[] currentValues = this.boolValues;
        this.boolCount = index + 1;
        currentValues[index] = value;
    }

    /**
     * Applies every stored attribute by changing the entry's fields in place. Nothing is cleared
     * afterwards, so a second call applies the same values again. Because the lists are processed
     * by type, a boolean with id 44 is handled after any float with id 44, whichever was added
     * first.
     */
    public final void applyTo(ConstraintEntry constraint) {
        // Only the first intCount entries are read, so spare slots left by growth are ignored.
        for (int index = 0; index < this.intCount; index++) {
            switch (this.intIds[index]) {
                case 2:
                    constraint.layout.bottomMargin = this.intValues[index];
                    break;
                case 6:
                    constraint.layout.editorAbsoluteX = this.intValues[index];
                    break;
                case 7:
                    constraint.layout.editorAbsoluteY = this.intValues[index];
                    break;
                case 8:
                    constraint.layout.endMargin = this.intValues[index];
                    break;
                case 11:
                    constraint.layout.goneBottomMargin = this.intValues[index];
                    break;
                case 12:
                    constraint.layout.goneEndMargin = this.intValues[index];
                    break;
                case 13:
                    constraint.layout.goneLeftMargin = this.intValues[index];
                    break;
                case 14:
                    constraint.layout.goneRightMargin = this.intValues[index];
                    break;
                case 15:
                    constraint.layout.goneStartMargin = this.intValues[index];
                    break;
                case 16:
                    constraint.layout.goneTopMargin = this.intValues[index];
                    break;
                case 17:
                    constraint.layout.guideBegin = this.intValues[index];
                    break;
                case 18:
                    constraint.layout.guideEnd = this.intValues[index];
                    break;
                case 21:
                    constraint.layout.height = this.intValues[index];
                    break;
                case 22:
                    // Visibility is not a layout field: id 22 writes to the entry's properties
                    // part, as id 78 does for visibilityMode.
                    constraint.properties.visibility = this.intValues[index];
                    break;
                case 23:
                    constraint.layout.width = this.intValues[index];
                    break;
                case 24:
                    constraint.layout.leftMargin = this.intValues[index];
                    break;
                case 27:
                    constraint.layout.orientation = this.intValues[index];
                    break;
                case 28:
                    constraint.layout.rightMargin = this.intValues[index];
                    break;
                case 31:
                    constraint.layout.startMargin = this.intValues[index];
                    break;
                case 34:
                    constraint.layout.topMargin = this.intValues[index];
                    break;
                case 38:
                    // Id 38 sets the entry's own viewId rather than a field of one of its parts.
                    constraint.viewId = this.intValues[index];
                    break;
                case 41:
                    constraint.layout.horizontalChainStyle = this.intValues[index];
                    break;
                case 42:
                    constraint.layout.verticalChainStyle = this.intValues[index];
                    break;
                case 54:
                    constraint.layout.widthDefault = this.intValues[index];
                    break;
                case 55:
                    constraint.layout.heightDefault = this.intValues[index];
                    break;
                case 56:
                    constraint.layout.widthMax = this.intValues[index];
                    break;
                case 57:
                    constraint.layout.heightMax = this.intValues[index];
                    break;
                case 58:
                    constraint.layout.widthMin = this.intValues[index];
                    break;
                case 59:
                    constraint.layout.heightMin = this.intValues[index];
                    break;
                case 61:
                    constraint.layout.circleConstraint = this.intValues[index];
                    break;
                case 62:
                    constraint.layout.circleRadius = this.intValues[index];
                    break;
                // Ids 64, 66, 76, 82, 84, 88 and 89 go to the motion part, and id 83 goes to the
                // transform part.
                case 64:
                    constraint.motion.animateRelativeTo = this.intValues[index];
                    break;
                case 66:
                    constraint.motion.drawPath = this.intValues[index];
                    break;
                case 72:
                    constraint.layout.barrierDirection = this.intValues[index];
                    break;
                case 73:
                    constraint.layout.barrierMargin = this.intValues[index];
                    break;
                case 76:
                    constraint.motion.pathMotionArc = this.intValues[index];
                    break;
                case 78:
                    constraint.properties.visibilityMode = this.intValues[index];
                    break;
                case 82:
                    constraint.motion.animateCircleAngleTo = this.intValues[index];
                    break;
                case 83:
                    constraint.transform.transformPivotTarget = this.intValues[index];
                    break;
                case 84:
                    constraint.motion.quantizeMotionSteps = this.intValues[index];
                    break;
                // Id 87 is accepted and ignored here and in each of the other three loops, so it
                // never reaches the warning branch.
                case 87:
                    break;
                case 88:
                    constraint.motion.quantizeInterpolatorType = this.intValues[index];
                    break;
                case 89:
                    constraint.motion.quantizeInterpolatorId = this.intValues[index];
                    break;
                case 93:
                    constraint.layout.baselineMargin = this.intValues[index];
                    break;
                case 94:
                    constraint.layout.goneBaselineMargin = this.intValues[index];
                    break;
                case 97:
                    constraint.layout.wrapBehavior = this.intValues[index];
                    break;
                // Any other id only logs a warning and the loop moves on, so one unknown id does
                // not stop later attributes from being applied.
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }

        // An id is looked up only in the list it was added to, so an int added under a float-only
        // id such as 19 just logs a warning.
        for (int index = 0; index < this.floatCount; index++) {
            switch (this.floatIds[index]) {
                case 19:
                    constraint.layout.guidePercent = this.floatValues[index];
                    break;
                case 20:
                    constraint.layout.horizontalBias = this.floatValues[index];
                    break;
                case 37:
                    constraint.layout.verticalBias = this.floatValues[index];
                    break;
                case 60:
                    constraint.transform.rotation = this.floatValues[index];
                    break;
                case 63:
                    constraint.layout.circleAngle = this.floatValues[index];
                    break;
                case 79:
                    constraint.motion.motionStagger = this.floatValues[index];
                    break;
                case 85:
                    constraint.motion.quantizeMotionPhase = this.floatValues[index];
                    break;
                case 87:
                    break;
                case 39:
                    constraint.layout.horizontalWeight = this.floatValues[index];
                    break;
                case 40:
                    constraint.layout.verticalWeight = this.floatValues[index];
                    break;
                case 43:
                    constraint.properties.alpha = this.floatValues[index];
                    break;
                case 44:
                    // Id 44 stores the elevation and also sets applyElevation to true; a boolean
                    // with id 44 can set that flag back to false, since the boolean loop runs
                    // last.
                    TransformAttributes transform = constraint.transform;
                    transform.elevation = this.floatValues[index];
                    transform.applyElevation = true;
                    break;
                case 45:
                    constraint.transform.rotationX = this.floatValues[index];
                    break;
                case 46:
                    constraint.transform.rotationY = this.floatValues[index];
                    break;
                case 47:
                    constraint.transform.scaleX = this.floatValues[index];
                    break;
                case 48:
                    constraint.transform.scaleY = this.floatValues[index];
                    break;
                case 49:
                    constraint.transform.transformPivotX = this.floatValues[index];
                    break;
                case 50:
                    constraint.transform.transformPivotY = this.floatValues[index];
                    break;
                case 51:
                    constraint.transform.translationX = this.floatValues[index];
                    break;
                case 52:
                    constraint.transform.translationY = this.floatValues[index];
                    break;
                case 53:
                    constraint.transform.translationZ = this.floatValues[index];
                    break;
                case 67:
                    constraint.motion.pathRotate = this.floatValues[index];
                    break;
                case 68:
                    constraint.properties.progress = this.floatValues[index];
                    break;
                case 69:
                    constraint.layout.widthPercent = this.floatValues[index];
                    break;
                case 70:
                    constraint.layout.heightPercent = this.floatValues[index];
                    break;
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }

        // String ids 5, 74 and 77 go to the layout part, and ids 65 and 90 go to the motion part.
        for (int index = 0; index < this.stringCount; index++) {
            switch (this.stringIds[index]) {
                case 5:
                    constraint.layout.dimensionRatio = this.stringValues[index];
                    break;
                case 65:
                    constraint.motion.transitionEasing = this.stringValues[index];
                    break;
                case 74:
                    // Id 74 stores the reference string and sets referenceIds to null, so an
                    // earlier array does not sit next to the new string.
                    LayoutAttributes layout = constraint.layout;
                    layout.referenceIdString = this.stringValues[index];
                    layout.referenceIds = null;
                    break;
                case 77:
                    constraint.layout.constraintTag = this.stringValues[index];
                    break;
                case 87:
                    break;
                case 90:
                    constraint.motion.quantizeInterpolatorString = this.stringValues[index];
                    break;
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }

        for (int index = 0; index < this.boolCount; index++) {
            switch (this.boolIds[index]) {
                // Id 44 writes applyElevation directly, without touching the elevation value that
                // the float with the same id sets.
                case 44:
                    constraint.transform.applyElevation = this.boolValues[index];
                    break;
                case 75:
                    constraint.layout.barrierAllowsGoneWidgets = this.boolValues[index];
                    break;
                case 80:
                    constraint.layout.constrainedWidth = this.boolValues[index];
                    break;
                case 81:
                    constraint.layout.constrainedHeight = this.boolValues[index];
                    break;
                case 87:
                    break;
                default:
                    Log.w("ConstraintSet", "Unknown attribute 0x");
                    break;
            }
        }
    }
}
