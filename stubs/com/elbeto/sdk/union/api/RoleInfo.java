/*
 * Stand-in for the union SDK core (JzUnionSDK), the program that loads a channel plug-in: the
 * game's role report; the type is the kind of report, such as "enterServer".
 */
package com.elbeto.sdk.union.api;

public class RoleInfo {

    private String mType;
    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;
    private String mServerId;
    private String mServerName;
    private String mRolePower;

    public String getType() {
        return mType;
    }

    public void setType(String value) {
        mType = value;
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

    public String getRolePower() {
        return mRolePower;
    }

    public void setRolePower(String value) {
        mRolePower = value;
    }
}
