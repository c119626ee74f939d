package com.gallabex.messeinfo.report.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Base report, simple wrapper around BaseReportVO.
 */
public class BaseReportCVO extends AbstractCVO<Long, BaseReportVO> {

    private static final long serialVersionUID = 1L;


    /**
     * Converts a list of {@link BaseReportVO} to a list of {@link BaseReportCVO}
     * @param baseReportVOs the VOs to wrap
     * @return the converted list
     */
    public static List<BaseReportCVO> convertBaseReportVO2CVO(List<BaseReportVO> baseReportVOs) {
        // Keeps the input order, and an empty list gives an empty list. A null list throws
        // NullPointerException at size().
        List<BaseReportCVO> baseReportCVOs = new ArrayList<BaseReportCVO>(baseReportVOs.size());
        for (BaseReportVO baseReportVO : baseReportVOs) {
            BaseReportCVO baseReportCVO = new BaseReportCVO();
            baseReportCVO.setBaseReportVO(baseReportVO);
            baseReportCVOs.add(baseReportCVO);
        }

        return baseReportCVOs;
    }


    /**
     * Gets the base report VO.
     * For more details please refer to {@link AbstractCVO#getVO()}
     * @return the vo
     */
    public BaseReportVO getBaseReportVO() {
        return getVO();
    }

    /**
     * Sets the base report VO that is associated with this BaseReportCVO
     * @param newValue the new VO
     */
    public void setBaseReportVO(BaseReportVO newValue) {
        setVO(newValue);
    }

    /**
     * Delegates to the wrapped VO, so one must have been set first.
     */
    public LanguageString getName() {
        return getVO().getName();
    }

}
