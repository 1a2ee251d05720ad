package com.selralin.chezhanggui.entity;

public class CompleteProductsVo {
    /**
     * NAME : 丰田花冠
     * claasifyID : 39
     * carID : 1134
     * SCRAPCODE : 国II
     * CARBRAND : 丰田
     * CARTYPE : 花冠 1.8L 及更高 2008-2010
     * isEdicpsop : 1
     * isPartsFlag : 1
     * isCircuitPlot : 0
     * DISPLACEMENT : 1.8
     * OECODE : 82582-99001
     * PRODUCT : 风窗刮水器摇臂支座（后）
     */

    private String NAME;
    /**
     * Only NAME, OECODE and PRODUCT from the sample above have fields; the other keys have none in
     * this class.
     */
    private String OECODE;
    private String PRODUCT;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getOECODE() {
        return OECODE;
    }

    public void setOECODE(String OECODE) {
        this.OECODE = OECODE;
    }

    public String getPRODUCT() {
        return PRODUCT;
    }

    public void setPRODUCT(String PRODUCT) {
        this.PRODUCT = PRODUCT;
    }
}
