/*
 * Stand-in for the channel SDK (com.sum.wsdk), another maker's sign-in SDK that no registry
 * serves: the game role that the channel is told about.
 */
package com.sum.wsdk.domain;

public class RoleInfo {

    private String mServerId;
    private String mServerName;
    private String mRoleName;
    private String mRoleId;
    private String mRoleLevel;
    private String mRoleCreateTime;
    private String mProfession;
    private String mProfessionId;
    private String mGameRoleGender;
    private String mGameRolePower;
    private String mVipLevel;
    private String mGameRoleBalance;
    private String mPartyName;
    private String mPartyId;
    private String mPartyRoleName;
    private String mPartyRoleId;
    private String mFriendlist;

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public void setServerName(String serverName) {
        mServerName = serverName;
    }

    public String getRoleName() {
        return mRoleName;
    }

    public void setRoleName(String roleName) {
        mRoleName = roleName;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        mRoleLevel = roleLevel;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        mRoleCreateTime = roleCreateTime;
    }

    public void setProfession(String profession) {
        mProfession = profession;
    }

    public void setProfessionId(String professionId) {
        mProfessionId = professionId;
    }

    public void setGameRoleGender(String gameRoleGender) {
        mGameRoleGender = gameRoleGender;
    }

    public String getGameRolePower() {
        return mGameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        mGameRolePower = gameRolePower;
    }

    public void setVipLevel(String vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setGameRoleBalance(String gameRoleBalance) {
        mGameRoleBalance = gameRoleBalance;
    }

    public void setPartyName(String partyName) {
        mPartyName = partyName;
    }

    public void setPartyId(String partyId) {
        mPartyId = partyId;
    }

    public void setPartyRoleName(String partyRoleName) {
        mPartyRoleName = partyRoleName;
    }

    public void setPartyRoleId(String partyRoleId) {
        mPartyRoleId = partyRoleId;
    }

    public void setFriendlist(String friendlist) {
        mFriendlist = friendlist;
    }
}
