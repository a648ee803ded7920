/*
 * Resolves the placement of one widget in one of two directions. Each run holds start, end and
 * dimension nodes, links them to nodes of other widgets' runs, and fills in values once the nodes
 * they depend on are known. Subclasses supply buildDependencies, computeValues, applyToWidget and
 * isResolved. The static helpers map an anchor's target to a start, end or baseline node of the d
 * or e run. resolveAlignedPair then turns two known targets into a size and a position for this
 * run, following matchMode and the widget's bias.
 */
package unnamed;

public abstract class ConstraintWidgetRun implements Pass {
    /**
     * Chooses how resolveAlignedPair sizes a MATCH_CONSTRAINT run: 0 uses the free space, 1 caps m
     * by it, 2 scales a run of widget V, and 3 derives the size from the widget's other run
     * through Y. Any other value leaves the size unset.
     */
    public int matchMode;
    public TimelineLayout dependencyOwner;
    public DimensionBehavior dimensionBehavior;
    public final nr0 dimension;
    public int groupIndex = 0;
    public boolean resolved = false;
    public final up0 start;
    public final up0 end;
    public int priority;
    public hc0 widget;

    public ConstraintWidgetRun(hc0 constraintWidget) {
        this.dimension = new nr0(this);
        this.start = new up0(this);
        this.end = new up0(this);
        this.priority = 1;
        this.widget = constraintWidget;
    }

    /**
     * Links both ways in one step: dependencyNode2 goes into dependencyNode's l list and
     * dependencyNode into dependencyNode2's k list, with i stored in dependencyNode.f.
     */
    public static void connect(up0 dependencyNode, up0 dependencyNode2, int i) {
        dependencyNode.l.add(dependencyNode2);
        dependencyNode.f = i;
        dependencyNode2.k.add(dependencyNode);
    }

    /**
     * Returns null when the anchor has no target (f is null) or when the target's e maps to none
     * of 1 to 5. Codes 1 and 3 pick the target widget's d run and 2, 4 and 5 its e run; 1 and 2
     * give start, 3 and 4 give end, and 5 gives the baseline node.
     */
    public static up0 getTarget(cb0 constraintAnchor) {
        cb0 constraintAnchor2 = constraintAnchor.f;
        if (constraintAnchor2 != null) {
            hc0 constraintWidget = constraintAnchor2.d;
            int iMinusOneChecked = CommonHelpers.minusOneChecked(constraintAnchor2.e);
            if (iMinusOneChecked == 1) {
                return constraintWidget.d.start;
            }
            if (iMinusOneChecked == 2) {
                return constraintWidget.e.start;
            }
            if (iMinusOneChecked == 3) {
                return constraintWidget.d.end;
            }
            if (iMinusOneChecked == 4) {
                return constraintWidget.e.end;
            }
            if (iMinusOneChecked == 5) {
                return constraintWidget.e.baselineNode;
            }
        }
        return null;
    }

    /**
     * Unlike getTarget, i fixes the run (0 selects d, any other value selects e), codes 1 and 2
     * both give start and codes 3 and 4 both give end. Code 5 and a missing target give null.
     */
    public static up0 getTargetForSide(cb0 constraintAnchor, int i) {
        cb0 constraintAnchor2 = constraintAnchor.f;
        if (constraintAnchor2 == null) {
            return null;
        }
        hc0 constraintWidget = constraintAnchor2.d;
        ConstraintWidgetRun constraintWidgetRunD = i == 0 ? constraintWidget.d : constraintWidget.e;
        int iMinusOneChecked = CommonHelpers.minusOneChecked(constraintAnchor2.e);
        if (iMinusOneChecked == 1 || iMinusOneChecked == 2) {
            return constraintWidgetRunD.start;
        }
        if (iMinusOneChecked == 3 || iMinusOneChecked == 4) {
            return constraintWidgetRunD.end;
        }
        return null;
    }

    public abstract void applyToWidget();

    public abstract void buildDependencies();

    public abstract void computeValues();

    /**
     * Like connect, but dependencyNode also waits on this run's dimension: dependencyNode2 and
     * dimension are both added to l, i goes to h, dimensionDependency is stored in i, and the node
     * is registered in the k lists of dependencyNode2 and dimensionDependency.
     */
    public final void connectAligned(up0 dependencyNode, up0 dependencyNode2, int i, nr0 dimensionDependency) {
        dependencyNode.l.add(dependencyNode2);
        dependencyNode.l.add(this.dimension);
        dependencyNode.h = i;
        dependencyNode.i = dimensionDependency;
        dependencyNode2.k.add(dependencyNode);
        dimensionDependency.k.add(dependencyNode);
    }

    /**
     * Reads g only once dimension's j is set, and yields 0 before that.
     */
    public long getDependencyValue() {
        nr0 dimensionDependency = this.dimension;
        if (dimensionDependency.j) {
            return dimensionDependency.g;
        }
        return 0L;
    }

    public abstract boolean isResolved();

