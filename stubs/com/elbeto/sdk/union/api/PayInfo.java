/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's pay request; the server pay data is what the game's server signed.
 */
package com.elbeto.sdk.union.api;

public class PayInfo {

    private String mServerPayData;
    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;
    private String mServerId;
    private String mServerName;
    private String mProductId;
    private String mProductName;

    public String getServerPayData() {
        return mServerPayData;
    }

    public void setServerPayData(String value) {
        mServerPayData = value;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String value) {
        mRoleId = value;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String value) {
        mRoleName = value;
    }

    public String getRoleLevel() {
        return mRoleLevel;
    }

    public void setRoleLevel(String value) {
        mRoleLevel = value;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String value) {
        mServerId = value;
    }

    public String getServerName() {
        return mServerName;
    }

    public void setServerName(String value) {
        mServerName = value;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String value) {
        mProductId = value;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String value) {
        mProductName = value;
    }
}
