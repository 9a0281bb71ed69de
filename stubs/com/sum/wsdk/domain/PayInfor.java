/*
 * Stand-in for the channel SDK (com.sum.wsdk), another maker's billing SDK that no registry
 * serves: the order that the game hands to the channel's pay screen.
 */
package com.sum.wsdk.domain;

public class PayInfor {

    private double mAmount;
    private String mServerId;
    private String mRoleId;
    private String mGoodsID;
    private String mGoodsName;
    private String mCpOrderID;
    private int mCount;
    private String mGoodsdesc;
    private String mExtrasParams;
    private String mServerName;
    private String mRoleName;
    private String mUserLevel;
    private String mVipLevel;
    private String mGameRoleBalance;
    private String mPartyName;

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public String getGoodsID() {
        return mGoodsID;
    }

    public void setGoodsID(String goodsID) {
        mGoodsID = goodsID;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String goodsName) {
        mGoodsName = goodsName;
    }

    public String getCpOrderID() {
        return mCpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        mCpOrderID = cpOrderID;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public void setGoodsdesc(String goodsdesc) {
        mGoodsdesc = goodsdesc;
    }

    public String getExtrasParams() {
        return mExtrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        mExtrasParams = extrasParams;
    }

    public String getServerName() {
        return mServerName;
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

    public String getUserLevel() {
        return mUserLevel;
    }

    public void setUserLevel(String userLevel) {
        mUserLevel = userLevel;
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
}
