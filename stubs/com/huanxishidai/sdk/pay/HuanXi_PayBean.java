// Stand-in for the HuanXi SDK's payment result.
package com.huanxishidai.sdk.pay;

public class HuanXi_PayBean {
    private final String respDesc;

    public HuanXi_PayBean(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getRespDesc() {
        return respDesc;
    }
}
