package com.renrinex.pmc.model;

/**
 * Request body of ChangePassword; both passwords are sent encrypted.
 */
public class SendChangePasswordRequest {
    private int Pdaid;
    private String OldPassword;
    private String NewPassword;

    public void setPdaid(int pdaid) {
        Pdaid = pdaid;
    }

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
