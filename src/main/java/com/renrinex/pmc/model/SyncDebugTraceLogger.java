package com.renrinex.pmc.model;

import java.util.List;

/**
 * Request body of SyncDebugTraceLogger: the debug log rows to upload.
 */
public class SyncDebugTraceLogger {
    private List<Logger> DebugLogger;

    public void setDebugLogger(List<Logger> debugLogger) {
        DebugLogger = debugLogger;
    }
}
