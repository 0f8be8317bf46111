package com.tj.tjsurvey.bean;

/**
 * Two uses: the server's field settings of a questionnaire (getCustomMemberFields, read by Gson: one
 * flag per member field), and one row to fill in (label textname, key keyname, typed valuename).
 */
public class CustomFieldEntityItem {
    private int id;
    private int questionnaireId;
    private int isMemberName;
    private int isMemberPhone;
    private int isOrganization;
    private int isDepartment;
    private int isOrganizationCode;

    private String textname;
    private String keyname;
    private String valuename;

    public CustomFieldEntityItem(String textname, String keyname) {
        this.textname = textname;
        this.keyname = keyname;
    }

    /**
     * 标识为 1 时显示该填写项
     */
    public static boolean isTrueShowView(int type) {
        return type == 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public int getIsMemberName() {
        return isMemberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public String getTextname() {
        return textname;
    }

    public String getKeyname() {
        return keyname;
    }

    public String getValuename() {
        return valuename;
    }

    public void setValuename(String valuename) {
        this.valuename = valuename;
    }
}
