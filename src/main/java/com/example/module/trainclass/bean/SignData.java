/*
 * Date text plus four SignInfo slots, each wrapping only a text flag. A slot that was never set
 * stays null, so callers must check it before reading SignFlag.
 */
package com.example.module.trainclass.bean;

/**
 * 一天的签到记录：上午、下午各自的签到与签退
 */
public class SignData {
    private String SignInDate;
    private SignInfo AmSignIn;
    private SignInfo AmSignOut;
    private SignInfo PmSignIn;
    private SignInfo PmSignOut;

    public String getSignInDate() {
        return SignInDate;
    }

    public SignInfo getAmSignIn() {
        return AmSignIn;
    }

    public SignInfo getAmSignOut() {
        return AmSignOut;
    }

    public SignInfo getPmSignIn() {
        return PmSignIn;
    }

    public SignInfo getPmSignOut() {
        return PmSignOut;
    }

    public static class SignInfo {
        /**
         * Flag kept as text, so compare its string value.
         */
        private String SignFlag;

        public String getSignFlag() {
            return SignFlag;
        }
    }
}
