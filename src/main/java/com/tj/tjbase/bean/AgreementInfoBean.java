package com.tj.tjbase.bean;

/**
 * The links of the privacy policy, the user agreement and the about page (getAgreement).
 */
public class AgreementInfoBean {

    private String privacyAgreement;
    private String userAgreement;
    private String aboutUs;

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getAboutUs() {
        return aboutUs;
    }
}
