/*
 * Pairs one role id with one function id. Both ints start at 0, and the explicit no-argument
 * constructor leaves them at 0.
 */
package com.renrinex.pmc.fotracker.model;

import java.io.Serializable;

public class UserRoleMapping implements Serializable {
    private int RoleId;
    private int FunctionId;

    public UserRoleMapping() {
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public int getFunctionId() {
        return FunctionId;
    }

    public void setFunctionId(int functionId) {
        FunctionId = functionId;
    }
}
