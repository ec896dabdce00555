/*
 * Stand-in for the BaijiaYun player SDK set-up (not served): it keeps the options the app sets;
 * the stand-in player and downloads read the custom domain from here.
 */
package com.baijiayun;

import android.app.Application;

public class BJYPlayerSDK {
    public static boolean DEVELOP_MODE = false;
    public static boolean ENCRYPT = false;
    public static String CUSTOM_DOMAIN = "";
    public static Application CONTEXT;

    private BJYPlayerSDK() {
    }

    public static class Builder {
        private final Application context;
        private boolean developMode;
        private boolean encrypt;
        private String customDomain = "";

        public Builder(Application context) {
            this.context = context;
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public Builder setCustomDomain(String customDomain) {
            this.customDomain = customDomain;
            return this;
        }

        public BJYPlayerSDK build() {
            CONTEXT = context;
            DEVELOP_MODE = developMode;
            ENCRYPT = encrypt;
            CUSTOM_DOMAIN = customDomain;
            return new BJYPlayerSDK();
        }
    }
}
