/*
 * Collects anchor and widget references from a WorkStateCodec and keeps the last usable value for
 * each slot. copyFrom reads each anchor getter and then each widget getter. It overwrites a field
 * only when the incoming value is non-null and its isSet() returns true. Otherwise the field keeps
 * whatever an earlier copyFrom stored. Calling copyFrom on several codecs in turn therefore layers
 * them, and later codecs win slot by slot. The two public static checks hold that non-null-and-set
 * rule.
 */
package unnamed;

public final class ConstraintSnapshot {
    /**
     * Each BaseField slot starts null. Within this class it is assigned only in copyFrom, only
     * with a value that passed isWidgetValid, and nothing here resets it to null.
     */
    public BaseField barrierWidget;
    public BaseField baselineWidget;
    /**
     * Each DurationField slot follows the same rule as the widget slots, but is gated by
     * isAnchorValid.
     */
    public DurationField baselineAnchor;
    public DurationField bottomAnchor;
    public BaseField bottomWidget;
    public DurationField centerAnchor;
    public DurationField centerXAnchor;
    public BaseField centerXWidget;
    public DurationField centerYAnchor;
    public BaseField centerYWidget;
    public BaseField chainWidget;
    public DurationField endAnchor;
    public BaseField endWidget;
    public BaseField flowWidget;
    public BaseField gridWidget;
    public BaseField guideWidget;
    public BaseField groupWidget;
    public BaseField helperWidget;
    public DurationField heightAnchor;
    public BaseField heightWidget;
    public BaseField horizontalWidget;
    public BaseField layerWidget;
    public DurationField leftAnchor;
    public BaseField leftWidget;
    public DurationField rightAnchor;
    public BaseField rightWidget;
    public DurationField startAnchor;
    public BaseField staggerWidget;
    public BaseField startWidget;
    public BaseField tableWidget;
    public DurationField topAnchor;
    public BaseField topWidget;
    public BaseField verticalWidget;
    public DurationField widthAnchor;
    public BaseField widthWidget;

    /**
     * A null widget returns false instead of throwing, so a codec getter may return null for an
     * absent widget. For a non-null widget, its own isSet() decides.
     */
    public static boolean isWidgetValid(BaseField baseField) {
        if (baseField == null) {
            return false;
        }
        return baseField.isSet();
    }

    /**
     * Anchors use the same rule as isWidgetValid: null counts as unset, and anything else defers
     * to isSet().
     */
    public static boolean isAnchorValid(DurationField durationField) {
        if (durationField == null) {
            return false;
        }
        return durationField.isSet();
    }

