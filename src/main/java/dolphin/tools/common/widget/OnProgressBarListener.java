package dolphin.tools.common.widget;

public interface OnProgressBarListener {

    /** Called with the new progress and the maximum. */
    void onProgressChange(int current, int max);
}
