/*
 * Maps three company entities to integer codes and display names, with lookups by code or by name
 * that fall back to the code-0 entry when nothing matches.
 */
package com.melvarix.invoice.domain.enums;

/**
 * 企业枚举
 */
public enum CompanyEntityEnum {
    BEIJING_LSUG(0,"示例企业一"),
    JIANGSU_CYS(1,"示例企业二"),
    JIANGSU_CFY(2,"示例企业三");

    private Integer code;
    private String name;

    CompanyEntityEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }
    public static String getNameByCode(Integer code){
        for (CompanyEntityEnum e :CompanyEntityEnum.values()) {
            // Compares from the constant's side, so a null code matches nothing and reaches the
            // fallback instead of throwing.
            if (e.getCode().equals(code)) {
                return e.getName();
            }
        }
        return CompanyEntityEnum.BEIJING_LSUG.getName();
    }
    public static Integer getCodeByName(String name){
        for (CompanyEntityEnum e :CompanyEntityEnum.values()) {
            if (e.getName().equals(name)) {
                return e.getCode();
            }
        }
        // An unknown or null name yields 0, which looks the same as a real match on the first
        // entry.
        return CompanyEntityEnum.BEIJING_LSUG.getCode();
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {return name;}

}
