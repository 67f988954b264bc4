/*
 * Pairs a user name with a password, both stored in public fields by the constructor.
 */
package com.welbedex.energymanagement.msgs;

public class RegisterLoginMsg {

    public String userName;

    public String userPassWord;

    public RegisterLoginMsg(String userName, String userPassWord) {
        this.userName = userName;
        this.userPassWord = userPassWord;
    }
}
