/*
 * Receiver for loaded user info or for a logout notice.
 */
package com.example.module.me.contract;

import com.example.module.me.bean.UserInfoBean;

public interface UserInfoInterface {
    void responseUserInfo(UserInfoBean userInfoBean);

    void responseLoginOut();
}
