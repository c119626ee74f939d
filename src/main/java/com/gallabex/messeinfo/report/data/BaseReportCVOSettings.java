package com.gallabex.messeinfo.report.data;

import java.io.Serializable;

/**
 * BaseReportCVO has no real settings, so we need here only a serial version id
 */
public class BaseReportCVOSettings implements Serializable {

    /**
     * Kept fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 1L;

}
