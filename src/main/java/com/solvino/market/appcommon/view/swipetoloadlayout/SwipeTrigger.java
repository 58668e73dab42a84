package com.solvino.market.appcommon.view.swipetoloadlayout;

/**
 * Trigger an action for swipe UI behavior.
 */
public interface SwipeTrigger {
    /**
     * <p>Triggered when Swipe Layout's state become PREPARE.</p>
     *
     * <p>在Swipe Layout状态变成准备开始下拉或上拉时被触发.</p>
     */
    void onPrepare();

    /**
     * <p>Triggered when Swipe Layout's state is moving during swipe.</p>
     *
     * <p>在Swipe Layout状态变成移动中时被触发(此时会响应到手指的滑动).</p>
     *
     * @param y The distance between the offset position to initial position .
     *          y == 0 指初始位置.
     * @param isComplete when state is deactivate and y == 0  : used to identify swipe progress complete.
     *                   当Swipe Layout状态处于结束时：用以识别滑动动作已经完成.
     * @param automatic Trigger by automatic scrolling: automatic == false means by touch.
     *                  是由于自动滚动而触发的移动: automatic == false 表示由触摸导致的移动.
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /**
     * <p>Triggered when Swipe Layout's state become RELEASE.</p>
     *
     * <p>在在Swipe Layout状态变成手指松开时被触发.</p>
     */
    void onRelease();

    /**
     * <p>Triggered when Swipe Layout's state become COMPLETE.</p>
     *
     * <p>在在Swipe Layout状态变成完成动作时被触发.</p>
     */
    void onComplete();

    /**
     * <p>Triggered when Swipe Layout has complete all actions and reset to initiate state.</p>
     *
     * <p>Swipe Layout已经完全重置的状态时被触发.</p>
     */
    void onReset();
}
