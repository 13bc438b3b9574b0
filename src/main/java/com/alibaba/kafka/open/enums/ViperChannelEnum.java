/*
 * Sales channels, each with an int code, a channel id string and a description; the constants are
 * declared out of code order. Lookups by id or code default to OFFICIAL, while
 * getEnumNoDefaultById returns null so callers can tell unknown ids apart.
 */
package com.alibaba.kafka.open.enums;

public enum ViperChannelEnum {
    OFFICIAL(0,"OFFICIAL","国内站(原官网)"),
    SIN(4,"SIN","国际站(原新加坡)"),
    JST(5,"JST","聚石塔"),
    FINANCE(1,"FINANCE","金融云"),
    CAINIAO(3,"CAINIAO","菜鸟物流云"),
    SINOPEC(7,"SINOPEC","中石化"),
    BJ_GOV(2,"BJ_GOV","北京政务云"),
    RESELLER(6,"RESELLER","转售渠道(RESELLER)"),
    DING_TALK(8,"DING_TALK","钉钉云"),
    RESELLER_CN(9,"reseller_cn","中国站渠道"),
    NEW_RETAIL(10, "NEW_RETAIL","聚石塔虚商"),
    UNICOM(11,"UNICOM","联通沃云虚商"),
    CO_UNICOM(12,"CO_UNICOM","合营星云BID模式"),
    UNICOM_TEST(13,"UNICOM_TEST","联通沃云虚商测试环境"),
    CO_UNICOM_PRO(14,"CO_UNICOM_PRO","合营云BID模式线上渠道"),
    CUCC_TEST(15,"CUCC_TEST","联通合营云MPK测试渠道"),
    CUCC_ONLINE(16,"CUCC_ONLINE","合营星云MPK模式"),
    BIDTEST(10000,"BIDTEST","虚商测试")
    ;

    /**
     * Package-private, so code in this package can read channelCode, channelId and desc directly
     * as well as through the getters.
     */
    int channelCode;
    String channelId;
    String desc;

    ViperChannelEnum(int channelCode, String channelId, String desc) {
        this.channelCode = channelCode;
        this.channelId = channelId;
        this.desc = desc;
    }

    /**
     * Case-sensitive id match, so null and unknown ids return null.
     */
    public static ViperChannelEnum getEnumNoDefaultById(String channelId) {
        for (ViperChannelEnum channelEnum : ViperChannelEnum.class.getEnumConstants()) {
            if (channelEnum.getChannelId().equals(channelId)) {
                return channelEnum;
            }
        }
        return null;
    }

    // 未匹配的渠道（包括null）按照OFFICIAL处理，不返回null
    public static ViperChannelEnum getEnumById(String channelId){
        for(ViperChannelEnum channelEnum:ViperChannelEnum.class.getEnumConstants()){
            if(channelEnum.getChannelId().equals(channelId)){
                return channelEnum;
            }
        }
        return OFFICIAL;
    }

    /**
     * For example 10000 gives BIDTEST, while 17 or -1 give OFFICIAL, which is indistinguishable
     * from a real code 0.
     */
    public static ViperChannelEnum getEnumByCode(int channelCode){
        for(ViperChannelEnum channelEnum:ViperChannelEnum.class.getEnumConstants()){
            if(channelEnum.getChannelCode() == channelCode){
                return channelEnum;
            }
        }
        return OFFICIAL;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDesc() {
        return desc;
    }

}
