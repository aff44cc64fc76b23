/*
 * Carries one log entry's date, thread, level, logger, message, exception, exception location,
 * user and id. The class exposes only setters, so values can be written but no method here reads
 * them back.
 */
package com.renrinex.pmc.model;

/**
 * One row of the log4net table, uploaded by the log sync and deleted by id once acknowledged.
 */
public class Log4Net {
    private String date;
    private String thread;
    private String level;
    private String logger;
    private String message;
    private String exception;
    /**
     * userId and id are ints and read 0 until set.
     */
    private int userId;
    private String exceptionAt;
    /**
     * Must be set to the stored row's id; if left unset it stays 0.
     */
    private int id;

    public void setDate(String date) {
        this.date = date;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLogger(String logger) {
        this.logger = logger;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setExceptionAt(String exceptionAt) {
        this.exceptionAt = exceptionAt;
    }

    public void setId(int id) {
        this.id = id;
    }
}
