/*
 * Localized labels for base reports, user reports and report directories, used for example as
 * field names in validation messages. Each constant's name is its key in the bundle named by
 * BUNDLE_NAME, looked up through I18NStringHelper with this enum's class loader.
 */
package com.gallabex.messeinfo.report;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum ReportLabel implements I18NString {

    // baseReport
    baseReport,
    baseReport_name,
    baseReport_description,
    baseReport_generatorClassName,
    baseReport_swingWizardClassName,
    baseReport_jfaceWizardClassName,
    baseReport_webWizardClassName,
    baseReport_requestSchema,
    baseReport_template,

    // userReport
    userReport,
    userReports,
    userReportDir_name,
    userReportDir_parent,
    userReport_name,
    userReport_path,
    userReport_extFilePath,
    userReport_description,
    userReport_baseReport,
    userReport_userReportDir,
    userReport_xmlRequest,
    userReport_optionParameters,
    userReport_complete,


    ;

    public static final String BUNDLE_NAME = "com.gallabex.messeinfo.report.report-label";


    /**
     * Keys are the constant names exactly, for example baseReport_name, so constants and bundle
     * entries must be renamed together.
     */
    private String getKey() {
        return this.name();
    }


    @Override
    public String getString() {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
    }

    @Override
    public String getString(Locale locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
    }

    @Override
    public String getString(String locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
    }

    @Override
    public String toString() {
        return getString();
    }

}
