/*
 * Stateful filter that passes every non-progress state but passes progress only in steps of at
 * least one percent.
 */
package com.cyroro.im.sdk.file.model;

public class FilterPercent implements Filter {

    private final int minPercentStep;
    private FileStateInProgress lastReported;

    public FilterPercent() {
        minPercentStep = 1;
    }

    @Override
    public boolean accepts(FileState state) {
        if (!(state instanceof FileStateInProgress)) {
            // Clearing the baseline lets the next progress report through.
            lastReported = null;
            return true;
        }

        final FileStateInProgress stateInProgress = (FileStateInProgress) state;
        // The first report and a full one always pass. After a report at 10%, another at 10% is
        // dropped and one at 11% passes.
        if (lastReported == null || stateInProgress.getCompleted() == stateInProgress.getTotal()
                || stateInProgress.getPercent() - lastReported.getPercent() >= minPercentStep) {
            lastReported = stateInProgress;
            return true;
        }

        return false;
    }
}