    /**
     * Nothing is reset first, so a slot whose incoming value is null or unset keeps its earlier
     * content. Example: if an earlier call stored a left anchor and this codec's getLeftAnchor()
     * returns null, leftAnchor stays as before. Each getter is called exactly once, anchors before
     * widgets.
     */
    public final void copyFrom(WorkStateCodec workStateCodec) {
        // The anchor slots are checked and copied one by one, so one unset value does not stop the
        // others from being copied.
        DurationField leftAnchor = workStateCodec.getLeftAnchor();
        if (isAnchorValid(leftAnchor)) {
            this.leftAnchor = leftAnchor;
        }
        DurationField topAnchor = workStateCodec.getTopAnchor();
        if (isAnchorValid(topAnchor)) {
            this.topAnchor = topAnchor;
        }
        DurationField rightAnchor = workStateCodec.getRightAnchor();
        if (isAnchorValid(rightAnchor)) {
            this.rightAnchor = rightAnchor;
        }
        DurationField bottomAnchor = workStateCodec.getBottomAnchor();
        if (isAnchorValid(bottomAnchor)) {
            this.bottomAnchor = bottomAnchor;
        }
        DurationField baselineAnchor = workStateCodec.getBaselineAnchor();
        if (isAnchorValid(baselineAnchor)) {
            this.baselineAnchor = baselineAnchor;
        }
        DurationField centerXAnchor = workStateCodec.getCenterXAnchor();
        if (isAnchorValid(centerXAnchor)) {
            this.centerXAnchor = centerXAnchor;
        }
        DurationField centerYAnchor = workStateCodec.getCenterYAnchor();
        if (isAnchorValid(centerYAnchor)) {
            this.centerYAnchor = centerYAnchor;
        }
        DurationField widthAnchor = workStateCodec.getWidthAnchor();
        if (isAnchorValid(widthAnchor)) {
            this.widthAnchor = widthAnchor;
        }
        DurationField heightAnchor = workStateCodec.getHeightAnchor();
        if (isAnchorValid(heightAnchor)) {
            this.heightAnchor = heightAnchor;
        }
        DurationField startAnchor = workStateCodec.getStartAnchor();
        if (isAnchorValid(startAnchor)) {
            this.startAnchor = startAnchor;
        }
        DurationField endAnchor = workStateCodec.getEndAnchor();
        if (isAnchorValid(endAnchor)) {
            this.endAnchor = endAnchor;
        }
        DurationField centerAnchor = workStateCodec.getCenterAnchor();
        if (isAnchorValid(centerAnchor)) {
            this.centerAnchor = centerAnchor;
        }
        // The widget slots follow the same per-slot rule, starting with the slots that share names
        // with the anchors above.
        BaseField leftWidget = workStateCodec.getLeftWidget();
        if (isWidgetValid(leftWidget)) {
            this.leftWidget = leftWidget;
        }
        BaseField topWidget = workStateCodec.getTopWidget();
        if (isWidgetValid(topWidget)) {
            this.topWidget = topWidget;
        }
        BaseField rightWidget = workStateCodec.getRightWidget();
        if (isWidgetValid(rightWidget)) {
            this.rightWidget = rightWidget;
        }
        BaseField bottomWidget = workStateCodec.getBottomWidget();
        if (isWidgetValid(bottomWidget)) {
            this.bottomWidget = bottomWidget;
        }
        BaseField baselineWidget = workStateCodec.getBaselineWidget();
        if (isWidgetValid(baselineWidget)) {
            this.baselineWidget = baselineWidget;
        }
        BaseField centerXWidget = workStateCodec.getCenterXWidget();
        if (isWidgetValid(centerXWidget)) {
            this.centerXWidget = centerXWidget;
        }
        BaseField centerYWidget = workStateCodec.getCenterYWidget();
        if (isWidgetValid(centerYWidget)) {
            this.centerYWidget = centerYWidget;
        }
        BaseField startWidget = workStateCodec.getStartWidget();
        if (isWidgetValid(startWidget)) {
            this.startWidget = startWidget;
        }
        BaseField endWidget = workStateCodec.getEndWidget();
        if (isWidgetValid(endWidget)) {
            this.endWidget = endWidget;
        }
        BaseField horizontalWidget = workStateCodec.getHorizontalWidget();
        if (isWidgetValid(horizontalWidget)) {
            this.horizontalWidget = horizontalWidget;
        }
        BaseField verticalWidget = workStateCodec.getVerticalWidget();
        if (isWidgetValid(verticalWidget)) {
            this.verticalWidget = verticalWidget;
        }
        BaseField widthWidget = workStateCodec.getWidthWidget();
        if (isWidgetValid(widthWidget)) {
            this.widthWidget = widthWidget;
        }
        BaseField heightWidget = workStateCodec.getHeightWidget();
        if (isWidgetValid(heightWidget)) {
            this.heightWidget = heightWidget;
        }
        // From here the widget slots have no anchor field of the same name, but the copy-if-set
        // rule is the same.
        BaseField guideWidget = workStateCodec.getGuideWidget();
        if (isWidgetValid(guideWidget)) {
            this.guideWidget = guideWidget;
        }
        BaseField helperWidget = workStateCodec.getHelperWidget();
        if (isWidgetValid(helperWidget)) {
            this.helperWidget = helperWidget;
        }
        BaseField barrierWidget = workStateCodec.getBarrierWidget();
        if (isWidgetValid(barrierWidget)) {
            this.barrierWidget = barrierWidget;
        }
        BaseField groupWidget = workStateCodec.getGroupWidget();
        if (isWidgetValid(groupWidget)) {
            this.groupWidget = groupWidget;
        }
        BaseField flowWidget = workStateCodec.getFlowWidget();
        if (isWidgetValid(flowWidget)) {
            this.flowWidget = flowWidget;
        }
        BaseField chainWidget = workStateCodec.getChainWidget();
        if (isWidgetValid(chainWidget)) {
            this.chainWidget = chainWidget;
        }
        BaseField gridWidget = workStateCodec.getGridWidget();
        if (isWidgetValid(gridWidget)) {
            this.gridWidget = gridWidget;
        }
        BaseField staggerWidget = workStateCodec.getStaggerWidget();
        if (isWidgetValid(staggerWidget)) {
            this.staggerWidget = staggerWidget;
        }
        BaseField tableWidget = workStateCodec.getTableWidget();
        if (isWidgetValid(tableWidget)) {
            this.tableWidget = tableWidget;
        }
        // After this last slot, each field holds either this codec's set value or its earlier
        // content.
        BaseField layerWidget = workStateCodec.getLayerWidget();
        if (isWidgetValid(layerWidget)) {
            this.layerWidget = layerWidget;
        }
    }
}
