package com.ixdadex.busapp.rest.models;

/**
 * Body and reply of a password change; the reply sets result and echoes the new password.
 */
public class AccountRep {
    private String userId;
    private String currentPassword;
    private String password;
    private String confirmedPassword;
    /**
     * Only a reply fills this; there is no setter, so it stays false on a request built here.
     */
    private boolean result;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    /**
     * Read from the reply, where it echoes the new password.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmedPassword(String confirmedPassword) {
        this.confirmedPassword = confirmedPassword;
    }

    public boolean isResult() {
        return result;
    }
}
