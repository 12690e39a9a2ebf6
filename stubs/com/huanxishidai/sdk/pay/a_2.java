// Stand-in for the HuanXi SDK's payment callback: status 0 is paid.
package com.huanxishidai.sdk.pay;

public interface a_2 {
    void a(int status, HuanXi_PayBean bean);
}
