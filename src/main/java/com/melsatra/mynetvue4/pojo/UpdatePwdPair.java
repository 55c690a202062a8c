/*
 * Holds the four strings of a password change, as given and without any checks: the old password,
 * the old hash from the stored credential, and the new password typed twice.
 */
package com.melsatra.mynetvue4.pojo;

public class UpdatePwdPair {
    public String oldPwd;
    public String oldPwdHashInCredential;
    public String newPwd;
    public String newPwdRepeat;

    public UpdatePwdPair(String oldPwd, String oldPwdHashInCredential, String newPwd, String newPwdRepeat) {
        this.oldPwd = oldPwd;
        this.oldPwdHashInCredential = oldPwdHashInCredential;
        this.newPwd = newPwd;
        this.newPwdRepeat = newPwdRepeat;
    }
}