    /**
     * Clamps by the widget's u and v when i2 is 0, else by x and y, with a limit of 0 or less
     * leaving the second step out. For example, i 50 with u 80 and v 0 gives 80, while u 80 and v
     * 40 gives min(40, 50), which is 40.
     */
    public final int resolveDimension(int i, int i2) {
        int iMin;
        hc0 constraintWidget = this.widget;
        if (i2 == 0) {
            int i3 = constraintWidget.v;
            iMin = Math.max(constraintWidget.u, i);
            if (i3 > 0) {
                iMin = Math.min(i3, i);
            }
            if (iMin != i) {
                return iMin;
            }
        } else {
            int i4 = constraintWidget.y;
            iMin = Math.max(constraintWidget.x, i);
            if (i4 > 0) {
                iMin = Math.min(i4, i);
            }
            if (iMin != i) {
                return iMin;
            }
        }
        return i;
    }

    /**
     * Both anchors must resolve through getTarget to non-null nodes, since target.j is read
     * unchecked. Nothing happens until both targets have j set.
     */
    public final void resolveAlignedPair(cb0 constraintAnchor, cb0 constraintAnchor2, int i) {
        up0 target = getTarget(constraintAnchor);
        up0 target2 = getTarget(constraintAnchor2);
        if (target.j && target2.j) {
            // Start and end are the targets' g moved inward by the anchors' e(). For example,
            // targets at 10 and 110 with e() of 5 each give iE 15, iE2 105 and free space i2 90.
            int iE = target.g + constraintAnchor.e();
            int iE2 = target2.g - constraintAnchor2.e();
            int i2 = iE2 - iE;
            nr0 dimensionDependency = this.dimension;
            // The size is computed here only when it is not yet set and the behavior is
            // MATCH_CONSTRAINT; otherwise the existing dimension is used as is.
            if (!dimensionDependency.j && this.dimensionBehavior == DimensionBehavior.MATCH_CONSTRAINT) {
                int i3 = this.matchMode;
                if (i3 != 0) {
                    if (i3 != 1) {
                        if (i3 != 2) {
                            if (i3 == 3) {
                                hc0 constraintWidget = this.widget;
                                ConstraintWidgetRun constraintWidgetRun = constraintWidget.d;
                                ConstraintWidgetRun constraintWidgetRun2;
                                // When both the d and e runs are MATCH_CONSTRAINT in mode 3, this
                                // branch sets nothing.
                                if (constraintWidgetRun.dimensionBehavior != DimensionBehavior.MATCH_CONSTRAINT || constraintWidgetRun.matchMode != 3
                                        || (constraintWidgetRun2 = constraintWidget.e).dimensionBehavior != DimensionBehavior.MATCH_CONSTRAINT || constraintWidgetRun2.matchMode != 3) {
                                    up0 dependencyNode = (i == 0 ? (ConstraintWidgetRun) constraintWidget.e : constraintWidgetRun).dimension;
                                    if (dependencyNode.j) {
                                        float f = constraintWidget.Y;
                                        // Rounds by adding 0.5 before truncating. For example,
                                        // with Y 2 and the other run's g 100, i 1 gives 100/2,
                                        // which is 50, and i 0 gives 2*100, which is 200.
                                        dimensionDependency.d(i == 1 ? (int) ((dependencyNode.g / f) + 0.5f) : (int) ((f * dependencyNode.g) + 0.5f));
                                    }
                                }
                            }
                        } else {
                            hc0 constraintWidget2 = this.widget;
                            hc0 constraintWidget3 = constraintWidget2.V;
                            if (constraintWidget3 != null) {
                                up0 dependencyNode2 = (i == 0 ? (ConstraintWidgetRun) constraintWidget3.d : (ConstraintWidgetRun) constraintWidget3.e).dimension;
                                if (dependencyNode2.j) {
                                    float f2 = i == 0 ? constraintWidget2.w : constraintWidget2.z;
                                    // Scales V's run size by w when i is 0, else by z, then clamps
                                    // it. For example, a g of 200 with w 0.5 gives (int)100.5,
                                    // which is 100, before resolveDimension.
                                    dimensionDependency.d(resolveDimension((int) ((dependencyNode2.g * f2) + 0.5f), i));
                                }
                            }
                        }
                    } else {
                        // The result never exceeds the free space. For example, m resolving to 120
                        // with i2 90 gives 90.
                        dimensionDependency.d(Math.min(resolveDimension(dimensionDependency.m, i), i2));
                    }
                } else {
                    // The free space i2, clamped by the widget's own limits through
                    // resolveDimension.
                    dimensionDependency.d(resolveDimension(i2, i));
                }
            }
            if (dimensionDependency.j) {
                int i4 = dimensionDependency.g;
                up0 dependencyNode3 = this.end;
                up0 dependencyNode4 = this.start;
                // A size that fills the free space exactly puts start and end directly on the
                // margin-adjusted targets.
                if (i4 == i2) {
                    dependencyNode4.d(iE);
                    dependencyNode3.d(iE2);
                    return;
                }
                hc0 constraintWidget4 = this.widget;
                float f3 = i == 0 ? constraintWidget4.f0 : constraintWidget4.g0;
                // When both anchors target the same node, margins are ignored and the run is
                // centered on it with bias 0.5.
                if (target == target2) {
                    f3 = 0.5f;
                    iE = target.g;
                    iE2 = target2.g;
                }
                // Places start by the bias within the leftover space, and end is always start plus
                // the size. With iE 15, iE2 105, size 50 and bias 0.5: start = (int)(0.5*40 +
                // 15.5) = 35, end = 85.
                dependencyNode4.d((int) ((f3 * ((iE2 - iE) - i4)) + (iE + 0.5f)));
                dependencyNode3.d(dependencyNode4.g + dimensionDependency.g);
            }
        }
    }
}
