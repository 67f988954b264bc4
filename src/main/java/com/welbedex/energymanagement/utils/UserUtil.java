/*
 * Process-wide static holder for the current UserBean and a country code, starting with an empty
 * UserBean and the China code.
 */
package com.welbedex.energymanagement.utils;

import com.welbedex.energymanagement.bean.UserBean;

public class UserUtil {
    /**
     * 中国的国家代码：86
     */
    public static final String CHINA_AREA_CODE = "86";

    /**
     * 美国的国家代码
     */
    public static final String AMERICA_AREA_CODE = "01";

    /**
     * One instance shared across the app; setmUserBean replaces it for every later getmUserBean
     * call.
     */
    private static UserBean mUserBean = new UserBean();
    private static String countryCode = CHINA_AREA_CODE;

    public static UserBean getmUserBean() {
        return mUserBean;
    }

    public static void setmUserBean(UserBean mUserBean) {
        UserUtil.mUserBean = mUserBean;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setCountryCode(String countryCode) {
        UserUtil.countryCode = countryCode;
    }
}
