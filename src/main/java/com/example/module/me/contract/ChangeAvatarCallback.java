/*
 * Declares what a caller hears back from three avatar steps: loading the portal list, uploading a
 * photo and setting it as the user photo. Each step has success and failure cases, and some also
 * have an error case.
 */
package com.example.module.me.contract;

import com.example.module.me.bean.PortalList;

import java.util.List;

public interface ChangeAvatarCallback {
    void onPortalListSuc(List<PortalList> portalLists);
    void onPortalListFail(int type, String msg);
    void onPortalListError(String error);
    void onUploadUserPhotoSuc(String s);
    void onUploadUserPhotoFail(int type, String msg);
    void onSetUserPhotoSuc(String s);
    void onSetUserPhotoFail(int type, String msg);
    void onSetUserPhotoError(String error);
}
