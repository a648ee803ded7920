/*
 * Places a layout barrier within the constraint dependency graph. buildDependencies makes the
 * barrier's start node depend on the start or end nodes of each referenced widget, on the axis
 * that barrierType selects, and makes the barrier's own run nodes depend on that start.
 * updateTarget then sets the barrier to the smallest or largest referenced value plus the margin.
 * computeValues copies that value into the widget's x or y position.
 */
package unnamed;

import java.util.Iterator;

public final class BarrierDependencyNode extends ConstraintWidgetRun {
    public BarrierDependencyNode(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public final void buildDependencies() {
        // Only ConstraintBarrier widgets get edges; any other widget leaves the graph unchanged.
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof ConstraintBarrier) {
            // start is marked resolved up front, before updateTarget computes its value.
            this.start.resolved = true;
            ConstraintBarrier constraintBarrier = (ConstraintBarrier) constraintWidget;
            int index = 0;
            int barrierType = constraintBarrier.barrierType;
            boolean allowsGoneWidgets = constraintBarrier.allowsGoneWidgets;
            // Types 0 and 1 read the horizontal runs of referenced widgets and types 2 and 3 the
            // vertical runs; any other type adds no edges.
            if (barrierType == 0) {
                this.start.type = 4;
                while (index < constraintBarrier.referenceCount) {
                    ConstraintWidget referenced = constraintBarrier.referencedWidgets[index];
                    // Widgets with visibility 8 (gone) are skipped unless the barrier allows them,
                    // so they cannot move the barrier.
                    if (allowsGoneWidgets || referenced.visibility != 8) {
                        DependencyNode dependencyNode = referenced.horizontalRun.start;
                        DependencyNode startNode = this.start;
                        // The edge is recorded on both nodes: the referenced node lists the
                        // barrier as a dependent, and the barrier lists the node as an input that
                        // updateTarget reads.
                        dependencyNode.dependents.add(startNode);
                        startNode.dependencies.add(dependencyNode);
                    }
                    index++;
                }
                // The barrier's own horizontal start and end become dependents of this node, not
                // inputs, so they do not affect its min and max.
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
            } else if (barrierType == 1) {
                this.start.type = 5;
                while (index < constraintBarrier.referenceCount) {
                    ConstraintWidget referenced = constraintBarrier.referencedWidgets[index];
                    if (allowsGoneWidgets || referenced.visibility != 8) {
                        DependencyNode dependencyNode = referenced.horizontalRun.end;
                        DependencyNode startNode = this.start;
                        dependencyNode.dependents.add(startNode);
                        startNode.dependencies.add(dependencyNode);
                    }
                    index++;
                }
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
            } else if (barrierType == 2) {
                this.start.type = 6;
                while (index < constraintBarrier.referenceCount) {
                    ConstraintWidget referenced = constraintBarrier.referencedWidgets[index];
                    if (allowsGoneWidgets || referenced.visibility != 8) {
                        DependencyNode dependencyNode = referenced.verticalRun.start;
                        DependencyNode startNode = this.start;
                        dependencyNode.dependents.add(startNode);
                        startNode.dependencies.add(dependencyNode);
                    }
                    index++;
                }
                addDependency(this.widget.verticalRun.start);
                addDependency(this.widget.verticalRun.end);
            } else if (barrierType == 3) {
                this.start.type = 7;
                while (index < constraintBarrier.referenceCount) {
                    ConstraintWidget referenced = constraintBarrier.referencedWidgets[index];
                    if (allowsGoneWidgets || referenced.visibility != 8) {
                        DependencyNode dependencyNode = referenced.verticalRun.end;
                        DependencyNode startNode = this.start;
                        dependencyNode.dependents.add(startNode);
                        startNode.dependencies.add(dependencyNode);
                    }
                    index++;
                }
                addDependency(this.widget.verticalRun.start);
                addDependency(this.widget.verticalRun.end);
            }
        }
    }

    @Override
    public final void applyToWidget() {
        this.dependencyOwner = null;
        this.start.reset();
    }

    @Override
    public final void computeValues() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof ConstraintBarrier) {
            int barrierType = ((ConstraintBarrier) constraintWidget).barrierType;
            DependencyNode dependencyNode = this.start;
            // Horizontal types write x; every other type writes y.
            if (barrierType == 0 || barrierType == 1) {
                constraintWidget.xPosition = dependencyNode.value;
            } else {
                constraintWidget.yPosition = dependencyNode.value;
            }
        }
    }

    @Override
    public final boolean isResolved() {
        // Always reports unresolved.
        return false;
    }

    /**
     * Makes the given node a dependent of the barrier's start, the reverse direction of the edges
     * to referenced widgets.
     */
    public final void addDependency(DependencyNode dependencyNode) {
        DependencyNode startNode = this.start;
        startNode.dependents.add(dependencyNode);
        dependencyNode.dependencies.add(startNode);
    }

    @Override
    public final void updateTarget(Pass pass) {
        int target;
        ConstraintBarrier constraintBarrier = (ConstraintBarrier) this.widget;
        int barrierType = constraintBarrier.barrierType;
        DependencyNode dependencyNode = this.start;
        Iterator<DependencyNode> it = dependencyNode.dependencies.iterator();
        // min starts at -1 as an unset marker, so the first value always replaces it; max starts
        // at 0, so negative values never raise it.
        int min = -1;
        int max = 0;
        while (it.hasNext()) {
            int value = it.next().value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Types 0 and 2 take the smallest referenced value and types 1 and 3 the largest. Example:
        // values 10, 40 and 25 with margin 8 give 18 for type 0 and 48 for type 1. With no inputs
        // the result is margin-1 for types 0 and 2, or margin for the others.
        if (barrierType == 0 || barrierType == 2) {
            target = constraintBarrier.margin + min;
        } else {
            target = constraintBarrier.margin + max;
        }
        dependencyNode.resolve(target);
    }
}
