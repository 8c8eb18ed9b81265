package com.jx.widget;

/**
 * The FlowIndicator interface enables any view to visually indicate the
 * progess in horizontal ViewFlow scrolls.
 * <p>
 * It requires a viewFlow instance for callback
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * Set the current ViewFlow. This method is used to bind the FlowIndicator
     * to a ViewFlow.
     *
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Implementations also receive switch events through ViewFlow.ViewSwitchListener, which this
     * interface extends.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);
}
