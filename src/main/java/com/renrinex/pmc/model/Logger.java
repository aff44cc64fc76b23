/*
 * Captures one traced method call: the class and method names, parameters, time, result, server
 * status and execution time, with every value except the id held as text. Only setters exist, so
 * the class is filled but is not read through its own methods.
 */
package com.renrinex.pmc.model;

/**
 * One row of the debug trace logger table (log database), uploaded by LogDataSyncService and deleted by id
 * once acknowledged.
 */
public class Logger {
    /**
     * Integer row id, 0 until setId is called.
     */
    private int id;
    private String ClassName;
    private String MethodName;
    private String Params;
    private String LogTime;
    private String MethodResult;
    /**
     * Server status and execution time are strings, so no allowed status value or number format is
     * enforced.
     */
    private String ServerUpdatedStatus;
    private String ExecutionTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setClassName(String className) {
        this.ClassName = className;
    }

    public void setMethodName(String methodName) {
        this.MethodName = methodName;
    }

    public void setParams(String params) {
        this.Params = params;
    }

    public void setLogTime(String logTime) {
        this.LogTime = logTime;
    }

    public void setMethodResult(String methodResult) {
        this.MethodResult = methodResult;
    }

    public void setServerUpdatedStatus(String serverUpdatedStatus) {
        this.ServerUpdatedStatus = serverUpdatedStatus;
    }

    public void setExecutionTime(String executionTime) {
        this.ExecutionTime = executionTime;
    }
}
